/*
 * Draws the PARTS_KYOKO item on the right-arm bone of a GeckoLib-rendered MHCEntity while
 * SkillMath.isSkillActive reports "kyoko". Slot and model part do not look at the bone: they are
 * MAINHAND and f_102811_ for any bone, and only armorArmRight is ever given a stack.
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

public class KyokoLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    public KyokoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
    /**
     * Created once with the layer and returned on each frame while the skill is active.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_KYOKO.get());
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // When the skill is inactive every bone gets null, so no armor is drawn at all.
        if(!SkillMath.isSkillActive(animatable,"kyoko"))return null;
        return bone.getName().equals("armorArmRight") ? wingArmorItem : null;
    }
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return EquipmentSlot.MAINHAND;
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return baseModel.f_102811_;
    }

}
