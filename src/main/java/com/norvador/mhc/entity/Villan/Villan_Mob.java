/*
 * A generic villain mob that, when constructed, draws a random skill from SkillMath.OtherList()
 * and a random level, applies them through SkillMath.SetEntityStats, and then sets its f_22276_
 * base from that level. It then fills its chest, legs and feet slots with random Costume_Villain
 * items found by scanning the static RegistryObject fields of ModItemsClothes by reflection.
 * Animation choice is handed entirely to SkillMath.anime.
 */
package com.norvador.mhc.entity.Villan;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.Parts;
import com.norvador.mhc.Item.armor.Costume_Villain;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Villan_Mob extends VillanEntity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    IEntityData prop = CapabilityRegistry.get(this);

    public static AttributeSupplier setAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0f)
                .m_22268_(Attributes.f_22277_, 64)
                .m_22265_();
    }

    public Villan_Mob(EntityType<? extends VillanEntity> EntityType, Level world) {
        super(EntityType, world);

        IEntityData prop = CapabilityRegistry.get(this);
        // The index is drawn from the level's random source against the list size, so OtherList
        // must not be empty.
        int random = this.m_9236_().f_46441_.m_188503_(SkillMath.OtherList().size());
        String randomSkill = SkillMath.OtherList().get(random);
        int level = this.m_9236_().f_46441_.m_216339_(1, 5);
        SkillMath.SetEntityStats(this, randomSkill, level);

        // Reads back the level that SetEntityStats stored in prop. For example, level 3 gives a
        // base of 30 + 3 * 10 = 60; this has to come after SetEntityStats so the new level is
        // used.
        this.m_21051_(Attributes.f_22276_).m_22100_(30 + prop.getLevel() * 10);
        // Calls m_5634_ with 1000 after the new base is set.
        this.m_5634_(1000);

        // 各部分の鎧をランダムに選んで着させる
        this.giveRandomClothes(this);

    }

    // ランダムなModItemを取得するヘルパーメソッド
    private Item getRandomModItemForSlot(EquipmentSlot slot) {
        // The candidate list is rebuilt by reflection on every call, so each slot scans all the
        // fields again.
        List<Item> validItems = new ArrayList<>();
        // ModItemsClothesからアイテムをイテレート
        for (Field field : ModItemsClothes.class.getDeclaredFields()) {
            try {
                // Only fields whose declared type is RegistryObject are read; get(null) works only
                // for static fields.
                if (field.getType() == RegistryObject.class) {
                    RegistryObject<?> regObj = (RegistryObject<?>) field.get(null);
                    Object obj = regObj.get();
                    if (obj instanceof Item item) {
                        // Partsアイテムは除外
                        if (item instanceof Parts || item.m_245993_(FeatureFlagSet.m_246902_())) continue;
                        // 防具チェック
                        if (item instanceof Costume_Villain armor) {
                            // Keeps only costumes whose m_40402_ equals the requested slot, so
                            // each slot draws from its own pool.
                            if (armor.m_40402_() == slot) {
                                validItems.add(item);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        if (!validItems.isEmpty()) {
            // Picks uniformly with the entity's own random source f_19796_.
            return validItems.get(this.f_19796_.m_188503_(validItems.size()));
        }
        return null; // 該当なし
    }

    // Entityに対して胴体、レッグ、ブーツ用のランダム防具を着せる
    private void giveRandomClothes(LivingEntity entity) {
        // 胴体（チェスト）
        this.equipRandomArmor(entity, EquipmentSlot.CHEST);
        // レッグ
        this.equipRandomArmor(entity, EquipmentSlot.LEGS);
        // ブーツ
        this.equipRandomArmor(entity, EquipmentSlot.FEET);
    }

    // 指定スロット用のランダムな防具アイテムを着用させるヘルパー
    private void equipRandomArmor(LivingEntity entity, EquipmentSlot slot) {
        // When no costume matches the slot, nothing is put in it and whatever was there stays.
        Item item = this.getRandomModItemForSlot(slot);
        if (item == null) return; // 該当なし
        entity.m_8061_(slot, new ItemStack(item));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // GeckoLib calls this for every frame, and SkillMath.anime chooses the clip and the
        // PlayState.
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named "idle" with a 0 transition length.
        controllers.add(new AnimationController<>(this, "idle", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
