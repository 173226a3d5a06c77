// Stand-in for the host class net.minecraft.client.particle.ParticleEngine, not the real one: providers by particle
// type (registered as the game's RegisterParticleProvidersEvent does), particles created from options and ticked each
// client tick until they are removed. Sprite sets are blank placeholders (no art).
package net.minecraft.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    /** register(type, provider) */
    public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    /** register(type, spriteProvider) */
    public <T extends ParticleOptions> void m_272137_(ParticleType<T> type, ParticleProvider.Sprite<T> sprite) {
        m_107378_(type, spriteSet -> (options, level, x, y, z, dx, dy, dz) -> {
            TextureSheetParticle particle = sprite.m_272232_(options, level, x, y, z, dx, dy, dz);
            if (particle != null) {
                particle.m_108335_(spriteSet);
            }
            return particle;
        });
    }

    /** register(type, registration): the provider is made from a (placeholder) sprite set. */
    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.m_107419_(new BlankSpriteSet()));
    }

    /**
     * Registers every provider given (those collected by RegisterParticleProvidersEvent): each value is a
     * SpriteParticleRegistration, a ParticleProvider or a ParticleProvider.Sprite.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerAll(Map<ParticleType<?>, Object> registrations) {
        for (Map.Entry<ParticleType<?>, Object> entry : registrations.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof SpriteParticleRegistration registration) {
                m_107378_((ParticleType) entry.getKey(), registration);
            } else if (value instanceof ParticleProvider provider) {
                m_107381_((ParticleType) entry.getKey(), provider);
            } else if (value instanceof ParticleProvider.Sprite sprite) {
                m_272137_((ParticleType) entry.getKey(), sprite);
            }
        }
    }

    /** createParticle(options, x, y, z, dx, dy, dz): made by the type's provider and added; null without one. */
    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.m_6012_());
        Minecraft minecraft = Minecraft.m_91087_();
        if (provider == null || minecraft.f_91073_ == null) {
            return null;
        }
        Particle particle = provider.m_6966_(options, minecraft.f_91073_, x, y, z, dx, dy, dz);
        if (particle != null) {
            m_107344_(particle);
        }
        return particle;
    }

    /** add(particle) */
    public void m_107344_(Particle particle) {
        particles.add(particle);
    }

    /** tick(): ticks every particle and drops the removed ones. */
    public void m_107388_() {
        for (Particle particle : List.copyOf(particles)) {
            particle.m_5989_();
            if (!particle.m_107276_()) {
                particles.remove(particle);
            }
        }
    }

    public List<Particle> getParticles() {
        return particles;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        /** create(spriteSet) */
        ParticleProvider<T> m_107419_(SpriteSet spriteSet);
    }

    /** A sprite set of one blank sprite (no art in the stand-in). */
    static final class BlankSpriteSet implements SpriteSet {
        private static final TextureAtlasSprite BLANK = new TextureAtlasSprite();

        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            return BLANK;
        }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            return BLANK;
        }
    }
}
