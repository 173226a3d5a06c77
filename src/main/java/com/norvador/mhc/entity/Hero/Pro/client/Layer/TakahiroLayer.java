/*
 * Draws the PARTS_TAKAHIRO item, held in a field named chest, on the armorHead bone and both arm
 * bones while SkillMath.getSkill equals "takahiro". The head maps to the HEAD slot and the
 * f_102808_ part. The arms map to the f_102811_ and f_102812_ parts, with slots chosen from
 * m_21526_(). None of the three overrides has an armorBody case, so that bone stays bare.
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

public class TakahiroLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Created once and shared by the head and both arms of every entity this layer draws.
     */
    private final ItemStack chest = new ItemStack(ModItemsClothes.PARTS_TAKAHIRO.get());

    // スーパークラスのコンストラクタを呼び出す
    public TakahiroLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /**
     * Returns the parent's texture unchanged.
     */
    @Override
    protected ResourceLocation getTextureResource(T animatable) {
        // テクスチャリソースの場所を返す
        return super.getTextureResource(animatable);
    }

@Override
protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {

        // Exact equality: any other skill string returns null for all bones.
        if(SkillMath.getSkill(animatable).equals("takahiro")){

        return switch (bone.getName()) {
        // The stack named chest is applied to the head and arms, not to a body bone.
        case "armorHead" ,"armorArmRight" , "armorArmLeft"-> this.chest;
        default -> null;
        };
        }else{
        return null;
        }
        }

@Override
protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
        // Here the arms always differ: with m_21526_() false, the right arm is MAINHAND and the
        // left OFFHAND; with it true, the right is OFFHAND and the left MAINHAND.
        case "armorArmRight" -> !animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        case "armorHead" -> EquipmentSlot.HEAD;
        default -> super.getEquipmentSlotForBone(bone,stack,animatable);
        };
        }

@Override
@NotNull
protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
        // Each case must name the same bones as getArmorItemForBone so every drawn piece lands on
        // its own base-model part.
        case "armorArmRight" -> baseModel.f_102811_;
        case "armorArmLeft" -> baseModel.f_102812_;
        case "armorHead" -> baseModel.f_102808_;
default -> super.getModelPartForBone(bone,slot,stack,animatable,baseModel);
        };
        }
        }
