/*
 * A client particle made by its BigBloodParticleProvider from the position and speed given to
 * m_6966_, sized 4 by 4, with f_107231_ at 0 and f_107226_ at -0.01. m_6355_ returns 15728880 for
 * every partialTick, and m_5989_ steps through ten SpriteSet frames without touching f_107204_.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class SanParticles extends TextureSheetParticle {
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
			return new SanParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected SanParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		m_108335_(spriteSet);
		this.f_107215_ = vx + 0;
		this.f_107216_ = vy + 0;
		this.f_107217_ = vz + 0;
		m_107250_(4.0F, 4.0F);
		// One plus one m_188501_ draw; a draw of 0.6 gives 1.6.
		this.f_107663_ = 1.0F * (this.f_107223_.m_188501_() + 1.0F);
		// Between 10 and 20, since ceil of ten times Math.random() is at most 10.
		this.f_107225_ = (int) Math.ceil(Math.random() * 10)+ 10;
		this.f_107231_ = 0;
		this.f_107226_ = -0.01f;
		m_108339_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick)
	{
		return 15728880;
	}

	@SuppressWarnings("deprecation")
	public ParticleRenderType m_7556_()
	{
		return ParticleRenderType.f_107431_;
	}

	public void m_5989_() {
		super.m_5989_();
		// With f_107225_ = 10 the divisor is about 1.04, so f_107224_ = 9 maps to 8.64, plus 1 is
		// 9.64, giving frame 9.
		m_108337_(this.spriteSet.m_5819_((int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
	}
}
