/*
 * Draws the PARTS_KOJUN item on the armorBody bone of a GeckoLib-rendered MHCEntity while
 * SkillMath.isSkillNow reports "kojun_1". There is no getModelPartForBone override, so the model
 * part comes from the ItemArmorGeoLayer default for that bone.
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

public class KojunLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    public KojunLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_KOJUN.get());
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Outside that skill every bone gets null, so the layer stays idle.
        if(!SkillMath.isSkillNow(animatable,"kojun_1"))return null;
        return switch(bone.getName()) {
            case "armorBody"->wingArmorItem;
            default -> null;
        };
    }
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // CHEST is returned for every bone, and armorBody is the only bone that receives a stack.
        return EquipmentSlot.CHEST;
    }
}
