/*
 * A Support_Item_Developer with its own attributes, scale, four costume pieces and GeckoLib
 * animation, which hands out a random item when a player uses Items.f_42616_ on it. The
 * interaction runs only when the level's f_46443_ is false. It takes one from the held stack
 * unless player.m_7500_() is true, picks an item through getRandomModItem, plays a sound and
 * spawns the item as an ItemEntity that hops up from the entity. Any other use falls through to
 * the parent's m_6071_.
 */
package com.norvador.mhc.entity.Other;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;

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
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Pro_LunchRush extends Support_Item_Developer implements GeoEntity {

    /**
     * Static, so it hides the parent's version rather than overriding it. f_22276_ is 70 here
     * instead of 999, and f_22277_ at 64 is added. Which set applies depends on the class named by
     * whoever calls it.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 70.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D).m_22265_();
    }

    /**
     * Created in a field initializer with this, and handed to GeckoLib through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Pro_LunchRush(EntityType<? extends MHCEntity> EntityType, Level world) {
        super(EntityType, world);
        setScale(0.89411765f);
        // 装備の設定
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack((ModItemsClothes.COSTUME_LUNCHRUSH_MASK.get())));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack((ModItemsClothes.COSTUME_LUNCHRUSH_CHEST.get())));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack((ModItemsClothes.COSTUME_LUNCHRUSH_LEG.get())));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack((ModItemsClothes.COSTUME_LUNCHRUSH_FEET.get())));
        SkillMath.SetEntityStats(this, "", 6);
    }

    // アニメーションコントローラーを追加
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named controller with a transition time of 0 ticks; every animation
        // choice goes through SkillMath.anime.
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
                // Taken before an item is chosen, so the held item is used up even when
                // getRandomModItem returns null and the call goes on to super.
                heldItem.m_41774_(1);
            }

            // ランダムな食べ物アイテムを取得
            Item randomItem = this.getRandomModItem();
            if (randomItem != null) {
                // アイテムを渡すサウンドを再生
                this.m_9236_().m_6263_(null,
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        SoundEvents.f_11937_,
                        SoundSource.PLAYERS,
                        1.0F,
                        0.5F + this.m_9236_().f_46441_.m_188501_());

                // ランダムな食べ物アイテムを生成
                ItemStack giveItem = new ItemStack(randomItem);
                // Spawns one block above the entity's position. The velocity set below gives X and
                // Z each within ±0.05 and Y 0.2.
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
        // Reached for any other held item, and whenever f_46443_ is true.
        return super.m_6071_(player, hand);
    }

    /**
     * Walks every item in ForgeRegistries.ITEMS on each call, from any mod, and keeps those whose
     * m_41473_() is non-null. It then picks one uniformly with the entity's f_19796_ random
     * source. An empty pool gives null.
     */
    private Item getRandomModItem() {
        // 食べ物として扱えるアイテムを収集するリストを作成
        List<Item> validItems = new ArrayList<>();

        // 1. レジストリの全アイテムを走査
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // 食べ物の性質を持つアイテムのみ対象
            if (item.m_41473_() != null) {
                validItems.add(item);
            }
        }

        // 2. リストからランダムにアイテムを選択
        if (!validItems.isEmpty()) {
            // ランダムなインデックスを生成
            int randomIndex = this.f_19796_.m_188503_(validItems.size());
            // ランダムに選ばれたアイテムを返す
            return validItems.get(randomIndex);
        }

        // アイテムが見つからなかった場合はnullを返す
        return null;
    }

}
