// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType (not the real class).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F);
    public static final SoundType WOOD = f_56736_;
    public static final SoundType f_56739_ = new SoundType(1.0F, 1.0F);
    public static final SoundType GRAVEL = f_56739_;
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F);
    public static final SoundType GRASS = f_56740_;
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    public static final SoundType STONE = f_56742_;
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F);
    public static final SoundType METAL = f_56743_;
    public static final SoundType f_56744_ = new SoundType(1.0F, 1.0F);
    public static final SoundType GLASS = f_56744_;
    public final float f_56727_;
    public final float f_56728_;

    public SoundType(float volume, float pitch) { this.f_56727_ = volume; this.f_56728_ = pitch; }
    public float m_56773_() { return f_56727_; }
    public float m_56774_() { return f_56728_; }
    /**
     * Every type shares one break event here; in Minecraft each type has its own.
     */
    public SoundEvent m_56775_() { return SoundEvents.f_11983_; }
}
