/*
 * A part item for the stronger skill variant, animated through GeckoLib according to the wearer's
 * skill state. initializeClient supplies a client extension that builds one Parts_Renderer lazily
 * and prepares it for each armor-model request before returning it. The controller reads the
 * current skill name, from MHCEntity.getSkill for MHC entities and from capability data for
 * everything else. For client players it plays a slim or standard loop while SkillMath reports
 * "byototsu_strong" active. The cache built when the item is constructed is what
 * getAnimatableInstanceCache returns.
 */
package com.norvador.mhc.Item.Parts;

import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Parts_Byototsu_Strong extends Parts implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public Parts_Byototsu_Strong(CostumeArmorMaterials armorMaterial, ArmorItem.Type slot, Item.Properties builder) {
        super(armorMaterial, slot, builder);
    }
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // One renderer per extension object, created on the first armor-model request and
            // reused for every later one.
            private Parts_Renderer renderer;
            @Override public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (this.renderer == null) this.renderer = new Parts_Renderer<>();
                // The renderer is re-prepared on every request before it is returned, so state
                // left over from the last entity or slot drawn is overwritten.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A controller with a 2-tick transition; its lambda reruns the whole choice below each
        // time GeckoLib evaluates it.
        controllers.add(new AnimationController<>(this, 2, state -> {
            Entity entity = state.getData(DataTickets.ENTITY);
            if (entity instanceof LivingEntity living) {
                // Capability data is read for every living entity, even an MHCEntity whose skill
                // name comes from the entity itself.
                IEntityData prop = CapabilityRegistry.get(living);
                String now;
                // now must be non-null because the branches below call equals on it.
                if(living instanceof MHCEntity entity1)now = entity1.getSkill();
                else now = prop.getNowSkill();
                if (entity instanceof AbstractClientPlayer player) {
                    // 取得玩家模型名稱
                    String modelName = player.m_108564_();
                    boolean isSlim = "slim".equals(modelName);  // 檢查是否為 Alex Slim 模型
                    if (isSlim) {
                        // The gate is "byototsu_strong", while the choice inside compares now
                        // against "byototsu_1": for example, with the gate passing, now =
                        // "byototsu_1" gives "skill2" and any other name gives "idle2".
                        if(SkillMath.isSkillActive(living, "byototsu_strong")) {
                            if (now.equals("byototsu_1"))
                                // Alex Slim 模型的特殊動畫
                                state.getController().setAnimation(RawAnimation.begin().then("skill2", Animation.LoopType.LOOP));
                            else
                                state.getController().setAnimation(RawAnimation.begin().then("idle2", Animation.LoopType.LOOP));
                        }
                    } else {
                        // With the gate closed nothing is set for this player on this pass; with
                        // it open, "byototsu_1" plays "skill" and any other skill name plays
                        // "idle".
                        if(SkillMath.isSkillActive(living, "byototsu_strong")) {
                            if (now.equals("byototsu_1"))
                                state.getController().setAnimation(RawAnimation.begin().then("skill", Animation.LoopType.LOOP));
                            else
                                // 標準 Steve 模型的動畫
                                state.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
                        }
                    }
                }
            }
            // CONTINUE on all paths keeps the controller alive even when no branch above set an
            // animation.
            return PlayState.CONTINUE;
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
