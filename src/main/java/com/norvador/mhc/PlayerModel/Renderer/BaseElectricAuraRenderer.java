/*
 * Draws a flickering electric aura of short zigzag bolts around a living entity. renderElectric
 * first asks shouldRenderElectric whether to draw at all, then picks a random color for the call.
 * Every second call it drops expired bolts and spawns new ones; it then ages and jitters every
 * bolt and emits each one as thin, fullbright line pieces through renderElectricBolt,
 * drawElectricSegment and addVertex. The random generator, the bolt list and the call counter are
 * instance state, so one renderer instance carries its bolts from frame to frame.
 */
package com.norvador.mhc.PlayerModel.Renderer;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix4f;

abstract class BaseElectricAuraRenderer {
	
	/**
	 * Shared by color picking and bolt creation; the per-call jitter in ElectricBolt.update uses
	 * Math.random instead.
	 */
	protected final Random random = new Random();
    /**
     * Bolts persist across calls and are removed only in the spawn step of renderElectric, not the
     * moment they expire.
     */
    protected final List<ElectricBolt> bolts = new ArrayList<>();
    /**
     * Counts calls to renderElectric, not game ticks; its parity decides when bolts are culled and
     * spawned.
     */
    protected int tickCounter = 0;
    
	/**
	 * Entities that fail shouldRenderElectric return before any state changes, so their calls
	 * neither advance the counter nor age the bolts.
	 */
	protected void renderElectric(PoseStack poseStack, MultiBufferSource bufferSource, LivingEntity entity, float ageInTicks) {
        if (!shouldRenderElectric(entity)) return;
        
    	// Not null-checked here because shouldRenderElectric has already returned false for a null
    	// capability.
    	IEntityData prop = CapabilityRegistry.get(entity);
    	
        float entityWidth = entity.m_20205_();
        float entityHeight = entity.m_20206_();
        
        int boltcount = 3;
        // スパーク生成とアニメーション
        tickCounter++;
        
        // 電気色のランダム性
        int r = 180 + random.nextInt(75);
        // With r, the default tint is red 180 to 254 and green 220 to 254, with blue at 255,
        // rerolled on every call so the color flickers.
        int g = 220 + random.nextInt(35);
        int b = 255;
    	
        // For the kaminari skill the tint is rerolled toward yellow: red 230 to 254, green 210 to
        // 254, blue 0 to 39.
        if(SkillMath.getSkill(entity).equals("kaminari")) {
        	// 黄色みがかった電気
            r = 230 + random.nextInt(25);
            g = 210 + random.nextInt(45);
            b = 0 + random.nextInt(40);
        }
        
        // 2ティックごとに古いスパークを消して新しく生成
        if (tickCounter % 2 == 0) {
            // The cull uses a strict greater-than, so a bolt with maxAge 3 is still kept at age 3
            // and goes at the first even call where its age is 4 or more.
            bolts.removeIf(bolt -> bolt.age > bolt.maxAge);
            // boltcount plus 0 to 2 gives 3 to 5 new bolts per spawning call, each sized from the
            // entity's current width and height.
            int newBolts = boltcount + random.nextInt(3);
            
            for (int i = 0; i < newBolts; i++) {
            	bolts.add(new ElectricBolt(random, entityWidth, entityHeight));
            }
        }
        
        // 既存のスパークを更新
        for (ElectricBolt bolt : bolts) {
            // Runs on every call, so a bolt ages once per call; because culling happens only on
            // even calls, a bolt can be drawn past its maxAge until the next cull.
            bolt.update();
        }
        
        poseStack.m_85836_();
        // Bolt points are generated around the origin, so this rotation and the translation below
        // place the whole cloud relative to the entity.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.f_20883_));
        double y = 0;
        // Non-players, and deku users at level 3 or more, are raised by half the entity height
        // because bolt Y values are centered on zero; with height 1.8 the cloud center sits at
        // 0.9.
        if(!(entity instanceof Player)) {
        	y = entityHeight / 2.0f;
        }
        if(prop.getSkill().equals("deku") && prop.getLevel() >= 3) {
        	y = entityHeight / 2.0f;
        }
        poseStack.m_85837_(0, y, 0);
        
        // 電気レンダリング
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110502_());
        
