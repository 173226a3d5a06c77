/*
 * Draws Fist_Bump_To_The_Earth with NewOrder_AirModel. Each time the entity's f_19797_ value
 * changes, it also spawns particles around the model bones engine, engine2 and engine3. A weak map
 * remembers the last value seen for each entity, so repeated renders at the same value add no
 * particles. The frustum never stops the entity from being drawn.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

import org.joml.Vector3d;

import java.util.Map;
import java.util.WeakHashMap;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;

public class NewOrder_AirRenderer extends DynamicGeoEntityRenderer<Fist_Bump_To_The_Earth> {
    private static final ResourceLocation WHITE_STAINED_GLASS_TEXTURE = new ResourceLocation("mhc", "textures/entity/neworder_air.png");

    public NewOrder_AirRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NewOrder_AirModel());
    }
    /**
     * Last f_19797_ value that spawned particles, kept for each entity.
     */
    private final Map<Fist_Bump_To_The_Earth, Integer> entityTicks = new WeakHashMap<>();

    @Override
    public void renderFinal(PoseStack poseStack, Fist_Bump_To_The_Earth animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // A null entry means no particles have been spawned for this entity yet, so its first
        // render always spawns them.
        Integer lastTick = entityTicks.get(animatable);
        if (lastTick == null || (lastTick != animatable.f_19797_)) {
            // The value is stored before any particles spawn. A later render with the same
            // f_19797_ skips this block even when a bone was missing and nothing spawned.
            entityTicks.put(animatable, animatable.f_19797_);
            // A bone absent from the model is skipped. Each bone that is present spawns five
            // particles, scattered on all three axes around its world position.
            this.model.getBone("engine").ifPresent(ear -> {
                RandomSource rand = animatable.m_217043_();
                Vector3d earPos = ear.getWorldPosition();
                for(int i = 0; i < 5;i++) {
                    // The random offset is scaled by 10 here against 5 for engine2 and engine3, so
                    // this cloud spreads twice as wide. The last three arguments are 0.1 for every
                    // particle.
                    animatable.m_20193_().m_7106_(ParticleTypes.f_123777_, earPos.x() + (rand.m_188501_() - 0.5) * 10, earPos.y() + (rand.m_188501_() - 0.5) * 10, earPos.z() + (rand.m_188501_() - 0.5) * 10, 0.1, 0.1, 0.1);
                }
            });
            this.model.getBone("engine2").ifPresent(ear -> {
                RandomSource rand = animatable.m_217043_();
                Vector3d earPos = ear.getWorldPosition();
                for(int i = 0; i < 5;i++) {
                    animatable.m_20193_().m_7106_(ParticleTypes.f_123777_, earPos.x() + (rand.m_188501_() - 0.5) * 5, earPos.y() + (rand.m_188501_() - 0.5) * 5, earPos.z() + (rand.m_188501_() - 0.5) * 5, 0.1, 0.1, 0.1);
                }
            });
            this.model.getBone("engine3").ifPresent(ear -> {
                RandomSource rand = animatable.m_217043_();
                Vector3d earPos = ear.getWorldPosition();
                for(int i = 0; i < 5;i++) {
                    animatable.m_20193_().m_7106_(ParticleTypes.f_123777_, earPos.x() + (rand.m_188501_() - 0.5) * 5, earPos.y() + (rand.m_188501_() - 0.5) * 5, earPos.z() + (rand.m_188501_() - 0.5) * 5, 0.1, 0.1, 0.1);
                }
            });
        }
        // Particles are spawned before the base call draws the model.
        super.renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public boolean m_5523_(Fist_Bump_To_The_Earth animatable, Frustum frustum, double camX, double camY, double camZ) {
        // Returning true for every input means neither the frustum nor the camera coordinates can
        // stop this entity from rendering.
        return true;
    }
}
