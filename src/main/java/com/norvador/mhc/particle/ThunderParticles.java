/*
 * Builds a fixed-color particle through the nested provider, which forwards the spawn position,
 * the speed and its SpriteSet. The constructor randomizes f_107663_, f_107225_ and f_107231_,
 * copies f_107231_ into f_107204_ and zeroes f_107226_. It also sets f_107227_–f_107229_ to 1, 1
 * and 0. m_5989_ picks a sprite from the stored SpriteSet after each superclass step, using the
 * ratio of f_107224_ to f_107225_.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class ThunderParticles extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static BigBloodParticleProvider provider(SpriteSet spriteSet) {
		return new BigBloodParticleProvider(spriteSet);
	}

	public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BigBloodParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) {

			return new ThunderParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected ThunderParticles(ClientLevel world, double x, double y, double z,
			double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_108335_(spriteSet);
		this.f_107215_ = vx + 0.0D;
		this.f_107216_ = vy + 0.0D;
		this.f_107217_ = vz + 0.0D;
		this.m_107250_(2f, 2f);
		// This multiplies two separate draws. For example, with both draws at 0.5 the result is
		// 0.3 × (0.25 × 2 + 1) = 0.45.
		this.f_107663_ = 0.3f * (this.f_107223_.m_188501_() * this.f_107223_.m_188501_() * 2f + 1f);
		// Math.ceil(Math.random() * 8) is 0 to 8, so f_107225_ is between 8 and 16. For example,
		// Math.random() = 0.3 gives 3 + 8 = 11.
		this.f_107225_ = (int) Math.ceil(Math.random() * 8) + 8;
		this.f_107231_ = this.f_107223_.m_188503_(360); //回転の初期値
		this.f_107204_ = this.f_107231_;
		this.f_107226_ = 0.0f;
		// yellow tint
		this.f_107227_ = 1f;
		this.f_107228_ = 1f;
		// With the two fields above set to 1, setting this one to 0 completes the 1, 1, 0 color
		// triple.
		this.f_107229_ = 0f;
		this.m_108339_(spriteSet);
	}
	
	public int m_6355_(float partialtick) {// always full brightness
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// With f_107225_ = 11 the divisor is about 1.146. With f_107224_ = 5 this gives 4.36 + 1,
		// which truncates to index 5. With f_107224_ = 12 the quotient is 10.47, and % 10 wraps it
		// back to index 1.
		this.m_108337_(spriteSet.m_5819_((int) (f_107224_ / (f_107225_ / 9.6) % 10 + 1), 10));
	}
}
