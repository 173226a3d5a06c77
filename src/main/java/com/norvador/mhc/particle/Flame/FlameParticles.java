/*
 * Client-side sprite particle for FlameParticleOptions, built by HellFlameParticleProvider from
 * the options' colour and size. The constructor sets motion, a random 10 to 20 value in f_107225_
 * and a random starting spin. Each tick advances the spin, recomputes the colour from the stored
 * starting RGB and picks a sprite frame. Its render type blends additively, so overlapping
 * particles add up in brightness.
 */
package com.norvador.mhc.particle.Flame;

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

public class FlameParticles extends TextureSheetParticle
{
	/**
	 * The starting colour is kept so each tick's colour is derived from it rather than from the
	 * previous tick's value, which would compound the factors.
	 */
	private final float initialRed;
	private final float initialGreen;
	private final float initialBlue;
	private final SpriteSet spriteSet;
	private float spinSpeed;

	public static FlameParticles.HellFlameParticleProvider provider(SpriteSet spriteSet)
	{
		return new FlameParticles.HellFlameParticleProvider(spriteSet);
	}

	//渲染粒子
	public static class HellFlameParticleProvider implements ParticleProvider<FlameParticleOptions>
	{
		private final SpriteSet spriteSet;

		public HellFlameParticleProvider(SpriteSet sprite)
		{
			this.spriteSet = sprite;
		}
		@Override
		public Particle m_6966_(FlameParticleOptions data, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
		{
			return (new FlameParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, data.color.x, data.color.y, data.color.z, data.size));
		}
	}

	//渲染构造函数
	protected FlameParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float red, float green, float blue, float size) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_108335_(spriteSet);

		this.f_107215_ = vx + 0D;
		this.f_107216_ = vy + 0D;
		this.f_107217_ = vz + 0D;
		this.m_107250_(1.0f, 1.0f); //Size of the particle on x & y axes
		this.f_107663_ = size;
		this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 10; // Basic lifetime varying on the random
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
		return PARTICLE_SHEET_ADDITIVE;
	}

	private static final ParticleRenderType PARTICLE_SHEET_ADDITIVE = new ParticleRenderType()
	{
		public void m_6505_(BufferBuilder builder, TextureManager textureManager)
		{
			Minecraft.m_91087_().f_91063_.m_109154_().m_109896_();
			RenderSystem.enableBlend();
			RenderSystem.depthMask(false);
			// SRC_ALPHA with ONE adds source × alpha onto what is already drawn, so the quad can
			// only brighten the scene.
			RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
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
			return "PARTICLE_SHEET_ADDITIVE";
		}
	};

	@Override
	public void m_5989_()
	{
		super.m_5989_();
		//通过更新前一状态来修复抖动
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.spinSpeed;

		//如果未消失则逐渐变暗
		if(this.f_107663_ > 0)
		{
			// For example, f_107224_ = 6 with f_107225_ = 12 gives progress 0.5.
			float progress = (float) this.f_107224_ / this.f_107225_;

			//RGB值逐渐减少（变暗）, 仍保留10%
			float darkFactor = Math.max(0.1f, 1.0f - progress);

			float newRed = this.initialRed * darkFactor;
			float newGreen = this.initialGreen * darkFactor;
			float newBlue = this.initialBlue * darkFactor;

			//随时间逐渐增亮
			float brightnessFactor = 1.0F + (progress * 0.5F);
			newRed = newRed * brightnessFactor;
			newGreen = newGreen * brightnessFactor;
			newBlue = newBlue * brightnessFactor;

			m_107253_(newRed, newGreen, newBlue);
		}

		// The frame index runs from 1 to 10 over the span; e.g. f_107225_ = 12 and f_107224_ = 6
		// give 6 / 1.25 + 1 = 5.8 → 5.
		this.m_108337_(this.spriteSet.m_5819_((int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
	}
}
