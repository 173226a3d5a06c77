/*
 * Runs the steps of one ability set as static handlers that are called again and again for a
 * living entity. Each phased handler reads the integer cnt1 from the entity's persistent data to
 * decide what runs on this call. Several handlers save a target or moving position under x_pos,
 * y_pos and z_pos on their first step so later calls can reuse it. Ground-based handlers search
 * downward for a surface and pass the coordinates to SpawnSpike. Handlers finish either by
 * removing the START effect and clearing the skill on MHCEntity instances, or by calling
 * SkillMath.RemoveSkill.
 */
package com.norvador.mhc.Ability.Kosei.Hassaikai;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_OverHaul_Spike;
import com.norvador.mhc.entity.Obj.Ab_Rock_Spear;
import com.norvador.mhc.entity.Obj.Rock_Spike;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeMod;

import org.joml.Vector3f;

public class OverHaul {
	/**
	 * Does all its visible work on one cnt1 value and ends the skill three steps later. The touch
	 * result depends on how long the ability was held and whether the user is crouching: held long
	 * means Shufuku, short means Bunkai. Crouching applies the effect to the user; otherwise the
	 * effect goes through SkillMath.TouchEffect at the entity's reach attribute.
	 */
	public static void Touch(LivingEntity player,Level world){
		IEntityData prop = CapabilityRegistry.get(player);
		if(player.getPersistentData().m_128451_("cnt1")==2){
			if (player instanceof Player p) {
				Ani.Animation(p, "animation.mhc.skill_41");
			}
			player.m_21011_(InteractionHand.MAIN_HAND,true);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1.0F, 2.0f);
			// The threshold is inclusive: a press count of 40 takes the Shufuku path, while 39
			// takes the Bunkai path.
			if(prop.getPressCount()>=40){
				if(player.m_6047_()){
					Shufuku(player,player);
				}else{
					SkillMath.TouchEffect(player,"修復",(float)player.m_21133_(ForgeMod.ENTITY_REACH.get()));
				}
			}else{
				if(player.m_6047_()){
					Bunkai(player,player);
				}else {
					SkillMath.TouchEffect(player,"分解",(float)player.m_21133_(ForgeMod.ENTITY_REACH.get()));
				}
			}
		}
		// This check is separate from the cnt1 == 2 branch, so the effect from step 2 always
		// happens before the skill ends at step 5 or later.
		if(player.getPersistentData().m_128451_("cnt1")>=5){
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");//スキル終了指令
			}
		}
	}
	/**
	 * Plays a randomly pitched sound and sends red particles to every server player at the user's
	 * mid height. It then damages the target using the user's level, not the target's.
	 */
	public static void Bunkai(LivingEntity player,LivingEntity target){
		IEntityData prop = CapabilityRegistry.get(player);
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.BLOOD_2.get(), SoundSource.PLAYERS, 1.0F, (float)(1+Math.random()));
		if (player.m_9236_() instanceof ServerLevel _level) {
			List<ServerPlayer> targets = _level.m_6907_();
			for (ServerPlayer current : targets) {
				_level.m_8624_(current, new MadParticleOptions(new Vector3f(0.4f, 0.039f, 0.039f), 1, 1), true, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2f, player.m_20189_(), 10, 0.3, 0.3, 0.3, 0.3);
			}
		}
		// Damage is (level * 2 + 10) * 0.3, with a floor of 1. For example, level 5 gives 20 * 0.3
		// = 6, and level 0 gives 3.
		target.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD,player,null),Math.max(1,(float)((prop.getLevel()*2+10)*(0.3))));
	}
	/**
	 * Heals the target by level * 2 + 10, taken from the healer's data; level 5 heals 20. Nothing
	 * is played or shown here.
	 */
	public static void Shufuku(LivingEntity player,LivingEntity target){
		IEntityData prop = CapabilityRegistry.get(player);
		target.m_5634_(prop.getLevel()*2+10);
	}
	public static void YomiKudaki(LivingEntity player,Level world){
		// Fires a single volley on step 1; the skill then stays active until cnt1 reaches 10.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			player.m_21011_(InteractionHand.MAIN_HAND,true);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0f);
			// Five spears start 0.3 blocks along the look vector at eye height. Each one's pitch
			// and yaw is shifted by (random - 0.5) * 10, a value in [-5, 5) degrees, so the volley
			// fans out slightly.
			for(int i =0;i<5;i++) {
				Ab_Rock_Spear acid = new Ab_Rock_Spear(ModEntityType.ROCK_SPEAR.get(), world);
				acid.m_6027_(player.m_20185_() + (player.m_20154_().f_82479_) * 0.3f, player.m_20188_() + (player.m_20154_().f_82480_) * 0.3f, player.m_20189_() + (player.m_20154_().f_82481_) * 0.3f);
				acid.m_37251_(player, player.m_146909_()+1*(world.f_46441_.m_188501_()-0.5f)*10, player.m_146908_()+1*(world.f_46441_.m_188501_()-0.5f)*10, 0, 3, 1);
				acid.setDamage(SkillMath.Damage(player,7));
				acid.m_5602_(player);
				world.m_7967_(acid);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=10){
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");//スキル終了指令
			}
			player.m_21195_(ModEffects.START);
		}
	}
	/**
	 * Sends a wave of spikes along the ground in a straight line. Step 1 saves the start position
	 * and the power values; every call then moves the saved x and z by one power step and places a
	 * spike near that point.
	 */
	public static void Hayanie(LivingEntity player,Level world){
		SkillMath.Stop(player);
		IEntityData prop = CapabilityRegistry.get(player);
		if (player instanceof Player p) {
			Ani.Animation(p, "animation.mhc.overhaul_4");
		}
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			// The wave can only start from the ground; starting in the air ends the skill at once,
			// before any position is saved.
			if(!player.m_20096_()){
				if(player instanceof MHCEntity mhc) {
					mhc.setSkill("");//スキル終了指令
				}
				player.m_21195_(ModEffects.START);
				return;
			}
			// A targeting MHCEntity aims at its target, while a Player uses its own facing. These
			// SkillMath calls are expected to set the x_power and z_power values read below.
			if(player instanceof MHCEntity phantom_light&&phantom_light.m_5448_()!=null){
				SkillMath.getTargetPowerXZ(player,phantom_light.m_5448_(),world);
			}else if(player instanceof Player){
				SkillMath.getPowerXZ(player,world);
			}
			player.getPersistentData().m_128347_("x_pos",player.m_20185_());
			player.getPersistentData().m_128347_("y_pos",player.m_20186_());
			player.getPersistentData().m_128347_("z_pos",player.m_20189_());
		}
		double speed = 1;
		// Only x and z move; y_pos keeps the starting height for the whole wave. With speed 1,
		// each call adds the full power value.
		player.getPersistentData().m_128347_("x_pos", player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") / (speed));
		player.getPersistentData().m_128347_("z_pos", player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") / (speed));
		// Spread is max(2, (int)(level * 0.03)): level 100 gives 3, and any level below 67 gives
		// 2. The offset below is (random - 0.5) * radius on each axis.
		int radius = Math.max(2,(int)(prop.getLevel()*0.03));
		// 範囲内のランダムな位置にスパイクを生成
		double x = player.getPersistentData().m_128451_("x_pos") + (world.f_46441_.m_188501_() - 0.5) * radius;
		double y = player.getPersistentData().m_128451_("y_pos");
		double z =  player.getPersistentData().m_128451_("z_pos") + (world.f_46441_.m_188501_() - 0.5) * radius;

		// The stored positions are read back as integers, so the spike point is based on whole
		// block coordinates plus the random offset.
		BlockPos blockPos = BlockPos.m_274561_(x, y, z);
		double heightOffset = 0;
		// Checks the block below blockPos for a sturdy top face. The loop condition lets it look
		// at most two levels: from y_pos, it checks below y_pos and then below y_pos - 1. After
		// that it stops with blockPos at y_pos - 2.
		do {
			BlockPos belowPos = blockPos.m_7495_();
			BlockState belowState = world.m_8055_(belowPos);

			// 地面かどうかをカスタム条件で確認
			if (belowState.m_60783_(world, belowPos, Direction.UP)) {
				// 上にブロックがあるか（コリジョンの変化の始まりを判定）
				if (!world.m_46859_(blockPos)) {
					// When the cell above the ground is not air (a slab, for example), the top of
					// its collision shape is used as the height offset. This puts the sound and
					// the spike on that shape instead of on the full block.
					BlockState belowBlockState = world.m_8055_(blockPos);
					VoxelShape voxelShape = belowBlockState.m_60812_(world, blockPos);
					if (!voxelShape.m_83281_()) {
						heightOffset = voxelShape.m_83297_(Direction.Axis.Y);
					}
				}
				break;
			}
			blockPos = blockPos.m_7495_();
		} while (blockPos.m_123342_() >= Mth.m_14143_(player.getPersistentData().m_128451_("y_pos")) - 1);
		player.m_9236_().m_6263_(null,x, blockPos.m_123342_()+heightOffset, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, world.f_46441_.m_188501_() );
		BlockPos particlePos = BlockPos.m_274561_(x, blockPos.m_123342_()+heightOffset, z);
		BlockState block = world.m_8055_(particlePos);
		if (world instanceof ServerLevel) {
			List<ServerPlayer> target = ((ServerLevel)world).m_6907_();
			for (ServerPlayer ply : target) {
				((ServerLevel)world).m_8624_(ply, new BlockParticleOption(ParticleTypes.f_123794_, block), true, x , y , z, 10, 0.3, 0.3, 0.3, 1);
			}
		}
		// The ground is checked one block under the computed surface. If it is air, the wave has
		// run off an edge or over a gap, and the skill ends instead of placing a spike.
		BlockPos groundPos = BlockPos.m_274561_(x, blockPos.m_123342_()+heightOffset-1, z);
		BlockState groundState = world.m_8055_(groundPos);
		if(!groundState.m_60795_()){
			// The spike is placed 3.5 blocks under the surface, with a scale from 1 to 1.5.
			SpawnSpike(player,x,blockPos.m_123342_()-3.5+heightOffset,z,1f+(world.f_46441_.m_188501_()*0.5f),11f);
		}else{
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");//スキル終了指令
			}
			player.m_21195_(ModEffects.START);
		}
		// Length grows with press count: 12 + pressCount * 0.2, so a press count of 40 runs until
		// cnt1 reaches 20.
		if(player.getPersistentData().m_128451_("cnt1")>=12.0+(prop.getPressCount()*0.2)){
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");//スキル終了指令
			}
			player.m_21195_(ModEffects.START);
		}
	}
	public static void Ugatsu(LivingEntity player,Level world){
		// Applies a 2-tick slowness at amplifier 99 on every call, which holds the user in place
		// for as long as the skill runs.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99, false, false));
		if(player.getPersistentData().m_128451_("cnt1")==1){
			player.m_21011_(InteractionHand.MAIN_HAND,true);
			double dis = 20;
			// On step 1, a mob with a target uses that target's feet. Anything else casts a
			// 20-block ray from the eye along its view against block colliders, ignoring fluids,
			// and uses the reported block.
			if(player instanceof Mob phantom_light&&phantom_light.m_5448_()!=null){
				player.getPersistentData().m_128347_("x_pos", phantom_light.m_5448_().m_20185_());
				player.getPersistentData().m_128347_("y_pos", phantom_light.m_5448_().m_20186_());
				player.getPersistentData().m_128347_("z_pos", phantom_light.m_5448_().m_20189_());
			}else{
				//視線の先のブロック位置を取得
				BlockHitResult result = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0f), player.m_20299_(1.0f).m_82520_(player.m_20252_(1.0f).f_82479_* dis,player.m_20252_(1.0f).f_82480_* dis,player.m_20252_(1.0f).f_82481_* dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
				BlockPos look = result.m_82425_();
				player.getPersistentData().m_128347_("x_pos", look.m_123341_());
				player.getPersistentData().m_128347_("y_pos", look.m_123342_());
				player.getPersistentData().m_128347_("z_pos", look.m_123343_());
			}
		}
		if (player instanceof Player p) {
			Ani.Animation(p, "animation.mhc.overhaul_4");
		}
		int x = player.getPersistentData().m_128451_("x_pos");
		int y = player.getPersistentData().m_128451_("y_pos");
		int z = player.getPersistentData().m_128451_("z_pos");
		// Moves y_pos down one block at a time, up to 40 times, until the block at x, y_pos, z
		// occludes. Only y_pos is saved again; x and z stay fixed.
		if(!player.m_9236_().m_8055_(new BlockPos(x,y,z)).m_60815_()){
			// Y座標を下に移動して設置可能な場所を探す
			for (int i = 0; i < 40; i++) {
				player.getPersistentData().m_128347_("y_pos",player.getPersistentData().m_128451_("y_pos")-1);
				if (player.m_9236_().m_8055_(new BlockPos(x,player.getPersistentData().m_128451_("y_pos"),z)).m_60815_()) {
					break;
				}
			}
		}
		// If no occluding block was found, the skill is removed, but this call still goes on and
		// may place a spike below.
		if(!player.m_9236_().m_8055_(new BlockPos(x,player.getPersistentData().m_128451_("y_pos"),z)).m_60815_()){
			SkillMath.RemoveSkill(player);
		}
		if(player.getPersistentData().m_128451_("cnt1")>=1){
			IEntityData prop = CapabilityRegistry.get(player);
			// Spread is max(2, (int)(level * 0.8)); for example, level 10 gives 8, so spikes fall
			// within ±4 blocks of the saved point.
			int radius = Math.max(2,(int)(prop.getLevel()*0.8));

			// 範囲内のランダムな位置にスパイクを生成
			double x2 = player.getPersistentData().m_128451_("x_pos") + (world.f_46441_.m_188501_() - 0.5) * radius;
			double y2 = player.getPersistentData().m_128451_("y_pos");
			double z2 =  player.getPersistentData().m_128451_("z_pos") + (world.f_46441_.m_188501_() - 0.5) * radius;

			BlockPos blockPos = BlockPos.m_274561_(x2, y2, z2);
			boolean validSpawn = false;
			double heightOffset = 0;
			// Same two-level downward search as Hayanie, written as a while loop. validSpawn is
			// set only when a sturdy top face is found, and a spike is placed only then.
			while (true) {
				BlockPos belowPos = blockPos.m_7495_();
				BlockState belowState = world.m_8055_(belowPos);

				// 地面かどうかをカスタム条件で確認
				if (belowState.m_60783_(world, belowPos, Direction.UP)) {
					// 上にブロックがあるか（コリジョンの変化の始まりを判定）
					if (!world.m_46859_(blockPos)) {
						BlockState belowBlockState = world.m_8055_(blockPos);
						VoxelShape voxelShape = belowBlockState.m_60812_(world, blockPos);
						if (!voxelShape.m_83281_()) {
							heightOffset = voxelShape.m_83297_(Direction.Axis.Y);
						}
					}
					validSpawn = true;
					break;
				}
				blockPos = blockPos.m_7495_();
				if (blockPos.m_123342_() < Mth.m_14143_(player.getPersistentData().m_128451_("y_pos")) - 1) {
					break;
				}
			}

			// 地面に接している場合のみスパイクを生成
			if (validSpawn) {
				SpawnSpike(player,x2,blockPos.m_123342_()-3.5+heightOffset,z2,1f+(world.f_46441_.m_188501_()*0.5f),13f);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=10){
			SkillMath.RemoveSkill(player);
		}
	}
	/**
	 * Grows a ring of spikes outward from the user, with the radius equal to cnt1. It is cancelled
	 * if both hands hold items or the user is not on the ground.
	 */
	public static void Kusabi(LivingEntity player, Level world){
		IEntityData prop = CapabilityRegistry.get(player);
		if (player instanceof Player p) {
			Ani.Animation(p, "animation.mhc.skill_44");
		}
		SkillMath.Stop(player);
		// By operator precedence, this reads as (both hands hold items) or (not on ground);
		// holding an item in just one hand is allowed.
		if(!player.m_21205_().m_41619_()&&!player.m_21206_().m_41619_()||!player.m_20096_()){
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");//スキル終了指令
			}
			return;
		}
		int radius = player.getPersistentData().m_128451_("cnt1");
		int x = Mth.m_14107_(player.m_20185_());
		int y = Mth.m_14107_(player.m_20186_());
		int z = Mth.m_14107_(player.m_20189_());

		// 球形の範囲をイテレーションで生成
		double radiusSquared = radius * radius;
		// Only blocks in a shell with (r - 1)² ≤ d² ≤ r² qualify. For cnt1 = 3, squared distances
		// from 4 to 9 pass. At radius 0 the inner bound is 1 and the outer bound is 0, so no block
		// qualifies.
		double innerRadiusSquared = (radius - 1) * (radius - 1); // 一定範囲をくり抜くための条件
		int xMin = x - radius;
		int yMin = y - radius;
		int zMin = z - radius;
		int xMax = x + radius;
		int yMax = y + radius;
		int zMax = z + radius;

		for (int x_pos = xMin; x_pos <= xMax; x_pos++) {
			double xDistSquared = Math.pow(x_pos - x, 2);
			for (int y_pos = yMin; y_pos <= yMax; y_pos++) {
				double yDistSquared = Math.pow(y_pos - y, 2);
				for (int z_pos = zMin; z_pos <= zMax; z_pos++) {
					double zDistSquared = Math.pow(z_pos - z, 2);

					// 球形範囲内にあり、かつ一定範囲をくり抜く
					if (xDistSquared + yDistSquared + zDistSquared <= radiusSquared
							&& xDistSquared + yDistSquared + zDistSquared >= innerRadiusSquared) {
						BlockPos pos = new BlockPos(x_pos, y_pos, z_pos);
						BlockState state = world.m_8055_(pos);
						BlockState state2 = world.m_8055_(pos.m_7494_());
						// 固体ブロックで、上が空洞である場合のみスパイクをスポーン
						if (state.m_280296_() && state2.m_60795_()) {
							if(world.f_46441_.m_188501_()>0.5f) {
								player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0f);
								Rock_Spike spike = new Rock_Spike(ModEntityType.ROCK_SPIKE.get(), player.m_9236_());
								// Spikes sit two blocks below the block, with up to ±1 jitter on x
								// and z. The type tag makes SpawnSpike rescale each spike by its
								// distance from the user.
								SpawnSpike(player, x_pos + (Math.random() * 2.0 - 1.0), y_pos - 2, z_pos + (Math.random() * 2.0 - 1.0), 2f+prop.getLevel()*0.2f, 18f,"楔");
							}
						}
					}
				}
			}
		}
		// The end step is 10 + level * 0.01 * pressCount * 0.2. For example, level 50 with press
		// count 40 gives 10 + 0.5 * 8 = 14.
		if(player.getPersistentData().m_128451_("cnt1")>=10+prop.getLevel()*0.01*(prop.getPressCount()*0.2)){
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");//スキル終了指令
			}
		}
	}
	/**
	 * Uses the same targeting and downward occluder search as Ugatsu. It then waits until cnt1
	 * reaches 10 and places one large spike at the saved point.
	 */
	public static void TsumiKegare(LivingEntity player,Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99, false, false));
		if(player.getPersistentData().m_128451_("cnt1")==1){
			player.m_21011_(InteractionHand.MAIN_HAND,true);
			double dis = 20;
			if(player instanceof Mob phantom_light&&phantom_light.m_5448_()!=null){
				player.getPersistentData().m_128347_("x_pos", phantom_light.m_5448_().m_20185_());
				player.getPersistentData().m_128347_("y_pos", phantom_light.m_5448_().m_20186_());
				player.getPersistentData().m_128347_("z_pos", phantom_light.m_5448_().m_20189_());
			}else{
				//視線の先のブロック位置を取得
				BlockHitResult result = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0f), player.m_20299_(1.0f).m_82520_(player.m_20252_(1.0f).f_82479_* dis,player.m_20252_(1.0f).f_82480_* dis,player.m_20252_(1.0f).f_82481_* dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
				BlockPos look = result.m_82425_();
				player.getPersistentData().m_128347_("x_pos", look.m_123341_());
				player.getPersistentData().m_128347_("y_pos", look.m_123342_());
				player.getPersistentData().m_128347_("z_pos", look.m_123343_());
			}
		}
		if (player instanceof Player p) {
			Ani.Animation(p, "animation.mhc.overhaul_4");
		}
		int x = player.getPersistentData().m_128451_("x_pos");
		int y = player.getPersistentData().m_128451_("y_pos");
		int z = player.getPersistentData().m_128451_("z_pos");
		if(!player.m_9236_().m_8055_(new BlockPos(x,y,z)).m_60815_()){
			// Y座標を下に移動して設置可能な場所を探す
			for (int i = 0; i < 40; i++) {
				player.getPersistentData().m_128347_("y_pos",player.getPersistentData().m_128451_("y_pos")-1);
				if (player.m_9236_().m_8055_(new BlockPos(x,player.getPersistentData().m_128451_("y_pos"),z)).m_60815_()) {
					break;
				}
			}
		}
		// With no occluder found, only the START effect is removed here. The skill itself is
		// cleared in the cnt1 >= 10 branch, which also spawns the spike.
		if(!player.m_9236_().m_8055_(new BlockPos(x,player.getPersistentData().m_128451_("y_pos"),z)).m_60815_()){
			player.m_21195_(ModEffects.START);
		}
		if(player.getPersistentData().m_128451_("cnt1")>=10){
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, world.f_46441_.m_188501_() * 2.0f);
			double x2 = player.getPersistentData().m_128451_("x_pos");
			double y2 = player.getPersistentData().m_128451_("y_pos");
			double z2 = player.getPersistentData().m_128451_("z_pos");
			BlockPos blockPos = BlockPos.m_274561_(x2, y2, z2);
			BlockState blockState = world.m_8055_(blockPos);
			// The spike is placed eight blocks below the saved y with scale 4 and base damage 21.
			// Its type tag sets its sync tick to 1.
			SpawnSpike(player,x2,y2-8,z2,4,21f,"罪穢れ");
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc) {
				mhc.setSkill("");//スキル終了指令
			}
		}
	}
	/**
	 * Launches one homing spike from the ground near the user on step 1. The skill then lasts
	 * until cnt1 reaches 100 or the cancel check passes.
	 */
	public static void KamaKubi(LivingEntity player,Level world){
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99, false, false));
		if (player instanceof Player p) {
			Ani.Animation(p, "animation.mhc.overhaul_4");
		}
		if(player.getPersistentData().m_128451_("cnt1")==1){
			player.m_21011_(InteractionHand.MAIN_HAND,false);
			// The launch point is within ±2.5 blocks of the user on x and z. y then moves down one
			// block at a time, up to 255 times, until it reaches a non-air block.
			double x = player.m_20185_()+(world.f_46441_.m_188501_() - 0.5) * 5;;
			double y = player.m_20186_();
			double z = player.m_20189_()+(world.f_46441_.m_188501_() - 0.5) * 5;
			// Y座標を下に移動して設置可能な場所を探す
			for (int i = 0; i < 255; i++) {
				BlockPos checkPos = BlockPos.m_274561_(x, y, z);
				if (!world.m_8055_(checkPos).m_60795_()) {
					break; // 設置可能な場所を発見
				}
				y -= 1;
			}
			// If the search reaches no solid block, nothing is launched.
			if(!world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60795_()){
				world.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0f);
				//エフェクト
				if (world instanceof ServerLevel) {
					List<ServerPlayer> target = ((ServerLevel)world).m_6907_();
					for (ServerPlayer ply : target) {
						((ServerLevel)world).m_8624_(ply, new BlockParticleOption(ParticleTypes.f_123794_,world.m_8055_(BlockPos.m_274561_(x,y,z))), true, x, y+1 , z, 50, 0.3, 0.2, 0.3, 0.5);
					}
				}
				float speed = 0.5f;
				Ab_OverHaul_Spike tokage = new Ab_OverHaul_Spike(ModEntityType.AD_ROCK_SPEAR .get(), world);
				tokage.m_6027_(x, y - 1, z);
				tokage.setTrail(new Vec3(x,y,z));
				// The spike starts one block inside the ground with physics turned off, so it can
				// rise through terrain. Its pitch of -(70 to 90) degrees aims it steeply upward.
				tokage.f_19794_=true;
				// The side is chosen by cnt1 % 8. Because this only runs at cnt1 == 1, it always
				// uses yaw + 90.
				tokage.m_37251_(player, -(70+world.f_46441_.m_188501_()*20), player.getPersistentData().m_128451_("cnt1")%8==0?player.m_146908_()-90:player.m_146908_()+90, 0, speed, 0);
				tokage.setDamage(SkillMath.Damage(player, 19));
				tokage.setHorming(true);
				tokage.m_5602_(player);
				world.m_7967_(tokage);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=100||SkillMath.isCancelSkill(player,6)){
			SkillMath.RemoveSkill(player);
		}
	}
	//彼岸
	public static void Higan(LivingEntity player,Level world){
		SkillMath.Stop(player);
		if (player instanceof Player p) {
			Ani.Animation(p, "animation.mhc.overhaul_4");
		}
		// Launches a spike every fourth cnt1 value instead of once. The cnt1 % 8 choice then
		// switches sides: cnt1 4 launches at yaw + 90, and cnt1 8 at yaw - 90.
		if(player.getPersistentData().m_128451_("cnt1")%4==0){
			player.m_21011_(InteractionHand.MAIN_HAND,false);
			double x = player.m_20185_()+(world.f_46441_.m_188501_() - 0.5) * 5;;
			double y = player.m_20186_();
			double z = player.m_20189_()+(world.f_46441_.m_188501_() - 0.5) * 5;
			// Y座標を下に移動して設置可能な場所を探す
			for (int i = 0; i < 255; i++) {
				BlockPos checkPos = BlockPos.m_274561_(x, y, z);
				if (!world.m_8055_(checkPos).m_60795_()) {
					break; // 設置可能な場所を発見
				}
				y -= 1;
			}
			if(!world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60795_()){
				world.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0f);
				//エフェクト
				if (world instanceof ServerLevel) {
					List<ServerPlayer> target = ((ServerLevel)world).m_6907_();
					for (ServerPlayer ply : target) {
						((ServerLevel)world).m_8624_(ply, new BlockParticleOption(ParticleTypes.f_123794_,world.m_8055_(BlockPos.m_274561_(x,y,z))), true, x, y+1 , z, 50, 0.3, 0.2, 0.3, 0.5);
					}
				}
				float speed = 0.5f;
				Ab_OverHaul_Spike tokage = new Ab_OverHaul_Spike(ModEntityType.AD_ROCK_SPEAR .get(), world);
				tokage.m_6027_(x, y - 1, z);
				tokage.setTrail(new Vec3(x,y,z));
				tokage.f_19794_=true;
				tokage.m_37251_(player, -(70+world.f_46441_.m_188501_()*20), player.getPersistentData().m_128451_("cnt1")%8==0?player.m_146908_()-90:player.m_146908_()+90, 0, speed, 0);
				// Uses a lower base damage (12) than KamaKubi's 19, since it fires many more
				// spikes over the same 100-step window.
				tokage.setDamage(SkillMath.Damage(player, 12));
				tokage.setHorming(true);
				tokage.m_5602_(player);
				world.m_7967_(tokage);
			}
		}
		if(player.getPersistentData().m_128451_("cnt1")>=100||SkillMath.isCancelSkill(player,6)){
			SkillMath.RemoveSkill(player);
		}
	}
	/**
	 * Plays a sound at the spot, then builds a gravity-free Rock_Spike owned by the user, with
	 * damage scaled through SkillMath.Damage. Only the type tags used above change its behavior;
	 * any other string spawns it unchanged.
	 */
	public static void SpawnSpike(LivingEntity player,double x,double y,double z,float size,float damage,String type){
		Level world = player.m_9236_();
		player.m_9236_().m_6263_(null,x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0f);
		Rock_Spike spike = new Rock_Spike(world);
		spike.setScale(size);
		spike.m_7678_(x, y, z, player.f_20885_, player.m_146909_());
		spike.setOwner(player);
		spike.m_20242_(true);
		spike.setDamage(SkillMath.Damage(player, damage));
		// A random yaw from 0 to 360 is saved as YROT in the spike's data. It is copied into the
		// body, head and previous-tick rotation fields so the spike does not visibly turn from its
		// initial rotation on the first frame.
		float yaw = world.f_46441_.m_188501_()*360;
		spike.getPersistentData().m_128350_("YROT", yaw );
		spike.m_146922_(yaw);
		spike.m_5618_(spike.m_146908_());
		spike.m_5616_(spike.m_146908_());
		spike.f_19859_ = spike.m_146908_();
		spike.f_20884_ = spike.m_146908_();
		spike.f_20886_ = spike.m_146908_();
		spike.m_146922_(yaw);
		boolean spawn = true;
		if(type.equals("罪穢れ")){
			spike.setSyncTick(1);
		}
		if(type.equals("楔")){
			// Scale becomes size / distance * 1.5. For example, size 4 at distance 6 becomes 1.0.
			// Spikes closer than 1.5 blocks to the user are not added at all.
			spike.setScale(size/spike.m_20270_(player)*1.5f);
			if(spike.m_20270_(player)<1.5){
				spawn = false;
			}
		}
		if(spawn) {
			player.m_9236_().m_7967_(spike);
		}
	}
	/**
	 * Spawns with an empty type, so no type-specific adjustment is applied.
	 */
	public static void SpawnSpike(LivingEntity player,double x,double y,double z,float size,float damage){
		SpawnSpike(player,x,y,z,size,damage,"");
	}
}
