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

public class Rin_TodorokiLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Created once per layer instance and reused for all three bones and every entity.
     */
    private final ItemStack chest = new ItemStack(ModItemsClothes.PARTS_RIN_TODOROKI.get());

    // スーパークラスのコンストラクタを呼び出す
    public Rin_TodorokiLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /**
     * Simply passes through to the parent's texture lookup.
     */
    @Override
    protected ResourceLocation getTextureResource(T animatable) {
        // テクスチャリソースの場所を返す
        return super.getTextureResource(animatable);
    }

@Override
protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {

        // SkillMath.isSkillActive is checked first, and the && stops before the skill name is
        // compared when it is false.
        if(SkillMath.isSkillActive(animatable,"rin")&&SkillMath.getSkill(animatable).equals("todoroki")){

        return switch (bone.getName()) {
        case "armorBody", "armorArmRight", "armorArmLeft" -> this.chest;
        default -> null;
        };
        }else{
        return null;
        }
        }

@Override
protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
        // The two arm cases end up in the same slot: both MAINHAND when m_21526_() is false, both
        // OFFHAND when it is true.
        case "armorArmRight" -> !animatable.m_21526_() ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
        case "armorBody" -> EquipmentSlot.CHEST;
        default -> super.getEquipmentSlotForBone(bone,stack,animatable);
        };
        }

@Override
@NotNull
protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
        // Bones not listed fall back to the parent, but they never carry this item since
        // getArmorItemForBone returns null for them.
        case "armorArmRight" -> baseModel.f_102811_;
        case "armorArmLeft" -> baseModel.f_102812_;
        case "armorBody" -> baseModel.f_102810_;
default -> super.getModelPartForBone(bone,slot,stack,animatable,baseModel);
        };
        }
        }
