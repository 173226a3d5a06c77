/*
 * A hidden mob effect that marks the chimera skill as active through SkillMath while it is
 * applied. The add hook sets the flag to true and the remove hook sets it to false, each only when
 * the level's f_46443_ flag is false. Its m_6742_ only calls the parent, so it does nothing of its
 * own per call. initializeClient makes all three client display hooks return false.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class ChimeraEffect extends MobEffect {
    public ChimeraEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        if(!player.m_9236_().f_46443_) {
            // The chimera key here and in m_6386_ must match exactly, or the flag set on
            // application is never cleared.
            SkillMath.setSkillActive(player, "chimera", true);
        }
    }

    @Override
    public void m_6742_(LivingEntity player, int amplifier) {
        super.m_6742_(player, amplifier);

    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        CapabilityRegistry.get(player);
        if(!player.m_9236_().f_46443_) {
            // Clearing the flag is what ends the skill's active state set in m_6385_.
            SkillMath.setSkillActive(player, "chimera", false);
        }
    }

    /**
     * Ignores both arguments and returns true.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }



    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        // Gives the same display suppression as AirWalkEffect: no inventory entry, no inventory
        // text and no GUI icon.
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
