/*
 * Defines a beneficial mob effect whose colour comes from the hex string #000000. m_6385_ seeds
 * Zangeki counters from the held item, m_6386_ zeroes those counters along with the ANIMATION
 * attribute, and the client extension keeps the effect out of both the inventory and GUI displays.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModAttributes;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class ZangekiEffect extends MobEffect {

    public ZangekiEffect() {
        super(MobEffectCategory.BENEFICIAL, Helper.hexToRGB("#"+"000000").getRGB());
    }
    
    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier){
        super.m_6385_(player, manager, amprifier);
        // Persistent data is written only when f_46443_ is false, yet the sync below still runs on
        // either side for players.
        if (!player.m_9236_().f_46443_){
            player.getPersistentData().m_128405_("Item_cnt1",0);
            ItemStack stack = player.m_21205_();
            // When the held item's "Skill" tag is above 0, Zangeki_Skill becomes that value plus
            // 20, e.g. Skill 5 gives 25; otherwise Zangeki_Skill keeps its previous value.
            if(stack.m_41784_().m_128451_("Skill") > 0 ){
                player.getPersistentData().m_128405_("Zangeki_Skill", stack.m_41784_().m_128451_("Skill")+20);
            }
        }
        if (player instanceof Player){
            CapabilityRegistry.EventHandler.syncPlayerCap((Player) player);
        }
    }

    @Override
    public void m_6742_(LivingEntity e, int amplifier) {
        super.m_6742_(e, amplifier);
        e.m_9236_();

    }

    @Override
    public void m_6386_(LivingEntity e, AttributeMap manager, int amprifier) {
        // Resets each Zangeki counter, including CHARGE and both Jujutsu counters, to 0 and passes
        // 0 to the ANIMATION attribute's m_22100_, undoing the values m_6385_ set.
        super.m_6386_(e,manager,amprifier);
        e.getPersistentData().m_128405_("Zangeki_Skill",0);
        e.getPersistentData().m_128405_("CHARGE",0);
        e.getPersistentData().m_128405_("Jujutsu_ZangekiCnt1",0);
        e.getPersistentData().m_128405_("Jujutsu_cnt2",0);
        e.getPersistentData().m_128405_("Item_cnt1",0);
        e.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
    }

    /**
     * Returning true for every duration and amplifier makes m_6742_ eligible on every check.
     */
    @Override
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }

    
    /**
     * Both visibility checks return false, and renderInventoryText returns false without drawing
     * anything.
     */
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        consumer.accept(new IClientMobEffectExtensions() {
            @Override
            public boolean isVisibleInInventory(MobEffectInstance effect) {
              return false;  // インベントリで非表示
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
