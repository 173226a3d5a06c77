/*
 * Extends each PlayerRenderer built through its Context-and-boolean constructor with extra render
 * layers by mixing code into that constructor. After the constructor finishes, the injected method
 * builds twenty-one layers from the renderer, its player model and the renderer context, then two
 * more that take only the renderer, and hands each to m_115326_. The class is abstract and never
 * instantiated on its own; Mixin merges the injected method into PlayerRenderer, so at run time
 * this is the real renderer.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.PlayerModel.layer.Byo_Layer;
import com.norvador.mhc.PlayerModel.layer.Byototsu_Layer;
import com.norvador.mhc.PlayerModel.layer.Chimera_Kakusei_Layer;
import com.norvador.mhc.PlayerModel.layer.Chimera_Layer;
import com.norvador.mhc.PlayerModel.layer.EarPhones_Layer;
import com.norvador.mhc.PlayerModel.layer.Endeavor_Armor_Layer;
import com.norvador.mhc.PlayerModel.layer.Engine_Layer;
import com.norvador.mhc.PlayerModel.layer.Flame_Boots_Layer;
import com.norvador.mhc.PlayerModel.layer.GlowLayer;
import com.norvador.mhc.PlayerModel.layer.Hado_Boots_Layer;
import com.norvador.mhc.PlayerModel.layer.Hawks_Wing_Layer;
import com.norvador.mhc.PlayerModel.layer.Ignited_Arrow_Layer;
import com.norvador.mhc.PlayerModel.layer.IronLayer;
import com.norvador.mhc.PlayerModel.layer.Koka_Layer;
import com.norvador.mhc.PlayerModel.layer.Mirko_Layer;
import com.norvador.mhc.PlayerModel.layer.Muscle_Layer;
import com.norvador.mhc.PlayerModel.layer.Orca_Layer;
import com.norvador.mhc.PlayerModel.layer.Rifle_Layer;
import com.norvador.mhc.PlayerModel.layer.Rin_Layer;
import com.norvador.mhc.PlayerModel.layer.Sneak_Hair_Layer;
import com.norvador.mhc.PlayerModel.layer.Sokotsu_Head_Layer;
import com.norvador.mhc.PlayerModel.layer.Sokotsu_Layer;
import com.norvador.mhc.PlayerModel.layer.Zoshoku_Layer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Extending LivingEntityRenderer with the same generic types as PlayerRenderer lets the injected
 * body call inherited members on this as if it were the renderer.
 */
@Mixin(PlayerRenderer.class)
public abstract class PlayerRenderMixin extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Required only because the superclass has no no-argument constructor, so the class would not
     * compile without one.
     */
    private PlayerRenderMixin(EntityRendererProvider.Context pContext, PlayerModel<AbstractClientPlayer> pModel, float pShadowRadius) {
        super(pContext, pModel, pShadowRadius);
    }

    /**
     * The descriptor selects the constructor taking a Context and a boolean, and RETURN runs this
     * after that constructor's body, so the model and inherited state are already set;
     * pUseSlimModel is not read, so every renderer passing through gets the same layer set, each
     * with its own instances.
     */
    @Inject(method = "<init>(Lnet/minecraft/client/renderer/entity/EntityRendererProvider$Context;Z)V",at = @At(value = "RETURN"))
    private void constructorHead(EntityRendererProvider.Context pContext, boolean pUseSlimModel, CallbackInfo ci) {
        // Held as a raw RenderLayerParent so each layer constructor accepts it without generic
        // casts; at run time it is the PlayerRenderer itself.
        RenderLayerParent renderLayerParent = this;
        // Fetched once and shared by every layer below, so all of them work against the same model
        // instance this renderer holds.
        PlayerModel<AbstractClientPlayer> plrModel =  this.m_7200_();
        // Each layer receives the parent, the shared model and pContext; the sequence of these
        // calls fixes the order in which the layers reach m_115326_.
        this.m_115326_(new Hawks_Wing_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Hado_Boots_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Chimera_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Chimera_Kakusei_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Mirko_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Rifle_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Orca_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Rin_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Koka_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Flame_Boots_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Engine_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Endeavor_Armor_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Ignited_Arrow_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Muscle_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new EarPhones_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Sneak_Hair_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Sokotsu_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Sokotsu_Head_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Zoshoku_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Byo_Layer(renderLayerParent,plrModel,pContext));
        this.m_115326_(new Byototsu_Layer(renderLayerParent,plrModel,pContext));
        // These two are generic and built from the renderer alone, with their type arguments
        // inferred from this, unlike the layers above.
        this.m_115326_(new IronLayer<>(this));
        this.m_115326_(new GlowLayer<>(this));
    }
}
