/*
 * A status effect hidden from the inventory and the on-screen effect display. When it is applied
 * on the server to an entity whose skill is 9, it raises one attribute's base value by twice the
 * entity's skill count and records that amount per entity. On removal it applies two vanilla
 * effects scaled by the count, takes back the recorded increase, sets a cooldown for skill-9
 * players and resets the count to zero. The addedDamage map links the add and remove hooks, and
 * its weak keys let an entry disappear once nothing else references that entity.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class SugerEffect extends MobEffect {
    /**
     * Holds the total added per entity: merge sums repeated additions, so a count of 3 applied
     * twice stores 12, and the removal hook takes the entry out.
     */
    private final Map<LivingEntity, Double> addedDamage = new WeakHashMap<>();

    public SugerEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        CapabilityRegistry.get(player);
        if (!player.m_9236_().f_46443_) {
            int Skill = SkillMath.getSkill(player);
            if (Skill == 9) {
                // The amount is twice the skill count at the moment of application, so a count of
                // 3 adds 6; because removal subtracts the recorded value, the attribute is still
                // restored exactly if the count changes in between.
                player.m_21051_(Attributes.f_22281_).m_22100_(player.m_21051_(Attributes.f_22281_).m_22115_() + (double)(2 * SkillMath.getSkillCount(player)));
                addedDamage.merge(player, (double)(2 * SkillMath.getSkillCount(player)), Double::sum);
            }
        }

    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        CapabilityRegistry.get(player);
        LivingEntity entity = player;
        if (!player.m_9236_().f_46443_) {
            int Skill = SkillMath.getSkill(player);
            // Both effects last count × 10 ticks at amplifier count − 1, so a count of 4 gives 40
            // ticks at amplifier 3; a count of 0 yields zero duration and amplifier −1.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, SkillMath.getSkillCount(player) * 10, SkillMath.getSkillCount(player) - 1, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, SkillMath.getSkillCount(player) * 10, SkillMath.getSkillCount(player) - 1, false, false));
            // This subtracts the amount recorded when the increase was applied; without a record,
            // it subtracts 2 × the current count for skill 9.
            Double added = addedDamage.remove(player);
            if (added != null) {
                player.m_21051_(Attributes.f_22281_).m_22100_(player.m_21051_(Attributes.f_22281_).m_22115_() - added);
            } else if (Skill == 9) {
            player.m_21051_(Attributes.f_22281_).m_22100_(player.m_21051_(Attributes.f_22281_).m_22115_() - (double)(2 * SkillMath.getSkillCount(player)));
            }
            if (player instanceof Player) {
                Player pl = (Player)player;
                IPlayerData plprop = CapabilityRegistry.playerget(pl);
                // The cooldown uses the accumulated count, which is why the reset to zero has to
                // come after this step.
                if (Skill == 9) {
                    plprop.setCoolDown(1, SkillMath.getSkillCount(player));
                }
            }

            SkillMath.setSkillCount(player, 0);
        }

    }

    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }

    /**
     * Returns false from every hook, so the effect shows in neither the inventory list nor the
     * GUI, and no inventory text is drawn for it.
     */
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new IClientMobEffectExtensions() {
            public boolean isVisibleInInventory(MobEffectInstance effect) {
                return false;
            }

            public boolean renderInventoryText(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen, GuiGraphics guiGraphics, int x, int y, int blitOffset) {
                return false;
            }

            public boolean isVisibleInGui(MobEffectInstance effect) {
                return false;
            }
        });
    }
}
