/*
 * Chooses the GeckoLib geometry, texture and animation files for several villain entity classes by
 * testing the runtime type of the entity being drawn. It also turns the RotHead bone each frame to
 * follow the entity's head. The three resource getters each run their own instanceof chain with
 * separate tables, so one entity can pair another class's geometry with its own texture.
 * setCustomAnimations runs after the parent's animation pass and reads the head angles from the
 * animation state's extra data.
 */
package com.norvador.mhc.entity.Villan.client;

import com.norvador.mhc.entity.Villan.Rengo.Villan_Kurogiri;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Muscular;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Mustard;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Shigaraki_Ino;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Spinner;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Twice;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Twice_Ino;
import com.norvador.mhc.entity.Villan.Villan_AllForOne;
import com.norvador.mhc.entity.Villan.Villan_GigantoMachia;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Accepts any living GeckoLib entity. A type with no branch in a getter falls through to that
 * getter's final else.
 */
public class VillanModel<T extends LivingEntity & GeoEntity> extends DefaultedEntityGeoModel<T> {
    public VillanModel() {
        // Every resource getter is overridden below, so the files this model hands out are the
        // ones those methods pick, whatever this base name is.
        super(new ResourceLocation("mhc", "jutsushi_itadori"));
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        if (animatable instanceof Villan_Kurogiri) {
            return new ResourceLocation("mhc", "geo/rengo_kurogiri.geo.json");
        }else if (animatable instanceof Villan_Spinner) {
            return new ResourceLocation("mhc", "geo/rengo_spinner.geo.json");
        }else if (animatable instanceof Villan_Twice) {
            return new ResourceLocation("mhc", "geo/rengo_twice.geo.json");
        }else if (animatable instanceof Villan_Muscular) {
            return new ResourceLocation("mhc", "geo/rengo_kurogiri.geo.json");
        }else if (animatable instanceof Villan_Mustard) {
            return new ResourceLocation("mhc", "geo/rengo_kurogiri.geo.json");
        }else if (animatable instanceof Villan_Shigaraki_Ino) {
            return new ResourceLocation("mhc", "geo/rengo_shigaraki.geo.json");
        }else if (animatable instanceof Villan_AllForOne) {
            return new ResourceLocation("mhc", "geo/rengo_shigaraki.geo.json");
        }else if (animatable instanceof Villan_Twice_Ino) {
            return new ResourceLocation("mhc", "geo/rengo_twice.geo.json");
        }else if (animatable instanceof Villan_GigantoMachia) {
            return new ResourceLocation("mhc", "geo/gigantomachia.geo.json");
        }else
            return new ResourceLocation("mhc", "geo/rengo_twice.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        if (animatable instanceof Villan_Kurogiri) {
            return new ResourceLocation("mhc", "textures/villan/rengo_kurogiri.png");
        }else if (animatable instanceof Villan_Spinner) {
            return new ResourceLocation("mhc", "textures/villan/rengo_spinner.png");
        }else if (animatable instanceof Villan_Twice) {
            return new ResourceLocation("mhc", "textures/villan/rengo_twice.png");
        }else if (animatable instanceof Villan_Muscular) {
            return new ResourceLocation("mhc", "textures/villan/rengo_muscular.png");
        }else if (animatable instanceof Villan_Mustard) {
            return new ResourceLocation("mhc", "textures/villan/rengo_mustard.png");
        }else if (animatable instanceof Villan_Shigaraki_Ino) {
            return new ResourceLocation("mhc", "textures/villan/rengo_shigaraki_2.png");
        }else if (animatable instanceof Villan_AllForOne) {
            return new ResourceLocation("mhc", "textures/villan/all_for_one.png");
        }else if (animatable instanceof Villan_Twice_Ino) {
            return new ResourceLocation("mhc", "textures/villan/rengo_twice.png");
        }else if (animatable instanceof Villan_GigantoMachia) {
            return new ResourceLocation("mhc", "textures/villan/gigantomachia.png");
        }else
            return new ResourceLocation("mhc", "textures/villan/rengo_kurogiri.png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        if (animatable instanceof Villan_GigantoMachia) {
            return new ResourceLocation("mhc", "animations/gigantomachia.animation.json");
        }else
            return new ResourceLocation("mhc", "animations/mhc.animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // The parent pass runs first, so the head angles set below are the last values written to
        // the bone in this call.
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Every geometry returned by getModelResource must contain a bone named RotHead, because
        // the lookup result is used directly with no check.
        CoreGeoBone head = this.getAnimationProcessor().getBone("RotHead");

        // Head rotation data from the animation state
        EntityModelData extraData = (EntityModelData)animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);

        // Pitch and net head yaw are each multiplied by their own constant factor and set as the
        // bone's X and Y rotation. Z rotation is not touched here.
        head.setRotX(extraData.headPitch() * 0.010453292F);
        head.setRotY(extraData.netHeadYaw() * 0.015453292F);
    }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        // Every entity drawn through this model uses the render type that m_110473_ builds from
        // the chosen texture, replacing the parent's choice.
        return RenderType.m_110473_(texture);
    }
}
