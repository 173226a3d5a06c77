/*
 * Static skill routines that read a counter "cnt1" from the entity's persistent data to decide
 * what each call does: a touch attack, a charged energy ball the caster steers, and an attack
 * built from stocked quirks. They also manage two lists in the IEntityData capability. One holds
 * stock entries, which pair a skill name with a count. The other holds original-skill entries,
 * which map an ID to a list of stocked names. Every write is mirrored to clients with packets sent
 * to tracking entities and to the player. Each routine ends by removing the START effect and, for
 * an MHCEntity, clearing its current skill once cnt1 reaches that routine's limit.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Air;
import com.norvador.mhc.entity.Obj.Ab_DarkBall;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.Ab_Kamaitachi;
import com.norvador.mhc.entity.Obj.Ab_Mogi;
import com.norvador.mhc.entity.Obj.Ab_Wave;
import com.norvador.mhc.entity.Obj.AllForOne_Energy;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CSyncAllForOnePacket;
import com.norvador.mhc.network.client.CSyncSkillCountPacket;
import com.norvador.mhc.network.client.CSyncStockSkillPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.PacketDistributor;

/**
 * Holds no fields; all shared state lives in the entity's persistent data and its IEntityData
 * capability.
 */
public class AllForOne {
	public static void Take_Give(LivingEntity player, Level world) {
		// At cnt1 2 the touch fires once; nothing happens at 3 to 6.
		if (player.getPersistentData().m_128451_("cnt1") == 2) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);//腕アニメーション
			// Pitch is 1 plus a random float in [0, 1), so it varies between 1 and just under 2.
			player.m_9236_().m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1F, 1 + world.f_46441_.m_188501_());//音

			IEntityData prop = CapabilityRegistry.get(player);
			// The press count picks the mode string passed to TouchEffect. For example, 39 gives
			// the first string and 40 gives the second. Both use the entity's reach attribute as
			// the distance.
			if(prop.getPressCount() < 40) {
				SkillMath.TouchEffect(player, "与える", (float)player.m_21133_(ForgeMod.ENTITY_REACH.get()));
			}else {
				SkillMath.TouchEffect(player, "奪う", (float)player.m_21133_(ForgeMod.ENTITY_REACH.get()));
			}
	    }   
		// There is no upper bound, so any call at cnt1 7 or later ends the skill again.
		if(player.getPersistentData().m_128451_("cnt1")>=7) {
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc)mhc.setSkill("");
    	}
	}

	/**
	 * Charges an energy entity whose size and damage come from the total stock count. The entity
	 * is spawned at cnt1 1 and steered on every later call. The skill ends with 10 damage to the
	 * caster.
	 */
	public static void AllForOne(LivingEntity player, Level world) {	
		// Runs on every call, before the cnt1 checks.
		SkillMath.Stop(player, true);

		// Only the call at cnt1 1 spawns the energy entity; every other call looks it up and
		// steers it.
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);//腕アニメーション
			
			AllForOne_Energy flame = new AllForOne_Energy(ModEntityType.ALLFORONE_ENERGY.get(), world);
			// Scale is 0.3 times the sum of all stock counts. Counts 2 and 3 give 5, so the scale
			// is 1.5. With no stock the scale is 0.
			flame.setScale(getMaxStockSkill(player)*0.3f);//スケール
			// Runs before the three copies below, so they read whatever x_power, y_power and
			// z_power the player's data holds after this call.
			SkillMath.getPower(player, world);
			
			flame.getPersistentData().m_128347_("x_power", player.getPersistentData().m_128459_("x_power"));
			flame.getPersistentData().m_128347_("y_power", player.getPersistentData().m_128459_("y_power"));
			flame.getPersistentData().m_128347_("z_power", player.getPersistentData().m_128459_("z_power"));
			// Placed one block above the caster's eye height at the caster's x and z.
			flame.m_6027_(player.m_20185_(), player.m_20188_()+1, player.m_20189_());//座標
            
			//ダメージ
			flame.setDamage(SkillMath.Damage(player, 2 * getMaxStockSkill(player)));
			//オーナー
            flame.setOwner(player);
            //生成
			world.m_7967_(flame);
		}else {

			// Takes the first AllForOne_Energy owned by this entity inside its bounding box grown
			// by 50 blocks. If none is found, for example because it left that box, nothing is
			// steered.
			AllForOne_Energy mae = world.m_6443_(AllForOne_Energy.class, player.m_20191_().m_82400_(50), e -> (player.equals(e.getOwner()))).stream().findFirst().orElse(null);
			if (mae != null) {
				// Aims at the point 100 blocks along the look vector from the eyes.
				SkillMath.getPower(mae, player.m_20185_()+player.m_20154_().f_82479_*100, player.m_20188_()+player.m_20154_().f_82480_*100, player.m_20189_()+player.m_20154_().f_82481_*100);
				// A Mob with a target gets a second call that aims at the target's feet, so for
				// mobs the target overrides the look direction.
				if (player instanceof Mob mob && mob.m_5448_() != null){
					SkillMath.getPower(mae, mob.m_5448_().m_20185_(), mob.m_5448_().m_20186_(), mob.m_5448_().m_20189_());
				}
			}
		}
		// Ends on the DONTPush flag or once cnt1 reaches 40, whichever comes first.
		if (player.getPersistentData().m_128471_("DONTPush") || player.getPersistentData().m_128451_("cnt1")>=40) {
			// The flag is reset only when the entity is an MHCEntity; for other entities it stays
			// as it was.
			if (player instanceof MHCEntity mhc)player.getPersistentData().m_128379_("DONTPush",false);
			
			// Ending the charge costs the caster 10 damage of the NOGUARD type, with no source
			// entities.
			player.m_6469_(SkillMath.source(world, MHCDamageTypes.NOGUARD, null, null), 10.0F);
			//腕アニメーション
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			if (player instanceof MHCEntity mhc)mhc.setSkill("");
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Sums the counts of all stock entries, so entries at 0 add nothing. Returns 0 when the
	 * capability is absent.
	 */
	public static int getMaxStockSkill(LivingEntity player) {
        return CapabilityRegistry.getData(player).map(prop ->
            prop.getStockEntries().stream()
                .mapToInt(IEntityData.StockEntry::getCount)
                .sum()
        ).orElse(0);
    }
	
	/**
	 * Returns the count of the first entry whose name equals the skill. Returns 0 when there is no
	 * such entry or no capability.
	 */
	public static int getAllForOne(LivingEntity player, String skill) {
        return CapabilityRegistry.getData(player).map(prop ->
            prop.getStockEntries().stream()
                .filter(entry -> entry.getSkill().equals(skill))
                .map(IEntityData.StockEntry::getCount)
                .findFirst()
                .orElse(0)
        ).orElse(0);
    }

	/**
	 * Updates the count of the first entry with this name or appends a new entry. It stores the
	 * list back and sends a CSyncStockSkillPacket that carries only this skill and count, not the
	 * whole list.
	 */
	public static void setAllForOne(LivingEntity player, String skill, int count) {
		IEntityData data = CapabilityRegistry.get(player);

        List<IEntityData.StockEntry> list = data.getStockEntries();
        boolean found = false;
        // Only the first match is changed, so names added only through this method keep one entry
        // each.
        for (IEntityData.StockEntry entry : list) {
            if (entry.getSkill().equals(skill)) {
                entry.setCount(count);
                found = true;
                break;
            }
        }
        // An unknown skill is appended. A count of 0 is stored as an entry rather than removed;
        // getAllForOneList leaves it out.
        if(!found) {
            list.add(new IEntityData.StockEntry(skill, count));
        }

        // The same list object returned by getStockEntries is passed back to setStockEntries after
        // the change.
        data.setStockEntries(list);

        // 同期パケット（サーバー → クライアント）
        if (!player.m_9236_().f_46443_) {
            // Sent only on the server side, to entities tracking the player.
            ModMessages.INSTANCE.send(
                    PacketDistributor.TRACKING_ENTITY.with(() -> player),
                    new CSyncStockSkillPacket(player.m_19879_(), skill, count)
            );
        }

        // プレイヤー本人にも個別送信
        if(player instanceof ServerPlayer serverPlayer) {
            // A ServerPlayer also receives the same packet directly.
            ModMessages.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new CSyncStockSkillPacket(player.m_19879_(), skill, count)
            );
        }
	}

	//保存を消す場合
	public static void resetAllForOne(LivingEntity player) {
		// Empties the stock list, then tells clients that each old skill is now 0. It uses
		// CSyncSkillCountPacket, not the stock packet used by setAllForOne.
		IEntityData data = CapabilityRegistry.get(player);
        // リセット前のエントリを保持して同期に使う
        List<IEntityData.StockEntry> oldEntries = data.getStockEntries();
        // The old list is read before this call, so the loops below still see the cleared names.
        data.setStockEntries(new ArrayList<>());

        // サーバー → クライアント同期（リセットされたことを送信）
        if(!player.m_9236_().f_46443_ && oldEntries != null) {
            for (IEntityData.StockEntry entry : oldEntries) {
                ModMessages.INSTANCE.send(
                        PacketDistributor.TRACKING_ENTITY.with(() -> player),
                        new CSyncSkillCountPacket(player.m_19879_(), entry.getSkill(), 0)
                );
            }
        }

        // プレイヤー本人にも個別送信
        if(player instanceof ServerPlayer serverPlayer && oldEntries != null) {
            // A ServerPlayer gets one direct packet per cleared name as well.
            for (IEntityData.StockEntry entry : oldEntries) {
                ModMessages.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new CSyncSkillCountPacket(player.m_19879_(), entry.getSkill(), 0)
                );
            }
        }
	}

	/**
	 * True only for a count above 0. A missing entry, 0 or a negative count all give false.
	 */
	public static boolean isStock(LivingEntity player, String Skill) {
		boolean i = false;
		if(getAllForOne(player, Skill)>0)i = true;
		return i;
	}
	
	//原作
	public static void setOriginalSkill(LivingEntity player, int skillId, String skillName, List<String> stockSkills) {
		// CapabilityからIEntityDataを取得
        IEntityData data = CapabilityRegistry.get(player);

        // 現在のコピースキル情報を取得
        List<IEntityData.AllForOneEntry> entries = data.getAllForOneEntries();
        
        // 既に同じスキルIDが存在するか確認
        boolean found = false;
        // Entries are matched by ID. The first match gets its name and its whole name list
        // replaced.
        for (IEntityData.AllForOneEntry entry : entries) {
            if (entry.getOriginalSkillId() == skillId) {
                // 既存の場合は更新
                entry.setOriginalSkillName(skillName);
                entry.setStockSkills(stockSkills);
                found = true;
                break;
            }
        }

        // 存在しない場合は新規追加
        if(!found) {
            // A new ID is appended with the given name and list.
            entries.add(new IEntityData.AllForOneEntry(skillId, skillName, stockSkills));
        }

        // コピースキル情報を保存
        data.setAllForOneEntries(entries);

        // サーバー → クライアント同期
        if(!player.m_9236_().f_46443_) {
            // Unlike the stock sync, this packet carries the full entries list, not just the
            // changed entry.
            ModMessages.INSTANCE.send(
                    PacketDistributor.TRACKING_ENTITY.with(() -> player),
                    new CSyncAllForOnePacket(player.m_19879_(), entries)
            );
        }
        //（プレイヤー本人にも個別送信）
        if(player instanceof ServerPlayer serverPlayer) {
        	ModMessages.INSTANCE.send(
        			PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new CSyncAllForOnePacket(player.m_19879_(), entries)
        			);
        }
	}

	/**
	 * Returns the name of the first entry with this ID, or "none" when there is no entry or no
	 * capability.
	 */
	public static String getOriginalSkillName(LivingEntity player, int skilltype) {
		LazyOptional<IEntityData> data = CapabilityRegistry.getData(player);

        return data.map(prop -> prop.getAllForOneEntries().stream()
                .filter(entry -> entry.getOriginalSkillId() == skilltype)
                .map(IEntityData.AllForOneEntry::getOriginalSkillName)
                .findFirst()
                .orElse("none")
        ).orElse("none");
	}
	
	/**
	 * Counts the names over every entry with this ID whose quirk is still stocked (isStock), so
	 * duplicate names are counted each time.
	 */
	public static int getOriginalSkillStockMAXCount(LivingEntity player, int skilltype) {
		return getOriginalSkillStockList(player, skilltype).size();
	}

	/**
	 * Indexes the still stocked names of all matching entries joined in order. Returns null when the index
	 * is out of range or there is no capability.
	 */
	public static String getOriginalSkillStockName(LivingEntity player, int skilltype, int i) {
        List<String> list = getOriginalSkillStockList(player, skilltype);
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }

	/**
	 * The still stocked names (isStock) of all entries with this ID, joined in order.
	 */
	public static List<String> getOriginalSkillStockList(LivingEntity player, int skilltype) {
	    LazyOptional<IEntityData> data = CapabilityRegistry.getData(player);

	    // isStock looks the count up again for each name, so a name whose count has dropped to 0
	    // disappears. For example, names [a, b] with a at 0 give [b].
	    return data.map(prop -> prop.getAllForOneEntries().stream()
	            .filter(entry -> entry.getOriginalSkillId() == skilltype)
	            .flatMap(entry -> entry.getStockSkills().stream())
	            .filter(skill -> isStock(player, skill))
	            .collect(Collectors.toList())
	    ).orElse(Collections.emptyList());
	}
	
	/**
	 * Returns names with a count above 0, in stored order. It skips the zero-count entries that
	 * setAllForOne keeps.
	 */
	public static List<String> getAllForOneList(LivingEntity player) {
        LazyOptional<IEntityData> data = CapabilityRegistry.getData(player);

        return data.map(prop -> prop.getStockEntries().stream()
                .filter(entry -> entry.getCount() > 0)
                .map(IEntityData.StockEntry::getSkill)
                .collect(Collectors.toList())
        ).orElse(Collections.emptyList());
    }

	/**
	 * Counts how often the name appears across all lists with this ID, without the isStock filter.
	 * For example, lists [x, y] and [x] give 2 for x even when x's stock is 0.
	 */
	public static int getOriginalSkillStockCount(LivingEntity player, int skillnum, String skillname) {
    	LazyOptional<IEntityData> data = CapabilityRegistry.getData(player);

        return data.map(prop -> (int) prop.getAllForOneEntries().stream()
                .filter(entry -> entry.getOriginalSkillId() == skillnum)
                .flatMap(entry -> entry.getStockSkills().stream())
                .filter(skill -> skill.equals(skillname))
                .count()
        ).orElse(0);
    }
	
	/**
	 * The first of three names found in the stocked list order decides the type. For example,
	 * [hansha, byototsu] gives hansha. Any other list gives "none".
	 */
	public static String getOriginalSkillType(LivingEntity player,int skillnum) {
        List<String> list = getOriginalSkillStockList(player,skillnum);
		String main = "none";
       
		for (String skill : list) {
			// For hansha, AllForOne_OriginalSkill runs no cnt1 1 or 2 branch, and maxcnt stays 12.
			if ("byototsu".equals(skill) || "oshidasu".equals(skill) || "hansha".equals(skill)) {
				main = skill;
				break;
			}
		}
		return main;
	}

	/**
	 * Builds an attack from the names stocked under the ID in "allforone_skill". The ID's type
	 * picks a punch, a line of hits or a projectile volley. The step at cnt1 2 does the attack,
	 * and maxcnt ends it.
	 */
	public static void AllForOne_OriginalSkill(LivingEntity player, Level world) {
		List<String> list = getOriginalSkillStockList(player, player.getPersistentData().m_128451_("allforone_skill"));
		
		String main = getOriginalSkillType(player,player.getPersistentData().m_128451_("allforone_skill"));
		
		//最大カウント
		int maxcnt = 12;
		if(main.equals("byototsu")) {
			maxcnt = 12;
		}
		if(main.equals("oshidasu")) {
			maxcnt = 5;
		}
		
		// Stop's second argument is true only when airwalk is among the stocked names.
		SkillMath.Stop(player, list.contains("airwalk"));
		IEntityData prop = CapabilityRegistry.get(player);
		
		// cnt1 is read here as a double; an integer 1 compares equal, so this matches the same
		// step as an int read.
		if (player.getPersistentData().m_128459_("cnt1")==1) {
            // Flips the Right flag each time the sequence starts, alternating between starts.
            player.getPersistentData().m_128379_("Right",!player.getPersistentData().m_128471_("Right"));  
            // A random variant number is stored in Ani and appended to the punch animation name.
            int i = world.f_46441_.m_216339_(1,4);
            player.getPersistentData().m_128405_("Ani",i);
    		
    		//両手じゃなくていいスキル
    		SkillMath.getSkill(player);
    		
        	//アニメーション再生
    		if(main.equals("none") && player instanceof Player pl)Ani.Animation(pl, "animation.mhc.punch_right"+i);
            
    		// With no main type, the listed punch skills are switched on here and switched off at
    		// the end step through PunchOnQuark(false).
    		if(main.equals("none"))PunchOnQuark(player,player.getPersistentData().m_128451_("allforone_skill"), true);
    		else if(main.equals("byototsu")) {
    			SkillMath.setSkillActive(player, "byototsu_strong", true);
    		}
    	}

		// The attack itself happens only at cnt1 2.
		if(player.getPersistentData().m_128451_("cnt1")==2) {

			if(main.equals("none")) {
	            player.m_21011_(InteractionHand.MAIN_HAND, true);
				player.m_9236_().m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1, (float)(1 + Math.random()));
		    	// Passes 7 to Taijutsu.PunchAllForOne.
		    	Taijutsu.PunchAllForOne(player, 7);
			}
			
    		if(main.equals("byototsu")) {
				player.m_9236_().m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 1, (float)(1 + Math.random()));
				
				float maxdis = 13.5f;
				
				double dis = 0;
				double range = 6.375;
				double knockback = 0.1;
				// 13.5 / 0.2 is 67.5, truncated to 67 steps.
				int max = (int) (maxdis / 0.2);
				
				int damage = 8;
				
				// Hits at 0.2, 0.4 and so on up to 13.4 blocks from the eyes along the look
				// vector. Each hit has radius 6.375 and knockback 0.1, so the hit spheres overlap
				// heavily.
				for(int i=1; i<=max; i++) {
					dis += 0.2;
					double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
					double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
					double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
					DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.Damage(player, damage), knockback, range, "オールフォーワン", -1);
				}
				
    		}
    		
    		if(main.equals("oshidasu")) {
				world.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1, world.f_46441_.m_188501_()*2);
				
				// The air shot is created first because later branches read its power, even though
				// it is spawned only in the non-kojin path.
				Ab_Air obj = new Ab_Air(ModEntityType.AIR.get(), world);
				int power = 0;
				
				int damage = 5;
				
				double damage_bai = 1;

    			//コピー
    			if(list.contains("ryoryoku")) {
    				// power and damage_bai scale with stock counts. For example, ryoryoku 2 and
    				// bane 1 give power 4 + 4 = 8 and damage_bai 1 + 0.6 + 0.4 = 2.0.
    				power += 2 * getAllForOne(player, "ryoryoku");
					damage_bai += getAllForOne(player, "ryoryoku") * 0.3;
    			}
    			
    			if(list.contains("shunpatsu")) {
    				power += 3 * getAllForOne(player, "shunpatsu");
					damage_bai += getAllForOne(player, "shunpatsu") * 0.5;
    			}
    			
                if(list.contains("bane")) {
                	power += 4 * getAllForOne(player, "bane");
						damage_bai += getAllForOne(player, "bane") * 0.4;
    			}
                
    			// From here to the setPower call, names raise only the damage multiplier, not the
    			// power.
    			if(list.contains("juka")) {
    				damage_bai += 0.6 * getAllForOne(player, "juka");
    			}
				
				if(list.contains("bakugo")) {
    				damage_bai += 0.2 * getAllForOne(player, "bakugo");
    			}
				
				if(list.contains("todoroki")) {
    				damage_bai += 0.1 * getAllForOne(player, "todoroki");
    			}
				
				if(list.contains("kaminari")) {
    				damage_bai += 0.1 * getAllForOne(player, "kaminari");
    			}

				// Set before the flame branches, which use 2 + power × 0.1 as speed; power 8 gives
				// 2.8.
				obj.setPower(power);
				
				// Press count scales the volley size. 0 gives 1.0 and 40 gives 2.0.
				double bai = 1+((double)prop.getPressCount())*0.025;
		    	
                if(list.contains("hado")) {
					// The loop runs while i is below 10 × bai. bai 2.0 gives 20 waves, and bai
					// 1.05 gives 11 because 10 < 10.5.
					for (int i = 0; i < (10 * bai); i++){
						Ab_Wave _CycloField = new Ab_Wave(ModEntityType.HADO.get(), world);
						_CycloField.setDamage(SkillMath.Damage(player, 7 * damage_bai));
						_CycloField.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*0.3f, player.m_20188_()+player.m_20154_().f_82480_*0.3f, player.m_20189_()+player.m_20154_().f_82481_*0.3f);
						_CycloField.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 1.0F, 25);
						_CycloField.m_5602_(player);
						_CycloField.setProjectileType(5);
    					world.m_7967_(_CycloField);
    				}
    			}

                if(list.contains("darkball")) {
					// Darkballs scale as 20 × bai, with speed 3 and a tick value of 40.
					for (int i = 0; i < (20 * bai); i++){
						Ab_DarkBall _CycloField = new Ab_DarkBall(ModEntityType.DARK_BALL.get(), world);
						_CycloField.setDamage(SkillMath.Damage(player, 6 * damage_bai));
						_CycloField.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*0.3f, player.m_20188_()+player.m_20154_().f_82480_*0.3f, player.m_20189_()+player.m_20154_().f_82481_*0.3f);
						_CycloField.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 3.0F, 25);
						_CycloField.m_5602_(player);
						_CycloField.setTick(40);
    					world.m_7967_(_CycloField);
    				}
    			}

                if(list.contains("endeavor")) {
					// Flame count is 20 × bai, with projectile type 0; the dabi branch below uses
					// type 1 and base damage 8.
					for (int i = 0; i < (20 * bai); i++){
						Ab_Flame _CycloField = new Ab_Flame(ModEntityType.FLAME.get(), world);
						_CycloField.setDamage(SkillMath.Damage(player, 7 * damage_bai));
						_CycloField.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*0.3f, player.m_20188_()+player.m_20154_().f_82480_*0.3f, player.m_20189_()+player.m_20154_().f_82481_*0.3f);
						_CycloField.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 2f+obj.getPower() * 0.1f, 25);
						_CycloField.m_5602_(player);
						_CycloField.setProjectileType(0);
    					world.m_7967_(_CycloField);
    				}
    			}

                if(list.contains("dabi")) {
					for (int i = 0; i < (20 * bai); i++){
						Ab_Flame _CycloField = new Ab_Flame(ModEntityType.FLAME.get(), world);
						_CycloField.setDamage(SkillMath.Damage(player, 8 * damage_bai));
						_CycloField.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*0.3f, player.m_20188_()+player.m_20154_().f_82480_*0.3f, player.m_20189_()+player.m_20154_().f_82481_*0.3f);
						_CycloField.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 2f+obj.getPower() * 0.1f, 25);
						_CycloField.m_5602_(player);
						_CycloField.setProjectileType(1);
    					world.m_7967_(_CycloField);
    				}
    			}

                if(list.contains("kamaitachi")) {
                    // Always 20 blades, not scaled by bai, with speed 4 and no gravity.
                    for(int index0 = 0; index0 < 20; index0++) {
                    	Ab_Kamaitachi kamaitachi = new Ab_Kamaitachi((EntityType<? extends Ab_Kamaitachi>) ModEntityType.KAMAITACHI.get(), world);
                    	kamaitachi.m_6027_(player.m_20185_()+player.m_20154_().f_82479_, player.m_20188_()+player.m_20154_().f_82480_, player.m_20189_()+player.m_20154_().f_82481_);
                    	kamaitachi.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 4, 25);
                    	kamaitachi.setDamage(SkillMath.Damage(player, 4 * damage_bai));
                    	kamaitachi.m_20242_(true);
                    	kamaitachi.m_5602_(player);
                        world.m_7967_(kamaitachi);
                    }
    			}
                
                if(list.contains("mogimogi")) {
                    for(int index0 = 0; index0 < 20; index0++) {
                    	Ab_Mogi kamaitachi = new Ab_Mogi((EntityType<? extends Ab_Mogi>) ModEntityType.MOGI.get(), world);
                    	kamaitachi.m_6027_(player.m_20185_()+player.m_20154_().f_82479_, player.m_20188_()+player.m_20154_().f_82480_, player.m_20189_()+player.m_20154_().f_82481_);
                    	kamaitachi.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 3, 25);
                    	// These projectiles are given 0 damage.
                    	kamaitachi.setDamage(0);
                    	kamaitachi.m_5602_(player);
                        world.m_7967_(kamaitachi);
                    }
    			}

                // The kojin beam replaces the air shot in the else branch. hado, darkball,
                // endeavor, dabi, kamaitachi and mogimogi still fire either way.
                if(list.contains("kojin")) {
    			    // Starting range is 0.42 × (height + width) of the caster.
    			    double size = (player.m_20206_()+player.m_20205_())*0.42;
    			    double strength = 50;//強度
    			    boolean logic_b = false;

    			    // cnt3 is fixed at 7 here, so the particle loop runs 350 times and the beam
    			    // loop runs min(56, 50) = 50 steps.
    			    player.getPersistentData().m_128347_("cnt3", 7);
    			    // cnt6 grows by 0.01 on each kojin shot and is kept in persistent data between
    			    // shots.
    			    player.getPersistentData().m_128347_("cnt6",player.getPersistentData().m_128459_("cnt6")+0.01);
    			    
    			    world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 2);

    			    double range = size;

    			    // Adding 90 degrees to yaw lines the cos/sin pair up with the look direction.
    			    // The start point is 1 + width blocks ahead at 0.75 of the body height.
    			    double yaw = Math.toRadians(player.m_146908_() + 90);
    			    double pitch = Math.toRadians(player.m_146909_());
    			    double distance = 1 + player.m_20205_();//1ブロック目
    			    double x_pos = player.m_20185_() + Math.cos(yaw) * Math.cos(pitch) * distance;
    			    double y_pos = player.m_20186_() + player.m_20206_() * 0.75 + (Math.sin(pitch) * -1 * distance);
    			    double z_pos = player.m_20189_() + Math.sin(yaw) * Math.cos(pitch) * distance;

    			    for(int index1 = 0; index1 < player.getPersistentData().m_128459_("cnt3")*50; index1++) {
    			        SkillMath.ParticleVector2(world,range*0.1, 1,25, Mth.m_216263_(RandomSource.m_216327_(), 0.4, player.getPersistentData().m_128459_("cnt3")/1.5), x_pos, x_pos+player.m_20154_().f_82479_, y_pos, y_pos+player.m_20154_().f_82480_, z_pos, z_pos+player.m_20154_().f_82481_, "mhc:flame 1 1 0.6 4");
    			        SkillMath.ParticleVector2(world,range*0.1, 1,25, Mth.m_216263_(RandomSource.m_216327_(), 0.4, player.getPersistentData().m_128459_("cnt3")/1.5), x_pos, x_pos+player.m_20154_().f_82479_, y_pos, y_pos+player.m_20154_().f_82480_, z_pos, z_pos+player.m_20154_().f_82481_, "minecraft:end_rod");
    			    }

    			    double x_power = player.m_20154_().f_82479_;
    			    double y_power = player.m_20154_().f_82480_;
    			    double z_power = player.m_20154_().f_82481_;

    			    // Each step moves one unit along the look vector, the unit-length vector read
    			    // into x_power, y_power and z_power.
    			    for(int index1 = 0; index1 < (int) Math.min(player.getPersistentData().m_128459_("cnt3")*8, 50); index1++) {
    			        // The first step always hits because distance starts at 1 + width. After a
    			        // hit, distance is set to a value of -1 or lower and rises by 1 per step,
    			        // so hits come every few steps.
    			        if(distance > 0) {
    			        	//ダメージ処理
    			            double knockback = 0.3;
    			            // With radius clamped to 2, distance becomes -1, and the next hit
    			            // comes two steps later. With the cap at 10 it becomes -5, and the
    			            // next hit comes six steps later.
    			            distance = Math.min(Math.max(2*range,2),10)*-0.5;
    			            // Knockback rises from 0.3 to 1 at press count 40 or more.
    			            if (prop.getPressCount() >= 40)knockback = 1;
							DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 15 * damage_bai), knockback, Math.min(Math.max(2*range,2),10), "光", 2);
    			            Vec3 _center = new Vec3(x_pos, y_pos, z_pos);
    			            // The box half-size comes from the persistent "Range" value, not the
    			            // local range variable.
    			            List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(player.getPersistentData().m_128459_("Range") / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
    			            for(Entity entityiterator : _entfound) {
    			                if(entityiterator instanceof LivingEntity _entVL){
    			                	if (player != entityiterator && entityiterator.m_6084_()){
    			                		//敵判定
    			                		if(SkillMath.isLog(player, _entVL)) logic_b = true;
    			                	}
    			                }
    			            }
    			        }
    			        
    			        // ブロック破壊
    			        if (!world.m_46859_(BlockPos.m_274561_(x_pos, y_pos, z_pos))) {
    			        	strength *= player.getPersistentData().m_128459_("cnt6");
    			        	
							// The break radius is 2 × range clamped to [2, 6], a tighter cap than
							// the damage radius.
							SkillMath.Break(player, Mth.m_14107_(x_pos), Mth.m_14107_(y_pos), Mth.m_14107_(z_pos), (int) Math.min(Math.max(2*range,2),6), 2, false, 0);
    			        }

    			        // パーティクル / エフェクト
    			        if (!world.m_8055_(BlockPos.m_274561_(x_pos, y_pos, z_pos)).m_60795_() || logic_b) {
    			            if (world instanceof ServerLevel _level) {
    			            	// Runs a particle command from a null-output source at the step's
    			            	// point. The spread is 0.25 × range and the count is round(5 ×
    			            	// range).
    			            	_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x_pos, y_pos, z_pos), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), 
    			            			"particle mhc:flame 1 1 0.6 2 ~ ~ ~ " + range*0.25 + " " + range*0.25 + " " + range*0.25 + " 0.5 " + Math.round(5 * range) + " force");
    			            }
    			        }

    			        // 座標更新とレンジ増加
    			        x_pos += x_power;
    			        y_pos += y_power;
    			        z_pos += z_power;
    			        // range grows 10% per step up to 5. From 0.8 it passes 5 after about 20
    			        // steps, after which damage radius 10 and break radius 6 hold.
    			        range = Math.min(range * 1.1, 5);
    			        distance += 1;
    			    }

	                }else {
	                	
	                // Uses base damage 5 times damage_bai.
	                obj.setDamage(SkillMath.Damage(player, damage * damage_bai));
					obj.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*0.3f, player.m_20188_()+player.m_20154_().f_82480_*0.3f, player.m_20189_()+player.m_20154_().f_82481_*0.3f);
					// Speed is 2 + power × 0.1 and inaccuracy is 1, far tighter than the 25 used
					// by the volleys.
					obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 2f+obj.getPower() * 0.1f, 1);
					obj.m_5602_(player);
					obj.setProjectileType("shugeki");
					//所持スキルを弾に記録
    				for(String skill : list) {
    					obj.getPersistentData().m_128379_(skill,true);
    				}
    				
    				world.m_7967_(obj);
                }
				//腕アニメーション
				player.m_21011_(InteractionHand.MAIN_HAND, true);
    			
    		}
		}

		// The end check runs on every call with cnt1 at or above maxcnt, not only once.
		if(player.getPersistentData().m_128451_("cnt1")>=maxcnt) {
			if(main.equals("none")) {
				// Switches off the punch skills that were switched on at cnt1 1.
				PunchOnQuark(player,player.getPersistentData().m_128451_("allforone_skill"), false);
			}
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc)mhc.setSkill("");
    	}
	}

	/**
	 * Applies flag t to each stocked name under the ID that is one of eight punch skills. Other
	 * names are ignored.
	 */
	public static void PunchOnQuark(LivingEntity player,int skillnum, boolean t) {
	    List<String> list = getOriginalSkillStockList(player, skillnum);

	    for (String skill : list) {
	        if (
	                "hidaika".equals(skill) ||
	                "zoshoku".equals(skill) ||
	                "byo".equals(skill) ||
	                "sokotsu".equals(skill) ||
	                "muscular".equals(skill) ||
	                "tetsutetsu".equals(skill) ||
	                "kirishima".equals(skill) ||
	                "kyoko".equals(skill)
	        ) {
                // A name listed twice gets the same flag set twice.
                SkillMath.setSkillActive(player,skill,t);
	        }
	    }
	}

}
