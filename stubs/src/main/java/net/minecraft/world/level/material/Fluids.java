// Stand-in for Minecraft's net.minecraft.world.level.material.Fluids (not the real class).
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid(true, false);
    public static final Fluid EMPTY = f_76191_;
    /**
     * Water and lava have identical flags here, and there are no flowing fluids as in Minecraft.
     */
    public static final Fluid f_76193_ = new Fluid(false, true);
    public static final Fluid WATER = f_76193_;
    public static final Fluid f_76195_ = new Fluid(false, true);
    public static final Fluid LAVA = f_76195_;
}
