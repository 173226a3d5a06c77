/*
 * Overlays glowing Endeavor costume stacks on an entity whose skill is "endeavor". When the chest
 * slot holds COSTUME_ENDEAVOR_CHEST, the body and both arm bones get the chest glow stack. When
 * the feet slot holds COSTUME_ENDEAVOR_FEET, both foot bones get the feet glow stack. The two
 * checks are independent, so either half can show alone, and the slot and model-part lookups place
 * those bones on the matching humanoid parts.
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

public class Endeavor_CostumeLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {


    /**
     * These fixed stacks are drawn over the worn costume and are never taken from the entity's
     * inventory.
     */
    private final ItemStack chest = new ItemStack(ModItemsClothes.COSTUME_ENDEAVOR_CHEST_GLOW.get());
    private final ItemStack foot = new ItemStack(ModItemsClothes.COSTUME_ENDEAVOR_FEET_GLOW.get());

    public Endeavor_CostumeLayer(GeoRenderer<T> geoRenderer) {
        super(geoRenderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Both slots are read on every bone lookup, before the skill check, so they are fetched
        // even when the skill does not match.
        ItemStack body = animatable.m_6844_(EquipmentSlot.CHEST);
        ItemStack feet = animatable.m_6844_(EquipmentSlot.FEET);
        if(SkillMath.getSkill(animatable).equals("endeavor")) {
            // Items are compared with ==, so only that exact registered item matches. An empty
            // slot or any other item gives null for those bones; for example, a worn costume chest
            // with ordinary boots lights the body and arms but not the feet.
            return switch (bone.getName()) {
                //衣服
                case "armorBody", "armorArmRight", "armorArmLeft" -> body.m_41720_() == ModItemsClothes.COSTUME_ENDEAVOR_CHEST.get() ? this.chest : null;

                //鞋子
                case "armorRightFoot","armorLeftFoot"-> feet.m_41720_() == ModItemsClothes.COSTUME_ENDEAVOR_FEET.get() ? this.foot : null;

                default -> null;
            };
        }
        return null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // Legs have no case here because no leg bone receives a stack. Feet map to FEET, and both
        // arms use the m_21526_() test to choose OFFHAND or MAINHAND.
        return switch (bone.getName()) {
            case "armorBody" -> EquipmentSlot.CHEST;
            case "armorArmRight" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            case "armorLeftFoot", "armorRightFoot" -> EquipmentSlot.FEET;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @NotNull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        // Leg names are mapped with the feet, so a leg and its foot share one base part: f_102814_
        // on the left and f_102813_ on the right.
        return switch (bone.getName()) {
            //防具
            case "armorBody" -> baseModel.f_102810_;
            case "armorLeftLeg","armorLeftFoot" -> baseModel.f_102814_;
            case "armorRightLeg","armorRightFoot" -> baseModel.f_102813_;
            case "armorArmRight" -> baseModel.f_102811_;
            case "armorArmLeft" -> baseModel.f_102812_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
