/*
 * Puts the PARTS_SOKOTSU2 item on the armorHead bone only while two checks both pass: the entity's
 * own getSkill() equals "sokotsu_1", and SkillMath reports the "skill" flag active. Otherwise, and
 * for every other bone, no item is returned and nothing renders. For armorHead, the slot and part
 * overrides give HEAD and the base model's f_102808_ part; other bones defer to GeckoLib.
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

public class SokotsuHeadLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {


        /**
         * Made once per layer and shared by every entity it renders.
         */
        private final ItemStack head = new ItemStack(ModItemsClothes.PARTS_SOKOTSU2.get());

        // スーパークラスのコンストラクタを呼び出す
        public SokotsuHeadLayer(GeoRenderer<T> renderer) {
                super(renderer);
        }

@Override
protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {

                // The skill is read straight from the entity rather than through
                // SkillMath.getSkill, and isSkillActive runs only when the name already matches.
                if (animatable.getSkill().equals("sokotsu_1") && SkillMath.isSkillActive(animatable, "skill")) {

                        return switch (bone.getName()) {
                        case "armorHead" -> this.head;
                        default -> null;
                };
        } else {
        return null;
        }
        }

@Override
protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
        // Must name the same bone as getArmorItemForBone so the head item lands in the HEAD slot.
        case "armorHead" -> EquipmentSlot.HEAD;
        default -> super.getEquipmentSlotForBone(bone,stack,animatable);
        };
        }

@Override
@NotNull
protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
        // Unlisted bones take the parent's part, though they never hold this layer's item.
        case "armorHead" -> baseModel.f_102808_;
        default -> super.getModelPartForBone(bone,slot,stack,animatable,baseModel);
        };
        }
        }
