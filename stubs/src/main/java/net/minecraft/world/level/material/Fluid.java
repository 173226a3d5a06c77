// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid (not the real class).
package net.minecraft.world.level.material;

public class Fluid {
    private final boolean empty;
    private final boolean source;
    public Fluid(boolean empty, boolean source) { this.empty = empty; this.source = source; }
    /**
     * Each call builds a new state here, while Minecraft returns one stored default state for each
     * fluid.
     */
    public FluidState m_76145_() { return new FluidState(this); }
    public FluidState defaultFluidState() { return m_76145_(); }
    boolean isEmptyFluid() { return empty; }
    boolean isSourceFluid() { return source; }
}
