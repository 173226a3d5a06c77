/*
 * GeckoLib model for any living GeoEntity with fixed darkshadow geometry, texture and animation
 * files; setCustomAnimations turns the RotHead bone each frame to follow the entity's head pitch
 * and yaw.
 */
package com.norvador.mhc.entity.Obj.client;

import com.mojang.authlib.minecraft.MinecraftSessionService;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class DarkShadowModel<T extends LivingEntity & GeoEntity> extends DefaultedEntityGeoModel<T> {
    /**
     * Both fields are read from the client singleton Minecraft.m_91087_(), the static one when the
     * class initialises and the other per instance, so this class can only be loaded and built
     * where that client exists.
     */
    private static final MinecraftSessionService sessionService = Minecraft.m_91087_().m_91108_();
    private final TextureManager textureManager = Minecraft.m_91087_().m_91097_();

    public DarkShadowModel() {
        super(new ResourceLocation("mhc","jutsushi_itadori"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("mhc","geo/darkshadow.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return new ResourceLocation("mhc","textures/entity/darkshadow.png");
    }


    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("mhc","animations/darkshadow.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Runs after super, looking the bone up by its exact name RotHead, so that name must match
        // a bone in darkshadow.geo.json; the head angles come from the entity model data GeckoLib
        // attaches to the animation state.
        CoreGeoBone eye = this.getAnimationProcessor().getBone("RotHead");
        EntityModelData extraData = animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);

        // These factors are the degree-to-radian 0.01745, so the bone turns with the
        // head: 30 degrees of pitch gives about 0.52 rad.
        eye.setRotX(extraData.headPitch() * 0.017453292519943295f);
        eye.setRotY(extraData.netHeadYaw() * 0.017453292519943295f);
    }

}
