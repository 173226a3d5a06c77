/*
 * Puts a fixed earphones item on the head bone when the entity's skill, as returned by
 * SkillMath.getSkill, equals "jiro". Every other bone, and every entity with another skill, gets
 * null and draws nothing. The slot and model-part lookups map armorHead to HEAD and
 * baseModel.f_102808_ and leave other names to the parent.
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

public class EarPhonesLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {


    /**
     * Created once per layer and returned for every matching head bone.
     */
    private final ItemStack head = new ItemStack(ModItemsClothes.PARTS_EARPHONES.get());

    public EarPhonesLayer(GeoRenderer<T> geoRenderer) {
        super(geoRenderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // This compares the assigned skill name rather than asking whether a skill is active. The
        // result of getSkill is the receiver of equals, so it must be non-null here or the call
        // throws.
        if(SkillMath.getSkill(animatable).equals("jiro")) {
            return switch (bone.getName()) {
                //帽子
                case "armorHead" -> this.head;

                default -> null;
            };
        }
        return null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // Only armorHead is given a slot of its own, because it is the only bone that can receive
        // a stack above.
        return switch (bone.getName()) {
            case "armorHead" -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @NotNull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            //帽子
            case "armorHead" -> baseModel.f_102808_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
