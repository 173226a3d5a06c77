/*
 * A client particle drawing a sprite from a SpriteSet, with the frame index recomputed on each
 * m_5989_ call from f_107224_ relative to f_107225_. HellFlameParticleProvider keeps the sprite
 * set and builds one particle per LightningParticleOptions, handing over its color components and
 * size. The constructor sets motion, gives f_107225_ a small random value, and puts one random
 * angle into both f_107204_ and f_107231_.
 */
package com.norvador.mhc.particle.Lightning;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

public class LightningParticles extends TextureSheetParticle
{
	private final SpriteSet spriteSet;

	public static HellFlameParticleProvider provider(SpriteSet spriteSet)
	{
		return new HellFlameParticleProvider(spriteSet);
	}

	public static class HellFlameParticleProvider implements ParticleProvider<LightningParticleOptions>
	{
		private final SpriteSet spriteSet;

		public HellFlameParticleProvider(SpriteSet sprite)
		{
			this.spriteSet = sprite;
		}

		@Override
		public Particle m_6966_(LightningParticleOptions data, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
		{
			return new LightningParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, data.color.x, data.color.y, data.color.z, data.size);
		}
	}

	protected LightningParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float red, float green, float blue, float size)
	{
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_108335_(spriteSet);
		this.f_107215_ = vx + 0.0D;
		this.f_107216_ = vy + 0.0D;
		this.f_107217_ = vz + 0.0D;
		this.m_107250_(1.0f, 1.0f);
		this.f_107663_ = size;
		// Math.random() * 3 lies in [0, 3), so ceil gives 1 to 3, or 0 only for an exact zero.
		// f_107225_ therefore ends up between 4 and 7, usually 5 to 7.
		this.f_107225_ = (int) Math.ceil(Math.random() * 3) + 4;
		this.f_107204_ = world.f_46441_.m_188501_() * 360.0F;
		// Both fields start with the same value, m_188501_() scaled by 360.0F.
		this.f_107231_ = f_107204_;
		this.f_107226_ = 0.0F;
		this.f_107219_ = true;
		this.m_108339_(spriteSet);
		this.m_107253_(red, green, blue);
		this.f_107227_ = red;
		this.f_107228_ = green;
		this.f_107229_ = blue;
	}

	@Override
	public int m_6355_(float partialTick)
	{
		// Returns the constant 0xF000F0, which is 15 placed at bit 4 and again at bit 20, whatever
		// partialTick is.
		return 15 << 20 | 15 << 4;
	}

	public ParticleRenderType m_7556_()
	{
		return ParticleRenderType.f_107432_;
	}

	public void m_5989_()
	{
		super.m_5989_();
		// Resets f_107204_ to the value kept in f_107231_ after the superclass step, whatever that
		// step did to it.
		this.f_107204_ = f_107231_;

		// The frame is (int)(f_107224_ / (f_107225_ / 9.6) % 10 + 1), which stays in 1 to 10 while
		// f_107224_ is not negative. With f_107225_ = 6 the divisor is 0.625: f_107224_ = 0 gives
		// frame 1, 3 gives 5.8 and so frame 5, and 6 gives 10.6 and so frame 10.
		this.m_108337_(this.spriteSet.m_5819_((int) (this.f_107224_ / (this.f_107225_ / 9.6)%10 + 1), 10));
	}
}
