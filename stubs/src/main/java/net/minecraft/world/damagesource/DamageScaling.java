// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageScaling (not the real enum).
package net.minecraft.world.damagesource;

import net.minecraft.util.StringRepresentable;

public enum DamageScaling implements StringRepresentable {
    NEVER("never"), WHEN_CAUSED_BY_LIVING_NON_PLAYER("when_caused_by_living_non_player"), ALWAYS("always");
    private final String id;
    DamageScaling(String id) { this.id = id; }
    @Override public String m_7912_() { return id; }
}
