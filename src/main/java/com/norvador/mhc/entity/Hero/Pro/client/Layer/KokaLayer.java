/*
 * Draws the PARTS_KOKA item over the body bone and both arm bones of a GeckoLib-rendered
 * MHCEntity. It shows whenever the "kirishima" skill has a positive count or is active. Each of
 * the three bones gets the same stack. The body bone gets CHEST, and each arm gets a hand slot
 * chosen by m_21526_(). Every bone also gets its own base-model part.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class KokaLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    public KokaLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
    /**
     * A single stack is returned for all three bones and on every frame.
     */
    private final ItemStack chest = new ItemStack(ModItemsClothes.PARTS_KOKA.get());

    @Override
    protected ResourceLocation getTextureResource(T animatable) {
        // Delegates straight to ItemArmorGeoLayer, so the texture is whatever the parent resolves.
        return super.getTextureResource(animatable);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Returns null only when both tests fail. A count of 0 with the skill inactive gives null;
        // a count of 1 with it inactive, or a count of 0 with it active, still draws.
        if(SkillMath.getSkillCount(animatable,"kirishima") <= 0 && !SkillMath.isSkillActive(animatable,"kirishima"))return null;

        return switch(bone.getName()) {
            case "armorBody","armorArmRight","armorArmLeft"->this.chest;
            default -> null;
        };
    }
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // The right arm bone resolves to MAINHAND when m_21526_() is false, OFFHAND when it is true;
        // the left arm bone resolves to the other hand.
        return switch (bone.getName()) {
            case "armorArmRight" -> !animatable.m_21526_()?EquipmentSlot.MAINHAND:EquipmentSlot.OFFHAND;
            case "armorArmLeft" -> animatable.m_21526_() ?EquipmentSlot.MAINHAND:EquipmentSlot.OFFHAND;
            case "armorBody" -> EquipmentSlot.CHEST;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        // Each of the three bones that can receive a stack has its own case here, so none of them
        // relies on the parent's default part.
        return switch (bone.getName()) {
            case "armorArmRight"->baseModel.f_102811_;
            case "armorArmLeft"->baseModel.f_102812_;
            case "armorBody" -> baseModel.f_102810_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }

}
