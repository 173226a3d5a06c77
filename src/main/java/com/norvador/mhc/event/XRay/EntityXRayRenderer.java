/*
 * Draws entities within a 64-block cube around mc.f_91074_ that a block ray from the camera cannot
 * reach, with depth testing off so they show through walls. It runs once per frame at the
 * translucent-block stage. Shared static state is the enabled flag, which toggle and setEnabled
 * change, and a buffer source that is built once and reused. Each hidden entity is translated
 * relative to the camera, drawn through copied render types, and flushed before the next one.
 */
package com.norvador.mhc.event.XRay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EntityXRayRenderer {
    /**
     * Half-width of the search cube, so the box spans 128 blocks on each axis.
     */
    private static final double SCAN_RANGE = 64.0;
    /**
     * Checked at the start of every render call.
     */
    private static boolean enabled = true;
    private static MultiBufferSource.BufferSource xRayBufferSource;

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Only the AFTER_TRANSLUCENT_BLOCKS stage draws; every other stage returns at once.
        if (!enabled || !event.getStage().equals(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS)) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // Either one null leaves nothing to search or cast rays against.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }

        PoseStack poseStack = event.getPoseStack();
        Vec3 cameraPos = event.getCamera().m_90583_();

        // スキャン範囲内のエンティティを取得
        AABB searchBox = new AABB(
                mc.f_91074_.m_20185_() - SCAN_RANGE,
                mc.f_91074_.m_20186_() - SCAN_RANGE,
                mc.f_91074_.m_20189_() - SCAN_RANGE,
                mc.f_91074_.m_20185_() + SCAN_RANGE,
                mc.f_91074_.m_20186_() + SCAN_RANGE,
                mc.f_91074_.m_20189_() + SCAN_RANGE
        );

        List<Entity> entities = mc.f_91073_.m_45933_(mc.f_91074_, searchBox);
        EntityRenderDispatcher entityRenderer = mc.m_91290_();
        MultiBufferSource.BufferSource bufferSource = createXRayBufferSource(mc);
        // A render type's setup turns depth testing on again when its batch is flushed, so each one
        // is drawn as a copy whose setup turns it off after the original's.
        MultiBufferSource xRaySource = type -> bufferSource.m_6299_(new RenderType("xray", type.m_110508_(), type.m_173186_(), 256, false, true, () -> { type.m_110185_(); RenderSystem.disableDepthTest(); }, type::m_110188_) {});

        for (Entity entity : entities) {
            // Skips mc.f_91074_ and any entity the ray reaches unblocked, so only hidden ones are
            // drawn.
            if (entity == mc.f_91074_ || isEntityVisible(mc, entity, cameraPos)) continue;

            // Pushed per entity and popped after the try, so each translation is undone before the
            // next entity.
            poseStack.m_85836_();

            double x = entity.m_20185_() - cameraPos.f_82479_;
            double y = entity.m_20186_() - cameraPos.f_82480_;
            double z = entity.m_20189_() - cameraPos.f_82481_;
            // Camera-relative offset, because the render call below gets 0, 0, 0 as its position;
            // an entity at x 105 with the camera at 100 is moved 5.
            poseStack.m_85837_(x, y, z);

            try {
                // 深度テストを無効化してX線効果を実現
                RenderSystem.disableDepthTest();

                // Both branches make the same render call; the GeckoLib path just adds its own
                // catch.
                if (isGeoEntity(entity)) {
                    // GeckoLibエンティティはそのままレンダリング
                    renderGeoEntity(poseStack, xRaySource, entity, entityRenderer, event.getPartialTick());
                } else {
                    // 通常のエンティティ
                    entityRenderer.m_114384_(entity , 0, 0, 0,
                            entity.m_146908_(), event.getPartialTick(),
                            poseStack, xRaySource,
                            15728880);
                }
                // Flushed through the copied types, so what it draws ignores depth.
                bufferSource.m_109911_();

                // 深度テストを再度有効化
                RenderSystem.enableDepthTest();
            } catch (Exception e) {
                // An exception skips the flush and the depth re-enable for this entity, but the
                // loop continues and the pop below still runs.
                e.printStackTrace();
            }

            poseStack.m_85849_();
        }
    }

    private static MultiBufferSource.BufferSource createXRayBufferSource(Minecraft mc) {
        // The buffer of 1024*1024*2 = 2,097,152 is built on the first call and reused afterwards.
        if (xRayBufferSource == null) {
            // Built on the first call and stored in the static field, so every frame shares one
            // buffer.
            xRayBufferSource = MultiBufferSource.m_109898_(
                    new BufferBuilder(1024 * 1024 * 2)  // 大きめのバッファを確保
            );
        }
        return xRayBufferSource;
    }

    private static boolean isGeoEntity(Entity entity) {
        try {
            // Looked up by name, so the code loads without geckolib; a missing class means no
            // entity counts as one.
            Class<?> geoEntityClass = Class.forName("software.bernie.geckolib.animatable.GeoEntity");
            return geoEntityClass.isInstance(entity);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void renderGeoEntity(PoseStack poseStack, MultiBufferSource bufferSource, Entity entity, EntityRenderDispatcher entityRenderer, float partialTick) {
        try {
            // GeckoLibエンティティをそのままレンダリング
            entityRenderer.m_114384_(entity,0, 0, 0,
                    entity.m_146908_(), partialTick,
                    poseStack, bufferSource,
                    15728880);  // 最大の光レベルを使用
        } catch (Exception e) {
            // Exceptions are printed here and never reach the caller's catch.
            e.printStackTrace();
        }
    }

    private static boolean isEntityVisible(Minecraft mc, Entity entity, Vec3 cameraPos) {
        Vec3 entityPos = entity.m_20299_(1.0F);
        // COLLIDER block shapes are used and fluids are ignored, so water or lava never blocks the
        // ray.
        BlockHitResult hitResult = mc.f_91073_.m_45547_(
                new ClipContext(
                        cameraPos,
                        entityPos,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        mc.f_91074_
                )
        );
        // MISS means no block lay between the camera and the point, so the entity counts as
        // visible and is skipped.
        return hitResult.m_6662_() == HitResult.Type.MISS;
    }

    public static void toggle() {
        enabled = !enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
