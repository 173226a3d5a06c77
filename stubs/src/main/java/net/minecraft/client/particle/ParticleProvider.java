// Stand-in for the host interface net.minecraft.client.particle.ParticleProvider, not the real one.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
    /** createParticle(options, level, x, y, z, dx, dy, dz) */
    Particle m_6966_(T options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz);

    interface Sprite<T extends ParticleOptions> {
        /** createParticle(options, level, x, y, z, dx, dy, dz) */
        TextureSheetParticle m_272232_(T options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz);
    }
}
