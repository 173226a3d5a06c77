/*
 * Client-side textured particle drawn as a fixed-yaw, fixed-pitch square quad, like the voice
 * particle but with no jitter. WaveParticleProvider builds each particle from WaveParticleOptions
 * and a shared SpriteSet. The constructor also fixes the first three per-vertex values. Each
 * m_5989_ call picks a sprite and lowers f_107230_ as f_107224_ approaches f_107225_. m_5744_
 * draws the quad through renderFromRotation, once for each face.
 */
package com.norvador.mhc.particle.Wave;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class WaveParticle extends TextureSheetParticle {

	/**
	 * Kept so m_5989_ can choose a sprite from it on every update.
	 */
	private final SpriteSet spriteSet;

	public static WaveParticleProvider provider(SpriteSet spriteSet) {
		return new WaveParticleProvider(spriteSet);
	}
	/**
	 * Degrees, converted with Math.toRadians when drawing, and unchanged for the particle's life.
	 */
	private final float yRot;
	private final float xRot;

	public static class WaveParticleProvider implements ParticleProvider<WaveParticleOptions> {
		private final SpriteSet spriteSet;

		public WaveParticleProvider(SpriteSet sprite) {
			this.spriteSet = sprite;
		}

		@Override
		public Particle m_6966_(WaveParticleOptions data, ClientLevel worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) {
				// data.xrot and data.yrot fill the constructor's xRot and yRot parameters in that
				// order.
				return new WaveParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet,data.xrot,data.yrot,data.size);

		}
	}

	protected WaveParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
			SpriteSet spriteSet, float xRot, float yRot, float size) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_108335_(spriteSet);
		this.f_107215_ = vx + (double) 0.0F;
		this.f_107216_ = vy + (double) 0.0F;
		this.f_107217_ = vz + (double) 0.0F;
		this.m_107250_(size, size);
		this.f_107663_ = size;
		// f_107225_ is the divisor for both the sprite index and the fade ratio in m_5989_, so it
		// must not be zero.
		this.f_107225_ = 7 + world.f_46441_.m_188503_(3);
		this.f_107226_ = 0.0F;
		this.f_107231_ = this.f_107223_.m_188503_(360);
		this.f_107204_ = this.f_107223_.m_188503_(360);
		this.m_108339_(spriteSet);
		this.yRot = yRot;
		this.xRot = xRot;

		// These become the first three of the four values sent with every vertex, and they stay
		// fixed. m_5989_ alone sets the fourth, f_107230_.
		this.f_107227_ = 1.0f;
		this.f_107228_ = 1.0f;
		this.f_107229_ = 0.0f;
	}

	// always rendered at full brightness
	@Override
	public int m_6355_(float partialTick) {
		return 15728880;
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// With f_107225_ = 9 and f_107224_ = 3: 9 / 9.6 = 0.9375, 3 / 0.9375 = 3.2, plus 1 gives
		// 4.2, so 4 of 10 is passed.
		this.m_108337_(this.spriteSet.m_5819_((int) ((double) this.f_107224_ / ((double) this.f_107225_ / 9.6) % 10.0 + 1.0), 10));
		
		// fade out over the particle's lifetime
		float lifeProgress = (float) this.f_107224_ / this.f_107225_;
		// The float cast before dividing avoids integer division, which would give 0 until the
		// end. With 3 of 9 the value is about 0.667. Nothing clamps it, so it stays within 0 to 1
		// only while f_107224_ is between 0 and f_107225_.
		this.f_107230_ = 1.0f - lifeProgress;
	}

@Override
public void m_5744_(VertexConsumer vertexBuilder, Camera renderInfo, float partialTick) {
	// The flag gives the two quads opposite face turns, so the particle stays visible from either
	// side.
	renderFromRotation(vertexBuilder, renderInfo, partialTick, this.yRot, this.xRot, true); // 正面
	renderFromRotation(vertexBuilder, renderInfo, partialTick, this.yRot, this.xRot, false); // 背面
}

	private void renderFromRotation(VertexConsumer vertexBuilder, Camera renderInfo, float partialTick, float yRot,
			float xRot, boolean mirror) {
		// The quad is built at the origin and then moved by these camera-relative offsets.
		Vec3 pos = renderInfo.m_90583_();
		float offsetX = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - pos.m_7096_());
		float offsetY = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - pos.m_7098_());
		float offsetZ = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - pos.m_7094_());

		// The Y, Z and face turns must stay in this order, because quaternion rotations do not
		// commute. yRot = 0 yields a 90° first turn.
		Quaternionf quaternion = new Quaternionf(0.0f, 0.0f, 0.0f, 1.0f);
		quaternion.rotateY((float) Math.toRadians(-yRot + 90)); 
		quaternion.rotateZ((float) Math.toRadians(xRot));

		// The ±90° choice puts the two faces a half turn apart.
		if (mirror) {
			quaternion.rotateY((float) (Math.PI / 2)); 
		} else {
			quaternion.rotateY((float) -(Math.PI / 2)); 
		}

		Vector3f right = new Vector3f(-1.0f, -1.0f, 0.0f);
		right.rotate(quaternion);

		// The corners are turned, scaled and then moved in that order, so the turn stays about the
		// quad's centre.
		Vector3f[] corners = {
				new Vector3f(-1.0f, -1.0f, 0.0f),
				new Vector3f(-1.0f, 1.0f, 0.0f),
				new Vector3f(1.0f, 1.0f, 0.0f),
				new Vector3f(1.0f, -1.0f, 0.0f)
		};

		// The ±1 corners are multiplied by this, so each side of the quad is twice its value.
		float scale = this.m_5902_(partialTick);
		for (int i = 0; i < 4; i++) {
			Vector3f corner = corners[i];
			corner.rotate(quaternion);
			corner.mul(scale);
			corner.add(offsetX, offsetY, offsetZ);
		}

		// The u bounds swap on the mirrored pass so the texture is not reversed on the turned
		// face.
		float u0 = mirror ? this.m_5952_() : this.m_5970_();
		float u1 = mirror ? this.m_5970_() : this.m_5952_();
		float v0 = this.m_5951_();
		float v1 = this.m_5950_();
		int light = this.m_6355_(partialTick);

		// Corners with local y = −1 use v1 and those with y = 1 use v0. All four vertices share
		// f_107227_ to f_107230_, so the fade in m_5989_ applies evenly across the quad.
		vertexBuilder.m_5483_(corners[0].x(), corners[0].y(), corners[0].z())
				.m_7421_(u1, v1)
				.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
				.m_85969_(light)
				.m_5752_();

		vertexBuilder.m_5483_(corners[1].x(), corners[1].y(), corners[1].z())
				.m_7421_(u1, v0)
				.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
				.m_85969_(light)
				.m_5752_();

		vertexBuilder.m_5483_(corners[2].x(), corners[2].y(), corners[2].z())
				.m_7421_(u0, v0)
				.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
				.m_85969_(light)
				.m_5752_();

		vertexBuilder.m_5483_(corners[3].x(), corners[3].y(), corners[3].z())
				.m_7421_(u0, v1)
				.m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
				.m_85969_(light)
				.m_5752_();
	}
}
