/*
 * Base for wearable part items built on ArmorItem. Its client extension makes one Parts_Renderer
 * on first use and keeps it for that extension object. For every armor-model request it prepares
 * that renderer with the entity, stack, slot and original model, then returns it in place of the
 * humanoid model. Subclasses must supply the remaining GeoItem members.
 */
package com.norvador.mhc.Item.Parts;

import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Item.armor.CostumeArmorMaterials;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Base of the wearable part items. Its client extension hands out a Parts_Renderer, the renderer
 * the part layers cast to; each part supplies its own animation controllers and cache.
 */
public abstract class Parts extends ArmorItem implements GeoItem {
    public Parts(CostumeArmorMaterials armorMaterial, ArmorItem.Type slot, Item.Properties builder) {
        super(armorMaterial, slot, builder);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Created lazily, so the renderer is only built when an armor model is first requested
            // on the client.
            private Parts_Renderer renderer;
            @Override public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (this.renderer == null) this.renderer = new Parts_Renderer<>();
                // Called on every request, because the one shared renderer is reused across
                // entities, stacks and slots.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }
}
