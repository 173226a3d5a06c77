/*
 * Puts the wing part on the body bone while SkillMath.getSkill returns "hawks", and offers no item
 * for any other bone or skill. The base GeckoLib armor layer takes no item as nothing to draw. The
 * model part is left to the base layer.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class WingLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {


    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_HAWKS_WING.get());

    public WingLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {

        return SkillMath.getSkill(animatable).equals("hawks") ? switch (bone.getName()) {
            case "armorBody" -> this.wingArmorItem;
            default -> null;
        } : null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
            // CHEST is returned for every bone, and the body bone is the only one given an item.
            return EquipmentSlot.CHEST;
    }

}
