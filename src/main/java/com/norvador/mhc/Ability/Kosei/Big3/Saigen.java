/*
 * Runs food-based skills for a LivingEntity and keeps track of which foods are active. Each skill
 * handler reads the integer 'cnt1' from the entity's persistent data and treats it as a step
 * count. Step 1 does one-time setup: most handlers save the current saigen under 'Saigen' through
 * getSaigen and set a new one on the IEntityData capability. Later steps deal damage or spawn
 * projectiles, and SkillMath.RemoveSkill is called once 'cnt1' passes a limit set per skill.
 * Handlers that need food check isSaigenFood first and abort with a not_eat chat message if it
 * fails, while ReSaigen, setSaigenFood, getSaigenList and ResetSaigenFood read and write the food
 * entry list and send sync packets.
 */
package com.norvador.mhc.Ability.Kosei.Big3;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Octopus;
import com.norvador.mhc.entity.Obj.Ab_Scorpion;
import com.norvador.mhc.gui.SaigenMenu;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.client.CSyncSaigenActivePacket;
import com.norvador.mhc.network.client.CSyncSaigenPacket;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

import org.joml.Vector3f;

public class Saigen {

	/**
	 * Builds a Vec3 from the entity's m_20185_, m_20186_ and m_20189_ values, raising the middle
	 * component by a quarter of m_20206_; for example, m_20186_ 64 and m_20206_ 2 give 64.5.
	 */
	public static Vec3 Position(LivingEntity player) {
		return new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() / 4, player.m_20189_());
	}

	/**
	 * Has no food check and does not save the previous saigen. On step 1 it plays a sound, calls
	 * m_21011_ and spawns two Ab_Scorpion entities 0.3 along m_20154_ from the entity, each
	 * dealing SkillMath.Damage(player, 5.0).
	 */
	public static void Scorpion_1(LivingEntity player, Level world) {
		SkillMath.Stop(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F + world.f_46441_.m_188501_());
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			for (int i = 0; i < 2; i++) {
				Ab_Scorpion obj = new Ab_Scorpion((EntityType) ModEntityType.SCORPION.get(), world);
				obj.setDamage(SkillMath.Damage(player, 5.0));
				obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
						player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
						player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
				// The loop index sets the second angle passed to m_37251_, so the two entities get
				// values 180 apart; for example, m_146908_ 30 gives -60 for i = 0 and 120 for i =
				// 1.
				obj.m_37251_(player, player.m_146909_(),
						i == 1 ? player.m_146908_() + 90F : player.m_146908_() - 90F, 0, 0.7F, 0);
				obj.m_5602_(player);
				world.m_7967_(obj);
			}
		}
		if (player instanceof Player)
			Ani.Animation((Player) player, "animation.mhc.amajiki_6");
		// Uses >= rather than ==, so the skill still ends if the step count is already past 50
		// when this runs.
		if (player.getPersistentData().m_128451_("cnt1") >= 50)
			SkillMath.RemoveSkill(player);
	}

	/**
	 * Needs an active 'marlin' food entry; without one, the skill is removed and the not_eat
	 * message is sent before any other step runs.
	 */
	public static void Kajiki(LivingEntity player, Level world) {
		if (!isSaigenFood(player, "marlin")) {
			SkillMath.RemoveSkill(player);
			player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.not_eat").getString()));
			return;
		}
		SkillMath.Stop(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			// Saves the current saigen before 'marlin' overwrites it, so ReSaigen can restore it
			// later.
			player.getPersistentData().m_128359_("Saigen", getSaigen(player));
			IEntityData prop = CapabilityRegistry.get(player);
			prop.setSaigen("marlin");
			{
				// The strike happens only when m_21205_().m_41619_() is true; otherwise step 1
				// only swaps the saigen.
				if (player.m_21205_().m_41619_()) {
					player.m_21011_(InteractionHand.MAIN_HAND, false);

					// 距離を何ブロックからにするか
					double dis = 0.0;
					// 最大距離
					float maxdis = 16F;
					// max is 16 / 0.2 = 80, so the loop samples 80 points 0.2 apart, with dis
					// going 0.2, 0.4, and so on up to about 16. DAMAGE is called at each point
					// along m_20154_, starting from m_20188_.
					double max = maxdis / 0.2;
					world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
							ModSounds.SWORD.get(), SoundSource.PLAYERS, 1.0F,
							1.0F + world.f_46441_.m_188501_());
					for (int i = 0; i < max; i++) {
						dis += 0.2;
						double spawnX = (player.m_20185_() + player.m_20154_().f_82479_ * dis);
						double spawnY = (player.m_20188_() + player.m_20154_().f_82480_ * dis);
						double spawnZ = (player.m_20189_() + player.m_20154_().f_82481_ * dis);
						DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.Damage(player, 19.0), 0, 1, "斬撃", -1);
					}
				}
			}
		}
		// Short skill: it ends at step 10, while the damage line runs only on step 1.
		if (player.getPersistentData().m_128451_("cnt1") >= 10)
			SkillMath.RemoveSkill(player);

	}

	/**
	 * Has no food check. Step 1 saves the old saigen, sets 'octopus' and fires one Ab_Octopus with
	 * m_146909_ and m_146908_ unchanged, damage SkillMath.Damage(player, 5.0) and PType 'オクトパス'.
	 */
	public static void Octopus(LivingEntity player, Level world) {
		SkillMath.Stop(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.getPersistentData().m_128359_("Saigen", getSaigen(player));
			IEntityData prop = CapabilityRegistry.get(player);
			prop.setSaigen("octopus");
			world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F + world.f_46441_.m_188501_());
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			Ab_Octopus obj = new Ab_Octopus((EntityType) ModEntityType.OCTOPUS.get(), world);
			obj.setDamage(SkillMath.Damage(player, 5.0));
			obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
					player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
					player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
			obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 0.7F, 0);
			obj.m_5602_(player);
			obj.setPType("オクトパス");
			world.m_7967_(obj);
		}
		// Both limits are checked on every step, so an MHCEntity is removed at step 60 while any
		// other entity lasts until step 200.
		if (player.getPersistentData().m_128451_("cnt1") >= 200)
			SkillMath.RemoveSkill(player);
		if (player instanceof MHCEntity) {
			if (player.getPersistentData().m_128451_("cnt1") >= 60)
				SkillMath.RemoveSkill(player);
		}
	}

	/**
	 * Unlike Kajiki, a failed 'chicken' check does not call RemoveSkill. It calls m_21195_ with
	 * ModEffects.START, clears an MHCEntity's skill string and then sends the not_eat message.
	 */
	public static void Chicken(LivingEntity player, Level world) {
		player.m_21205_().m_41720_();
		IEntityData prop = CapabilityRegistry.get(player);
		if (!isSaigenFood(player, "chicken")) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.not_eat").getString()));
			return;
		}
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.getPersistentData().m_128359_("Saigen", Saigen.getSaigen(player));
			prop.setSaigen("chicken");
			if (player instanceof Player)
				Ani.Animation((Player) player, "animation.mhc.amajiki_4");
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2,
					1);
			// The upward push of 2.0 is applied only once, at step 1; the steps after that only
			// deal damage.
			SkillMath.setDeltaMovement(player, 0.0, 2.0, 0.0, "");
		}
		// For steps up to 12, DAMAGE runs on every call at half of m_20206_ above m_20186_. At
		// step 13 the skill is removed and no damage is dealt.
		if (player.getPersistentData().m_128451_("cnt1") > 12)
			SkillMath.RemoveSkill(player);
		else
			DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(),
					SkillMath.TaijutsuDamage(player, 17), 1, 4, "打撃", -1);
	}

	/**
	 * Needs an active 'clam' entry. On step 1 it saves the old saigen and sets 'clam_armor', then
	 * pushes and damages on every step until step 100 is passed.
	 */
	public static void Clam(LivingEntity player, Level world) {
		IEntityData prop = CapabilityRegistry.get(player);
		if (!isSaigenFood(player, "clam")) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.not_eat").getString()));
			return;
		}
		player.f_19789_ = 0;
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.getPersistentData().m_128359_("Saigen", Saigen.getSaigen(player));

			prop.setSaigen("clam_armor");
		}
		// Fills the x_power and z_power values read below: toward the m_5448_ target for an
		// MHCEntity that has one, or from getPowerXZ for a player. No call is made for any other
		// entity.
		if (player instanceof MHCEntity _MHC && _MHC.m_5448_() != null)
			SkillMath.getTargetPower(player, _MHC.m_5448_(), world);
		else if (player instanceof Player)
			SkillMath.getPowerXZ(player, world);
		world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F + world.f_46441_.m_188501_());

		// Motion is applied only when m_20096_() is true. The stored powers are multiplied by 1.4
		// with a fixed 0.6 upward, so x_power 0.5 gives 0.7 horizontally.
		if (player.m_20096_()) {
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F,
					1.0F + player.m_9236_().f_46441_.m_188501_());

			double speed = 1.4D;
			double xPower = player.getPersistentData().m_128459_("x_power") * speed;
			double yPower = 0.6D;
			double zPower = player.getPersistentData().m_128459_("z_power") * speed;
			SkillMath.setDeltaMovement(player, xPower, yPower, zPower, "");
		}
		// Damage runs on every step regardless of m_20096_, using the last value 10 where Chicken
		// passes -1.
		DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(),
				SkillMath.TaijutsuDamage(player, 19), 1, 5, "打撃", 10);
		if (player.getPersistentData().m_128451_("cnt1") > 100)
			SkillMath.RemoveSkill(player);

	}

	/**
	 * Both 'scorpion' and 'octopus' entries must be active, because failing either isSaigenFood
	 * check aborts. It sets 'octopus_mirage' and otherwise fires the same pair of Ab_Scorpion
	 * entities as Scorpion_1.
	 */
	public static void Scorpion(LivingEntity player, Level world) {
		player.m_21205_().m_41720_();
		IEntityData prop = CapabilityRegistry.get(player);
		if (!isSaigenFood(player, "scorpion") || !isSaigenFood(player, "octopus")) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.not_eat").getString()));
			return;
		}
		if (player instanceof Player)
			Ani.Animation((Player) player, "animation.mhc.amajiki_6");
		SkillMath.Stop(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.getPersistentData().m_128359_("Saigen", getSaigen(player));
			prop.setSaigen("octopus_mirage");
			world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F + world.f_46441_.m_188501_());
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			for (int i = 0; i < 2; i++) {
				Ab_Scorpion obj = new Ab_Scorpion((EntityType) ModEntityType.SCORPION.get(), world);
				obj.setDamage(SkillMath.Damage(player, 5.0));
				obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F,
						player.m_20188_() + player.m_20154_().f_82480_ * 0.3F,
						player.m_20189_() + player.m_20154_().f_82481_ * 0.3F);
				obj.m_37251_(player, player.m_146909_(),
						i == 1 ? player.m_146908_() + 90F : player.m_146908_() - 90F, 0, 0.7F, 0);
				obj.m_5602_(player);
				world.m_7967_(obj);
			}
		}
		// Ends through the RemoveSkill overload that takes 6.0; the other handlers use the
		// one-argument form.
		if (player.getPersistentData().m_128451_("cnt1") >= 50)
			SkillMath.RemoveSkill(player, 6.0);

	}

	/**
	 * Needs both 'octopus' and 'crab' entries active. Steps 1 through 10 each fire one Ab_Octopus
	 * from the entity's own position with damage SkillMath.Damage(player, 18), PType 'クラーケン' and a
	 * speed argument of 2.
	 */
	public static void Chimera_Kraken(LivingEntity player, Level world) {
		player.m_21205_().m_41720_();
		IEntityData prop = CapabilityRegistry.get(player);
		if (!isSaigenFood(player, "octopus") || !isSaigenFood(player, "crab")) {
			SkillMath.RemoveSkill(player);
			player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.not_eat").getString()));
			return;
		}
		SkillMath.Stop(player);
		if (player.getPersistentData().m_128451_("cnt1") >= 1) {
			if (player.getPersistentData().m_128451_("cnt1") == 1) {
				player.getPersistentData().m_128359_("Saigen", Saigen.getSaigen(player));
				prop.setSaigen("kraken");
			}

			if (player.getPersistentData().m_128451_("cnt1") <= 10) {
				world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
						ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1.0F,
						1.0F + world.f_46441_.m_188501_());
				player.m_21011_(InteractionHand.MAIN_HAND, true);
				Ab_Octopus obj = new Ab_Octopus((EntityType) ModEntityType.OCTOPUS.get(), world);
				obj.setDamage(SkillMath.Damage(player, 18));
				obj.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
				// r is (m_188501_() - 0.5) * 25, so a draw of 0.7 gives 5. Even steps use
				// m_146908_ + 90 + r and odd steps use m_146908_ - 90 - r, so with a base of 0 and
				// r = 5, step 2 gets 95 and step 3 gets -95.
				float r = ((world.f_46441_.m_188501_() - 0.5F) * 25);
				float yrot = (player.getPersistentData().m_128451_("cnt1") % 2 == 0 ? player.m_146908_() + 90 + r
						: player.m_146908_() - 90 - r);
				// A second random draw lowers the m_146909_ argument by up to 45 times that draw,
				// so the pitch also varies from shot to shot.
				obj.m_37251_(player, player.m_146909_() - world.f_46441_.m_188501_() * 45, yrot, 0, 2, 0);
				obj.m_5602_(player);
				obj.setPType("クラーケン");
				world.m_7967_(obj);
			}
		}
		// After step 10 nothing more is fired, but the skill stays active until the step count
		// passes 200.
		if (player.getPersistentData().m_128451_("cnt1") > 200)
			SkillMath.RemoveSkill(player);
	}

	/**
	 * Needs both 'pineapple' and 'cow' entries active. On step 1 it saves the old saigen and sets
	 * 'centaurus', and every step until 40 is passed it moves the entity, hits its body and draws
	 * damaging rings.
	 */
	public static void Chimera_Centaur(LivingEntity player, Level world) {
		player.m_21205_().m_41720_();
		IEntityData prop = CapabilityRegistry.get(player);
		if (!isSaigenFood(player, "pineapple") || !isSaigenFood(player, "cow")) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
			player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.not_eat").getString()));
			return;
		}
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.getPersistentData().m_128359_("Saigen", Saigen.getSaigen(player));

			prop.setSaigen("centaurus");
		}
		if (player instanceof MHCEntity _MHC && _MHC.m_5448_() != null)
			SkillMath.getTargetPower(player, _MHC.m_5448_(), world);
		else if (player instanceof Player)
			SkillMath.getPowerXZ(player, world);
		// The horizontal powers are scaled by 0.8 while the current vertical component from
		// m_20184_ is kept. A Player receives this motion as an SMovementPacket through WyNetwork,
		// and any other entity has it set directly with m_20334_.
		double speed = 0.8F;
		double xPower = player.getPersistentData().m_128459_("x_power") * speed;
		double yPower = player.m_20184_().f_82480_;
		double zPower = player.getPersistentData().m_128459_("z_power") * speed;
		if (player instanceof Player) {
			WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
		} else {
			player.m_20334_(xPower, yPower, zPower);
		}
		DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(),
				SkillMath.TaijutsuDamage(player, 19), 1, 5, "打撃", 2);
		Vector3f color = new Vector3f(0.0F, 0.5F, 0.0F);
		// Each step draws three rings. Each ring gets a random start angle stored as 'ZANGEKI_r'
		// and random tilt angles rad_now and yaw_now, then places 64 points around m_20186_ plus
		// m_20192_.
		if (player.getPersistentData().m_128451_("cnt1") >= 1) {
			player.m_9236_().m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1.0F,
					1.0F + player.m_9236_().f_46441_.m_188501_());
			for (int i = 0; i < 3; i++) {
				double x_pos = 0;
				double y_pos = 0;
				double z_pos = 0;

				double x_center = 0;
				double y_center = 0;
				double z_center = 0;
				double yaw_now = 0;
				double rad_now = 0;
				double rad = 0;
				double dis = 0;
				player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);
				rad_now = Math.toRadians((Math.random() - 0.5) * 180);
				yaw_now = Math.toRadians(Math.random() * 360);
				x_center = player.m_20185_();
				y_center = player.m_20186_() + player.m_20192_();
				z_center = player.m_20189_();
				// Each point advances 'cnt3' by 2 degrees, so one ring covers 128 degrees starting
				// at ZANGEKI_r + cnt3. Here 'cnt3' is only increased, so later rings and steps
				// start from where the previous one stopped.
				for (int index0 = 0; index0 < 64; index0++) {
					rad = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r")
							+ player.getPersistentData().m_128459_("cnt3"));
					// The radius is drawn again for every point as 4 plus twice a random draw,
					// which makes the ring edge ragged.
					dis = (double) (4 + world.f_46441_.m_188501_() * 2);
					for (int index1 = 0; index1 < 1; index1++) {
						// x and z are scaled by cos(rad_now) plus a term from
						// |sin(yaw_now)·sin(rad_now)| or |cos(yaw_now)·sin(rad_now)|, and y
						// follows sin(cnt3)·sin(rad_now). With rad_now = 0 the ring lies flat at
						// y_center.
						x_pos = x_center + Math.cos(rad) * (Math.cos(rad_now) + Math.abs(Math.sin(yaw_now) * Math.sin(rad_now))) * dis;
						y_pos = (y_center
								+ Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) * Math.sin(rad_now) * -1 * dis);
						z_pos = z_center + Math.sin(rad) * (Math.cos(rad_now) + Math.abs(Math.cos(yaw_now) * Math.sin(rad_now))) * dis;
						// On a ServerLevel, green dust (0, 0.5, 0) with a count of 3 is sent to
						// each player in m_6907_(); DAMAGE below runs whatever the level type.
						if (world instanceof ServerLevel _level) {
							List<ServerPlayer> _players = _level.m_6907_();
							for (ServerPlayer _serverPlayer : _players)
								_level.m_8624_(_serverPlayer, new DustParticleOptions(color, 1.0F), true, x_pos, y_pos, z_pos, 3, 0.05, 0.05, 0.05, 0);
						}
						dis += 0.2;
						// With three rings of 64 points, this makes 192 DAMAGE calls per step, on
						// top of the body hit earlier in the step.
						DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 12.0), 2, 2, "打撃", 3);
					}
					player.getPersistentData().m_128347_("cnt3", (player.getPersistentData().m_128459_("cnt3") + 2));
				}
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") > 40)
			SkillMath.RemoveSkill(player);

	}

	/**
	 * An MHCEntity gets a random saigen, stored and sent to tracking clients in a
	 * CSyncSaigenPacket. A ServerPlayer gets SaigenMenu opened instead. RemoveSkill runs at the
	 * end for every entity, including ones that match neither branch.
	 */
	public static void Saigen(LivingEntity player, Level world) {
		if (player instanceof MHCEntity) {
			IEntityData prop = CapabilityRegistry.get(player);
			// The switch maps indices 0 to 9 to saigen strings; for example, 3 gives
			// 'octopus_crab'.
			int i = world.f_46441_.m_188503_(10);
			String saigen = "";
			switch (i) {
				case 0:
					saigen = "cow";
					break;
				case 1:
					saigen = "chicken";
					break;
				case 2:
					saigen = "octopus";
					break;
				case 3:
					saigen = "octopus_crab";
					break;
				case 4:
					saigen = "octopus_crab_glove";
					break;
				case 5:
					saigen = "scorpion";
					break;
				case 6:
					saigen = "crab";
					break;
				case 7:
					saigen = "marlin";
					break;
				case 8:
					saigen = "clam";
					break;
				// Case 9 has no break and falls into default, which only breaks, so 'pineapple' is
				// kept.
				case 9:
					saigen = "pineapple";
				default:
					break;
			}
			// A target at an m_20270_ distance of 16 or more replaces the random pick with 'cow',
			// whichever index was drawn.
			if (((MHCEntity) player).m_5448_() != null) {
				if (((MHCEntity) player).m_20270_(((MHCEntity) player).m_5448_()) >= 16.0F) {
					saigen = "cow";
				}
			}
			prop.setSaigen(saigen);

			ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> (player)), new CSyncSaigenPacket(player.m_19879_(), prop.getSaigen()));
		} else if (player instanceof ServerPlayer serverPlayer) {
			// The block position is written into the FriendlyByteBuf given to SaigenMenu and is
			// also passed to openScreen; the menu title is an empty literal.
			BlockPos _bpos = BlockPos.m_274446_(player.m_20182_());
			NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_("");
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					return new SaigenMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
		SkillMath.RemoveSkill(player);
	}

	/**
	 * Builds a new list of seven manifest items on every call; CheckManifest uses it only for a
	 * membership test.
	 */
	public static List<Item> ManifestList() {

		List<Item> itemList = new ArrayList<>();
		itemList.add((Item) ModItems.MANIFEST_OCTOPUS_CRAB.get());
		itemList.add((Item) ModItems.MANIFEST_OCTOPUS.get());
		itemList.add((Item) ModItems.MANIFEST_OCTOPUS_CRAB_GROVE.get());
		itemList.add((Item) ModItems.MANIFEST_MARLIN.get());
		itemList.add((Item) ModItems.MANIFEST_CLAM.get());
		itemList.add((Item) ModItems.MANIFEST_CRAB.get());
		itemList.add((Item) ModItems.MANIFEST_BIG_OCTOPUS_CRAB.get());

		return itemList;
	}

	/**
	 * Restores the saigen string that a handler saved under 'Saigen' on step 1, sends it to
	 * tracking clients, and then blanks the saved value.
	 */
	public static void ReSaigen(LivingEntity player) {
		IEntityData prop = CapabilityRegistry.get(player);
		prop.setSaigen(player.getPersistentData().m_128461_("Saigen"));
		ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> (player)),
				new CSyncSaigenPacket(player.m_19879_(), player.getPersistentData().m_128461_("Saigen")));

		player.getPersistentData().m_128359_("Saigen", "");
	}

	/**
	 * Returns the capability's saigen string, or "" when that string is empty.
	 */
	public static String getSaigen(LivingEntity player) {
		IEntityData prop = CapabilityRegistry.get(player);
		if (!prop.getSaigen().isEmpty())
			return prop.getSaigen();
		return "";
	}

	/**
	 * True when the item of the stack in the given hand is one of the ManifestList items.
	 */
	public static boolean CheckManifest(LivingEntity entity, InteractionHand hand) {
		ItemStack stack = entity.m_21120_(hand);
		return ManifestList().contains(stack.m_41720_());
	}

	/**
	 * Takes the first entry whose food name equals skill and returns its active flag. If there is
	 * no matching entry, or the capability is absent, the result is false.
	 */
	public static boolean isSaigenFood(LivingEntity player, String skill) {
		return CapabilityRegistry.getData(player).map(prop -> prop.getSaigenFoodEntries().stream()
				.filter(entry -> entry.getFoodName().equals(skill))
				.map(IEntityData.SaigenFoodEntry::isActive)
				.findFirst()
				.orElse(false)).orElse(false);
	}

	/**
	 * Updates the first entry with that name, or appends a new one, then writes the list back.
	 * When f_46443_ is false, clients tracking the entity get a CSyncSaigenActivePacket, and a
	 * ServerPlayer also gets one sent directly to itself.
	 */
	public static void setSaigenFood(LivingEntity player, String food, boolean active) {
		IEntityData data = CapabilityRegistry.get(player);
		List<IEntityData.SaigenFoodEntry> list = data.getSaigenFoodEntries();
		boolean found = false;

		for (IEntityData.SaigenFoodEntry entry : list) {
			if (entry.getFoodName().equals(food)) {
				entry.setFoodName(food);
				entry.setActive(active);
				found = true;
				break;
			}
		}

		if (!found) {
			list.add(new IEntityData.SaigenFoodEntry(food, active));
		}

		data.setSaigenFoodEntries(list); // 変更されたリストをIEntityDataに設定
		if (!player.m_9236_().f_46443_) {
			ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> player),
					new CSyncSaigenActivePacket(player.m_19879_(), food, active));
		}
		if (player instanceof ServerPlayer serverPlayer) {
			ModMessages.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new CSyncSaigenActivePacket(player.m_19879_(), food, active));
		}
	}

	public static List<String> getSaigenList(LivingEntity player) {
		LazyOptional<IEntityData> data = CapabilityRegistry.getData(player);
		return data.map(prop -> prop.getSaigenFoodEntries().stream()
				.filter(IEntityData.SaigenFoodEntry::isActive)
				.map(IEntityData.SaigenFoodEntry::getFoodName)
				.collect(Collectors.toList()))
				.orElse(Collections.emptyList());
	}

	/**
	 * Calls clear() on the list returned by getSaigenFoodEntries without setting it back. Only a
	 * Player then gets syncPlayerCap; other entities get no packet.
	 */
	public static void ResetSaigenFood(LivingEntity player) {
		IEntityData prop = CapabilityRegistry.get(player);
		List<IEntityData.SaigenFoodEntry> skillcountEntries = prop.getSaigenFoodEntries();
		skillcountEntries.clear();
		if (player instanceof Player)
			CapabilityRegistry.EventHandler.syncPlayerCap((Player) player);
	}

}
