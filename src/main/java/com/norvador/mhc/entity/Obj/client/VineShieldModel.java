/*
 * Tells GeckoLib where the vine shield's geometry, texture and animation files live under the mhc
 * namespace, and draws it with a render type built from that texture. Each getter returns a fixed
 * path and ignores its entity argument, so every shield shares one model, animation and texture,
 * the same vine texture the vine renderer uses.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Vine_Shield;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * つるの盾のモデル、テクスチャ、アニメーションおよびレンダリングタイプを指定するクラス
 **/
public class VineShieldModel extends DefaultedEntityGeoModel<Vine_Shield>
{
    public VineShieldModel(){
        super(new ResourceLocation("mhc"));
    }

    @Override
    public ResourceLocation getModelResource(Vine_Shield object){
        return new ResourceLocation("mhc", "geo/tsuru_shield.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(Vine_Shield object){
        return new ResourceLocation("mhc", "textures/entity/vine.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Vine_Shield animatable){
        return new ResourceLocation("mhc", "animations/tsuru_shield.animation.json");
    }

    @Override
    public RenderType getRenderType(Vine_Shield animatable, ResourceLocation texture){
        return RenderType.m_110473_(texture);
    }
}
