/*
 * Declares per-player state saved as a CompoundTag through Forge's INBTSerializable: two indexed
 * cooldown sets, two scroll positions, a chart value with its own float experience and enable
 * flag, and a tick hook.
 */
package com.norvador.mhc.variable.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IPlayerData extends INBTSerializable<CompoundTag> {

    int getCoolDown(int index);
    void setCoolDown(int index, int v);

    int getDGKCoolDown(int index);
    void setDGKCoolDown(int index, int v);

    int getMainScroll();
    void alterMainScroll(int v);
    void setMainScroll(int v);

    int getDGKScroll();
    void alterDGKScroll(int v);
    void setDGKScroll(int v);

    int getChart();
    void setChart(int v);

    float getChart_Exp();
    void setChart_Exp(float v);

    boolean isCanChart();
    void setCanChart(boolean v);

    void tick();
}
