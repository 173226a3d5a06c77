/*
 * Draws the PARTS_SOKOTSU item on the armorArmRight bone while SkillMath reports the "sokotsu"
 * skill active. Every other bone gets null and stays bare. For the one drawn bone, the slot
 * override answers MAINHAND and the part override answers the base model's f_102811_ part, and
 * both give that same answer for any bone name.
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

public class SokotsuLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Despite the field's name, it holds the PARTS_SOKOTSU stack; it is built once and reused.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_SOKOTSU.get());

// スーパークラスのコンストラクタを呼び出す
public SokotsuLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

@Override
protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {

        // Only the active flag is tested here; the skill name itself is not compared.
        if(SkillMath.isSkillActive(animatable,"sokotsu")){

            return switch (bone.getName()) {
                case "armorArmRight" -> this.wingArmorItem;
                default -> null;
            };
        }else{
            return null;
        }
    }

@Override
protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
        // A default-only switch, so MAINHAND is returned for every bone.
        default -> EquipmentSlot.MAINHAND;
        };
    }

@Override
@NotNull
protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        // Fixed to the f_102811_ part, independent of bone, slot or stack.
        return baseModel.f_102811_;
    }
}
