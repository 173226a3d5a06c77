/*
 * Runs four melee abilities that advance one step per call, driven by the "cnt1"/"cnt2" counters
 * in the entity's persistent data, which the methods read and compare but, apart from DinoBuster's
 * jump and its "cnt2" increment, never advance themselves. Beast toggles a long-lived KINNIKU
 * effect and banks the "muscular" skill count while it is active. BullCombat, DinoBuster and Rush
 * each take their direction on the first tick, then deal damage and drive movement over later
 * ticks. Direction comes from "x_power"/"y_power"/"z_power", read after SkillMath.getPower or
 * getTargetPower runs. Every ability ends by removing the START effect and, for an MHCEntity,
 * clearing its skill.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Muscular {




	/**
	 * Toggle between two states, keeping the count round-trippable. Switching on at max 10 with
	 * count 4 stores 6 and zeroes the count; switching off restores 10 - 6 = 4, provided the max
	 * has not changed in between. Both branches also end the START effect.
	 */
	public static void Beast(LivingEntity player){

	IEntityData prop = CapabilityRegistry.get(player);

			if(player.m_21023_(ModEffects.KINNIKU)){
				// The amount is stored before the count is zeroed, so the two cannot be swapped.
				player.getPersistentData().m_128405_("Amount_muscular", SkillMath.getMaxSkillCount(player, "muscular") - SkillMath.getSkillCount(player, "muscular"));
				SkillMath.setSkillCount(player, "muscular", 0);
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F, 2.0F);
				if(player instanceof net.minecraft.world.entity.player.Player)
				{
					player.m_21195_(ModEffects.KINNIKU);
				}
			}else{
			// "Amount_muscular" reads as 0 if the effect was never active before, which restores
			// the full max.
			SkillMath.setSkillCount(player, "muscular", SkillMath.getMaxSkillCount(player, "muscular") - player.getPersistentData().m_128451_("Amount_muscular"));
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
			// Duration is Integer.MAX_VALUE, so the effect lasts until the next Beast call removes
			// it; the amplifier grows with level plus press count.
			player.m_7292_(new MobEffectInstance(ModEffects.KINNIKU, 2147483647, prop.getLevel()+prop.getPressCount(), false, false));
			}

		player.m_21195_(ModEffects.START);
		if(player instanceof MHCEntity mhc)mhc.setSkill("");
	}

	/**
	 * Charged tackle, called once per tick. Tick 1 picks the direction and the hand. Every later
	 * tick emits a punch particle, deals damage and pushes the entity. Once "cnt1" passes 10, the
	 * entity is halted and the skill ends.
	 */
	public static void BullCombat(LivingEntity player,Level world) {

		IEntityData prop = CapabilityRegistry.get(player);

		double spawnX=player.m_20185_();
		double spawnY=player.m_20186_();
		double spawnZ=player.m_20189_();

		// The heavy swing sound plays on every call, with a random pitch between 1 and 2.
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS,1.0F, world.f_46441_.m_188501_()+1);

		if(player.getPersistentData().m_128451_("cnt1")==1) {
			SkillMath.getPower(player,world);
			// Flipping the stored flag on each use makes consecutive tackles alternate between the
			// right and left arm.
			player.getPersistentData().m_128379_("Right",!player.getPersistentData().m_128471_("Right"));//右使う場合はtrue
			if(player.getPersistentData().m_128471_("Right")) {
				player.m_21011_(InteractionHand.MAIN_HAND, true); //メインハンドスイングしたい場合これです
				if(player instanceof Player pl)Ani.Animation(pl,"animation.jjkk.tackle_right1");
			}
			else {
				player.m_21011_(InteractionHand.OFF_HAND, true);
				if(player instanceof Player pl)Ani.Animation(pl,"animation.jjkk.tackle_left1");
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>1) {

			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 1.5f), true, spawnX, spawnY+player.m_20206_()/2, spawnZ, 1, 0.1, 0.1, 0.1, 0.0);
				}
			}
			// Push scale grows by 0.01 per press. Press count 10 gives 0.7 for players and 0.9 for
			// an MHCEntity.
			double dis = 0.6+prop.getPressCount()*0.01;
			if (player instanceof MHCEntity mhc) {
				dis = 0.8+prop.getPressCount()*0.01;//MHCEntity用補正
			}
			// Knockback also scales with presses: 10 presses gives 1 + 0.3 = 1.3.
			DamageMath.DAMAGE(player,world,spawnX,spawnY,spawnZ, SkillMath.TaijutsuDamage(player,10), 1+prop.getPressCount()*0.03,5,"打撃",-1);
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = player.getPersistentData().m_128459_("y_power") * dis;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;
			// An MHCEntity sets its own velocity; players are moved through an SMovementPacket
			// sent to them, which applies the motion on their side.
			if(player instanceof MHCEntity mhc) mhc.m_20334_(xPower,yPower,zPower);
			else WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player)player);

			// This check runs after the same tick's push, so tick 11 both pushes and then zeroes
			// the motion.
			if(player.getPersistentData().m_128451_("cnt1")>10) {
				if(player instanceof MHCEntity mhc) mhc.m_20334_(0, 0, 0);
				else WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 0, 0), (Player) player);
				if(player instanceof MHCEntity mhc)mhc.setSkill("");
				player.m_21195_(ModEffects.START);
			}
		}
	}
	/**
	 * Dash-then-slam ability with cntmax = 12. While "cnt1" is below 12, the entity dashes
	 * horizontally. From 12, or when "DONTPush" is set, it stops and counts "cnt2". On "cnt2" == 1
	 * it performs one slam: a damage column, block breaking and a ring of block particles. It ends
	 * once "cnt2" reaches 10.
	 */
	public static void DinoBuster(LivingEntity player,Level world){

		CapabilityRegistry.get(player);


		int cntmax = 12;

		if(player.getPersistentData().m_128451_("cnt1")==1) {
			if(player instanceof MHCEntity mhc && mhc.m_5448_()!=null) SkillMath.getTargetPower(player,mhc.m_5448_(),world);
			else if(player instanceof Player) SkillMath.getPower(player,world);
			// Starting in the air jumps "cnt1" straight to cntmax, skipping the dash so the slam
			// fires on the first tick.
			if(!player.m_20096_()) player.getPersistentData().m_128405_("cnt1", cntmax);
		}

			// At "cnt1" == 12 both this charge block and the slam block below run in the same
			// call.
			if(player.getPersistentData().m_128451_("cnt1")<=cntmax) {

				if (player instanceof MHCEntity mhc) {
					mhc.setSkillTick(1);
				}
				if(player instanceof Player pl)Ani.Animation(pl,"animation.mhc.muscular_3_1");
				if (player.m_9236_() instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 4, 0.1, 0.1, 0.1, 0.5);
					}
				}
			}
		// The 12-tick threshold matches the cntmax used above.
		boolean log =player.getPersistentData().m_128459_("cnt1") >= cntmax || player.getPersistentData().m_128471_("DONTPush");

		if(log) {

			// A speed of 0 makes every component zero, so this block simply stops the entity.
			double speed=0;
			double xPower = player.getPersistentData().m_128459_("x_power") * speed;
			double yPower = player.getPersistentData().m_128459_("y_power") * speed;
			double zPower = player.getPersistentData().m_128459_("z_power") * speed;
			if(player instanceof Player) WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player)player);
			else player.m_20334_(xPower,yPower,zPower);


			if(player instanceof Player pl)Ani.Animation(pl,"animation.mhc.muscular_3_2");
			if (player instanceof MHCEntity mhc) {
				mhc.setSkillTick(2);
			}
			// "cnt2" is only advanced here, so it counts ticks spent in the slam phase.
			player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2")+1);
			if (player.getPersistentData().m_128451_("cnt2") == 1) {
				player.m_21011_(InteractionHand.MAIN_HAND, true); //メインハンドスイングしたい場合これです

				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS,2.0F, 0 );
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_ , SoundSource.PLAYERS,2.0F , 0);

				double dis=0;
				int max =20;
				double knockback=0.90;
				knockback= SkillMath.KnockBackMath(player,knockback);
				double playerX, playerY, playerZ;
				playerX = player.m_20185_();
				playerY = player.m_20186_();
				playerZ = player.m_20189_();
				int radius = 7;

				// Twenty steps of 0.2 sample points from 0.2 to 4.0 blocks below eye height, just
				// ahead of the entity. Each point breaks blocks within radius 7 and deals damage,
				// so one slam makes 20 damage calls. Punch particles appear only at steps 1, 10
				// and 20.
				for(int i=1;i<=max;i++) {
					dis+=0.2;
					double spawnX=player.m_20185_()+player.m_20154_().f_82479_*0.1;
					double spawnY=player.m_20188_()-dis;
					double spawnZ=player.m_20189_()+player.m_20154_().f_82481_*0.1;



					if((i == max || i == max / 2 || i == 1) && world instanceof ServerLevel serverLevel){
						List<ServerPlayer> players = serverLevel.m_6907_();
						for (ServerPlayer serverPlayer : players) {
							serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), 90, 2f), true, spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1, 0.0);
						}
					}

					SkillMath.Break( player, Mth.m_14107_(spawnX), Mth.m_14107_(spawnY), Mth.m_14107_(spawnZ), radius, 3 , false);
					DamageMath.DAMAGE(player,world,spawnX,spawnY,spawnZ, SkillMath.TaijutsuDamage(player,19), knockback,6,"打撃",-1);

				}
				// The loop scans a cube one block wider than the radius around the position saved
				// before the column. It only emits particles: at blocks inside the sphere of
				// radius 7, no lower than one below the entity's Y, and not air or bedrock, whose
				// block above does not occlude.
				for (int x = (int) (playerX-radius-1); x <= playerX+radius+1; x++) {
					for (int y = (int) (playerY-radius-1); y <= playerY+radius+1; y++) {
						for (int z = (int) (playerZ-radius-1); z <= playerZ+radius+1; z++) {
							BlockPos pos = new BlockPos(x, y, z);
							double distanceSq = ((x - playerX) * (x - playerX) + (y - playerY) * (y - playerY) + (z - playerZ) * (z - playerZ));
							BlockState block = world.m_8055_(pos);
							if(distanceSq <= radius * radius
									&&pos.m_123342_()>=playerY-1
									&& block !=  Blocks.f_50016_.m_49966_()
									&& block != Blocks.f_50752_.m_49966_()
									&&!world.m_8055_(new BlockPos(x,y+1,z)).m_60815_()){


								if (world instanceof ServerLevel serverLevel) {
									List<ServerPlayer> players = serverLevel.m_6907_();
									for (ServerPlayer serverPlayer : players) {
										serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_,block), true,
												(double) pos.m_123341_() + 0.5,
												(double) pos.m_123342_() + 0.5,
												(double) pos.m_123343_() + 0.5,
												20,
												0.2,0.2,0.2,0.5);
									}
								}
							}
						}
					}
				}
				if (player.m_9236_() instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 30, 2.5, 0.1, 2.5, 0.7);
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), 30, 2.5, 0.1,2.5, 0.5);
					}
				}
			}
			// Stop runs on every tick of the slam phase, holding the entity in place until the
			// ability ends.
			SkillMath.Stop(player,true);
			if (player.getPersistentData().m_128451_("cnt2") >= 10) {

				CapabilityRegistry.playerget(player);
				player.m_21195_(ModEffects.START);
				if(player instanceof MHCEntity mhc)mhc.setSkill("");
			}
		}
		else{
			// Dash phase: horizontal push at 0.8 of the stored direction, with vertical motion
			// forced to 0.
			double dis = 0.8;
			double xPower = player.getPersistentData().m_128459_("x_power") * dis;
			double yPower = 0;
			double zPower = player.getPersistentData().m_128459_("z_power") * dis;
			if(player instanceof Player) WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player)player);
			else player.m_20334_(xPower,yPower,zPower);
		}

	}
	/**
	 * Rapid punch flurry, one punch per call. Each call applies a 2-tick slowness (amplifier 2),
	 * plays the strike animation, and fires a 10-block punch ray from eye height, shifted by a
	 * random offset. It ends at a level-based tick limit or when SkillMath.isCancelSkill reports a
	 * cancel.
	 */
	public static void Rush(LivingEntity player,Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,2, false, false));
		IEntityData prop = CapabilityRegistry.get(player);

		Taijutsu.DagekiAnimation(player);

		double dis=0;
		double knockback=0.1f;
		Vec3 look = player.m_20154_().m_82541_();

		// カメラが向いている方向から横方向と上下方向のベクトルを計算
		Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
		Vec3 left = right.m_82490_(-1);
		Vec3 up = new Vec3(0, 1, 0);

		// 右にずらす量、上にずらす量をランダムに決定
		double width = 2.0; // 横幅
		// Both offsets fall in [-1, 1), because Math.random() * 2 - 1 is centred on zero.
		double randomOffsetRight = Math.random() * width - width / 2;
		double height = 2.0; // 縦幅
		double randomOffsetUp = Math.random() * height - height / 2;

		// ランダムに中央、右、左、上、右上、左上のどれかを選択
		Vec3[] offsets = {
				new Vec3(0, 0, 0), // 中央
				right.m_82490_(randomOffsetRight), // 右
				left.m_82490_(randomOffsetRight), // 左
				up.m_82490_(randomOffsetUp), // 上
				right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)), // 右上
				left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)) // 左上
		};
		// Picks one of the six offsets uniformly. Because the random scale can be negative, the
		// "right" and "left" entries can each land on either side. If the look vector is straight
		// up or down, the cross product is zero and right/left normalize to zero.
		Vec3 offset = offsets[(int)(Math.random() * offsets.length)];
		dis=10;

		Vec3 start =new Vec3(player.m_20185_()+offset.f_82479_,player.m_20188_()+offset.f_82480_,player.m_20189_()+offset.f_82481_);
		Vec3 end = new Vec3(player.m_20185_()+offset.f_82479_+look.f_82479_*dis,player.m_20188_()+offset.f_82480_+look.f_82480_*dis,player.m_20189_()+offset.f_82481_+look.f_82481_*dis);

		// Knockback stays 0.1 for the early punches, then jumps to 1. With press count 8 the
		// switch happens at "cnt1" 14.
		if(player.getPersistentData().m_128451_("cnt1")>=prop.getPressCount()*0.5+10) knockback=1;
		Taijutsu.Punch(player,5,knockback,false, start, end);

		// Level 2 allows punches until "cnt1" reaches 20 + 30 = 50.
		if(player.getPersistentData().m_128451_("cnt1")>=20+prop.getLevel()*15 || SkillMath.isCancelSkill(player, 7,true)){
			if(player instanceof MHCEntity mhc) mhc.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}
}
