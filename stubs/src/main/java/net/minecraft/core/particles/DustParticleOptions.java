// Stand-in for Minecraft's net.minecraft.core.particles.DustParticleOptions (not the real class).
package net.minecraft.core.particles;

import java.util.Locale;
import net.minecraft.network.FriendlyByteBuf;
import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    protected final Vector3f f_175797_;
    protected final float f_175798_;

    public DustParticleOptions(Vector3f color, float scale) { this.f_175797_ = color; this.f_175798_ = Math.max(0.01F, Math.min(4.0F, scale)); }
    public Vector3f m_252837_() { return f_175797_; }
    public float m_175813_() { return f_175798_; }
    @Override public ParticleType<DustParticleOptions> m_6012_() { return ParticleTypes.f_123811_; }
    @Override public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(f_175797_.x()); buf.writeFloat(f_175797_.y()); buf.writeFloat(f_175797_.z()); buf.writeFloat(f_175798_);
    }
    /**
     * Starts with "dust", without the "minecraft:" namespace Minecraft writes.
     */
    @Override public String m_5942_() { return String.format(Locale.ROOT, "dust %.2f %.2f %.2f %.2f", f_175797_.x(), f_175797_.y(), f_175797_.z(), f_175798_); }
}
