/*
 * Removes itself from its holder on the server side once SkillMath.getSkillCount for "muscular" is
 * zero or below, so it lasts only while that count stays positive. The constructor fixes its color
 * and category. initializeClient hides it from the inventory list, the inventory text and the
 * on-screen effect display.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;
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

public class KinnikuEffect extends MobEffect {
    public KinnikuEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
    }

    @Override
    public void m_6742_(LivingEntity player, int amplifier) {
        super.m_6742_(player, amplifier);

        // The check runs only where f_46443_ is false. Because m_6584_ always returns true, it
        // repeats on every m_6742_ call. A count of 0 and any negative count both remove
        // ModEffects.KINNIKU from the holder.
        if (!player.m_9236_().f_46443_ && SkillMath.getSkillCount(player,"muscular") <= 0){
            player.m_21195_(ModEffects.KINNIKU);
        }
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        CapabilityRegistry.get(player);

        if (player.m_9236_().f_46443_) {
        } else {

        }
    }

    @Override public boolean m_6584_(int Duration, int Amplifier) { return true; }

    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        // All three overrides return false, so the effect gets no inventory entry, no inventory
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
