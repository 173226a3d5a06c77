// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType (not the real record).
package net.minecraft.world.damagesource;

/**
 * Lacks the game's fifth component, the death message type.
 */
public record DamageType(String f_268677_, DamageScaling f_268535_, float f_268472_, DamageEffects f_268461_) {
    public DamageType(String msgId, float exhaustion) { this(msgId, DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, exhaustion); }
    public DamageType(String msgId, DamageScaling scaling, float exhaustion) { this(msgId, scaling, exhaustion, DamageEffects.HURT); }
    public String msgId() { return f_268677_; }
    public float exhaustion() { return f_268472_; }
    public DamageScaling scaling() { return f_268535_; }
}
