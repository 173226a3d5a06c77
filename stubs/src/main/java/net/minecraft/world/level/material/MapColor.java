// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor (not the real class).
package net.minecraft.world.level.material;

/**
 * Defines only three of the real palette's colors.
 */
public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor NONE = f_283808_;
    public static final MapColor f_283748_ = new MapColor(1, 8368696);
    public static final MapColor f_283947_ = new MapColor(11, 7368816);
    public static final MapColor STONE = f_283947_;
    public final int f_283805_;
    public final int f_283871_;
    public final int id;
    public final int col;

    private MapColor(int id, int col) { this.f_283805_ = this.id = id; this.f_283871_ = this.col = col; }
}
