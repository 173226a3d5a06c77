/*
 * Shows the vine part when SkillMath.getSkill returns "shiozaki", checked each time the base
 * GeckoLib armor layer asks for a bone's item. The head bone is tied to the HEAD slot and to
 * f_102808_ of the base model. Any other bone gets no item, and its slot and model part fall back
 * to the base layer's mappings.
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

/**
 * Draws the vine part on the head bone, only while the animatable's quirk is "shiozaki".
 */
public class VineLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Created once and reused for every frame in which the head bone is drawn.
     */
    private final ItemStack head = new ItemStack(ModItemsClothes.PARTS_VINE.get());


    public VineLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // The skill string is compared exactly, so a different case or spelling draws nothing.
        return SkillMath.getSkill(animatable).equals("shiozaki") ? switch (bone.getName()) {
            case "armorHead" -> this.head;
            default -> null;
        }: null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            case "armorHead" -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @NotNull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            case "armorHead" -> baseModel.f_102808_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
