/*
 * Runs two vibration skills, each called once per tick with the user and its level. The skills
 * read the user's persistent "cnt1" value to decide when to act and when to stop. Shindo is a
 * short close-range strike. ShindenDochi is a grounded stance: every tick it damages a sphere of
 * exposed ground around the user and sends particles to every player. At its end it buffs the
 * user. Both end the same way, by removing the START effect and, for MHCEntity users, clearing the
 * skill name.
 */
package com.norvador.mhc.Ability.Kosei.Ketsubutsu;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

public class Shindo {
    /**
     * Each call reapplies a 2-tick slowness at amplifier 2, so the user stays slowed only while
     * the skill keeps calling this. The strike happens only when cnt1 equals exactly 1. The skill
     * stops once cnt1 reaches 8.
     */
    public static void Shindo(LivingEntity player, Level world){
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,2,false,false));
        if(player.getPersistentData().m_128451_("cnt1") == 1){
            Taijutsu.DagekiAnimation(player);
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS,1 ,world.f_46441_.m_188501_() + 1);
            // The touch reach comes from the user's Forge entity-reach attribute, so attribute
            // modifiers change how far the strike lands.
            SkillMath.TouchEffect(player,"振動",(float)player.m_21133_((ForgeMod.ENTITY_REACH.get())));
        }
        // The check is >= rather than ==, so the skill still ends if cnt1 has already passed 8.
        if(player.getPersistentData().m_128451_("cnt1") >= 8){
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }
    /**
     * Each tick this holds the user nearly still with slowness at amplifier 99, plays the stance
     * animation for players and calls SkillMath.Stop. It then damages the ground sphere. Once cnt1
     * reaches 20 plus strength, the skill grants its buff and ends.
     */
    public static void ShindenDochi(LivingEntity player, Level world) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        IEntityData prop = CapabilityRegistry.get(player);
        if (player instanceof Player pl) Ani.Animation(pl,"animation.mhc.skill_44");
        SkillMath.Stop(player);
        // Because of operator precedence this reads as (both hands hold items) OR (not on the
        // ground). Holding something in only one hand still allows the skill. Being airborne
        // cancels it on any tick.
        if (!player.m_21205_().m_41619_() && !player.m_21206_().m_41619_() || !player.m_20096_()) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) mhc.setSkill("");
            return;
        }


        // Integer division happens after the multiplication. For example, a press count of 12 at
        // level 3 gives 36 / 6 = 6, so the radius is 11. A press count of 0 gives strength 0 and
        // the base radius 5.
        int strength = prop.getPressCount() * prop.getLevel() / 6;
        int radius = 5 + strength;

        // The centre is the entity's block.
        int x = Mth.m_14107_(player.m_20185_());
        int y = Mth.m_14107_(player.m_20186_());
        int z = Mth.m_14107_(player.m_20189_());

        // Comparing squared distances avoids a square root for each block. The loops scan the full
        // cube, and the test inside keeps only blocks within the sphere.
        double radiusSquared = radius * radius;

        int xMin = x - radius;
        int yMin = y - radius;
        int zMin = z - radius;
        int xMax = x + radius;
        int yMax = y + radius;
        int zMax = z + radius;


        // Hit every dry solid block with open air above it inside the sphere
        for (int x_pos = xMin; x_pos <= xMax; x_pos++) {
            double xDistSquared = Math.pow(x_pos - x, 2);
            for (int y_pos = yMin; y_pos <= yMax; y_pos++) {
                double yDistSquared = Math.pow(y_pos - y, 2);
                for (int z_pos = zMin; z_pos <= zMax; z_pos++) {
                    double zDistSquared = Math.pow(z_pos - z, 2);
                    // For radius 5, a block at offset (3,4,0) has 9+16+0 = 25 <= 25 and is
                    // included, while (3,4,1) gives 26 and is skipped.
                    if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared) {
                        BlockPos pos = new BlockPos(x_pos, y_pos, z_pos);
                        BlockState block = world.m_8055_(pos);
                        BlockPos toppos = new BlockPos(x_pos, y_pos + 1, z_pos);
                        BlockState topblock = world.m_8055_(toppos);
                        // The block must be non-air, hold no fluid, and have air directly above
                        // it. Only surface blocks are hit, never buried or waterlogged ones.
                        if (!block.m_60795_() && block.m_60819_().m_76178_() && topblock.m_60795_()) {
                            // Damage is placed one block above the surface block, where entities
                            // standing on it would be.
                            DamageMath.DAMAGE(player, world, x_pos, y_pos + 1, z_pos, SkillMath.Damage(player, 8), 0.05, 3, "振動", 5);
                            if (world.f_46441_.m_188501_() > 0.9)
                                world.m_6263_(null, x_pos, y_pos, z_pos, SoundEvents.f_11913_, SoundSource.PLAYERS, 1, (float) (Math.random() * 2));

                            // Particles are sent only on the server, once per connected player, so
                            // each player can get a different random mix.
                            if (world instanceof ServerLevel serverLevel) {
                                List<ServerPlayer> players = serverLevel.m_6907_();
                                for (ServerPlayer serverPlayer : players) {
                                    // Glass blocks always get the glass particle and skip the
                                    // remaining effects for that player.
                                    if (world.m_8055_(pos).m_60734_() instanceof GlassBlock) {
                                        serverLevel.m_8624_(serverPlayer, ModParticles.GLASS.get(), true, x_pos, y_pos, z_pos, 5, 0.1, 0.1, 0.1, 0.5);
                                        continue;
                                    }
                                    // A new random draw is made for each player. This gives about
                                    // a 10% chance of block particles and a 1% chance of the
                                    // second particle.
                                    if (world.f_46441_.m_188501_() > 0.9)
                                        serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, block), true, pos.m_123341_() + 0.5, pos.m_123342_() + 0.9, pos.m_123343_() + 0.5, 10, 0.3, 0.3, 0.3, 0.5);
                                    if (world.f_46441_.m_188501_() > 0.99)
                                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 1, 0.2, 0.2, 0.2, 0.5);
                                }

                            }


                        }
                    }
                }
            }
        }


        // Here cnt1 is read as a double, while Shindo reads it as an int. For example, strength 6
        // ends at cnt1 >= 26 and gives VIBRATE and slowness for 52 ticks at amplifier 6/4 = 1.
        if (player.getPersistentData().m_128459_("cnt1") >= 20 + strength) {
            int i = 20 + strength;
            int lv = strength/4;
            player.m_7292_(new MobEffectInstance(ModEffects.VIBRATE, i*2, lv, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,i*2,lv,false,false));
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) ((MHCEntity) player).setSkill("");
        }
    }
}
