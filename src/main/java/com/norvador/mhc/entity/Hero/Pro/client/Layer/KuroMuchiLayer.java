/*
 * Draws one of two items on the right-arm bone of a GeckoLib-rendered MHCEntity while
 * SkillMath.isSkillActive reports "banjo". It picks PARTS_KOKUSA when the "bruce" count is above
 * zero and PARTS_KUROMUCHI otherwise. Slot and model part are fixed to MAINHAND and f_102811_,
 * whatever the bone.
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

public class KuroMuchiLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    public KuroMuchiLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
    /**
     * Both stacks are built once per layer and reused on every frame; which one is returned is
     * decided on each call.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_KUROMUCHI.get());
    private final ItemStack kokusa = new ItemStack(ModItemsClothes.PARTS_KOKUSA.get());
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // The "banjo" check comes first, so a positive "bruce" count on its own shows nothing.
        if(!SkillMath.isSkillActive(animatable,"banjo"))return null;
        // A count above zero picks kokusa, as the player's layer and the whip the skill fires do;
        // zero or less falls back to wingArmorItem. Both go on armorArmRight only.
        if(SkillMath.getSkillCount(animatable,"bruce")>0)return bone.getName().equals("armorArmRight") ? kokusa : null;
        return bone.getName().equals("armorArmRight") ? wingArmorItem : null;
    }
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // Fixed for every bone, and both stacks only ever go on armorArmRight, so each of them is
        // drawn with MAINHAND.
        return EquipmentSlot.MAINHAND;
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return baseModel.f_102811_;
    }

}
