/*
 * Shows the PARTS_SNEAK_HAIR item on the armorHead bone when SkillMath.getSkill returns exactly
 * "uwabami"; no other bone, and no other skill, gets an item. The slot and part overrides map
 * armorHead to HEAD and to the base model's f_102808_ part. They pass every other bone to the
 * GeckoLib defaults, so all three methods must agree on the bone name.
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

public class SneakHairLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {


        /**
         * A single stack made at construction and returned for every entity that qualifies.
         */
        private final ItemStack head = new ItemStack(ModItemsClothes.PARTS_SNEAK_HAIR.get());

        // スーパークラスのコンストラクタを呼び出す
        public SneakHairLayer(GeoRenderer<T> renderer) {
                super(renderer);
        }

@Override
protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
                // Any other skill value, including one that merely starts with "uwabami", leaves
                // the head bare.
                if (SkillMath.getSkill(animatable).equals("uwabami")) {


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
        // HEAD matches the slot of the only bone that can receive an item.
        case "armorHead" -> EquipmentSlot.HEAD;
        default -> super.getEquipmentSlotForBone(bone,stack,animatable);
        };
        }

@Override
@NotNull
protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
        // The head item is drawn on the base model's f_102808_ part.
        case "armorHead" -> baseModel.f_102808_;
        default -> super.getModelPartForBone(bone,slot,stack,animatable,baseModel);
        };
        }
        }
