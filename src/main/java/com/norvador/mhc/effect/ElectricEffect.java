/*
 * Defines a hidden neutral effect whose m_6742_ keeps re-adding three short effects to the entity
 * at its own amplifier. On a ServerLevel it also sends a lightning particle to each player in the
 * m_6907_ list, and on any level it plays the mod's THUNDER sound at the entity. The attribute
 * methods only delegate, m_6584_ returns true for any input, and the client extension returns
 * false from all three of its methods, keeping the effect out of the inventory, its text and the
 * GUI.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Lightning.LightningParticleOptions;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.joml.Vector3f;

public class ElectricEffect extends MobEffect {
    public ElectricEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }
    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);
        // Each instance has duration 2, so the three effects lapse soon after this method stops
        // re-adding them; the two trailing false flags are the same for all three.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, amplifier, false, false));  // 应用缓慢效果
        entity.m_7292_(new MobEffectInstance(ModEffects.SLOW, 2, amplifier, false, false));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, amplifier, false, false));
        // These r, g, b components build the Vector3f given to LightningParticleOptions, together
        // with 1.0f as its second argument.
        float r = 1.0f;
        float g = 1.0f;
        float b = 0.0f;
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
            // 遍历玩家列表
            for (ServerPlayer serverPlayer : players) {
                // One particle (count 1, with true as the third argument) is placed at half of
                // m_20206_ above m_20186_, with offsets of 0.2 times m_20205_ and m_20206_ and a
                // last argument of 0. For m_20206_ 1.8 and m_20205_ 0.6 that is 0.9 up, with
                // offsets 0.12, 0.36 and 0.12.
                serverLevel.m_8624_(serverPlayer
                        , new LightningParticleOptions(new Vector3f(r, g, b), 1.0f)
                        , true
                        , entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2, entity.m_20189_()
                        , 1
                        , entity.m_20205_() * 0.2, entity.m_20206_() * 0.2, entity.m_20205_() * 0.2
                        , 0);
            }

        }
        // This call sits outside the ServerLevel check, so it is reached on any level. It plays at
        // the same mid-height point with volume 0.5 and a pitch of 1 plus the float from
        // f_46441_.m_188501_(), with null as the first argument.
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2, entity.m_20189_(), ModSounds.THUNDER.get(),
                SoundSource.PLAYERS, 0.5F, entity.m_9236_().f_46441_.m_188501_() + 1);
    }
    @Override
    public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6386_(player, manager, amprifier);
    }
    @Override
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
