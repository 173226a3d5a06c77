package com.norvador.mhc.event.Size.compat;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import software.bernie.geckolib.event.GeoRenderEvent;

/**
 * Entities drawn by GeckoLib renderers are drawn at the size their data holds, as SizeEvent
 * sizes their boxes.
 */
public class GekoLibCompat {
    @SubscribeEvent
    public void onGeoEntityRender(GeoRenderEvent.Entity.Pre event) {
        if (event.getEntity() instanceof LivingEntity living) {
            IEntityData prop = CapabilityRegistry.get(living);
            if (prop != null && prop.getScale() != 1.0F) {
                float scale = prop.getScale();
                event.getPoseStack().m_85841_(scale, scale, scale);
            }
        }
    }
}
