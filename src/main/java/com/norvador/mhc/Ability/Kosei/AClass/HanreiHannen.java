/*
 * Static skill routines, each called with a living entity, that act on the integer "cnt1" in that
 * entity's persistent data: at set counts they launch Ab_Flame projectiles, spawn Ice entities,
 * deal area damage through DamageMath or toggle the RIN effect. Most routines finish by removing
 * ModEffects.START and, for an MHCEntity, calling setSkill(""). Hyojun and GatenHyoheki share
 * persistent keys: x_pos/y_pos/z_pos form a moving spawn point, x_power/z_power are read as the
 * per-call step after SkillMath.getPower runs, and cnt2 counts spawns to scale the ice. Since
 * every step fires on particular cnt1 values, each routine only does its work when it is called
 * again as cnt1 changes.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.Ice;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Light.LaserParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class HanreiHannen {
    /**
     * Fires one Ab_Flame (damage factor 6, projectile type 0) only on the call that sees cnt1 ==
     * 1, and ends the skill once cnt1 reaches 3. A call at cnt1 == 2 does nothing beyond the
     * capability lookup.
     */
    public static void Ibuki(LivingEntity live, Level world){
        CapabilityRegistry.get(live);
        if (live.getPersistentData().m_128451_("cnt1") == 1) {
            live.m_21011_(InteractionHand.MAIN_HAND, true);
            Ab_Flame arrow = new Ab_Flame(ModEntityType.FLAME.get(), world);
            // The flame starts one unit out along the vector read from live, added to each
            // coordinate separately.
            arrow.m_6027_(live.m_20185_() + live.m_20154_().f_82479_ * 1.0,
                    live.m_20188_() + live.m_20154_().f_82480_ * 1.0, live.m_20189_() + live.m_20154_().f_82481_ * 1.0);
            arrow.m_37251_(live, live.m_146909_(), live.m_146908_(), 0.0F, 4.0F, 1.0F);
            arrow.setDamage(SkillMath.Damage(live, 6));
            arrow.m_20242_(true);
            arrow.setProjectileType((byte) 0);
            arrow.m_5602_(live);
            world.m_7967_(arrow);
        }
        // Using >= rather than == means a count that skips past 3 still ends the skill.
        if (live.getPersistentData().m_128451_("cnt1") >= 3) {
            if (live instanceof MHCEntity me) {
                me.setSkill("");
            }
            live.m_21195_(ModEffects.START);
        }
    }

    /**
     * Unlike Ibuki, the ending calls sit outside any cnt1 check, so every call ends the skill. A
     * flame (damage factor 9, type 3) appears only if that same call sees cnt1 == 1.
     */
    public static void Moka(LivingEntity live, Level world){
        CapabilityRegistry.get(live);
        // The effect lasts only 2 ticks at amplifier 99, so it holds only while the method keeps
        // being called.
        live.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (live.getPersistentData().m_128451_("cnt1") == 1) {
            live.m_21011_(InteractionHand.MAIN_HAND, true);
            Ab_Flame arrow = new Ab_Flame(ModEntityType.FLAME.get(), world);
            arrow.m_6027_(live.m_20185_() + live.m_20154_().f_82479_ * 1.0,
                    live.m_20188_() + live.m_20154_().f_82480_ * 1.0, live.m_20189_() + live.m_20154_().f_82481_ * 1.0);
            arrow.m_37251_(live, live.m_146909_(), live.m_146908_(), 0.0F, 4.0F, 1.0F);
            arrow.setDamage(SkillMath.Damage(live, 9));
            arrow.m_20242_(true);
            arrow.setProjectileType((byte) 3);
            arrow.m_5602_(live);
            world.m_7967_(arrow);
        }
        if (live instanceof MHCEntity me) {
            me.setSkill("");
        }
        live.m_21195_(ModEffects.START);
    }

    /**
     * At cnt1 == 5 there are three outcomes. If m_6144_ is true, one Ice is placed and the skill
     * ends at once. Otherwise, if m_20096_ is true, a start point one block below the entity is
     * stored. If neither is true, the skill ends with nothing spawned.
     */
    public static void Hyojun(@NotNull LivingEntity live){
        live.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99,
                false, false));
        if (live.getPersistentData().m_128451_("cnt1") == 5) {
            live.m_21011_(InteractionHand.MAIN_HAND, true);
            if(live.m_6144_()) {
                Ice entityToSpawn = new Ice(ModEntityType.ICE.get(), live.m_9236_());
                // The single Ice sits two units ahead on x and z, one unit below, with scale 1.5
                // and damage factor 8.
                entityToSpawn.m_6027_(
                        live.m_20185_() + live.m_20154_().f_82479_ * 2,
                        live.m_20186_() -1,
                        live.m_20189_() + live.m_20154_().f_82481_ * 2);
                entityToSpawn.setDamage(SkillMath.Damage(live, 8));
                CapabilityRegistry.get(entityToSpawn);
                entityToSpawn.setOwner(live);
                // One random angle feeds all three rotation setters, so the entity's rotations
                // agree.
                float random = (float) (Math.random() * 360);
                entityToSpawn.setScale(1.5f);
                entityToSpawn.m_146922_(random);
                entityToSpawn.m_5618_(random);
                entityToSpawn.m_5616_(random);
                live.m_9236_().m_7967_(entityToSpawn);
                live.m_21195_(ModEffects.START);
                if (live instanceof MHCEntity me) {
                    me.setSkill("");
                }
            }else{
                if(live.m_20096_()){
                    SkillMath.getPower(live, live.m_9236_());
                    live.getPersistentData().m_128347_("x_pos",live.m_20185_());
                    live.getPersistentData().m_128347_("y_pos",live.m_20186_() - 1);
                    live.getPersistentData().m_128347_("z_pos",live.m_20189_() );
                }else{
                    live.m_21195_(ModEffects.START);
                    if (live instanceof MHCEntity me) {
                        me.setSkill("");
                    }
                    return;
                }
            }
        }
        // From cnt1 6 on, each call advances the stored point by 0.6 of x_power and z_power. For
        // example, x_power 1.0 from x_pos 10 gives 10.6, 11.2, 11.8. Below 6, the else branch only
        // sends a small mist at the entity's mid-height, and at cnt1 5 that branch runs after the
        // start point is stored.
        if (live.getPersistentData().m_128451_("cnt1") >= 6) {
            live.getPersistentData().m_128347_("x_pos",
                    live.getPersistentData().m_128459_("x_pos") +
                            live.getPersistentData().m_128459_("x_power")*0.6);
            live.getPersistentData().m_128347_("z_pos",
                    live.getPersistentData().m_128459_("z_pos") +
                            live.getPersistentData().m_128459_("z_power")*0.6);
            double baseX1 = live.getPersistentData().m_128459_("x_pos") ;
            double baseY1 = live.getPersistentData().m_128459_("y_pos");
            double baseZ1 = live.getPersistentData().m_128459_("z_pos") ;
            // bp2 is the floored block one above the point. If its state passes m_60815_, both the
            // local baseY1 and the stored y_pos go up by one, so later calls keep the raised line.
            BlockPos bp2 = new BlockPos((int) Math.floor(baseX1),(int) Math.floor(baseY1)+1, (int) Math.floor(baseZ1));
            BlockPos bp = new BlockPos((int) Math.floor(baseX1), (int) Math.floor(baseY1), (int) Math.floor(baseZ1));
            if(live.m_9236_().m_8055_(bp2).m_60815_()) {
                baseY1++;
                live.getPersistentData().m_128347_("y_pos",
                        live.getPersistentData().m_128459_("y_pos") + 1);
            }
            bp = new BlockPos((int) baseX1, (int) baseY1, (int) baseZ1);

            // cnt2 rises once per call, giving scale cnt2*0.02+0.8: 0.82 on the first step, 1.0 at
            // cnt2 10, 1.8 at cnt2 50.
            live.getPersistentData().m_128405_("cnt2", live.getPersistentData().m_128451_("cnt2") + 1);
            for(int i = 0;i<2;i++) {
                Ice entityToSpawn = new Ice(ModEntityType.ICE.get(), live.m_9236_());
                // Each of the two Ice spawns is jittered by up to ±0.5 on x and z, but y stays
                // exact.
                entityToSpawn.m_6027_(
                        baseX1 + (Math.random() * 1.0 - 0.5),
                        baseY1,// y height
                        baseZ1 + (Math.random() * 1.0 - 0.5));
                entityToSpawn.setDamage(SkillMath.Damage(live, 4));
                entityToSpawn.setOwner(live);
                float random = (float) (Math.random() * 360);
                entityToSpawn.setScale(live.getPersistentData().m_128451_("cnt2")*0.02f+0.8f);
                entityToSpawn.m_146922_(random);
                entityToSpawn.m_5618_(random);
                entityToSpawn.m_5616_(random);
                live.m_9236_().m_7967_(entityToSpawn);
            }
            live.m_9236_().m_6263_(null, baseX1, baseY1, baseZ1, ModSounds.ICE2.get(), SoundSource.PLAYERS, (float) 2, (float) 1);
            if(live.m_9236_()instanceof ServerLevel _level)
                for(ServerPlayer player:new ArrayList<>(_level.m_6907_()))
                    _level.m_8624_(player, ModParticles.MIST.get(), true, baseX1, baseY1, baseZ1, 40, 0.2, 0.2, 0.2, 0);
        }else if(live.m_9236_()instanceof ServerLevel _level)
            for(ServerPlayer player:_level.m_6907_())
                _level.m_8624_(player, ModParticles.MIST.get(), true, live.m_20185_(), live.m_20186_() + live.m_20206_() / 2, live.m_20189_(), 10, live.m_20205_() * 0.3, live.m_20206_() * 0.3, live.m_20205_() * 0.3, 0);

        // Ordinary entities stop at cnt1 100, while an MHCEntity stops at 40. Resetting cnt2 makes
        // the next use start again from scale 0.82.
        if (live.getPersistentData().m_128451_("cnt1") >= 100
            ||(live instanceof MHCEntity me && me.getPersistentData().m_128451_("cnt1") >= 40)) {
            live.getPersistentData().m_128405_("cnt2", 0);
            live.m_21195_(ModEffects.START);
            if (live instanceof MHCEntity me) {
                me.setSkill("");
            }
        }
    }

    /**
     * Works like the Hyojun line without the single-spawn variant. The wall starts on the cnt1 ==
     * 5 call itself, moves a full power step per call, spawns bigger ice and stops at cnt1 20.
     */
    public static void GatenHyoheki(LivingEntity live) {
        live.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99,
                false, false));
        if (live.getPersistentData().m_128451_("cnt1") >= 5) {
            // The start point is stored only once, at cnt1 == 5. If m_20096_ is false then, the
            // skill ends before any ice spawns.
            if (live.getPersistentData().m_128451_("cnt1") == 5) {
                live.m_21011_(InteractionHand.MAIN_HAND, true);
                if (live.m_20096_()) {
                    SkillMath.getPower(live, live.m_9236_());
                    live.getPersistentData().m_128347_("x_pos", live.m_20185_());
                    live.getPersistentData().m_128347_("y_pos", live.m_20186_() - 1);
                    live.getPersistentData().m_128347_("z_pos", live.m_20189_());
                } else {
                    live.m_21195_(ModEffects.START);
                    if (live instanceof MHCEntity me) {
                        me.setSkill("");
                    }
                    return;
                }
            }

            // Dividing by 1.0 leaves the full power value, so x_power 0.8 moves the point 0.8 per
            // call, against 0.48 in Hyojun.
            live.getPersistentData().m_128347_("x_pos",
                    live.getPersistentData().m_128459_("x_pos") +
                            live.getPersistentData().m_128459_("x_power") / 1.0);
            live.getPersistentData().m_128347_("z_pos",
                    live.getPersistentData().m_128459_("z_pos") +
                            live.getPersistentData().m_128459_("z_power") / 1.0);
            double baseX1 = live.getPersistentData().m_128459_("x_pos");
            double baseY1 = live.getPersistentData().m_128459_("y_pos");
            double baseZ1 = live.getPersistentData().m_128459_("z_pos") ;
            BlockPos bp = new BlockPos((int) baseX1, (int) baseY1, (int) baseZ1);

            for(int i = 0;i<2;i++) {
                // Here cnt2 rises per Ice, so two per call, and scale is cnt2*0.4. The first call
                // gives 0.4 and 0.8. If cnt2 starts at 0 and cnt1 takes each value from 5 to 20,
                // 32 spawns end at scale 12.8.
                live.getPersistentData().m_128405_("cnt2", live.getPersistentData().m_128451_("cnt2") + 1);
                Ice entityToSpawn = new Ice(ModEntityType.ICE.get(), live.m_9236_());
                // The jitter is ±1.0 on x and z, twice Hyojun's spread.
                entityToSpawn.m_6027_(
                        baseX1 + (Math.random() * 2.0 - 1.0),
                        baseY1,// y height
                        baseZ1 + (Math.random() * 2.0 - 1.0));
                entityToSpawn.setDamage(SkillMath.Damage(live, 8));
                CapabilityRegistry.get(entityToSpawn);
                entityToSpawn.setOwner(live);
                float random = (float) (Math.random() * 360);
                entityToSpawn.setScale(live.getPersistentData().m_128451_("cnt2") * 0.4f);
                entityToSpawn.m_146922_(random);
                entityToSpawn.m_5618_(random);
                entityToSpawn.m_5616_(random);
                live.m_9236_().m_7967_(entityToSpawn);
            }
            live.m_9236_().m_6263_(null, baseX1, baseY1, baseZ1, ModSounds.ICE2.get(), SoundSource.PLAYERS, (float) 2, (float) 1);
            live.m_9236_().m_6263_(null, baseX1, baseY1, baseZ1, SoundEvents.f_11913_, SoundSource.PLAYERS, (float) 2, (float) 1);
            if (live.m_9236_() instanceof ServerLevel _level)
                for (ServerPlayer player : new ArrayList<>(_level.m_6907_()))
                    _level.m_8624_(player, ModParticles.MIST.get(), true, baseX1, baseY1, baseZ1, 40, 0.2, 0.2, 0.2, 0);
        } else if (live.m_9236_() instanceof ServerLevel _level)
            for (ServerPlayer player : _level.m_6907_())
                _level.m_8624_(player, ModParticles.MIST.get(), true, live.m_20185_(), live.m_20186_() + live.m_20206_() / 2, live.m_20189_(), 10, live.m_20205_() * 0.3, live.m_20206_() * 0.3, live.m_20205_() * 0.3, 0);

        // Reaching cnt1 20 ends the wall and zeroes cnt2 for the next use.
        if (live.getPersistentData().m_128451_("cnt1") >= 20) {
            live.getPersistentData().m_128405_("cnt2", 0);
            live.m_21195_(ModEffects.START);
            if (live instanceof MHCEntity me) {
                me.setSkill("");
            }
        }
    }
    /**
     * A single strike on cnt1 == 2 that samples 30 points along the vector read from live,
     * followed by the end of the skill once cnt1 reaches 5.
     */
    public static void Funryu(LivingEntity live, Level world){
        live.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
        CapabilityRegistry.get(live);
        if (live.getPersistentData().m_128451_("cnt1") == 2) {
            if(live instanceof Player pl) {
                // Flipping "Right" each use alternates the punch animation between right and left.
                // The numeric suffix comes from the world's random source with bounds 1 and 4.
                live.getPersistentData().m_128379_("Right",!live.getPersistentData().m_128471_("Right"));
                int i = world.f_46441_.m_216339_(1, 4);
                if (live.getPersistentData().m_128471_("Right")) {
                    Ani.Animation(pl, "animation.mhc.punch_right" + i);
                } else {
                    Ani.Animation(pl, "animation.mhc.punch_left" + i);
                }
            }
            double dis = 0;
            int max=30;
            live.m_21011_(InteractionHand.MAIN_HAND, true);
            live.m_9236_().m_6263_(null, live.m_20185_(), live.m_20186_(), live.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1, 1);
            // Knockback is computed once and reused for all 30 damage points.
            double knockback = SkillMath.KnockBackMath(live,1);
            // dis grows by 0.2 per step: 0.2 at i = 1, 1.0 at i = 5, about 6.0 at i = 30, summed
            // in floating point.
            for(int i = 1;i<=max;i++){
                dis += 0.2;
                double x = live.m_20185_() + live.m_20154_().f_82479_ * dis;
                double y = live.m_20188_() + live.m_20154_().f_82480_ * dis;
                double z = live.m_20189_() + live.m_20154_().f_82481_ * dis;
                // Particles go only on even steps (15 of the 30 points), while damage is applied
                // at every point.
                if(i%2 == 0)
                    if(world instanceof ServerLevel _level)
                        for(ServerPlayer player:_level.m_6907_()) {
                            _level.m_8624_(player, new PunchParticleOptions(live.m_6080_(),live.m_146909_(), 1), true, x, y, z, 1, 0.1, 0.1, 0.1, 0);
                            _level.m_8624_(player, new LaserParticleOptions(ParticleColor.HELL, 1),true, x, y, z, 50, 0.4, 0.4, 0.4, 0.5);
                        }

                DamageMath.DAMAGE(live, world, x, y, z, SkillMath.TaijutsuDamage(live, 14), knockback, 3, 100, 0xFFFFFFFF);
            }
        }
        if (live.getPersistentData().m_128451_("cnt1") >= 5) {
            live.m_21195_(ModEffects.START);
            if (live instanceof MHCEntity me) {
                me.setSkill("");
            }
        }
    }

    /**
     * Toggles RIN. If the entity has it, the effect is removed; if not, it is added with duration
     * Integer.MAX_VALUE and amplifier 0. The sound and the end of the skill follow in both cases,
     * so one call finishes the skill.
     */
    public static void Rin(LivingEntity live){
        if(live.m_21023_(ModEffects.RIN)) {
            live.m_21195_(ModEffects.RIN);
        }else{
            live.m_7292_(new MobEffectInstance(ModEffects.RIN, Integer.MAX_VALUE, 0,
                    false, false));
        }
        live.m_9236_().m_6263_(null, live.m_20185_(), live.m_20186_(), live.m_20189_(),
                ModSounds.EFFECT.get(), SoundSource.PLAYERS, (float) 1, (float) 1);
        if (live instanceof MHCEntity me) {
            me.setSkill("");
        }
        live.m_21195_(ModEffects.START);
    }

    /**
     * Each call applies the amplifier-99 effect, emits mist and cancels horizontal movement. At
     * cnt1 == 40 it deals area damage and runs SkillMath.Ice. Neither the cancel branch nor the
     * end branch calls setSkill, so an MHCEntity keeps its skill name.
     */
    public static void Daihyo(LivingEntity live){
        Level j =live.m_9236_();
        live.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if(live.m_9236_()instanceof ServerLevel _level)
            for(ServerPlayer player:_level.m_6907_())
                _level.m_8624_(player, ModParticles.MIST.get(), true, live.m_20185_(), live.m_20186_() + live.m_20206_() / 2, live.m_20189_(), 10, live.m_20205_() * 0.3, live.m_20206_() * 0.3, live.m_20205_() * 0.3, 0);
        if(live instanceof Player) {
            // Players get their motion through SMovementPacket, while other entities have it set
            // directly. Both paths zero x and z and keep only downward y, for example y 0.4
            // becomes 0 and y -0.3 stays -0.3.
            WyNetwork.sendTo(new SMovementPacket(live.m_19879_(), 0.0,
                    Math.min(live.m_20184_().f_82480_, 0.0), 0.0), (Player) live);
        }else {
            live.m_20334_(0.0, Math.min(live.m_20184_().f_82480_, 0.0), 0.0);
        }
        if(!live.m_21205_().m_41619_() && !live.m_21206_().m_41619_() || !live.m_20096_()) {//cancel when both hands hold items or when airborne
            live.m_21195_(ModEffects.START);//remove effect
            return;
        }
        if (live.getPersistentData().m_128451_("cnt1") == 40) {
            // The pitch is random in [0, 1) at volume 3.
            live.m_9236_().m_6263_(null, live.m_20185_(), live.m_20186_(), live.m_20189_(), ModSounds.ICE2.get(), SoundSource.PLAYERS, (float) 3, (float) (Math.random() * 1));
            // The damage uses factor 21 with knockback 0.0, centred on the entity.
            DamageMath.DAMAGE(live, j, live.m_20185_(), live.m_20186_(), live.m_20189_(), SkillMath.Damage(live, 21), 0.0, 40, 0, 0xFFFFFFFF);
            if (live.m_9236_() instanceof ServerLevel _level)
                for(ServerPlayer player:_level.m_6907_())
                    _level.m_8624_(player, ModParticles.MIST.get(), true, live.m_20185_(), live.m_20186_(), live.m_20189_(), 600, (double)(1.0f), (double)(1.0f), (double)(1.0f), (double)(1.0f));
            CapabilityRegistry.get(live);
            double centerX = live.m_20185_();
            double centerY = live.m_20186_();
            double centerZ = live.m_20189_();
            int radius = 40;
            // The (int) casts truncate toward zero, so a centre of -3.7 becomes -3, whereas Hyojun
            // floors its coordinates to -4.
            SkillMath.Ice(live,j,(int)centerX,(int)centerY,(int)centerZ,radius);
        }
        // The end check comes after the cnt1 == 40 burst, so the burst runs on that same call
        // before START is removed.
        if (live.getPersistentData().m_128451_("cnt1") >= 40) {
            live.getPersistentData().m_128405_("cnt2", 0);
            live.m_21195_(ModEffects.START);
        }
    }
}
