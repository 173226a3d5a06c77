/*
 * A client particle drawing a sprite from a SpriteSet, with the frame chosen on each m_5989_ call
 * from f_107224_ relative to f_107225_. HellFlameParticleProvider keeps the sprite set and creates
 * one particle per MadParticleOptions, passing its color, alpha and size. Compared with the
 * lightning particle, f_107225_ is drawn from a wider range, f_107226_ is 0.5F, and alpha is
 * stored in f_107230_.
 */
package com.norvador.mhc.particle.Mad;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

public class MadParticles extends TextureSheetParticle
{
	private final SpriteSet spriteSet;

	public static HellFlameParticleProvider provider(SpriteSet spriteSet)
	{
		return new HellFlameParticleProvider(spriteSet);
	}

	public static class HellFlameParticleProvider implements ParticleProvider<MadParticleOptions>
	{
		private final SpriteSet spriteSet;

		public HellFlameParticleProvider(SpriteSet sprite)
		{
			this.spriteSet = sprite;
		}

		@Override
		public Particle m_6966_(MadParticleOptions data, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
		{
			return new MadParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, data.color.x, data.color.y, data.color.z, data.alpha, data.size);
		}
	}

	protected MadParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float red, float green, float blue, float alpha, float size)
	{
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_108335_(spriteSet);
		this.f_107215_ = vx + 0.0D;
		this.f_107216_ = vy + 0.0D;
		this.f_107217_ = vz + 0.0D;
		this.m_107250_(1.0f, 1.0f);
		this.f_107663_ = size;
		// ceil of a value in [0, 10) gives 1 to 10, or 0 only for an exact zero, so f_107225_
		// lands between 10 and 20, usually 11 to 20.
		this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 10;
		this.f_107204_ = world.f_46441_.m_188501_() * 360.0F;
		this.f_107231_ = f_107204_;
		this.f_107226_ = 0.5F;
		this.f_107219_ = true;
		this.m_108339_(spriteSet);
		this.m_107253_(red, green, blue);
		this.f_107230_ = alpha;
	}

	@Override
	public int m_6355_(float partialTick)
	{
		return 15 << 20 | 15 << 4;
	}

	public ParticleRenderType m_7556_()
	{
		return ParticleRenderType.f_107431_;
	}

	public void m_5989_()
	{
		super.m_5989_();
		// The frame index is (int)(f_107224_ / (f_107225_ / 9.6) % 10 + 1). With f_107225_ = 16
		// the divisor is about 1.667, so f_107224_ = 8 gives 5.8 and thus frame 5, and 16 gives
		// 10.6 and thus frame 10. Unlike the lightning particle, no angle reset follows the
		// superclass step.
		this.m_108337_(this.spriteSet.m_5819_((int) (this.f_107224_ / (this.f_107225_ / 9.6)%10 + 1), 10));
	}
}
