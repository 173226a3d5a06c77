/*
 * Attaches the mod's extra render layers to every player renderer. An injection at the end of the
 * PlayerRenderer constructor fetches the finished player model and registers a fixed list of
 * layers on that renderer. They are then rendered along with the vanilla layers each time that
 * renderer draws a player. The layers are created once per renderer instance, and the same list is
 * used for every renderer built through this constructor.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.PlayerModel.Renderer.ElectricAuraRenderer;
import com.norvador.mhc.PlayerModel.layer.Bokuto_Layer;
import com.norvador.mhc.PlayerModel.layer.Byo_Layer;
import com.norvador.mhc.PlayerModel.layer.Byototsu_Layer;
import com.norvador.mhc.PlayerModel.layer.Byototsu_Strong_Layer;
import com.norvador.mhc.PlayerModel.layer.CentiPeder_Layer;
import com.norvador.mhc.PlayerModel.layer.ChainSawMan_Layer;
import com.norvador.mhc.PlayerModel.layer.Chimera_Kakusei_Layer;
import com.norvador.mhc.PlayerModel.layer.Chimera_Layer;
import com.norvador.mhc.PlayerModel.layer.EarPhones_Layer;
import com.norvador.mhc.PlayerModel.layer.Endeavor_Armor_Layer;
import com.norvador.mhc.PlayerModel.layer.Engine_Layer;
import com.norvador.mhc.PlayerModel.layer.Flame_Boots_Layer;
import com.norvador.mhc.PlayerModel.layer.GlowLayer;
import com.norvador.mhc.PlayerModel.layer.Gyokasen_Layer;
import com.norvador.mhc.PlayerModel.layer.Hado_Boots_Layer;
import com.norvador.mhc.PlayerModel.layer.Hawks_Wing_Layer;
import com.norvador.mhc.PlayerModel.layer.Ignited_Arrow_Layer;
import com.norvador.mhc.PlayerModel.layer.IronLayer;
import com.norvador.mhc.PlayerModel.layer.Kojun_Layer;
import com.norvador.mhc.PlayerModel.layer.Koka_Layer;
import com.norvador.mhc.PlayerModel.layer.Kuromuchi_Layer;
import com.norvador.mhc.PlayerModel.layer.Kyoko_Layer;
import com.norvador.mhc.PlayerModel.layer.Mirko_Layer;
import com.norvador.mhc.PlayerModel.layer.Muscle_Layer;
import com.norvador.mhc.PlayerModel.layer.Orca_Layer;
import com.norvador.mhc.PlayerModel.layer.Rifle_Layer;
import com.norvador.mhc.PlayerModel.layer.Rin_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Chicken_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Clam_Armor_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Clam_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Cow_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Crab_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Kraken_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Marlin_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Octopus_Crab_Glove_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Octopus_Crab_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Octopus_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Pineapple_Layer;
import com.norvador.mhc.PlayerModel.layer.Saigen.Scorpion_Layer;
import com.norvador.mhc.PlayerModel.layer.Sneak_Hair_Layer;
import com.norvador.mhc.PlayerModel.layer.Sokotsu_Head_Layer;
import com.norvador.mhc.PlayerModel.layer.Sokotsu_Layer;
import com.norvador.mhc.PlayerModel.layer.Takahiro_Layer;
import com.norvador.mhc.PlayerModel.layer.Tsubasa_Wing_Layer;
import com.norvador.mhc.PlayerModel.layer.Vine_Layer;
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
 * Extends LivingEntityRenderer with the same type arguments as PlayerRenderer, so the model getter
 * and layer-adding calls below resolve against the target class once the mixin is applied.
 */
@Mixin(PlayerRenderer.class)
public abstract class PlayerPartsMixin extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {


    /**
     * Exists only to satisfy the LivingEntityRenderer constructor so the class compiles.
     */
    private PlayerPartsMixin(EntityRendererProvider.Context p_174289_, PlayerModel<AbstractClientPlayer> p_174290_, float p_174291_) {
        super(p_174289_, p_174290_, p_174291_);
    }
    /**
     * Injecting at RETURN runs after the vanilla constructor has finished, so the model and the
     * renderer's own layers already exist. The slim flag is ignored here, so wide and slim player
     * renderers both receive every layer.
     */
    @Inject(at = @At("RETURN"), method = "<init>(Lnet/minecraft/client/renderer/entity/EntityRendererProvider$Context;Z)V")
    private void constructorHead(EntityRendererProvider.Context ctx, boolean slim, CallbackInfo info) {
        // The raw RenderLayerParent type lets one reference be passed to every layer constructor
        // whatever generic parameters each layer declares.
        RenderLayerParent renderLayerParent = this;
        // Read once and shared by all layers below, so each receives the same model instance this
        // renderer draws with.
        PlayerModel<AbstractClientPlayer> plrModel = this.m_7200_();
        // Layers are held in a list and rendered in the order added, so this sequence sets which
        // layer draws first. Inserting a new layer in the middle shifts the order of every layer
        // after it.
        this.m_115326_(new Takahiro_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Tsubasa_Wing_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Bokuto_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Hawks_Wing_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Hado_Boots_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Kyoko_Layer(renderLayerParent, plrModel, ctx));
    // Every layer in this run is given the same parent, the shared model and the context passed
    // into this constructor, unchanged.
    this.m_115326_(new Gyokasen_Layer(renderLayerParent, plrModel,ctx));
    this.m_115326_(new Kojun_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Chimera_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Chimera_Kakusei_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Mirko_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Rifle_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Orca_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Rin_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Koka_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Kuromuchi_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Vine_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Flame_Boots_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Engine_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Endeavor_Armor_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Ignited_Arrow_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Muscle_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new EarPhones_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Sneak_Hair_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Sokotsu_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Sokotsu_Head_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Zoshoku_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Byo_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Byototsu_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Byototsu_Strong_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new ChainSawMan_Layer(renderLayerParent, plrModel, ctx));
    // Unlike its neighbours, it receives only the parent, with no model or context.
    this.m_115326_(new ElectricAuraRenderer<>(renderLayerParent));
    // From here through the Kraken layer, the classes come from the Saigen layer package and
    // follow the same three-argument constructor pattern.
    this.m_115326_(new Octopus_Crab_Glove_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Octopus_Crab_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Octopus_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Marlin_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Crab_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Clam_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Clam_Armor_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Chicken_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Scorpion_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Cow_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Pineapple_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new Kraken_Layer(renderLayerParent, plrModel, ctx));
    this.m_115326_(new CentiPeder_Layer(renderLayerParent, plrModel, ctx));

    // IronLayer and GlowLayer take the renderer itself with an inferred type argument. They are
    // added last, so they render after every layer above, with GlowLayer at the very end.
    this.m_115326_(new IronLayer<>(this));

    this.m_115326_(new GlowLayer<>(this));
    }
}