        // All bolts share one vertex consumer and the color picked for this call.
        for (ElectricBolt bolt : bolts) {
            renderElectricBolt(poseStack, consumer, bolt, ageInTicks, r, g ,b);
        }
        
        poseStack.m_85849_();
    }
	
    /**
     * Returns true only when the capability's skill is deku at level 3 or above; a null
     * capability, a player without the HEROMODE effect and every other case end in false.
     */
    protected boolean shouldRenderElectric(LivingEntity entity) {    	
    	IEntityData prop = CapabilityRegistry.get(entity);
    	if (prop == null) {
			return false;
		}
    	
		if (prop.getSkill().equals("deku") && prop.getLevel() >= 3) {
			return true;
		}else {
	    	if (entity instanceof Player && !entity.m_21023_(ModEffects.HEROMODE)) {
				return false;
			}
		}
    	
    	if (SkillMath.getNowSkill(entity).contains("kaminari")) {
    	}

        return false;
    }

    private void renderElectricBolt(PoseStack poseStack, VertexConsumer consumer, ElectricBolt bolt, float ageInTicks, int r, int g, int b) {
        // Vertices go through the current pose matrix, which already holds the rotation and offset
        // set in renderElectric.
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        // 寿命に基づく透明度
        float fadeAlpha = 1.0f - (float)bolt.age / bolt.maxAge;

        // age can pass maxAge before the cull removes a bolt, which makes the ratio negative, and
        // the clamp then holds alpha at 0; for example, age 2 of maxAge 4 gives 0.5 and an alpha
        // of 127.
        fadeAlpha = Mth.m_14036_(fadeAlpha, 0.0f, 1.0f);
        
        int alpha = (int)(fadeAlpha * 255);
        
        // スパークの各セグメントを描画
        for (int i = 0; i < bolt.segments.size() - 1; i++) {
            // n points give n-1 segments, each joining a point to the next.
            Segment seg1 = bolt.segments.get(i);
            Segment seg2 = bolt.segments.get(i + 1);
            
            drawElectricSegment(consumer, matrix, seg1, seg2, r, g, b, alpha);
        }
    }

    private void drawElectricSegment(VertexConsumer consumer, Matrix4f matrix, Segment start, Segment end, int r, int g, int b, int alpha) {
        // Thickness comes from two extra copies of the segment shifted 0.02 along X and along Y,
        // not from a wider shape.
        float thickness = 0.02f;
        
        float x1 = start.x;
        float y1 = start.y;
        float z1 = start.z;
        
        float x2 = end.x;
        float y2 = end.y;
        float z2 = end.z;
        
        // メインのライン
        addVertex(consumer, matrix, x1, y1, z1, r, g, b, alpha);
        addVertex(consumer, matrix, x2, y2, z2, r, g, b, alpha);
        
        // 太さを出すための追加
        float offset = thickness;
        // The offset copies use half alpha by integer division, so a full 255 becomes 127.
        addVertex(consumer, matrix, x1 + offset, y1, z1, r, g, b, alpha / 2);
        addVertex(consumer, matrix, x2 + offset, y2, z2, r, g, b, alpha / 2);
        
        addVertex(consumer, matrix, x1, y1 + offset, z1, r, g, b, alpha / 2);
        addVertex(consumer, matrix, x2, y2 + offset, z2, r, g, b, alpha / 2);
    }

    /**
     * Each vertex gets texture coordinates 0,0, the default overlay, light 240 in both channels
     * and an upward normal; color channels are ints in 0 to 255.
     */
    private void addVertex(VertexConsumer consumer, Matrix4f matrix, float x, float y, float z, int r, int g, int b, int a) {
        consumer.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, a)
                .m_7421_(0.0f, 0.0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_7120_(240, 240)  // 最大発光
                .m_5601_(0.0f, 1.0f, 0.0f)
                .m_5752_();
    }
    
    // スパーク群(セグメントの集合)を管理するクラス
    protected static class ElectricBolt {
        /**
         * The first entry is the start point and each later entry is one random step from the
         * previous one, so a bolt holds 4 to 7 points.
         */
        List<Segment> segments = new ArrayList<>();
        /**
         * Raised by update on every renderElectric call; maxAge is 3 to 7.
         */
        int age = 0;
        int maxAge;
        float entityWidth;
        float entityHeight;
        
        /**
         * For width 0.6 and height 1.8, maxWidth is 0.9, the start lies within ±0.54 on X and Z
         * and ±0.9 on Y, and later points are clamped to ±0.63 on X and Z and ±1.26 on Y.
         */
        ElectricBolt(Random rand, float entityWidth, float entityHeight) {
            this.entityWidth = entityWidth;
            this.entityHeight = entityHeight;

            // 寿命
            maxAge = 3 + rand.nextInt(5);
            
            // プレイヤーの体の輪郭内にランダムなポイントを生成
            float maxWidth = entityWidth * 1.5f;
            float maxHeight = entityHeight;
            
            // 初期ポイント(ランダムな位置)
            float startX = (rand.nextFloat() - 0.5f) * maxWidth * 1.2f;
            float startY = (rand.nextFloat() - 0.5f) * maxHeight;
            float startZ = (rand.nextFloat() - 0.5f) * maxWidth * 1.2f;
            
            segments.add(new Segment(startX, startY, startZ));
            
            // 複数のセグメントを生成(ジグザグ感を出すため)
            int segmentCount = 3 + rand.nextInt(4);
            
            float currentX = startX;
            float currentY = startY;
            float currentZ = startZ;
            
            for (int i = 0; i < segmentCount; i++) {
                // 毎回ランダムに少しずらす
                float deltaX = (rand.nextFloat() - 0.5f) * 0.3f;
                float deltaY = (rand.nextFloat() - 0.5f) * 0.3f;
                float deltaZ = (rand.nextFloat() - 0.5f) * 0.3f;
                
                currentX += deltaX;
                currentY += deltaY;
                currentZ += deltaZ;
                
                // 体の輪郭内に制限
                float limitX = maxWidth * 0.7f;
                float limitZ = maxWidth * 0.7f;
                float limitY = maxHeight * 0.7f;
                
                // Only the walked points are clamped; the start already lies inside these limits,
                // since 0.9 times the width is below 1.05 times the width and half the height is
                // below 0.7 of it.
                currentX = Mth.m_14036_(currentX, -limitX, limitX);
                currentY = Mth.m_14036_(currentY, -limitY, limitY);
                currentZ = Mth.m_14036_(currentZ, -limitZ, limitZ);
                
                segments.add(new Segment(currentX, currentY, currentZ));
            }
        }
        
        /**
         * Ages the bolt and nudges every point by up to 0.005 per axis; these moves are not
         * clamped, so points can slowly drift past the construction limits.
         */
        void update() {
            age++;
            
            // セグメントを少しズラして動き感を出す
            for (Segment seg : segments) {
            	seg.x += (Math.random() - 0.5) * 0.01F;
            	seg.y += (Math.random() - 0.5) * 0.01F;
            	seg.z += (Math.random() - 0.5) * 0.01F;
            }
        }
    }
    
    // スパークを構成する点
    protected static class Segment {
    	/**
    	 * Mutable so update can move the point in place.
    	 */
    	float x, y, z;

    	Segment(float x, float y, float z) {
    		this.x = x;
    		this.y = y;
    		this.z = z;
    	}
    }
}
