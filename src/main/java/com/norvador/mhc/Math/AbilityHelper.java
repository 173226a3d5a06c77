/*
 * Places a block's default state at a point, either unconditionally or only where the current
 * state is Blocks.f_50016_'s default state. It can also run that placement over every point a
 * Sphere generator yields and collect those points.
 */
package com.norvador.mhc.Math;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class AbilityHelper {
    public static boolean placeBlockIfAllowed(Level world, double posX, double posY, double posZ, Block toPlace,boolean air) {
        // In this overload the flag is fixed at 3 and passed through to m_7731_.
        return placeBlockIfAllowed(world, posX, posY, posZ, toPlace, 3,air);
    }

    public static boolean placeBlockIfAllowed(Level world, double posX, double posY, double posZ, Block toPlace, int flag,boolean air) {
        // The double coordinates are turned into a block position by BlockPos.m_274561_ before any
        // check.
        BlockPos pos = BlockPos.m_274561_(posX, posY, posZ);
        if(air){
            // This is a reference comparison against that exact default state, so any other state
            // at pos returns false and nothing is placed.
            if(world.m_8055_(pos) == Blocks.f_50016_.m_49966_()){
                BlockState state = toPlace.m_49966_();
                world.m_7731_(pos, state, flag);
                return true;
            } else {
                return false;
            }
        } else {
            BlockState state = toPlace.m_49966_();
            world.m_7731_(pos, state, flag);
            return true;
        }
    }

    public static List<BlockPos> createEmptySphere(Level world, int posX, int posY, int posZ, int size, Block block,boolean air) {
        List<BlockPos> blockPositions = new ArrayList<>();
        Sphere.generate(posX, posY, posZ, size, new ISphere() {
            @Override
            public void call(int x, int y, int z) {
                placeBlockIfAllowed(world, x, y, z, block,air);
                // Every generated point is added whether or not the placement happened, so the
                // list follows the sphere shape rather than the changed blocks.
                blockPositions.add(new BlockPos(x, y, z));
            }
        });
        return blockPositions;
    }
}
