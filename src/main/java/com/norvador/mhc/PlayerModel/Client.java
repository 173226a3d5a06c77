/*
 * Client-only handlers on the mod event bus for the extra player model parts.
 * onRegisterLayerDefinitions pairs each layer location declared here with the static
 * getLayerDefinition of its model class, so the game can build those layers. ModelInstances later
 * reads models back by the same locations. MODELS is the one shared ModelInstances that callers
 * obtain through getModelInstances. onRegisterModelLayers walks the player skin renderers while
 * renderer layers are being added.
 */
package com.norvador.mhc.PlayerModel;

import com.norvador.mhc.MyHeroCraftMod;
import com.norvador.mhc.PlayerModel.models.AllForOneModel;
import com.norvador.mhc.PlayerModel.models.ChickenLegModel;
import com.norvador.mhc.PlayerModel.models.ClamModel;
import com.norvador.mhc.PlayerModel.models.Hawk_WingModel;
import com.norvador.mhc.PlayerModel.models.MuscleModel;
import com.norvador.mhc.PlayerModel.models.Rabbit_EarModel;
import com.norvador.mhc.PlayerModel.models.RifleModel;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side registration of the player model layers.
 */
@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class Client {

    // Created when the class loads; its fields stay null until its onLoadModels handler receives
    // an AddLayers event.
    public static final ModelInstances MODELS = new ModelInstances();

    public static ModelInstances getModelInstances() {
        return MODELS;
    }

    @SubscribeEvent
    public static void onRegisterModelLayers(EntityRenderersEvent.AddLayers event) {
        // Player renderers are keyed by skin name, so this visits each skin the event knows about.
        for (String skin : event.getSkins()) {
            try {
                final LivingEntityRenderer<AbstractClientPlayer, EntityModel<AbstractClientPlayer>> renderer = event.getSkin(skin);
                final var base = event.getSkin(skin);
                if(renderer == null || !(base instanceof PlayerRenderer playerRenderer)) {
                    continue;
                }
            } catch (Exception exception) {
            }
        }

    }

    // Each location combines a path from MyHeroCraftMod.path with the layer name "main"; a layer
    // is found later only by this exact pair, so the reads in ModelInstances must use these same
    // constants.
    public static final ModelLayerLocation HAWK_WING = new ModelLayerLocation(MyHeroCraftMod.path("hawk_wing"), "main");
    public static final ModelLayerLocation RABBIT_EAR = new ModelLayerLocation(MyHeroCraftMod.path("rabbit_ear"), "main");
    public static final ModelLayerLocation MUSCLE_ARM = new ModelLayerLocation(MyHeroCraftMod.path("muscle_arm"), "main");
    public static final ModelLayerLocation RIFLE_ARM = new ModelLayerLocation(MyHeroCraftMod.path("rifle_arm"), "main");
    public static final ModelLayerLocation ORCA_FIN = new ModelLayerLocation(MyHeroCraftMod.path("orca_fin"), "main");
    public static final ModelLayerLocation CHICKEN_LEG = new ModelLayerLocation(MyHeroCraftMod.path("chicken_leg"), "main");
    public static final ModelLayerLocation CLAM = new ModelLayerLocation(MyHeroCraftMod.path("clam"), "main");
    public static final ModelLayerLocation ALLFORONE_ARM = new ModelLayerLocation(MyHeroCraftMod.path("all_for_one_arm"), "main");

    @SubscribeEvent
    public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Suppliers are passed, not built definitions; the game calls them when it builds its
        // entity model set.
        event.registerLayerDefinition(HAWK_WING, Hawk_WingModel::getLayerDefinition);
        event.registerLayerDefinition(RABBIT_EAR, Rabbit_EarModel::getLayerDefinition);
        event.registerLayerDefinition(MUSCLE_ARM, MuscleModel::getLayerDefinition);
        event.registerLayerDefinition(RIFLE_ARM, RifleModel::getLayerDefinition);
        event.registerLayerDefinition(CHICKEN_LEG, ChickenLegModel::getLayerDefinition);
        event.registerLayerDefinition(CLAM, ClamModel::getLayerDefinition);
        event.registerLayerDefinition(ALLFORONE_ARM, AllForOneModel::getLayerDefinition);
    }

}
