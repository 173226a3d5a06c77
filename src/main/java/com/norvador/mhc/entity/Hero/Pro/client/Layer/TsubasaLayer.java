/*
 * Renders the PARTS_TSUBASA item on the armorBody bone when SkillMath.getSkill equals "tsubasa",
 * and returns null for every other bone or skill. The slot override reports CHEST. There is no
 * model-part override, so GeckoLib's default part choice applies to the body piece.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class TsubasaLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Holds the single PARTS_TSUBASA stack, built once and reused for every qualifying entity.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_TSUBASA.get());

    // スーパークラスのコンストラクタを呼び出す
    public TsubasaLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {

        // Any skill other than exactly "tsubasa" leaves every bone without an item.
        if(SkillMath.getSkill(animatable).equals("tsubasa")){

            return switch (bone.getName()) {
                case "armorBody" -> this.wingArmorItem;
                default -> null;
            };

        }else{
            return null;
        }
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // Every bone reports CHEST, but only armorBody ever receives an item, so that is the case
        // in effect.
        return EquipmentSlot.CHEST;
    }
}
