/*
 * Drives the "rin" skill. m_6385_ and m_6386_ switch SkillMath's "rin" active flag on and off on
 * the server, and m_6742_ builds heat for holders whose skill is "dabi". On each server call a
 * living "dabi" holder gains one "dabi" skill count, with a quiet fire sound and purple flame
 * particles. Once the count reaches SkillMath.getMaxSkillCount, the "dabi_cnt" and "dabi_cnt2"
 * entries in persistent data track an overload that breaks blocks, deals fire damage around the
 * holder and finally kills it.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Ability.Kosei.Rengo.Dabi;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

public class RinEffect extends MobEffect {
    public RinEffect() {
        super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
    }

    @Override
    public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
        super.m_6385_(player, manager, amprifier);

        if (player.m_9236_().f_46443_) {
        } else {
            SkillMath.setSkillActive(player,"rin",true);
        }
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        super.m_6742_(entity, amplifier);

        if (entity.m_9236_().f_46443_) {
        } else {
            CapabilityRegistry.get(entity);

            if (entity.m_6084_()) {
                if (SkillMath.getSkill(entity).equals("dabi")) {
                    // The count is raised before the maximum check below. With a maximum of 100,
                    // the overload branch starts on the call that takes the count from 99 to 100.
                    SkillMath.setSkillCount(entity, "dabi", SkillMath.getSkillCount(entity, "dabi") + 1);
                    Level world = entity.m_9236_();
                    double y = entity.m_20186_() + entity.m_20206_() / 2.0F;

                    // The pitch is a random float times 2, so each crackle sounds different. The
                    // volume is 0.4 here against 3.0 in the overload branch.
                    world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ModSounds.FIRE.get(), SoundSource.PLAYERS, 0.4F, world.f_46441_.m_188501_() * 2.0F);

                    if (entity.m_9236_() instanceof ServerLevel) {
                        ServerLevel _level = (ServerLevel) entity.m_9236_();
                        List<ServerPlayer> list = _level.m_6907_();

                        for (ServerPlayer serverPlayer : list) {
                            _level.m_8624_(serverPlayer, Dabi.fire("purple",0.2F), true, entity.m_20185_(), entity.m_20186_() + (double) entity.m_20206_() / 2F, entity.m_20189_(), 10, entity.m_20205_() * 0.3, entity.m_20206_() * 0.3, entity.m_20205_() * 0.3, (double) 0);
                        }
                    }

                    // Nothing in this class lowers the "dabi" count, so once it reaches the
                    // maximum this branch repeats on every later call while the effect stays.
                    if (SkillMath.getSkillCount(entity, "dabi") >= SkillMath.getMaxSkillCount(entity, "dabi")) {
                        double x_center = entity.m_20185_();
                        double y_center = entity.m_20186_() + entity.m_20206_() / 2.0F;
                        double z_center = entity.m_20189_();

                        world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ModSounds.FIRE.get(), SoundSource.PLAYERS, 3.0F, world.f_46441_.m_188501_() * 2.0F);

                        if(world instanceof ServerLevel _level) {
                            List<ServerPlayer> list = _level.m_6907_();

                            for (ServerPlayer serverPlayer : list) {
                                _level.m_8624_(serverPlayer, Dabi.fire("blue",2F), true, x_center, y_center, z_center, 20, 0.1, 0.1, 0.1, 6);
                            }
                        }

                        // dabi_cnt is stored as a double and counts the ticks spent at or over the
                        // maximum. It is reset when the effect ends.
                        entity.getPersistentData().m_128347_("dabi_cnt", entity.getPersistentData().m_128459_("dabi_cnt") + 1);
                        if (entity.getPersistentData().m_128459_("dabi_cnt") >= 60) {
                            // Each call from here on adds a two-tick f_19597_ instance at
                            // amplifier 2 and raises dabi_cnt2 by one, so the blast below grows
                            // step by step.
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
                            entity.getPersistentData().m_128405_("dabi_cnt2", entity.getPersistentData().m_128451_("dabi_cnt2") + 1);

                            world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 3.0F, world.f_46441_.m_188501_() * 2.0F);

                            if (world instanceof ServerLevel _level) {
                                List<ServerPlayer> list = _level.m_6907_();

                                for (ServerPlayer serverPlayer : list) {
                                    // Particle count and spread scale with dabi_cnt2. At dabi_cnt2
                                    // 4 there are 12 particles spread 2 blocks on each axis.
                                    _level.m_8624_(serverPlayer, Dabi.fire("blue",5F), true,x_center,y_center,z_center, entity.getPersistentData().m_128451_("dabi_cnt2") * 3, entity.getPersistentData().m_128451_("dabi_cnt2") * 0.5, entity.getPersistentData().m_128451_("dabi_cnt2") * 0.5, entity.getPersistentData().m_128451_("dabi_cnt2") * 0.5, (double) 0);
                                }
                            }

                            // SkillMath.Break gets dabi_cnt2 and DamageMath.DAMAGE gets dabi_cnt2
                            // times 2, both centred on the holder's mid-body point, so both grow
                            // with the counter. For example, dabi_cnt2 5 passes 10 to DAMAGE.
                            SkillMath.Break(entity, Mth.m_14107_(x_center),Mth.m_14107_(y_center),Mth.m_14107_(z_center), entity.getPersistentData().m_128451_("dabi_cnt2"), SkillMath.FireStrength(entity, 10),true);
                            DamageMath.DAMAGE(entity, world, x_center, y_center, z_center,SkillMath.Damage(entity,30),0,entity.getPersistentData().m_128451_("dabi_cnt2") * 2,"火",-1);

                            // dabi_cnt 60 gives dabi_cnt2 1, so the entity is killed on the 99th
                            // tick at or over the maximum. Both counters start afresh when the blaze ends.
                            if (entity.getPersistentData().m_128459_("dabi_cnt2") >= 40) {
                                entity.m_6074_();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap manager, int amprifier) {
        super.m_6386_(entity, manager, amprifier);
        // The overload build-up starts afresh with the next blaze.
        entity.getPersistentData().m_128347_("dabi_cnt", 0);
        // Both counters are reset before the f_46443_ check, so they are cleared on the client and
        // the server alike.
        entity.getPersistentData().m_128405_("dabi_cnt2", 0);

        if (entity.m_9236_().f_46443_) {
        } else {
            SkillMath.setSkillActive(entity,"rin",false);
        }
    }

    @Override public boolean m_6584_(int Duration, int Amplifier) { return true; }
}
