/*
 * Draws the PARTS_IGNITED_ARROW item on the right-arm bone of a GeckoLib-rendered MHCEntity. It
 * needs the entity's skill to be "endeavor_3" and "flame_arrow" to be active. The skill is read
 * with animatable.getSkill() directly rather than through SkillMath.getSkill.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class Ignited_ArrowLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    public Ignited_ArrowLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_IGNITED_ARROW.get());

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Both tests must pass: "endeavor_3" without an active "flame_arrow" still returns null
        // for every bone.
        if(!animatable.getSkill().equals("endeavor_3") || !SkillMath.isSkillActive(animatable,"flame_arrow"))return null;

        return bone.getName().equals("armorArmRight") ? wingArmorItem : null;
    }
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // MAINHAND here and f_102811_ below are returned for any bone, but only armorArmRight ever
        // receives a stack to draw.
        return EquipmentSlot.MAINHAND;
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return baseModel.f_102811_;
    }

}
