// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState (not the real class).
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }
    public Fluid m_76152_() { return fluid; }
    public Fluid getType() { return m_76152_(); }
    public boolean m_76178_() { return fluid.isEmptyFluid(); }
    public boolean isEmpty() { return m_76178_(); }
    public boolean m_76170_() { return fluid.isSourceFluid(); }
    public boolean isSource() { return m_76170_(); }
    /**
     * Any non-empty state gives 8 here, while a flowing state in Minecraft gives its own level.
     */
    public int m_76186_() { return m_76178_() ? 0 : 8; }
}
