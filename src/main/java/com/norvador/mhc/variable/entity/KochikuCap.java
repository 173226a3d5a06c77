/*
 * Holds one entity's Kochiku flag and integer in memory and converts them to and from a
 * CompoundTag under two fixed keys. This is the tag that the sync packet carries and then applies
 * on the client through deserializeNBT.
 */
package com.norvador.mhc.variable.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class KochikuCap implements IKochikuData {
    private boolean jugu = false;
    @Override
    public boolean isKochikuJugu() {
        return jugu;
    }

    @Override
    public void setKochikuJugu(boolean value) {
        jugu = value;
    }
    
    private int kinzoku = 1;
    @Override
    public int getKinzoku() {
        return kinzoku;
    }

    @Override
    public void setKinzoku(int value) {
        kinzoku = value;
    }

    private final LivingEntity livingEntity;
    public KochikuCap(LivingEntity entity) {
        livingEntity = entity;
    }

    @Override
    public CompoundTag serializeNBT() {
        final CompoundTag props = new CompoundTag();
        props.m_128379_("JujutsuK_KochikuJugu", isKochikuJugu());
        props.m_128405_("JujutsuK_Kinzoku", getKinzoku());
        return props;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        final CompoundTag props = nbt;
        // The keys must match serializeNBT's exactly. Both fields are overwritten on every call,
        // whatever the incoming tag holds.
        setKochikuJugu(props.m_128471_("JujutsuK_KochikuJugu"));
        setKinzoku(props.m_128451_("JujutsuK_Kinzoku"));
    }

}
