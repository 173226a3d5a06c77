/*
 * Runs a flight effect whose work is gated on the level's f_46443_ flag being false. m_6385_ marks
 * the "fly" skill active, and m_6386_ clears it and sends a SyncRefreshDimensionsPacket to a
 * Player holder. Between those, m_6742_ resets f_19789_, sets the gage, plays skill-specific walk
 * animations and fire sounds, and while SkillMath.isFly holds it spends or adds skill count. The
 * effect removes itself when that count runs out, or for dabi when it reaches its maximum. When
 * m_20142_ is true, the chance of changing the count rises and a wind particle line is drawn
 * ahead; the client extension hides the effect everywhere.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SyncRefreshDimensionsPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class FlyEffect extends MobEffect {
    public FlyEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }
    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
        if (!player.m_9236_().f_46443_){
            SkillMath.setSkillActive(player,"fly",true);
        }
    }

    @Override
    public void m_6742_(LivingEntity player, int amplifier) {
        super.m_6742_(player, amplifier);
        // prop is fetched before the f_46443_ check but is used only inside it.
        IEntityData prop = CapabilityRegistry.get(player);
        Level world = player.m_9236_();
        if (!player.m_9236_().f_46443_){
            // armored is true only when the feet slot holds COSTUME_ARMORED_ALLMIGHT_FEET. Such a
            // holder never has the gage set, is never removed for a count of zero unless the skill
            // is dabi, and never has count spent or added.
            boolean armored = (player.m_6844_(EquipmentSlot.FEET).m_41720_()
                    == ModItemsClothes.COSTUME_ARMORED_ALLMIGHT_FEET.get());
            // Set back to 0 on every pass while the effect holds.
            player.f_19789_ = 0.0F;
            if (!armored) {
                prop.setGage(true);
            }
            // Only endeavor, dabi and hado get a walk animation, and only for a Player that lacks
            // the START effect and for which m_20142_ is false. Endeavor and dabi also play FIRE
            // at volume 0.2 with a pitch of twice the random float.
            if (SkillMath.getSkill(player).equals("endeavor") || SkillMath.getSkill(player).equals("dabi") || SkillMath.getSkill(player).equals("hado")  ) {
                if (player instanceof Player pl && (!player.m_21023_(ModEffects.START) && !player.m_20142_())) {
                    if (SkillMath.getSkill(player).equals("endeavor")){
                        Ani.Animation(pl,"animation.mhc.fly_endeavor_walk");
                    } else if (SkillMath.getSkill(player).equals("dabi")) {
                        Ani.Animation(pl,"animation.mhc.fly_dabi_walk");
                    } else if (SkillMath.getSkill(player).equals("hado")) {
                        Ani.Animation(pl,"animation.mhc.fly_nejire_walk");
                    }
                }
                if (SkillMath.getSkill(player).equals("endeavor") || SkillMath.getSkill(player).equals("dabi")) {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.FIRE.get(), SoundSource.PLAYERS, 0.2F, player.m_9236_().f_46441_.m_188501_() * 2);
                }
            }
            // A ryukyu holder keeps the effect only while "Dragon" is active; otherwise the effect
            // is removed and the rest of the pass is skipped.
            if (SkillMath.getSkill(player).equals("ryukyu") && !SkillMath.isSkillActive(player,"Dragon")){
                player.m_21195_(ModEffects.FLY);
                return;
            }
            // When isFly is false, no packet is sent and the count is left alone on this pass.
            if (SkillMath.isFly(player)) {
                if (player instanceof Player pl){
                    // The packet goes out on every flying pass, not only when the effect starts.
                    WyNetwork.sendTo(new SyncRefreshDimensionsPacket(), pl);
                }
                // Other skills stop once the count is 0 or less, but dabi runs the other way: it
                // stops when its dabi count reaches the dabi maximum, because its count rises by 5
                // below instead of falling.
                if (!SkillMath.getSkill(player).equals("dabi")) {
                    if (!armored && SkillMath.getSkillCount(player) <= 0) {
                        player.m_21195_(ModEffects.FLY);
                        return;
                    }
                } else {
                    if (SkillMath.getSkillCount(player,"dabi") >= SkillMath.getMaxSkillCount(player,"dabi")) {
                        player.m_21195_(ModEffects.FLY);
                        return;
                    }
                }
                if (!armored) {
                    // i is the chance per pass of changing the count: 0.4 when m_20142_ is true
                    // and 0.05 otherwise, while hawks, captain, hisho and ryukyu use 0.2 when
                    // m_20142_ is true.
                    double i = (player.m_20142_()) ? 0.4 : 0.05;
                    if (player.m_20142_()) {
                        if (SkillMath.getSkill(player).equals("hawks") || SkillMath.getSkill(player).equals("captain") || SkillMath.getSkill(player).equals("hisho") || SkillMath.getSkill(player).equals("ryukyu")) {
                            i = 0.2;
                        }
                        double x_pos = player.m_20185_();
                        double y_pos = player.m_20186_() + (player.m_20206_() / 2.0F);
                        double z_pos = player.m_20189_();
                        // The line starts 1.8 times the m_20154_ vector ahead of the mid-height
                        // point and ends one vector behind it. With the vector (0, 0, 1) and the
                        // entity at z = 0, it runs from z = 1.8 to z = -1.
                        double x_pos2 = x_pos + player.m_20154_().f_82479_ * 1.8D;
                        double y_pos2 = y_pos + player.m_20154_().f_82480_ * 1.8D;
                        double z_pos2 = z_pos + player.m_20154_().f_82481_ * 1.8D;
                        // range is 2, or 10 while "Dragon" is active; it goes to ParticleVector2
                        // with 3, 0, 0.4 and the "mhc:wind 0.4" text.
                        double range = 2;
                        if (SkillMath.isSkillActive(player, "Dragon")) {
                            range = 10;
                        }
                        SkillMath.ParticleVector2(world, range, 3, 0, 0.4, x_pos2, x_pos - player.m_20154_().f_82479_, y_pos2, y_pos - player.m_20154_().f_82480_, z_pos2, z_pos - player.m_20154_().f_82481_, "mhc:wind 0.4");
                    }
                    // The count changes at most once per pass, only when the random float is below
                    // i. For example, with i = 0.2 a non-dabi skill loses 1, and dabi gains 5.
                    if (player.m_9236_().f_46441_.m_188501_() < i) {
                        if (SkillMath.getSkill(player).equals("dabi")) {
                            SkillMath.setSkillCount(player, SkillMath.getSkillCount(player)+5);
                        } else {
                            SkillMath.setSkillCount(player, SkillMath.getSkillCount(player)-1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
        CapabilityRegistry.get(player);
        if (!player.m_9236_().f_46443_){
            // "fly" is cleared before the packet is sent, so the last packet follows the state
            // change.
            SkillMath.setSkillActive(player,"fly",false);
            if (player instanceof Player pl){
                WyNetwork.sendTo(new SyncRefreshDimensionsPacket(), pl);
            }
        }
    }

    /**
     * Returns true for every duration and amplifier.
     */
    public boolean m_6584_(int Duration, int Amplifier) {
        return true;
    }
    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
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
