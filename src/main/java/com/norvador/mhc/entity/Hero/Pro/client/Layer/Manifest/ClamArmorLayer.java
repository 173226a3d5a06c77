/*
 * Draws the clam-armor part on the body bone only, and only while Saigen.getSaigen returns
 * "clam_armor". Every other bone or value gets null, which the base GeckoLib armor layer treats as
 * nothing to draw.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class ClamArmorLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_MANIFEST_CLAM_ARMOR.get());


    public ClamArmorLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {

        return Saigen.getSaigen(animatable).equals("clam_armor") ? switch (bone.getName()) {
            case "armorBody" -> this.wingArmorItem;
            default -> null;
        } : null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {

            // Returned for every bone without checking its name. Because only the body bone ever
            // gets an item, the body is the only bone drawn in this slot.
            return EquipmentSlot.CHEST;

    }
}
