package com.norvador.mhc.particle;

import net.minecraft.nbt.CompoundTag;

/**
 * Turns the colour tag a particle packet carries (ParticleColor.serialize) back into a colour.
 */
public class ParticleColorRegistry {
    public static ParticleColor from(CompoundTag tag) {
        return new ParticleColor(tag.m_128457_("r"), tag.m_128457_("g"), tag.m_128457_("b"));
    }
}
