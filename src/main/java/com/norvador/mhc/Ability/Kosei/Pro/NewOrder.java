/*
 * Skill handlers for the NewOrder ability set, each called with the user entity and driven by the
 * tick counter "cnt1" kept in the entity's persistent data. Tick 1 does setup and checks, later
 * ticks run the effect, and a skill ends by removing the START effect and, for MHCEntity users,
 * clearing the skill name. Most skills share a cap held as the "star" skill count through
 * SkillMath: a start is refused with the limit message once two are held, a started skill adds
 * one, and its end gives one back. Tsukamu keeps its own count under "NewOeder" instead, and Kyoka
 * only reads "star". Fist places a Fist_Bump_To_The_Earth object that Keraunos and MissilePunch
 * require and that Fist_Kaijo removes, while the find methods locate owned objects and marked
 * targets in a box around the user.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Ability.Kosei.Rengo.Dabi;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;
import com.norvador.mhc.entity.Obj.NewOrder_Earth;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds no fields; every method is static and keeps its state in the entity's persistent data, the
 * "star" count and capabilities.
 */
public class NewOrder {
	/**
	 * Toggles the NEWORDER effect: a second use removes it with a pitch-2 sound, and a first use
	 * adds it with a pitch-1 sound. It only reads the "star" count and never adds to it, so two
	 * other star skills block it while it takes no slot itself. On refusal it sets the "NewOrder"
	 * flag and returns after clearing START itself.
	 */
	public static void Kyoka(LivingEntity player) {
		if(player.m_21023_(ModEffects.NEWORDER)){
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1,2.0F);
			player.m_21195_(ModEffects.NEWORDER);
		}else{
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1,1.0F);
			int level = SkillMath.getSkillCount(player,"star");
			if(level>=2){
				player.getPersistentData().m_128379_("NewOrder",true);
				player.m_21195_(ModEffects.START);
				player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
				if(player instanceof MHCEntity mhc){
					mhc.setSkill("");
				}
				return ;
			}
			// The effect is given at amplifier 60 for Integer.MAX_VALUE ticks, so it lasts until
			// the next Kyoka call removes it; the two false flags turn off ambient and visible
			// display.
			int amp = 60;
			player.m_7292_(new MobEffectInstance(ModEffects.NEWORDER,Integer.MAX_VALUE,amp,false,false));
		}

		// Both toggle branches fall through here, so the skill ends on the same tick it starts.
		if(player instanceof MHCEntity mhc){
			mhc.setSkill("");
		}

		player.m_21195_(ModEffects.START);
	}

	/**
	 * Redirects nearby projectiles while the user holds nothing in either hand, running each tick
	 * from tick 1 to tick 20.
	 */
	public static void Tsukamu(LivingEntity player) {
		// Any item other than air in either hand ends the skill at once, before the "NewOeder"
		// count is touched, so nothing needs giving back.
		if(player.m_21205_().m_41720_()!= Items.f_41852_.m_5456_()||player.m_21206_().m_41720_()!=Items.f_41852_.m_5456_()){
			player.m_21195_(ModEffects.START);
			return ;
		}
		if(player instanceof Player pl)Ani.Animation(pl,"animation.mhc.skill_112");
		// The limit here is kept under the key "NewOeder", not the "star" count. It is checked and
		// raised only on tick 1, and lowered on tick 20 or later when the skill ends.
		if(player.getPersistentData().m_128451_("cnt1")==1){
			if(player.getPersistentData().m_128451_("NewOeder")>=2){
				player.m_21195_(ModEffects.START);
				player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
				return ;
			}
			player.getPersistentData().m_128405_("NewOeder",player.getPersistentData().m_128451_("NewOeder")+1);
		}
		// A 5-tick slowness at amplifier 99 is renewed each tick, pinning the user in place while
		// catching.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,5,99,false,false));
		Vec3 center = new Vec3(player.m_20185_(),player.m_20186_(),player.m_20189_());
		// The box is a point at the user's feet grown by 6 blocks each way, and the results are
		// sorted nearest first by squared distance; the user itself is skipped below.
		List<Entity> found = player.m_9236_().m_6443_(Entity.class,new AABB(center,center).m_82400_(6)
				,entity -> true).stream().sorted(Comparator.comparingDouble((candidate) -> {
			return candidate.m_20238_(center);
		})).collect(Collectors.toList());
		for(Entity entity : found){
			if(entity != player){
				if(entity instanceof Projectile projectile){
					// Projectiles the user already owns are left alone, so a redirected one is not
					// thrown again on later ticks while it stays in range.
					if(projectile.m_19749_()!=player){
						projectile.m_5602_(player);
						// Places the projectile one block along the look vector from eye height,
						// then refires it along the user's pitch and head yaw at its current speed
						// with inaccuracy 1. E.g. looking straight along +x, it is moved to x+1 at
						// eye height.
						float dis = 1;
						double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
						double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
						double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
						projectile.m_6027_(spawnX, spawnY, spawnZ);
						projectile.m_37251_(player, player.m_146909_(), player.m_6080_(), 0f,
								(float) projectile.m_20184_().m_82553_(), 1f);

						if(projectile instanceof ModProjectile modProjectile){
						}
					}
				}
			}
		}
		// The skill ends at tick 20 and gives back the "NewOeder" use.
		if(player.getPersistentData().m_128451_("cnt1")>=20){
			player.m_21195_(ModEffects.START);
			player.getPersistentData().m_128405_("NewOeder",player.getPersistentData().m_128451_("NewOeder")-1);
			if(player instanceof MHCEntity mhc){
				mhc.setSkill("");
			}
		}
	}

	/**
	 * Raises an earth object under a chosen point: tick 1 takes a star slot and picks the point,
	 * ticks 2 to 16 shake the ground there, tick 10 spawns NewOrder_Earth, and tick 20 ends the
	 * skill.
	 */
	public static void Daichi(LivingEntity player){
		// A 2-tick slowness at amplifier 99 is renewed every tick, holding the user still for the
		// whole cast.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99,false,false));
		Level world = player.m_9236_();
		if(player.getPersistentData().m_128451_("cnt1") == 1) {
			//Set Position
			if(SkillMath.getSkillCount(player,"star")>=2){
				player.m_21195_(ModEffects.START);
				player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
				if(player instanceof MHCEntity mhc){
					mhc.setSkill("");
				}
				return ;
			}
			SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")+1);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			double dis = 40;
			// A mob with an attack target aims at the target's feet. Any other user aims at the
			// block hit by a 40-block ray from the eyes along the view, which stops at collision
			// shapes and passes through fluids.
			if(player instanceof Mob mob&&mob.m_5448_() != null){
				player.getPersistentData().m_128347_("x_pos",mob.m_5448_().m_20185_());
				player.getPersistentData().m_128347_("y_pos",mob.m_5448_().m_20186_());
				player.getPersistentData().m_128347_("z_pos",mob.m_5448_().m_20189_());
			}else {
				BlockPos look = player.m_9236_().m_45547_(
						new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82520_(player.m_20252_(1.0F).f_82479_ * dis, player.m_20252_(1.0F).f_82480_ * dis, player.m_20252_(1.0F).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
				player.getPersistentData().m_128347_("x_pos", look.m_123341_());
				player.getPersistentData().m_128347_("y_pos", look.m_123342_());
				player.getPersistentData().m_128347_("z_pos", look.m_123343_());
			}
		}

		if(player instanceof Player pl)Ani.Animation(pl,"animation.mhc.star_3");
		// The stored doubles are read back with getInt, so the checks and the spawn below work on
		// whole block coordinates.
		int x = player.getPersistentData().m_128451_("x_pos");
		int y = player.getPersistentData().m_128451_("y_pos");
		int z = player.getPersistentData().m_128451_("z_pos");

		// If the aimed block fails the block-state test, y_pos is lowered one block at a time for
		// at most 40 steps, stopping at the first block that passes. E.g. aiming at y 64, the scan
		// stops at 63 if that block passes, or leaves y_pos at 24 if none does. The local y keeps
		// its first value, so the particles and the tick-10 spawn below still use the aimed
		// height.
		if(!player.m_9236_().m_8055_(new BlockPos(x,y,z)).m_60815_()){
			for(int i = 0;i <40;i++){
				player.getPersistentData().m_128347_("y_pos",player.getPersistentData().m_128451_("y_pos")-1);
				if(player.m_9236_().m_8055_(new BlockPos(x,player.getPersistentData().m_128451_("y_pos"),z)).m_60815_()){
					break;
				}
			}
		}
		// Still not on such a block after the scan: the skill is cleared and its star slot given
		// back; the rest of this tick still runs.
		if(!(player.m_9236_().m_8055_(new BlockPos(x,player.getPersistentData().m_128451_("y_pos"),z)).m_60815_())) {
			player.m_21195_(ModEffects.START);
			SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")-1);
			if(player instanceof MHCEntity mhc){
				mhc.setSkill("");
			}
		}

		// During ticks 2 to 16, a random-pitch sound plays at the user, and every player on the
		// server is sent 100 block particles one block above the point, spread 2 horizontally and
		// 0.2 vertically.
		if(player.getPersistentData().m_128451_("cnt1") <= 16&&player.getPersistentData().m_128451_("cnt1") >= 2) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, world.f_46441_.m_188501_() * 2.0F);
			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50122_.m_49966_()), true, x, y + 1, z, 100, 2, 0.2, 2, 0.5);
				}
			}
		}
		// Only on tick 10, and only if the aimed block passes the test, the earth object is
		// spawned at the block's center 20 blocks below it, with no gravity, carrying
		// SkillMath.Damage(player, 40) and the user's head yaw and pitch.
		if(player.getPersistentData().m_128451_("cnt1") == 10&&player.m_9236_().m_8055_(new BlockPos(x,y,z)).m_60815_()) {

			NewOrder_Earth obj = ModEntityType.NEWOEDER_EARTH.get().m_20615_(player.m_9236_());
			obj.m_7678_(x + 0.5, y-20, z + 0.5, player.f_20885_, player.m_146909_());
			obj.setOwner(player);
			obj.m_20242_(true);
			obj.setDamage(SkillMath.Damage(player,40));
			player.m_9236_().m_7967_(obj);
		}
		// Tick 20 ends the skill and returns its slot; the failed-scan branch above also returns
		// one whenever it runs.
		if(player.getPersistentData().m_128451_("cnt1")>=20){
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc){
				mhc.setSkill("");
			}
			SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")-1);
		}
	}

	/**
	 * Applies area damage at a chosen point every tick for up to 200 ticks. The point is picked on
	 * tick 1 the same way as in Daichi, but it is kept as doubles and never moved down to the
	 * ground.
	 */
	public static void Taiki(LivingEntity player,Level world){
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99,false,false));
		if(player.getPersistentData().m_128451_("cnt1") == 1) {
			//Set Position
			if(SkillMath.getSkillCount(player,"star")>=2){
				player.m_21195_(ModEffects.START);
				player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
				if(player instanceof MHCEntity mhc){
					mhc.setSkill("");
				}
				return ;
			}

			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1,2.0F);
			SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")+1);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			double dis = 40;
			if(player instanceof Mob mob&&mob.m_5448_() != null){
				player.getPersistentData().m_128347_("x_pos",mob.m_5448_().m_20185_());
				player.getPersistentData().m_128347_("y_pos",mob.m_5448_().m_20186_());
				player.getPersistentData().m_128347_("z_pos",mob.m_5448_().m_20189_());
			}else {
				BlockPos look = player.m_9236_().m_45547_(
						new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82520_(player.m_20252_(1.0F).f_82479_ * dis, player.m_20252_(1.0F).f_82480_ * dis, player.m_20252_(1.0F).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
				player.getPersistentData().m_128347_("x_pos", look.m_123341_());
				player.getPersistentData().m_128347_("y_pos", look.m_123342_());
				player.getPersistentData().m_128347_("z_pos", look.m_123343_());
			}
		}

		if(player instanceof Player pl)Ani.Animation(pl,"animation.mhc.star_2");
		// DamageMath.DAMAGE runs every tick at the stored point, with fixed numeric arguments and
		// a label string.
		DamageMath.DAMAGE(player,world,player.getPersistentData().m_128459_("x_pos"),player.getPersistentData().m_128459_("y_pos"),player.getPersistentData().m_128459_("z_pos"),4,0,30,"ノーガード",3);
		// The skill stops at tick 200 or when SkillMath.isCancelSkill reports a cancel for 4, and
		// the star slot goes back in both cases.
		if(player.getPersistentData().m_128451_("cnt1")>=200||SkillMath.isCancelSkill(player,4)){
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc){
				mhc.setSkill("");
			}
			SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")-1);
		}
	}

	/**
	 * Returns the first Fist_Bump_To_The_Earth owned by the entity in the level query's list, or
	 * null if there is none. The radius is 30*30 = 900, so the box reaches 900 blocks from the
	 * entity along each axis. Ownership is compared by reference.
	 */
	public static Fist_Bump_To_The_Earth findAir(LivingEntity entity, Level world){
		double radius = 30*30;


		AABB box =new AABB(entity.m_20185_()-radius,entity.m_20186_()-radius,entity.m_20189_()-radius,entity.m_20185_()+radius,entity.m_20186_()+radius,entity.m_20189_()+radius);
		List<Fist_Bump_To_The_Earth> bunshins = world.m_45976_(Fist_Bump_To_The_Earth.class,box);

		for(Fist_Bump_To_The_Earth bunshin:bunshins){
			if(bunshin.getOwner() == entity){
				return bunshin;
			}
		}

		return null;
	}

	/**
	 * Uses the same 900-block box and ownership test as findAir, but collects every match; the
	 * result is an empty list, not null, when nothing matches.
	 */
	public static List<Fist_Bump_To_The_Earth> findAirs(LivingEntity entity, Level world){
		double radius = 30*30;


		AABB box =new AABB(entity.m_20185_()-radius,entity.m_20186_()-radius,entity.m_20189_()-radius,entity.m_20185_()+radius,entity.m_20186_()+radius,entity.m_20189_()+radius);
		List<Fist_Bump_To_The_Earth> bunshins = world.m_45976_(Fist_Bump_To_The_Earth.class,box);
		List<Fist_Bump_To_The_Earth> foundEntities = new ArrayList<>();
		for(Fist_Bump_To_The_Earth bunshin:bunshins){
			if(bunshin.getOwner() == entity){
				foundEntities.add(bunshin);
			}
		}

		return foundEntities;
	}

	/**
	 * Looks for a living entity, within the 900-block box, whose UUID string equals the
	 * "NewOrder_Death_Target" string stored on the searching entity, and returns null if none
	 * matches.
	 */
	public static LivingEntity findTarget(LivingEntity entity, String uuid){
		double radius = 30*30;


		AABB box =new AABB(entity.m_20185_()-radius,entity.m_20186_()-radius,entity.m_20189_()-radius,entity.m_20185_()+radius,entity.m_20186_()+radius,entity.m_20189_()+radius);
		List<LivingEntity> bunshins = entity.m_9236_().m_45976_(LivingEntity.class,box);

		for(LivingEntity bunshin:bunshins){
			if(entity.getPersistentData().m_128461_("NewOrder_Death_Target").equals(bunshin.m_20149_())){
				return bunshin;
			}
		}

		return null;
	}
	/**
	 * Reverse lookup: returns a living entity in the 900-block box whose own stored
	 * "NewOrder_Death_Target" equals this entity's UUID string, that is, one that has marked this
	 * entity, or null.
	 */
	public static LivingEntity findTarget2(LivingEntity entity){
		double radius = 30*30;


		AABB box =new AABB(entity.m_20185_()-radius,entity.m_20186_()-radius,entity.m_20189_()-radius,entity.m_20185_()+radius,entity.m_20186_()+radius,entity.m_20189_()+radius);
		List<LivingEntity> bunshins = entity.m_9236_().m_45976_(LivingEntity.class,box);

		for(LivingEntity bunshin:bunshins){
			if(bunshin.getPersistentData().m_128461_("NewOrder_Death_Target").equals(entity.m_20149_())){
				return bunshin;
			}
		}

		return null;
	}

	/**
	 * True when the user owns at least one Fist_Bump_To_The_Earth in the search box. Keraunos and
	 * MissilePunch require this, and Fist uses it to toggle.
	 */
	public static boolean isFist(LivingEntity player){
		List<Fist_Bump_To_The_Earth> air = findAirs(player,player.m_9236_());
		if(air.isEmpty()){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Toggles the fist object: an existing one is dismissed through Fist_Kaijo, otherwise a new
	 * one is placed after the usual star check.
	 */
	public static void Fist(LivingEntity player,Level world){

		if(isFist(player)){
			Fist_Kaijo(player);
		}else{
			int level = SkillMath.getSkillCount(player,"star");
			if(level>=2){
				player.getPersistentData().m_128379_("NewOrder",true);
				if(player instanceof MHCEntity mhc){
					mhc.setSkill("");
				}
				player.m_21195_(ModEffects.START);
				player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
				return ;
			}
			SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")+1);

			// The fist goes 5 blocks behind the user along the x and z parts of the look vector
			// and 13.5 blocks below the feet, with no gravity. E.g. at (0, 70, 0) looking along
			// +z, it spawns at (0, 56.5, -5). The skill then ends on this same call.
			double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * -5;
			double spawnY = player.m_20186_()-13.5;
			double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * -5;
			Fist_Bump_To_The_Earth obj = ModEntityType.FIST_BUMP_TO_THE_EARTH.get().m_20615_(player.m_9236_());
			obj.m_7678_(spawnX, spawnY, spawnZ, player.f_20885_, player.m_146909_());
			obj.setOwner(player);
			obj.m_20242_(true);
			player.m_9236_().m_7967_(obj);

			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc){
				mhc.setSkill("");
			}
		}
	}

	/**
	 * Removes each owned fist and gives back one star slot per fist. For a player whose current
	 * skill is "star", it also starts cooldown slot 6 with the "star_5" length. The START removal
	 * and skill reset sit inside the loop, so they run only when a fist was found.
	 */
	public static void Fist_Kaijo(LivingEntity player){
		List<Fist_Bump_To_The_Earth> air = findAirs(player,player.m_9236_());
		for(Fist_Bump_To_The_Earth fist:air) {
			if(player instanceof Player pl){
				IPlayerData plprop = CapabilityRegistry.playerget(pl);
				if(SkillMath.getSkill(pl).equals("star")){
					plprop.setCoolDown(6,SkillCD.CD(pl,"star_5"));
				}
			}
			fist.m_142687_(Entity.RemovalReason.KILLED);
			SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")-1);
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc){
				mhc.setSkill("");
			}
		}
	}

	/**
	 * On tick 1 the capability's press count picks the mode: 40 or more starts a dash punch, and
	 * anything less marks or unmarks a target. The dash runs from tick 2 and stops after tick 3.
	 */
	public static void Death(LivingEntity player,Level world){
		double spawnX = player.m_20185_();
		double spawnY = player.m_20186_();
		double spawnZ = player.m_20189_();
		IEntityData prop = CapabilityRegistry.get(player);

		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			// A long press alternates hands through the "Right" flag, which is flipped before it
			// is read. The first dash swings the main hand with punch type 0, and the next swings
			// the off hand with punch type 1.
			if(prop.getPressCount()>=40) {
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 2.0F);
				SkillMath.getPower(player, world);
				player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
				if (player.getPersistentData().m_128471_("Right")) {
					player.m_21011_(InteractionHand.MAIN_HAND, true);
					if (player instanceof Player pl) Ani.Animation(pl, "animation.jjkk.tackle_right1");
					if(player instanceof MHCEntity mhc){
						mhc.setPunchType(0);
					}
				} else {
					player.m_21011_(InteractionHand.OFF_HAND, true);
					if (player instanceof Player pl) Ani.Animation(pl, "animation.jjkk.tackle_left1");
					if(player instanceof MHCEntity mhc){
						mhc.setPunchType(1);
					}
				}
			}else{
				// A short press while sneaking clears an active mark; without sneaking it tries to
				// mark the entity named by "NewOrder_Death_Target".
				if(player.m_6144_()){
					// The star slot is given back only if a mark took one (NewOrder_Death); a dash
					// hit alone records a target but takes no slot.
					if(player.getPersistentData().m_128471_("NewOrder_Death")) {
						player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1,2.0F);
						player.getPersistentData().m_128359_("NewOrder_Death_Target", "");
						player.getPersistentData().m_128379_("NewOrder_Death", false);
						SkillMath.setSkillCount(player, "star", SkillMath.getSkillCount(player, "star") - 1);
					}
				}else{

					int level = SkillMath.getSkillCount(player,"star");
					if(level>=2){
						player.m_21195_(ModEffects.START);
						if(player instanceof MHCEntity mhc){
							mhc.setSkill("");
						}
						player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
						return ;
					}

					// The stored target is searched for around the user. When found, its x plus z
					// is saved on it as "MHC_position", e.g. a target at x 3, z 4 stores 7. A slot
					// is taken only on the first mark, so marking again while "NewOrder_Death" is
					// set costs nothing more.
					LivingEntity target = findTarget(player,player.getPersistentData().m_128461_("NewOrder_Death_Target"));
					if(target != null) {
						player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1,1.0F);
						target.getPersistentData().m_128347_("MHC_position", target.m_20185_() + target.m_20189_());
						if(!player.getPersistentData().m_128471_("NewOrder_Death")) SkillMath.setSkillCount(player, "star", SkillMath.getSkillCount(player, "star") + 1);
						player.getPersistentData().m_128379_("NewOrder_Death", true);
						player.m_213846_(Component.m_237113_(target.m_5446_().getString() + "は動くと心臓が止まる"));
					}
				}
				// Both short-press paths end the skill on tick 1; the long-press path leaves it
				// running.
				player.m_21195_(ModEffects.START);
				if(player instanceof MHCEntity mhc){
					mhc.setSkill("");
				}
			}
		}
		// From tick 2, each tick sends a punch particle at the user's mid-height to every player.
		// It then deals damage at the user's position as captured at the start of this call.
		if (player.getPersistentData().m_128451_("cnt1") > 1) {


			if (world instanceof ServerLevel serverLevel) {
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), (float) 2), true, spawnX, spawnY + (player.m_20206_()) / 2, spawnZ, 1, 0.1, 0.1, 0.1, 0.0);
				}
			}

			// The dash speed factor grows with the press count: 0.6 + press*0.01 for most users,
			// 0.8 + press*0.01 for an MHCEntity. E.g. a press count of 50 gives 1.1 or 1.3.
			double dis = 0.6 + prop.getPressCount() * 0.01;
			if(player instanceof MHCEntity mhc){
				dis = 0.8 + prop.getPressCount() * 0.01;
			}

			DamageMath.DAMAGE(player, world,spawnX,spawnY,spawnZ,SkillMath.TaijutsuDamage(player,8),(SkillMath.DamageKnockBack(player,1)),5,"ニューオーダー",-1);
			// The velocity is the stored x/y/z_power scaled by that factor. An MHCEntity has it
			// set directly; any other user is cast to Player and sent an SMovementPacket, so the
			// movement reaches that client.
			double xPower = player.getPersistentData().m_128459_("x_power")*dis;
			double yPower = player.getPersistentData().m_128459_("y_power")*dis;
			double zPower = player.getPersistentData().m_128459_("z_power")*dis;
			if(player instanceof MHCEntity mhc){
				mhc.m_20334_(xPower,yPower,zPower);
			}else{
				WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower),(Player) player);
			}

			// After tick 3 the velocity just set is overwritten with zero on the same tick and the
			// skill ends, so the push acts on ticks 2 and 3 only.
			if (player.getPersistentData().m_128451_("cnt1") > 3) {
				if(player instanceof MHCEntity mhc){
					mhc.m_20334_(0,0,0);
				}else{
					WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),0,0,0),(Player) player);
				}
				if(player instanceof MHCEntity mhc){
					mhc.setSkill("");
				}
				player.m_21195_(ModEffects.START);
			}
		}
	}

	/**
	 * Strikes a vertical light column and needs an existing fist object. Tick 1 takes a star slot
	 * and fixes the base point, and from tick 20 every tick hits the whole column until tick 200.
	 * A Fist_Bump_To_The_Earth running this skill skips all of that and reaches only the end
	 * check.
	 */
	public static void Keraunos(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99,false,false));
		if(!(player instanceof Fist_Bump_To_The_Earth)){
			if(player.getPersistentData().m_128451_("cnt1") == 1){
				if(isFist(player)) {
					int level = SkillMath.getSkillCount(player,"star");
					if(level>=2){
						player.getPersistentData().m_128379_("NewOrder",true);
						player.m_21195_(ModEffects.START);
						if(player instanceof MHCEntity mhc){
							mhc.setSkill("");
						}
						player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
						return ;
					}
					SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")+1);
					player.m_21011_(InteractionHand.MAIN_HAND, true);
					// The base is 7 blocks ahead along the body yaw and 50 blocks below the feet,
					// using the facing where yaw 0 points to +z. E.g. yaw 0 gives offset (0, +7),
					// and yaw 90 gives (-7, 0).
					float yaw = player.f_20883_;
					double rad = Math.toRadians(yaw);
					double dis = 7;
					double offsetX = -Math.sin(rad)*dis;
					double offsetZ = Math.cos(rad)*dis;
					double spawnX = player.m_20185_() + offsetX;
					double spawnY = player.m_20186_() - 50;
					double spawnZ = player.m_20189_() + offsetZ;
					player.getPersistentData().m_128347_("x_pos", spawnX);
					player.getPersistentData().m_128347_("y_pos", spawnY);
					player.getPersistentData().m_128347_("z_pos", spawnZ);
				}else{
					// Without a fist, the skill ends at once and takes no slot.
					if(player instanceof MHCEntity mhc){
						mhc.setSkill("");
					}
					player.m_21195_(ModEffects.START);
					return ;
				}
			}
			if (player instanceof Player pl) Ani.Animation(pl, "animation.mhc.star_6");
			// From tick 20, each tick walks 100 levels up from the base, one block per step,
			// playing a sound, calling DamageMath.DAMAGE and sending light particles at each
			// level. The base starts 50 below the feet, so the column reaches 49 blocks above
			// them.
			if(player.getPersistentData().m_128451_("cnt1") >= 20){
				double y_pos = player.getPersistentData().m_128459_("y_pos");
				for(int i = 0;i<100;i++) {
					world.m_6263_(null, player.getPersistentData().m_128459_("x_pos"), y_pos, player.getPersistentData().m_128459_("z_pos"), SoundEvents.f_11913_, SoundSource.MASTER, 2.0F, world.f_46441_.m_188501_() * 2.0F);
					DamageMath.DAMAGE(player, world, player.getPersistentData().m_128459_("x_pos"), y_pos, player.getPersistentData().m_128459_("z_pos"),SkillMath.Damage(player,25),0,8,"光",1);
					double radius = 1;
					if (world instanceof ServerLevel serverLevel) {
						List<ServerPlayer> players = serverLevel.m_6907_();
						for (ServerPlayer serverPlayer : players) {
							serverLevel.m_8624_(serverPlayer, ModParticles.LIGHT.get(), true, player.getPersistentData().m_128459_("x_pos"), y_pos, player.getPersistentData().m_128459_("z_pos"), 100, radius, radius, radius, 0.0);
						}
					}
					y_pos++;
				}
			}

		}
		// Ends at tick 200 or when "DONTPush" is set, and gives the star slot back.
		if (player.getPersistentData().m_128451_("cnt1")>=200||player.getPersistentData().m_128471_("DONTPush")){
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc){
				mhc.setSkill("");
			}
			SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")-1);
		}
	}

	/**
	 * Needs an existing fist. Tick 1 takes a star slot and plays the animation, from tick 68 an
	 * explosion grows where the user stood on tick 68, and tick 100 ends it.
	 */
	public static void MissilePunch(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99,false,false));
		if(!(player instanceof Fist_Bump_To_The_Earth)){
			if(player.getPersistentData().m_128451_("cnt1") == 1){
				if(isFist(player)) {
					int level = SkillMath.getSkillCount(player,"star");
					if(level>=2){
						player.getPersistentData().m_128379_("NewOrder",true);
						player.m_21195_(ModEffects.START);
						if(player instanceof MHCEntity mhc){
							mhc.setSkill("");
						}
						player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.neworder_limit").getString()));
						return ;
					}
					SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")+1);
				}else{
					if(player instanceof MHCEntity mhc){
						mhc.setSkill("");
					}
					player.m_21195_(ModEffects.START);
					return ;
				}

				if (player instanceof Player pl) Ani.Animation(pl, "animation.mhc.star_7");
			}
			// The center is captured once, on tick 68, into the upper-case X_POS/Y_POS/Z_POS keys,
			// separate from the x_pos keys the other skills use, so later movement by the user
			// does not move the blast.
			if(player.getPersistentData().m_128451_("cnt1") >= 68){

				if (player.getPersistentData().m_128451_("cnt1")==68){
					player.getPersistentData().m_128347_("X_POS",player.m_20185_());
					player.getPersistentData().m_128347_("Y_POS",player.m_20186_());
					player.getPersistentData().m_128347_("Z_POS",player.m_20189_());
				}

				// The radius grows by 2 blocks per tick from 4: tick 68 gives 4, tick 70 gives 8,
				// and tick 100 gives 68.
				double radius = 4 + (player.getPersistentData().m_128459_("cnt1")-68)*2;
				world.m_6263_(null, player.getPersistentData().m_128459_("X_POS"), player.getPersistentData().m_128459_("Y_POS"), player.getPersistentData().m_128459_("Z_POS"), SoundEvents.f_11913_, SoundSource.MASTER, 4, world.f_46441_.m_188501_() * 2.0F);
				if (world instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, Dabi.fire("red",5), true, player.getPersistentData().m_128459_("X_POS"), player.getPersistentData().m_128459_("Y_POS"), player.getPersistentData().m_128459_("Z_POS"), 100, radius, radius, radius, 0.0);
					}
				}
				// The particles use the stored doubles, but damage and block breaking read them
				// back with getInt. Damage gets radius*6, and SkillMath.Break gets the radius cut
				// to an int.
				DamageMath.DAMAGE(player, world, player.getPersistentData().m_128451_("X_POS"), player.getPersistentData().m_128451_("Y_POS"), player.getPersistentData().m_128451_("Z_POS"),SkillMath.Damage(player,50),0,radius*6,"火",5);
				SkillMath.Break(player, player.getPersistentData().m_128451_("X_POS"), player.getPersistentData().m_128451_("Y_POS"), player.getPersistentData().m_128451_("Z_POS"),(int)radius,5,false);

			}

		}
		// Tick 100 still runs the blast at radius 68 before this check ends the skill and returns
		// the slot. A Fist_Bump_To_The_Earth user reaches this check too.
		if (player.getPersistentData().m_128451_("cnt1")>=100) {
			player.m_21195_(ModEffects.START);
			if(player instanceof MHCEntity mhc){
				mhc.setSkill("");
			}
			SkillMath.setSkillCount(player,"star",SkillMath.getSkillCount(player,"star")-1);
		}
	}
}
