/*
 * Renders one item on the body bone of a GeckoLib-drawn MHCEntity, but only while Saigen.getSaigen
 * returns "scorpion". It overrides only the item choice and the slot. The base model part still
 * comes from the inherited ItemArmorGeoLayer mapping for "armorBody".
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

public class ScorpionLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Created once per layer instance and shared by every entity this layer draws.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_MANIFEST_SCORPION.get());

    public ScorpionLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        if(Saigen.getSaigen(animatable).equals("scorpion")){
            // Only "armorBody" gets the stack; any other bone gets null and is skipped.
            return switch (bone.getName()) {
                case "armorBody" -> wingArmorItem;
                default -> null;
            };
        }else return null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // Gives CHEST for any bone; the bone name is not checked.
        return EquipmentSlot.CHEST;
    }
}
