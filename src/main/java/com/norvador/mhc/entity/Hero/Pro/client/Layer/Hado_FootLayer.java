/*
 * Draws the PARTS_HADO_BOOTS item on the two foot bones of a GeckoLib-rendered MHCEntity. It needs
 * both SkillMath.getSkill returning "hado" and SkillMath.isSkillActive reporting "fly". Both foot
 * bones get the FEET slot; the left foot is placed on f_102814_ and the right on f_102813_. Other
 * bones fall through to the ItemArmorGeoLayer defaults.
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

public class Hado_FootLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    public Hado_FootLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
    /**
     * One stack is shared by both feet and reused on every frame.
     */
    private final ItemStack foot = new ItemStack(ModItemsClothes.PARTS_HADO_BOOTS.get());
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Both conditions must hold. A "hado" entity without "fly" active, or an entity with "fly"
        // active but another skill, gets null for every bone.
        if(!SkillMath.getSkill(animatable).equals("hado") || !SkillMath.isSkillActive(animatable,"fly"))return null;
        return switch(bone.getName()) {
            case "armorRightFoot","armorLeftFoot"->this.foot;
            default -> null;
        };
    }
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            case "armorLeftFoot", "armorRightFoot" -> EquipmentSlot.FEET;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            case "armorLeftFoot"->baseModel.f_102814_;
            case "armorRightFoot"->baseModel.f_102813_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }

}
