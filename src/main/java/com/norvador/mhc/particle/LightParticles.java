/*
 * Defines a textured particle with fixed settings and the provider that creates it. The provider's
 * m_6966_ passes the spawn position, the speed and the SpriteSet it was built with into the
 * constructor. The constructor copies the speed into f_107215_–f_107217_ and sets every other
 * value to a constant, with no random draws. m_5989_ runs the superclass step and then picks a
 * sprite from the stored SpriteSet using the ratio of f_107224_ to f_107225_.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class LightParticles extends TextureSheetParticle {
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
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y,
				double z, double xSpeed, double ySpeed, double zSpeed) {

			return new LightParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
		}
	}

	protected LightParticles(ClientLevel world, double x, double y, double z,
			double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_108335_(spriteSet);
		this.f_107215_ = vx + 0.0D;
		this.f_107216_ = vy + 0.0D;
		this.f_107217_ = vz + 0.0D;
		this.m_107250_(4.0f, 4.0f);
		this.f_107663_ = 2f;
		this.f_107225_ = 10;
		this.f_107226_ = 0.0f;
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
		// f_107225_ is fixed at 10, so the divisor is 10 / 9.6 ≈ 1.042. With f_107224_ = 5 the
		// quotient is 4.8, adding 1 gives 5.8, and truncation gives sprite index 5 of 10. With
		// f_107224_ = 11 the quotient is 10.56, which % 10 wraps to 0.56, so the index returns to
		// 1.
		this.m_108337_(spriteSet.m_5819_((int) (f_107224_ / (f_107225_ / 9.6) % 10 + 1), 10));
	}
}
