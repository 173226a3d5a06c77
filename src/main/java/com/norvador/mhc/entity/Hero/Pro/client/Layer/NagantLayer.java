/*
 * Draws the PARTS_RIFLE item as armor on the armorArmRight bone while the entity's skill string
 * contains "nagant". GeckoLib's ItemArmorGeoLayer asks getArmorItemForBone for each bone, and a
 * null answer leaves that bone bare. For the rifle bone it then takes the slot and the model part
 * from the two overrides below.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer;

import com.norvador.mhc.Item.ModItemsClothes;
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

public class NagantLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Built once per layer and handed back for every matching bone of every entity this layer
     * draws.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_RIFLE.get());

// スーパークラスのコンストラクタを呼び出す
public NagantLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

@Override
protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // contains rather than equals, so a skill such as "nagant_x" also matches.
        if (animatable.getSkill().contains("nagant")){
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
        // The switch has only a default, so every bone, the rifle bone included, gets MAINHAND.
        return switch (bone.getName()) {
        default -> EquipmentSlot.MAINHAND;
        };
    }

    @Override
    @NotNull
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        // The base model's f_102811_ part is used whatever bone or slot comes in.
        return baseModel.f_102811_;
    }
}
