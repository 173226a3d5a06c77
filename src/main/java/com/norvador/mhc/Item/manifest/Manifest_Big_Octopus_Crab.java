/*
 * Defines a whip item that plays a GeckoLib "swing" animation when its holder swings it. The
 * trigger is raised on the server and synced to clients. The constructor registers the item for
 * that syncing, and initializeClient gives the client a GeckoLib renderer. registerControllers
 * sets up a controller that stays idle until triggered, and onEntitySwing fires the trigger. The
 * cache field holds the per-item animation state, which GeckoLib reads through
 * getAnimatableInstanceCache.
 */
package com.norvador.mhc.Item.manifest;

import com.norvador.mhc.Item.manifest.client.Manifest_Big_Octopus_CrabRenderer;
import com.norvador.mhc.Item.weapon.WeaponTier;
import com.norvador.mhc.Item.weapon.Whip_Item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.network.GeckoLibNetwork;
import software.bernie.geckolib.util.ClientUtils;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Manifest_Big_Octopus_Crab extends Whip_Item implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public Manifest_Big_Octopus_Crab() {

        // WeaponTier.NPW, 8 and -2.2f are passed to Whip_Item unchanged, and the chained calls
        // m_41487_, m_41503_ and m_41497_ receive 1, 400 and Rarity.RARE.
        super(WeaponTier.NPW, 8, -2.2f, new Item.Properties().m_41487_(1).m_41503_(400).m_41497_(Rarity.RARE));
        // Registering here lets the server-side triggerAnim call in onEntitySwing be sent to
        // clients.
        GeckoLibNetwork.registerSyncedAnimatable(this);
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);
        consumer.accept(new IClientItemExtensions() {
            // Each extension object builds one renderer and returns that same instance from every
            // getCustomRenderer call.
            private final net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer renderer =
                    new Manifest_Big_Octopus_CrabRenderer();
            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        });
    }

    /**
     * This animation name must exist in the file the model points to,
     * animations/manifest/manifest_big_octopus_club.animation.json.
     */
    private static final RawAnimation POPUP_ANIM =
            RawAnimation.begin().thenPlay("animation.big_octopus_club.swing");
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always returns STOP with a 0-tick transition, so nothing plays until
        // "swing" is triggered by name. "popup_controller" and "swing" must match the strings used
        // in onEntitySwing.
        controllers.add(
                new AnimationController<>(this, "popup_controller", 0, state -> PlayState.STOP)
                        .triggerableAnim("swing", POPUP_ANIM)
                        .setSoundKeyframeHandler((event) -> {
                            ClientUtils.getClientPlayer();

                        })
        );
    }
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Triggering happens only on the server side. getOrAssignId gives the stack an id so the
        // trigger is tied to this stack on clients. Super still runs on both sides, and its result
        // is returned.
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            triggerAnim(entity, GeoItem.getOrAssignId(stack, serverLevel), "popup_controller", "swing");
        }
        return super.onEntitySwing(stack, entity);
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, world, list, flag);
    }

}
