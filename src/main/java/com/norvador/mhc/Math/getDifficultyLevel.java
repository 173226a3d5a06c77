/*
 * Maps a world's difficulty to a multiplier: 1.2 for HARD, 1 for NORMAL, 0.5 otherwise.
 */
package com.norvador.mhc.Math;

import java.util.Map;

import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;

public class getDifficultyLevel {
    public static double executeProcedure(Map<String, Object> dependencies) {
        // dependencies must hold a Level under "world"; any other value fails this cast.
        Level world = (Level) dependencies.get("world");

        double num1 = 0;
        if(world.m_46791_() == Difficulty.HARD){
            num1 = 1.2;
        }
        else if(world.m_46791_() == Difficulty.NORMAL){
            num1 = 1;
        }else{
            num1 = 0.5;
        }
        return num1;
    }
}
