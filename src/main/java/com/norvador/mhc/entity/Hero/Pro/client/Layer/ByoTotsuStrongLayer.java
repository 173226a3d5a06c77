/*
 * Puts a fixed item on the armorArmRight bone only while the "byototsu_strong" skill is active,
 * leaving every other bone empty. The slot and model-part overrides ignore their arguments and
 * always return MAINHAND and baseModel.f_102811_, so the item is placed on that one base-model
 * part.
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

public class ByoTotsuStrongLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Built once when the layer is constructed and shared by all renders of this layer.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_BYOTOTSU_STRONG.get()); // Wing armor item

    public ByoTotsuStrongLayer(GeoRenderer<T> geoRenderer) {
        super(geoRenderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
            // The skill name is matched as given, so "byototsu_strong" is a different check from
            // the "byototsu" one; if the skill is inactive, null is returned for every bone.
            if(SkillMath.isSkillActive(animatable,"byototsu_strong")) {
                return bone.getName().equals("armorArmRight") ? this.wingArmorItem : null;
            }
            return null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {

        return EquipmentSlot.MAINHAND;
    }

    @NotNull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        // The part is fixed regardless of bone or slot, matching the single bone that can receive
        // a stack.
        return baseModel.f_102811_;
    }
}
