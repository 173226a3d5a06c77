/*
 * A Support_Item_Developer with its own scale, costume, attributes and GeckoLib animation, which
 * hands out a random item taken from the ModItemsClothes fields when a player uses Items.f_42616_
 * on it. On a level where f_46443_ is false, the held stack loses one unless m_7500_() is true,
 * and getRandomModItem builds its pool by reflection. A found item is announced with a sound and
 * spawned as an ItemEntity that hops from one block above the entity. Other uses go to the
 * parent's m_6071_.
 */
package com.norvador.mhc.entity.Other;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.Parts;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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

public class Student_Hatsume extends Support_Item_Developer implements GeoEntity {

    /**
     * Static, so it hides the parent's version: f_22276_ is 70 instead of 999, and f_22277_ at 64
     * is added.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 70.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D).m_22265_();
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Student_Hatsume(EntityType<? extends MHCEntity> EntityType, Level world) {
        super(EntityType, world);
        setScale(0.87735295f);
        // 装備の設定
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack((ModItemsClothes.COSTUME_HATSUME_MASK.get())));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack((ModItemsClothes.COSTUME_HATSUME_CHEST.get())));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack((ModItemsClothes.COSTUME_HATSUME_LEG.get())));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack((ModItemsClothes.COSTUME_HATSUME_FEET.get())));
        SkillMath.SetEntityStats(this, "hatsume", 2);
    }

    // アニメーションコントローラーを追加
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a transition of 0 ticks; each animation decision is delegated
        // to SkillMath.anime.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));

    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // Playerがコンパスで右クリックした時の挙動を設定
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack heldItem = player.m_21120_(hand);
        // 手に持ったアイテムがコンパスであるかチェック
        if (heldItem.m_150930_(Items.f_42616_) && !this.m_9236_().f_46443_) {

            // プレイヤーがクリエイティブモードでないならコンパスを消費
            if (!player.m_7500_()) {
                // Done before the pool is built, so the item is used up even if no item is found.
                heldItem.m_41774_(1);
            }

            // ランダムなModアイテムを取得
            Item randomItem = this.getRandomModItem();
            if (randomItem != null) {
                // アイテムを渡すサウンドを再生
                this.m_9236_().m_6263_(null,
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        SoundEvents.f_11671_,
                        SoundSource.PLAYERS,
                        1.0F,
                        0.5F + this.m_9236_().f_46441_.m_188501_());

                // ランダムなModアイテムを生成
                ItemStack giveItem = new ItemStack(randomItem);
                // The velocity set below gives X and Z each within ±0.05 and Y 0.2.
                ItemEntity itemEntity = new ItemEntity(this.m_9236_(),
                        this.m_20185_(),
                        this.m_20186_() + 1.0, this.m_20189_(), giveItem);

                // アイテムエンティティが少し飛ぶように速度を与える
                itemEntity.m_20334_(
                        (this.f_19796_.m_188500_() - 0.5) * 0.1,
                        0.2,
                        (this.f_19796_.m_188500_() - 0.5) * 0.1);

                // アイテムを世界にスポーン
                this.m_9236_().m_7967_(itemEntity);

                // 処理が成功したことを通知
                return InteractionResult.SUCCESS;
            } else {
                return super.m_6071_(player, hand);
            }
        }
        return super.m_6071_(player, hand);
    }

    /**
     * The pool is rebuilt on every interaction. The field order from getDeclaredFields does not
     * matter, because the pick is uniform.
     */
    private Item getRandomModItem() {
        List<Item> validItems = new ArrayList<>();

        // An exception on one field skips only that field. get(null) on an instance field or an
        // inaccessible field throws and is caught here, as is anything thrown by regObj.get().
        for (Field field : ModItemsClothes.class.getDeclaredFields()) {
            try {
                // An exact class match. A field declared as RegistryObject<Item> matches because
                // the generic type is erased, but a field declared with a RegistryObject subclass
                // would not.
                if (field.getType() == RegistryObject.class) {
                    RegistryObject<?> regObj = (RegistryObject<?>) field.get(null);
                    // Parts以外はリストにぶち込む
                    Object obj = regObj.get();
                    if (obj instanceof Item) {
                        Item item = (Item) obj;
                        // Items that are Parts, including Parts subclasses, stay out of the pool;
                        // registry values that are not Items are skipped as well.
                        if (!(item instanceof Parts)) {
                            validItems.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                // 取得できないフィールドは無視
            }
        }

        // An empty pool returns null, which sends the interaction on to super.
        if (!validItems.isEmpty()) {
            int randomIndex = this.f_19796_.m_188503_(validItems.size());
            return validItems.get(randomIndex);
        }

        return null;
    }

}
