/*
 * Renders two PARTS_MIRKO pieces on an entity whose skill, as read through SkillMath.getSkill,
 * equals "mirko": the head item on armorHead and the chest item on armorBody. The three overrides
 * key on the same two bone names. Each chosen bone gets a matching slot, HEAD or CHEST, and a
 * matching base-model part. Any other bone gets no item and falls through to the GeckoLib defaults
 * for slot and part.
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

public class RabbitLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
/**
 * Both stacks are created once with the layer and shared by every entity it draws.
 */
private final ItemStack head = new ItemStack(ModItemsClothes.PARTS_MIRKO_HEAD.get());
private final ItemStack chest = new ItemStack(ModItemsClothes.PARTS_MIRKO_CHEST.get());

// スーパークラスのコンストラクタを呼び出す
public RabbitLayer(GeoRenderer<T> renderer) {
        super(renderer);
        }
@Override
        protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {

                // The match is exact, so a skill like "mirko_2" yields null for every bone and
                // nothing is drawn.
                if(SkillMath.getSkill(animatable).equals("mirko")){

                        return switch (bone.getName()) {
                        case "armorBody" -> this.chest;
                        case "armorHead" -> this.head;
                        default -> null;
                };


                }else{
                return null;
                }
        }

@Override
        protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
        // These cases must stay in step with the bone names in getArmorItemForBone. A renamed bone
        // would still get its item but would fall through to the parent's slot.
        case "armorBody" -> EquipmentSlot.CHEST;
        case "armorHead" -> EquipmentSlot.HEAD;
        default -> super.getEquipmentSlotForBone(bone,stack,animatable);
        };
        }

@Override
@NotNull
protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
        // armorHead pairs with the f_102808_ part and armorBody with the f_102810_ part.
        case "armorHead" -> baseModel.f_102808_;
        case "armorBody" -> baseModel.f_102810_;
        default -> super.getModelPartForBone(bone,slot,stack,animatable,baseModel);
        };
        }
        }
