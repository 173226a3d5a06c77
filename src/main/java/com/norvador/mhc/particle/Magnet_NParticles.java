/*
 * Builds a randomized particle through the nested provider, which forwards the spawn position, the
 * speed and its SpriteSet to the constructor. The constructor passes a fixed 1 by 1 to m_107250_,
 * randomizes f_107663_, f_107225_ and f_107231_, and keeps the SpriteSet for m_5989_. f_107204_ is
 * not set at construction; instead m_5989_ copies f_107231_ into it on every call before choosing
 * the sprite.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class Magnet_NParticles extends TextureSheetParticle {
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

			return new Magnet_NParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected Magnet_NParticles(ClientLevel world, double x, double y, double z,
			double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_108335_(spriteSet);
		this.f_107215_ = vx + 0.0D;
		this.f_107216_ = vy + 0.0D;
		this.f_107217_ = vz + 0.0D;
		this.m_107250_(1f, 1f);
		this.f_107663_ = 0.2f + this.f_107223_.m_188501_() * 0.2f;
		// Math.ceil of a value in [0, 20) is 0 to 20, so f_107225_ is between 10 and 30. For
		// example, Math.random() = 0.42 gives 9 + 10 = 19.
		this.f_107225_ = (int) Math.ceil(Math.random() * 20) + 10;
		this.f_107231_ = this.f_107223_.m_188503_(360); //回転の初期値
		this.m_108339_(spriteSet);
	}
	
	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}
	
	public int m_6355_(float partialtick) {// always full brightness
		return 15728880;
	}


	@Override
	public void m_5989_() {
		super.m_5989_();
		// This runs after super.m_5989_(), so any value the superclass step leaves in f_107204_ is
		// overwritten with f_107231_.
		this.f_107204_ = this.f_107231_;
		// With f_107225_ = 19 the divisor is about 1.979. With f_107224_ = 10 this gives 5.05 + 1,
		// which truncates to index 6. Once the quotient reaches 10, % 10 sends the index back to
		// 1.
		this.m_108337_(spriteSet.m_5819_((int) (f_107224_ / (f_107225_ / 9.6) % 10 + 1), 10));
	}
}
