/*
 * Draws the kraken part on the body bone while Saigen.getSaigen returns "kraken". For other values
 * and bones the item is null and nothing is drawn. No model-part override is given, so that step
 * is left to the base GeckoLib armor layer.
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

public class KrakenLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_MANIFEST_KRAKEN.get());


    public KrakenLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        return Saigen.getSaigen(animatable).equals("kraken") ? switch (bone.getName()) {
            case "armorBody" -> this.wingArmorItem;
            default -> null;
        } : null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {

            // CHEST is returned for every bone, since the body bone is the only one that gets an
            // item.
            return EquipmentSlot.CHEST;
    }
}
