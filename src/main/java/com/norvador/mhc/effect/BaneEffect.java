/*
 * Neutral effect that raises an entity's Attributes.f_22279_ base value by an amount scaled from
 * its capability level while active, and hides itself from the inventory and the on-screen effect
 * display. The apply hook stores the added amount per entity in a shared weak map, and the remove
 * hook takes it back from there. Both hooks change the attribute only when the entity's level is
 * not client-side.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class BaneEffect extends MobEffect {
    /**
     * A weak map, so an entity that is no longer referenced elsewhere can still be
     * garbage-collected. Each entry holds the bonus that entity received when the effect was
     * applied.
     */
    private static final Map<LivingEntity, Double> ADDED = new WeakHashMap<>();

    public BaneEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    /**
     * Adds 0.0025 per level to the Attributes.f_22279_ base value; level 4 adds 0.01. The removal
     * hook subtracts the amount that was added, or uses the level read at that moment if no
     * amount was recorded.
     */
    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amplifier) {
        super.m_6385_(player, manager, amplifier);
        IEntityData prop = CapabilityRegistry.get(player);
        // f_46443_ is the level's client-side flag, so the base value changes only on the server.
        if (!player.m_9236_().f_46443_) {
            double bonus = 0.0025 * prop.getLevel();
            // A second application before removal overwrites this entry, so removal subtracts only
            // the latest bonus.
            ADDED.put(player, bonus);
            player.m_21051_(Attributes.f_22279_).m_22100_(player.m_21051_(Attributes.f_22279_).m_22115_() + bonus);
        }
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        // Only Player entities are handled here; any other LivingEntity is skipped.
        if (!(entity instanceof Player player)) {
            return;
        }
        CapabilityRegistry.get(player);
        player.m_9236_();
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amplifier) {
        super.m_6386_(player, manager, amplifier);
        IEntityData prop = CapabilityRegistry.get(player);
        if (!player.m_9236_().f_46443_) {
            Double added = ADDED.remove(player);
            // Example: applied at level 4 (0.01 recorded), then removed after the level rose to 8.
            // Removal subtracts the recorded 0.01, not 0.02, and the base returns to its earlier
            // value.
            double bonus = added != null ? added : 0.0025 * prop.getLevel();
            player.m_21051_(Attributes.f_22279_).m_22100_(player.m_21051_(Attributes.f_22279_).m_22115_() - bonus);
        }
    }

    @Override
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }

    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        // isVisibleInInventory and isVisibleInGui both return false, which keeps this effect out
        // of the inventory effect list and the in-game HUD.
        consumer.accept(new IClientMobEffectExtensions() {
            @Override
            public boolean isVisibleInInventory(MobEffectInstance effect) {
                return false;
            }

            @Override
            public boolean renderInventoryText(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen, GuiGraphics guiGraphics, int x, int y, int blitOffset) {
                return false;
            }

            @Override
            public boolean isVisibleInGui(MobEffectInstance effect) {
                return false;
            }
        });
    }
}
