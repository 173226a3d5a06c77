/*
 * Defines a GeckoLib-animated armor piece with three parts. Its client look comes from one
 * Costume_Renderer held by its item extension, and its single animation controller loops an idle
 * animation. Its tooltip gains translated lines chosen by the slot value that m_40402_ returns.
 * GeckoLib reaches the controller and the instance cache through the GeoItem methods, and
 * initializeClient registers the hook that supplies the armor model.
 */
package com.norvador.mhc.Item.armor.custom.Costume;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.client.Costume.Costume_Renderer;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Costume_Armored_AllMight extends ArmorItem implements GeoItem {
    /**
     * Holds per-item animation state, created from this item at construction and handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Costume_Armored_AllMight(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot, builder);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private Costume_Renderer renderer;

            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // The renderer is created on first use and then reused for every entity, stack and
                // slot this extension is asked about, so each call must prepare it again.
                if (this.renderer == null)
                    this.renderer = new Costume_Renderer();

                // Loads the current entity, stack, slot and vanilla model into the shared renderer
                // before it is returned as the model to draw.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);

                return this.renderer;

            }
        });

    }

    private PlayState predicate(AnimationState animationState) {
        // Sets the same looping idle animation each time the predicate runs, and CONTINUE keeps
        // the controller playing.
        animationState.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // Zero transition ticks, so the idle animation starts without blending.
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // At most one of these slot checks can match. The chest piece adds keys chest1 to chest8,
        // while head, feet and legs add three keys each, for example
        // mhc.chat.message.armored_allmight_head1 to head3.
        if(this.m_40402_() == EquipmentSlot.CHEST) {
            for (int i=1; i<=8; i++) tooltip.add(Component.m_237115_("mhc.chat.message.armored_allmight_chest"+i));
        }
        if(this.m_40402_() == EquipmentSlot.HEAD) {
            for (int i=1; i<=3; i++)tooltip.add(Component.m_237115_("mhc.chat.message.armored_allmight_head"+i));
        }
        if(this.m_40402_() == EquipmentSlot.FEET) {
            for (int i=1; i<=3; i++)tooltip.add(Component.m_237115_("mhc.chat.message.armored_allmight_feet"+i));
        }
        if(this.m_40402_() == EquipmentSlot.LEGS) {
            for (int i=1; i<=3; i++)tooltip.add(Component.m_237115_("mhc.chat.message.armored_allmight_leggings"+i));
        }
        // The parent's tooltip lines are appended after the custom ones.
        super.m_7373_(stack, level, tooltip, flag);
    }

}
