/*
 * A small client particle, 0.3 by 0.3, made by its BigBloodParticleProvider from the position and
 * speed given to m_6966_. The constructor draws scale, lifetime and angle from f_107223_, sets
 * f_107226_ to 1.0, and each m_5989_ call copies f_107231_ into f_107204_ before picking one of
 * ten SpriteSet frames.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class BloodParticles extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static BigBloodParticleProvider provider(SpriteSet spriteSet) {
		return new BigBloodParticleProvider(spriteSet);
	}

	public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public BigBloodParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) {
			return new BloodParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected BloodParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_108335_(spriteSet);
		this.f_107215_ = vx + 0;
		this.f_107216_ = vy + 0;
		this.f_107217_ = vz + 0;
		m_107250_(0.3F, 0.3F);
		// 0.4 plus one m_188501_ draw; a draw of 0.25 gives 0.65.
		this.f_107663_ = 0.4F + this.f_107223_.m_188501_() * 1.0F;
		// Drawn from f_107223_ rather than Math.random(): 10 plus m_188503_(20).
		this.f_107225_ = this.f_107223_.m_188503_(20) + 10;
		this.f_107231_ = this.f_107223_.m_188503_(360);
		// Set here and again in m_5989_, so the two fields are equal after construction and after
		// each call.
		this.f_107204_ = this.f_107231_;
		this.f_107226_ = 1.0f;
		m_108339_(spriteSet);
	}

	public ParticleRenderType m_7556_()
	{
		return ParticleRenderType.f_107431_;
	}

	public void m_5989_() {
		super.m_5989_();

		this.f_107204_ = this.f_107231_;
		// With f_107225_ = 24 the divisor is 2.5, so f_107224_ = 20 maps to 8.0 and frame 9.
		m_108337_(this.spriteSet.m_5819_((int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
	}
}
