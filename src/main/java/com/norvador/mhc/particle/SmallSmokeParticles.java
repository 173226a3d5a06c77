/*
 * Builds a particle through the nested provider, which passes the spawn position, the speed and
 * its SpriteSet to the constructor. The constructor uses a fixed 4 by 4 m_107250_, a random
 * f_107663_, a short random f_107225_ and a random f_107231_. It copies f_107231_ into f_107204_
 * and sets f_107226_ slightly negative. m_5989_ reselects the sprite from the stored SpriteSet
 * after each superclass step.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class SmallSmokeParticles extends TextureSheetParticle {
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

			return new SmallSmokeParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected SmallSmokeParticles(ClientLevel world, double x, double y, double z,
			double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_108335_(spriteSet);
		this.f_107215_ = vx + 0.0D;
		this.f_107216_ = vy + 0.0D;
		this.f_107217_ = vz + 0.0D;
		this.m_107250_(4.0f, 4.0f);
		// Multiplying by 1 leaves just the draw plus one. For example, a draw of 0.25 gives 1.25.
		this.f_107663_ = 1 * (this.f_107223_.m_188501_() + 1f);
		// f_107225_ is 7 plus a draw bounded by 8. For example, a draw of 5 gives 12.
		this.f_107225_ = this.f_107223_.m_188503_(8) + 7;
		this.f_107231_ = this.f_107223_.m_188503_(360); //回転の初期値
		this.f_107204_ = this.f_107231_;
		this.f_107226_ = -0.01f;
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
		// For f_107225_ = 12 the divisor is 1.25. With f_107224_ = 6 this gives 4.8 + 1 = 5.8,
		// which is sprite index 5. At f_107224_ = 13 the quotient is 10.4, and % 10 wraps it to
		// index 1.
		this.m_108337_(spriteSet.m_5819_((int) (f_107224_ / (f_107225_ / 9.6) % 10 + 1), 10));
	}
}
