/*
 * A particle that starts with the given speed, lives 8 to 11 ticks and grows by 5% every tick,
 * re-picking its sprite from the set each tick. The provider hands each new particle the sprite
 * set it was built with.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Explosion burst: a short, full-bright sprite animation that grows a little over its life.
 */
public class BombParticles extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static BombParticleProvider provider(SpriteSet spriteSet) {
		return new BombParticleProvider(spriteSet);
	}

	public static class BombParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BombParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) {
			return new BombParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected BombParticles(ClientLevel world, double x, double y, double z,
			double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;
		// The starting size factor is 1 plus a random float below 1, so between 1 and 2.
		this.f_107663_ = 1.0f + this.f_107223_.m_188501_();
		// 8 plus a random int from 0 to 3 gives a lifetime of 8 to 11 ticks.
		this.f_107225_ = 8 + this.f_107223_.m_188503_(4);
		this.f_107226_ = 0.0f;
		this.m_108339_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	public int m_6355_(float partialtick) {
		return 15728880;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// Growth compounds: after 8 ticks the size is 1.05^8, about 1.48 times its start.
		this.f_107663_ *= 1.05f;
		this.m_108339_(spriteSet);
	}
}
