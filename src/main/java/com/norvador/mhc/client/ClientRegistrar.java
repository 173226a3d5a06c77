package com.norvador.mhc.client;

import com.norvador.mhc.client.layer.LivingArrowLayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "mhc", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientRegistrar {

    /**
     * Runs on the client mod bus during layer setup and attaches a LivingArrowLayer to each living
     * renderer in f_114362_.
     */
    @SubscribeEvent
    public static void registerEntityRenders(EntityRenderersEvent.AddLayers event) {
        Minecraft.m_91087_().m_91290_().f_114362_.values().forEach((renderer) -> {
            if(renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
                // Unchecked cast so the layer's entity type matches the renderer; renderers that
                // are not living are skipped.
                var entityRenderer = (LivingEntityRenderer<LivingEntity, ?>) livingRenderer;

                entityRenderer.m_115326_(new LivingArrowLayer<>(Minecraft.m_91087_().m_91290_(), entityRenderer));
            }
        });
    }
}
