/*
 * Armor item that behaves the same as Parts_Koka_Slim. A Forge client extension swaps the vanilla
 * armor model for a lazily built Parts_Renderer. One GeckoLib controller loops the idle animation
 * on living wearers. Forge invokes initializeClient, the render code asks the extension for the
 * model on each armor draw, and GeckoLib drives registerControllers and reads the cache from
 * getAnimatableInstanceCache.
 */
package com.norvador.mhc.Item.Parts;

import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Item.armor.CostumeArmorMaterials;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class Parts_Koka_Unbreakable_Slim extends ArmorItem implements GeoItem {


    /**
     * Held per item object rather than per stack, and handed to GeckoLib unchanged by
     * getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public Parts_Koka_Unbreakable_Slim(CostumeArmorMaterials armorMaterial, Type slot, Properties builder) {
        super(armorMaterial, slot , builder);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private Parts_Renderer renderer;

            @Override
            @NotNull
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // Lazy creation means the renderer is not built until armor is first drawn on the
                // client; after that the one instance is reused for all wearers.
                if(this.renderer == null) {
                    this.renderer = new Parts_Renderer<>();
                }
                // This prepares our GeoArmorRenderer for the current render frame.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                // Usable as the returned model because the GeckoLib armor renderer is a
                // HumanoidModel subclass, now set up for this entity, stack and slot.
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Two-tick blend between animations; the lambda chooses what the controller plays for
        // whichever entity is being rendered.
        controllers.add(new AnimationController<Parts_Koka_Unbreakable_Slim>(this, 2, state -> {
            Entity entity = state.getData(DataTickets.ENTITY);
            // Returning here for armor stands means the idle loop is set only for other wearers,
            // and the controller keeps whatever it already had.
            if(entity instanceof ArmorStand) return PlayState.CONTINUE;

            Set<Item> _set = new ObjectOpenHashSet<>();

            for (ItemStack items : entity.m_6168_()) {
                _set.add(items.m_41720_());
            }

            // Any living wearer gets the same looping "animation.item.idle", so that name must
            // exist in the animation file the renderer's model points at.
            if(entity instanceof LivingEntity player) {
                state.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
            }

            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
