/*
 * Holds the step routines of one ability set, each keyed on the cnt1 counter in the entity's
 * persistent data. Most of them end a run by removing ModEffects.START and resetting an
 * MHCEntity's skill to 0. AsshukuTouch uses Asshuku to carve a sphere of blocks where a short
 * trace hits, or sweeps damage along the look direction while m_6144_ holds. AsshukuOn sets the
 * integer Asshuku flag and ShoshitsuMagic reads it: at 0 ShoshitsuMagic attacks or spawns a Ball
 * entity, otherwise it clears the flag and the ASSHUKU effect. SliHandMagic takes over nearby
 * projectiles, and Choice saves a rotation early and throws a Ball along it on step 40.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.weapon.custom.Ball;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SParticlePacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class Asshuku {
    // Clears a sphere of blocks around posi and gives the player a ball item made from the first removed block
    public static void Asshuku(BlockPos posi, Player entity, int radius) {
        // posi's integer coordinates are held as doubles so the squared-distance sums below are
        // computed in double, with the sphere centred on the block corner of posi.
        Level world = entity.m_9236_();
        double playerX = posi.m_123341_();
        double playerY = posi.m_123342_();
        double playerZ = posi.m_123343_();
        boolean item = false;
        // The loops walk the cube from posi minus radius to posi plus radius on each axis and keep
        // only cells whose squared distance is at most radius squared. For radius 3 that is a
        // 7x7x7 cube: offset (3,3,3) gives 27 > 9 and is skipped, while (3,0,0) gives 9 and is
        // kept.
        for (int x = (int) (playerX - radius); x <= (playerX + radius); x++) {
            for (int y = (int) (playerY - radius); y <= (playerY + radius); y++) {
                for (int z = (int) (playerZ - radius); z <= (playerZ + radius); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    double distanceSq = ((x - playerX) * (x - playerX)) + ((y - playerY) * (y - playerY)) + ((z - playerZ) * (z - playerZ));
                    if (distanceSq <= (radius * radius)) {
                        BlockState block = world.m_8055_(pos);
                        // Cells in the default state of Blocks.f_50016_ or Blocks.f_50752_ are
                        // skipped. Removed cells are set to the f_50016_ default state.
                        if (!(block == Blocks.f_50016_.m_49966_()) && !(block == Blocks.f_50752_.m_49966_())) {
                            // The game rule is checked per block, so no block is removed while it
                            // is false. Only values from 0 up to below 100 from m_60800_ qualify.
                            if (block.m_60800_(world, pos) >= 0 && block.m_60800_(world, pos) < 100 && world.m_46469_().m_46207_(GameRules.f_46132_)) {
                                // The item flag lets only the first qualifying cell make a Ball
                                // item. Its block registry id is written as a string under
                                // BlockState, and Size is radius plus 2 (5 for radius 3). The same
                                // id is sent to the entity as a message, and m_36176_ gets the
                                // stack only when m_36356_ returns false.
                                if (!item) {
                                    ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(block.m_60734_());
                                    String blockst = blockId.toString();
                                    ItemStack stack = ((Ball) ModItems.BALL.get()).m_7968_();
                                    stack.m_41784_().m_128359_("BlockState", blockst);
                                    stack.m_41784_().m_128350_("Size", radius + 2);
                                    entity.m_213846_(Component.m_237113_("" + blockst));
                                    if (!entity.m_36356_(stack)) {
                                        entity.m_36176_(stack, false);
                                    }
                                    item = true;
                                }
                                world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Step 1 flips the Right flag and may play a numbered left or right punch animation for
     * players. Step 2 swings and hits. From step 7 on, START is removed and an MHCEntity's skill
     * is reset. Non-player entities skip the animation and terrain carving but still run the
     * damage beam.
     */
    public static void AsshukuTouch(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        if (player instanceof Player pl) {
            if (player.getPersistentData().m_128459_("cnt1") == 1) {
                player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
                // i is appended to the animation name as a suffix. A separate draw with bound 2
                // must equal 1 for either side's animation to play, so some steps show none.
                int i = world.f_46441_.m_188503_(4) + 1;
                if (player.getPersistentData().m_128471_("Right")) {
                    if (world.f_46441_.m_188503_(2) == 1) {
                        Ani.Animation(pl, "animation.jjkk.punch_right" + i);
                    }
                } else {
                    if (world.f_46441_.m_188503_(2) == 1) {
                        Ani.Animation(pl, "animation.jjkk.punch_left" + i);
                    }
                }
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") == 2) {
            double dis = 0.0;
            int max = 20;
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) ModSounds.SWING.get(), SoundSource.PLAYERS, 1, (float) (1.0 + Math.random()));
            // Without m_6144_ the hit shapes terrain. A ClipContext trace runs 3 blocks from
            // m_20299_ along m_20252_, stopping at block colliders and ignoring fluids. A radius-3
            // sphere is carved at the returned position only when that block is not the f_50016_
            // default state.
            if (!player.m_6144_()) {
                dis = 3.0;
                BlockPos look = player.m_9236_()
                        .m_45547_(new ClipContext(player.m_20299_(1F)
                                , player.m_20299_(1F)
                                .m_82520_(player.m_20252_(1F)
                                        .f_82479_ * dis, player.m_20252_(1F)
                                        .f_82480_ * dis, player.m_20252_(1F)
                                        .f_82481_ * dis)
                                , ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
                        .m_82425_();
                if (world.m_8055_(look) != Blocks.f_50016_.m_49966_()) {
                    if (player instanceof Player pl) {
                        Asshuku(look, pl, 3);
                    }
                }
            } else {
                // With m_6144_ the hit is a beam of up to 20 samples spaced 0.2 apart from
                // m_20188_ along m_20154_, reaching 4.0. Stop is cleared first, and the loop ends
                // as soon as Stop turns true. Particle packets go to every player in the
                // ServerLevel only at samples 1, 10 and 20, that is at distances 0.2, 2.0 and 4.0.
                player.getPersistentData().m_128379_("Stop", false);
                for (int i = 1; (i <= max) && !player.getPersistentData().m_128471_("Stop"); i++) {
                    dis += 0.2;
                    double x = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                    double y = player.m_20188_() + (player.m_20154_().f_82480_ * dis);
                    double z = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                    if (((i == max) || (i == (max / 2)) || (i == 1)) && (world instanceof ServerLevel serverLevel)) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            WyNetwork.sendTo(new SParticlePacket(player.m_19879_(), x, y, z, 0), serverPlayer);
                        }
                    }
                    // Every sample calls DamageMath.DAMAGE at its own point with the same fixed
                    // arguments, so a target near the line can be hit by several samples.
                    DamageMath.DAMAGE(player, world, x, y, z, 2, 0, 3, 12, -1);
                }
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 7) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }
    }

    /**
     * Toggles the Asshuku flag: 0 becomes 1 with an on message, and any other value becomes 0
     * silently. START is then removed and the skill reset, so one call finishes the action.
     */
    public static void AsshukuOn(LivingEntity player) {
        CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("Asshuku") == 0){
            player.getPersistentData().m_128405_("Asshuku",1);
            player.m_213846_(Component.m_237113_("on"));
        } else{
            player.getPersistentData().m_128405_("Asshuku",0);
        }
        player.m_21195_(ModEffects.START);
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill(0);
        }
    }

    /**
     * Acts only while the Asshuku flag is 0. Otherwise it removes ASSHUKU and sets the flag back
     * to 0. Both paths remove START and reset the skill, so the whole action happens in a single
     * call.
     */
    public static void ShoshitsuMagic(LivingEntity player) {
        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("Asshuku") == 0) {
            player.getPersistentData().m_128379_("Stop", false);
            // With m_6144_ it fires a beam of up to 30 samples 0.2 apart, reaching 6.0, and stops
            // early once Stop turns true. Particles go to every server player on even samples
            // only, 15 of the 30, and DamageMath.DAMAGE gets different arguments from
            // AsshukuTouch's beam.
            if (player.m_6144_()) {
                double dis = 0.0;
                int max = 30;
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) ModSounds.SWING.get(), SoundSource.PLAYERS, 2, 1);
                for (int i = 1; (i <= max) && !player.getPersistentData().m_128471_("Stop"); i++) {
                    dis += 0.2;
                    double x = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                    double y = player.m_20188_() + (player.m_20154_().f_82480_ * dis);
                    double z = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                    if (i % 2 == 0 && (world instanceof ServerLevel serverLevel)) {
                        List<ServerPlayer> players = serverLevel.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            WyNetwork.sendTo(new SParticlePacket(player.m_19879_(), x, y, z, 0), serverPlayer);
                        }
                    }
                    DamageMath.DAMAGE(player, world, x, y, z, 0, 0, 3, 11, -1);
                }
            } else {
                // Otherwise the entity gets ASSHUKU with Integer.MAX_VALUE duration, amplifier 0,
                // not ambient and not visible. A Ball is placed 1.1 along m_20154_ from m_20185_,
                // m_20188_, m_20189_ and given the caster through setPress and m_5602_. The effect
                // stays until removed, for example by a call made while the Asshuku flag is
                // nonzero.
                player.m_7292_(new MobEffectInstance(ModEffects.ASSHUKU,Integer.MAX_VALUE,0,false,false));
                com.norvador.mhc.entity.Obj.Ball obj = new com.norvador.mhc.entity.Obj.Ball((EntityType) ModEntityType.BALL.get(), world);
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) ModSounds.SWING.get(), SoundSource.PLAYERS, 2, 1);
                obj.m_6027_(player.m_20185_() + (player.m_20154_().f_82479_ * 1.1F), player.m_20188_() + (player.m_20154_().f_82480_ * 1.1F), player.m_20189_() + (player.m_20154_().f_82481_ * 1.1F));
                obj.setPress(player);
                obj.m_5602_(player);
                world.m_7967_(obj);
            }
        } else {
            player.m_21195_(ModEffects.ASSHUKU);
            player.getPersistentData().m_128405_("Asshuku",0);
        }
        player.m_21195_(ModEffects.START);
        if (player instanceof MHCEntity mhc) {
            mhc.setSkill(0);
        }
    }

    /**
     * Runs each step while both m_21205_ and m_21206_ hold Items.f_41852_. If either hand holds
     * something else, START is removed and the skill is left unchanged. Each call first applies
     * f_19597_ for 2 ticks at amplifier 99.
     */
    public static void SliHandMagic(LivingEntity player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        Level world = player.m_9236_();
        if(player.m_21205_().m_41720_() == Items.f_41852_.m_5456_() && player.m_21206_().m_41720_() == Items.f_41852_.m_5456_()){
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.skill_253");
            }
            Vec3 _center = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
            // Every entity in a box grown by 6 around the position is gathered and sorted nearest
            // first by m_20238_ to that centre. The sort only fixes the order in which projectiles
            // are handled.
            List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(6), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).collect(Collectors.toList());
            for (Entity entity : _entfound) {
                if (entity != player) {
                    if (entity instanceof Projectile projectile) {
                        // Each projectile whose m_19749_ is not the caster is taken over. It gets
                        // the caster through m_5602_, is moved 1 block along the caster's
                        // m_20154_, and is relaunched through m_37251_ with the caster's m_146909_
                        // and m_6080_, 0, the m_82553_ of its own m_20184_, and 1.
                        if(projectile.m_19749_() != player){
                            projectile.m_5602_(player);
                            float dis = 1;
                            double x = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                            double y = player.m_20188_() + (player.m_20154_().f_82480_ * dis);
                            double z = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                            projectile.m_6027_(x,y,z);
                            projectile.m_37251_(player, player.m_146909_(), player.m_6080_(), 0f, (float) projectile.m_20184_().m_82553_(), 1F);
                            if(projectile instanceof ModProjectile projectile1){

                            }
                        }
                    }
                }
            }
            // The skill is reset only from step 40 on, so projectiles keep being taken each call
            // until then. START is not removed on this path.
            if(player.getPersistentData().m_128451_("cnt1") >= 40){
                if (player instanceof MHCEntity mhc) {
                    mhc.setSkill(0);
                }
            }
        }else{
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * A timed throw. Step 1 plays the skill_254 animation for players, and every step applies
     * f_19597_ for 2 ticks at amplifier 99. Step 2 saves the rotation, and step 40 releases the
     * Ball.
     */
    public static void Choice(LivingEntity player) {
        Level world = player.m_9236_();
        if(player.getPersistentData().m_128451_("cnt1") == 1){
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.skill_254");
            }
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("cnt1") == 2){
            // The rotation is saved once on step 2, so the throw on step 40 follows where the
            // entity faced at the start, not where it looks 38 steps later.
            player.getPersistentData().m_128350_("Asshuku_X",player.m_146909_());
            player.getPersistentData().m_128350_("Asshuku_Y",player.m_146908_());
        }
        // On step 40, particles are sent once per server player and the caster gets ASSHUKU. The
        // Ball is launched with the saved Asshuku_X and Asshuku_Y angles and 3 and 1 as the last
        // m_37251_ arguments. It is tagged Special before m_7967_ adds it to the world, then START
        // and the skill are cleared.
        if(player.getPersistentData().m_128451_("cnt1") == 40){
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, (float) (1.0));
            if ((world instanceof ServerLevel serverLevel)) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 10, 0, 0, 0, 1);
                    serverLevel.m_8624_(serverPlayer, (SimpleParticleType) (ModParticles.SMOKE2.get()), true, player.m_20185_(), player.m_20186_(), player.m_20189_(), 50, 2, 2, 2, 0.1);
                }
            }
            player.m_7292_(new MobEffectInstance(ModEffects.ASSHUKU,Integer.MAX_VALUE,0,false,false));
            com.norvador.mhc.entity.Obj.Ball obj = new com.norvador.mhc.entity.Obj.Ball((EntityType) ModEntityType.BALL.get(), world);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), (SoundEvent) ModSounds.SWING.get(), SoundSource.PLAYERS, 2, 1);
            obj.m_6027_(player.m_20185_() + (player.m_20154_().f_82479_ * 1.1F), player.m_20188_() + (player.m_20154_().f_82480_ * 1.1F), player.m_20189_() + (player.m_20154_().f_82481_ * 1.1F));
            obj.m_37251_(player,player.getPersistentData().m_128457_("Asshuku_X") ,player.getPersistentData().m_128457_("Asshuku_Y"), 0f, 3, 1F);

            obj.setPress(player);
            obj.m_5602_(player);
            obj.getPersistentData().m_128379_("Special",true);
            world.m_7967_(obj);
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            }
        }

    }
}
