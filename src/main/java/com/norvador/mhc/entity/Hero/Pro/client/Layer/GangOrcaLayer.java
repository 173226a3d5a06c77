/*
 * Draws the PARTS_ORCA_HEAD item as armor on the armorHead bone of a GeckoLib-rendered MHCEntity
 * while SkillMath.getSkill returns "gangorca". For that bone the head stack is paired with the
 * HEAD slot and the base model's f_102808_ part. Any other bone gets no stack, and for slot and
 * part it falls through to the ItemArmorGeoLayer defaults.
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

public class GangOrcaLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    public GangOrcaLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
    /**
     * Built once per layer and returned on every frame, so all draws share this one stack.
     */
    private final ItemStack head = new ItemStack(ModItemsClothes.PARTS_ORCA_HEAD.get());
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // The skill check comes before the bone check, so with another skill even armorHead gets
        // null and nothing is drawn.
        if(!SkillMath.getSkill(animatable).equals("gangorca"))return null;
        return switch(bone.getName()) {
            case "armorHead"->this.head;
            default -> null;
        };
    }
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            case "armorHead" -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            case "armorHead"->baseModel.f_102808_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }

}
