/*
 * Client-side sprite particle for DarkParticleOptions, built by HellFlameParticleProvider from the
 * options' colour and size. The constructor fixes motion, size, a random life span and a random
 * spin. Each tick advances the spin and picks a sprite frame. Its own render type multiplies the
 * texture colour into what is already on screen, so it can only darken the scene.
 */
package com.norvador.mhc.particle.Dark;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;

public class DarkParticles extends TextureSheetParticle
{
	private final float initialRed;
	private final float initialGreen;
	private final float initialBlue;
	private final SpriteSet spriteSet;
	private float spinSpeed;

	public static DarkParticles.HellFlameParticleProvider provider(SpriteSet spriteSet)
	{
		return new DarkParticles.HellFlameParticleProvider(spriteSet);
	}

	//渲染粒子
	public static class HellFlameParticleProvider implements ParticleProvider<DarkParticleOptions>
	{
		private final SpriteSet spriteSet;

		public HellFlameParticleProvider(SpriteSet sprite)
		{
			this.spriteSet = sprite;
		}
		@Override
		public Particle m_6966_(DarkParticleOptions data, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
		{
			// Colour and size are taken from the options as they are, so a size built through a
			// ParticleType constructor arrives without the 0.01 to 4.0 bounds.
			return (new DarkParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, data.color.x, data.color.y, data.color.z, data.size));
		}
	}

	//渲染构造函数
	protected DarkParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float red, float green, float blue, float size) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_108335_(spriteSet);

		this.f_107215_ = vx + 0D;
		this.f_107216_ = vy + 0D;
		this.f_107217_ = vz + 0D;
		this.m_107250_(1.0f, 1.0f); //Size of the particle on x & y axes
		this.f_107663_ = size;
		// Math.random() is in [0, 1), so the ceiling is 0 to 10 and the result is 10 to 20, in
		// practice 11 to 20.
		this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 10; // Basic lifetime varying on the random
		// f_107204_ and f_107231_ start from the same random value scaled by 360.
		this.f_107204_ = world.f_46441_.m_188501_() * 360F;
		this.f_107231_ = f_107204_;
		this.spinSpeed = (this.f_107223_.m_188501_() - 0.5F) * 1F;
		this.f_107226_ = 0.0F; // no gravity
		this.f_107219_ = true; // collides with blocks
		this.m_108339_(spriteSet);
		this.m_107253_(red, green, blue);
		this.initialRed = red;
		this.initialGreen = green;
		this.initialBlue = blue;
	}

	@Override
	public int m_6355_(float partialTick)
	{
		//将其设置为始终全亮
		return 0xF000F0;
	}

	@Override
	public ParticleRenderType m_7556_()
	{
		return PARTICLE_SHEET_SUBTRACTIVE;
	}

	private static final ParticleRenderType PARTICLE_SHEET_SUBTRACTIVE = new ParticleRenderType()
	{
		public void m_6505_(BufferBuilder builder, TextureManager textureManager)
		{
			Minecraft.m_91087_().f_91063_.m_109154_().m_109896_();
			RenderSystem.enableBlend();
			RenderSystem.depthMask(false);
			// DST_COLOR with ZERO gives source × destination per channel, so a white texel leaves
			// the background unchanged and darker texels darken it. depthMask(false) keeps these
			// quads out of the depth buffer.
			RenderSystem.blendFunc(GlStateManager.SourceFactor.DST_COLOR, GlStateManager.DestFactor.ZERO);
			RenderSystem.enableCull();
			RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
			RenderSystem.enableDepthTest();
			builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
		}

		public void m_6294_(Tesselator tesselator) {
			tesselator.m_85914_();
		}

		@Override
		public String toString() {
			return "PARTICLE_SHEET_SUBTRACTIVE";
		}
	};

	@Override
	public void m_5989_()
	{
		super.m_5989_();
		// Copying f_107231_ into f_107204_ before adding spinSpeed keeps the pair one step apart.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.spinSpeed;
		// With f_107225_ = 16 the divisor is 16 / 9.6 ≈ 1.667, so f_107224_ = 8 gives 4.8 + 1 → 5
		// and f_107224_ = 16 gives 10.6 → 10. The second argument is 10.
		this.m_108337_(this.spriteSet.m_5819_((int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
	}
}
