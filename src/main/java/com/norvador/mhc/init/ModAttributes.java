package com.norvador.mhc.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's own attributes. ANIMATION holds the id of an animation to play (0 for none), which
 * PlayerAnimationActionTrigger plays and sets back to 0; FREEZE would flatten an entity at 100 and
 * above (Flattener). Nothing built sets either above 0.
 */
@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "mhc");

    public static final RegistryObject<Attribute> ANIMATION = ATTRIBUTES.register("animation",
            () -> new RangedAttribute("attribute.mhc.animation", 0.0D, 0.0D, 1024.0D).m_22084_(true));
    public static final RegistryObject<Attribute> FREEZE = ATTRIBUTES.register("freeze",
            () -> new RangedAttribute("attribute.mhc.freeze", 0.0D, 0.0D, 1024.0D).m_22084_(true));

    /**
     * Players get both attributes, so m_21051_ and m_21172_ find them on every player.
     */
    @SubscribeEvent
    public static void addAttributes(EntityAttributeModificationEvent event) {
        event.add(EntityType.f_20532_, ANIMATION.get());
        event.add(EntityType.f_20532_, FREEZE.get());
    }
}
