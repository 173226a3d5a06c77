// Stand-in for Minecraft's net.minecraft.world.InteractionResult (not the real enum).
package net.minecraft.world;

/**
 * Lacks Minecraft's shouldAwardStats, which is true for SUCCESS and CONSUME.
 */
public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;
    public boolean m_19077_() { return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL; }
    public boolean consumesAction() { return m_19077_(); }
    public boolean m_19080_() { return this == SUCCESS; }
    public boolean shouldSwing() { return m_19080_(); }
    public static InteractionResult m_19078_(boolean client) { return client ? SUCCESS : CONSUME; }
    public static InteractionResult sidedSuccess(boolean client) { return m_19078_(client); }
}
