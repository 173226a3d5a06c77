/*
 * Spawns copies of an entity and tracks them. Per-tick routines, driven by the persistent counter
 * "cnt1", move one or several stored positions across the ground and leave particle trails. Each
 * routine then builds a copy with getEntity and gives it the source's rotation, gear, effects,
 * attributes and level. It tags the copy with the source's id under "Ectoplasm_UUID" plus the
 * "Ectoplasm" flag, and adds it to the world. getEctoplasm counts those tagged copies against
 * SkillMath.getMaxSkillCount(…, "ectoplasm"), and GiantBite replaces all of them with one copy at
 * scale 8. Alive and getOrigin find the source again from a copy, by id or by name. Each routine
 * stops itself through SkillMath.RemoveSkill, and all state between ticks lives in the source's
 * persistent data.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Twice_Player;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Vector3f;

/**
 * Holds only static helpers and no fields, so anything that must last from one tick to the next is
 * kept in entity persistent data.
 */
public class Ectoplasm {
	/**
	 * Searches a cube reaching 1000 blocks each way from the entity for another living entity
	 * whose id string equals this entity's stored "Ectoplasm_UUID". On a copy that key holds its
	 * source's id, so called on a copy this finds the source. Returns the first match in query
	 * order, or null when none is loaded in range or the key is absent.
	 */
	public static LivingEntity Alive(LivingEntity player) {
		double r = 1000.0D;
		AABB aab = new AABB(player.m_20185_() - r, player.m_20186_() - r, player.m_20189_() - r,
				player.m_20185_() + r,
				player.m_20186_() + r,
				player.m_20189_() + r);
		CapabilityRegistry.get(player);
		List<LivingEntity> entitys = player.m_9236_().m_6443_(LivingEntity.class, aab,
				(entity)->{
					if(player==entity) {
						return false;
					}
					return entity.m_20149_().equals(player.getPersistentData().m_128461_("Ectoplasm_UUID"));
				});
		
		if(!entitys.isEmpty()) {
			return entitys.get(0);
		}
		
		return null;
	}
	
	/**
	 * Shared colour for every particle burst in this class; a new vector is built on each call, so
	 * a caller changing it affects no other burst.
	 */
	public static Vector3f getColor() {
		return new Vector3f(0.6F, 0.8F, 1.0F);
	}
	
	/**
	 * Sends a particle burst at the entity's mid-height to every player on the server level, then
	 * calls m_146870_ on it. The count starts at 20 and, for an MHCEntity, is multiplied by twice
	 * m_6134_(), with the compound assignment truncating back to int: 1.5 gives 20 * 3 = 60, and
	 * the 8.0 set by GiantBite gives 320. On a non-server level only m_146870_ runs.
	 */
	public static void Remove(LivingEntity entity) {
		int cns = 20;
		if(entity instanceof MHCEntity mhc) {
			cns*=(mhc.m_6134_()*2.0F);
		}
		
		if(entity.m_9236_() instanceof ServerLevel _level) {
			List<ServerPlayer> players = _level.m_6907_();
			for(ServerPlayer _sp:players) {
				_level.m_8624_(_sp, new MadParticleOptions(Ectoplasm.getColor(), 1F, 2F), true,
						entity.m_20185_(), entity.m_20186_()+entity.m_20206_()/2.0F, entity.m_20189_(), cns, entity.m_20205_()*0.2D,
						entity.m_20206_()*0.2D, entity.m_20205_()*0.2D, 0);
			}
		}
		
		// Comes after the particles because their position and spread are read from this entity.
		entity.m_146870_();
	}
	
	/**
	 * Counts MHCEntity entities within 999 blocks of this entity's box that carry the "Ectoplasm"
	 * flag and name this entity in "Ectoplasm_UUID". Entities of other types with the same tags
	 * add nothing. Bunshin and Bunshin_Fukusu compare this count with the same SkillMath maximum.
	 */
	public static int getEctoplasm(LivingEntity player) {
		int count = 0;
		List<Entity> entitys = player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(999));
		for(Entity entity:entitys) {
			if(entity.getPersistentData().m_128471_("Ectoplasm")&&
					entity.getPersistentData().m_128461_("Ectoplasm_UUID").equals(player.m_20149_())) {
				if(entity instanceof MHCEntity mhc) {
					// a giant copy uses up the whole allowance
					if(mhc.m_6134_()==8.0F){
						// Overwrites rather than adds, so only copies met after the giant one
						// raise the total further: with a maximum of 5 and copies found as normal,
						// giant, normal, the count goes 1, 5, 6.
						count = SkillMath.getMaxSkillCount(player,"ectoplasm");
					}else {
						count++;
					}
				}
			}
		}
		
		return count;
	}
	
	/**
	 * Returns the first living entity, other than the given one, within 900 blocks each way whose
	 * display string equals name, or null. Matching is by name only. Twice_Player copies are given
	 * their source's name, so a search from one copy can also hit a sibling copy, and query order
	 * decides which one is returned.
	 */
	public static LivingEntity getOrigin(LivingEntity player,String name) {
		double r = 900.0D;
		AABB aab = new AABB(player.m_20185_() - r, player.m_20186_() - r, player.m_20189_() - r,
				player.m_20185_() + r,
				player.m_20186_() + r,
				player.m_20189_() + r);
		List<LivingEntity> entitys = player.m_9236_().m_45976_(LivingEntity.class, aab);
		for(LivingEntity entity:entitys) {
			if(entity.m_5446_().getString().equals(name)&&entity!=player) {
				return entity;
			}
		}
		return null;
	}
	
	/**
	 * True only when an entity named name is found near entity and its m_5647_() result is the
	 * same object as player's. The comparison is by reference, so two null results also count as a
	 * match. When no origin is found the result is false.
	 */
	public static boolean isEctoplasmTeam(LivingEntity player,LivingEntity entity,String name) {
		boolean log = false;
		LivingEntity origin = getOrigin(entity,name);
		
		if(origin!=null) {
			if(player.m_5647_()==origin.m_5647_()) {
				log = true;
			}
		}
		
		return log;
	}
	
	/**
	 * Returns a TWICE_PLAYER entity when player is true, ignoring name, or else an entity of the
	 * type registered under name; callers add it to the world themselves with m_7967_. Callers
	 * pass false only when name contains ':', so a plain display name always takes the
	 * TWICE_PLAYER branch. When player is false, name must be a valid resource location or the
	 * ResourceLocation constructor throws.
	 */
	public static LivingEntity getEntity(String name,Level world,boolean player){
		LivingEntity entity = null;
		
		if(player) {
			entity = (LivingEntity)ModEntityType.TWICE_PLAYER.get().m_20615_(world);
		}else {
			ResourceLocation rl = new ResourceLocation(name);
		
			entity = (LivingEntity)BuiltInRegistries.f_256780_.m_7745_(rl).m_20615_(world);
		}
		
		return entity;
	}
	
	/**
	 * Stores under "x_power"+i and "z_power"+i a horizontal step toward (x, z) whose absolute
	 * parts add up to 3. The raw offset from the entity is divided by its Manhattan length and
	 * scaled by 3: from (0, 0) toward (4, -2) the offset is (4, -2), the length 6, and the stored
	 * step (2, -1). When the target is the entity's own x and z, both parts are stored as 0 and no
	 * division happens.
	 */
	public static void getPowerXZ(Entity entity,double x,double z,int i) {
		double spawnX =x;
		double spawnZ = z;
		
		double spawnX2 = entity.m_20185_();
		double spawnZ2 = entity.m_20189_();
		
		entity.getPersistentData().m_128347_("x_power"+i,spawnX-spawnX2);
		entity.getPersistentData().m_128347_("z_power"+i,spawnZ-spawnZ2);
		
		double dis = Math.abs(entity.getPersistentData().m_128459_("x_power"+i))+
				Math.abs(entity.getPersistentData().m_128459_("z_power"+i));
		
		if(dis!=0) {
			entity.getPersistentData().m_128347_("x_power"+i, entity.getPersistentData().m_128459_("x_power"+i)/dis*3.0D);
			entity.getPersistentData().m_128347_("z_power"+i, entity.getPersistentData().m_128459_("z_power"+i)/dis*3.0D);
		}else {
			entity.getPersistentData().m_128347_("x_power"+i,0);
			entity.getPersistentData().m_128347_("z_power"+i, 0);
		}
	}
	
	/**
	 * One tick of the single-copy move; "cnt1" is read here but never written. On tick 1 it checks
	 * the copy limit, aims and records the start. On every tick it moves the stored position
	 * forward, finds ground under it and leaves particles. On the tick "DONTPush" is found set, it
	 * builds and spawns the copy at that position and removes the skill.
	 */
	public static void Bunshin(LivingEntity player,Level world) {
		CapabilityRegistry.get(player);
		int cnt = player.getPersistentData().m_128451_("cnt1");
		
		int Oldcnt =  cnt==1?1:player.getPersistentData().m_128451_("cnt1")-1;
		
		// Checked only on the first tick, so copies appearing mid-move do not stop it. At the
		// limit the skill is removed before anything is aimed or spawned.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			if(getEctoplasm(player)>=SkillMath.getMaxSkillCount(player,"ectoplasm")) {
				SkillMath.RemoveSkill(player);
				return;
			}
		}
		
		// SkillMath fills "x_power" and "z_power" toward the MHCEntity's current target when it
		// has one, and otherwise from a Player's own aim. Other entity kinds keep whatever values
		// are stored. The start position is the entity's own position on this tick.
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			if(player instanceof MHCEntity mhc&&mhc.m_5448_()!=null) {
				SkillMath.getTargetPowerXZ(player,mhc.m_5448_(),world);
			}else if(player instanceof Player) {
				SkillMath.getPowerXZ(player,world);
			}
			
			player.getPersistentData().m_128347_("x_pos", player.m_20185_());
			player.getPersistentData().m_128347_("y_pos", player.m_20186_());
			player.getPersistentData().m_128347_("z_pos", player.m_20189_());
		}
		
		// Each tick moves the stored position by power / 1.5, so a power of 3 on one axis advances
		// 2 blocks per tick. Height is left unchanged here and is set by the ground search below.
		double speed = 1.5D;
		player.getPersistentData().m_128347_("x_pos",player.getPersistentData().m_128459_("x_pos")+
				player.getPersistentData().m_128459_("x_power")/speed);
		
		player.getPersistentData().m_128347_("z_pos",player.getPersistentData().m_128459_("z_pos")+
				player.getPersistentData().m_128459_("z_power")/speed);
		
		double x = player.getPersistentData().m_128451_("x_pos");
		double y = player.getPersistentData().m_128451_("y_pos");
		double z = player.getPersistentData().m_128451_("z_pos");
		
		BlockPos blockpos = BlockPos.m_274561_(x,y,z);
       
		// step down until the block below has a sturdy top face
		double d0 = 0.0D;
		do {
          BlockPos blockpos1 = blockpos.m_7495_();
          BlockState blockstate = world.m_8055_(blockpos1);
          if (blockstate.m_60783_(world, blockpos1, Direction.UP)) {
             if (!world.m_46859_(blockpos)) {
                BlockState blockstate1 = world.m_8055_(blockpos);
                VoxelShape voxelshape = blockstate1.m_60812_(world, blockpos);
                if (!voxelshape.m_83281_()) {
                   d0 = voxelshape.m_83297_(Direction.Axis.Y);
                }
             }

             break;
          }

          blockpos = blockpos.m_7495_();
       } while (blockpos.m_123342_() >= Mth.m_14143_((double)player.getPersistentData().m_128451_("y_pos")) - 1);
       y = (double)blockpos.m_123342_();
		
		// A 10-particle trail at the stored position, sent to every player on the level on each
		// tick until the copy appears.
		if (world instanceof ServerLevel _level) {
			List<ServerPlayer> players = _level.m_6907_();
			for(ServerPlayer _sp:players) {
				_level.m_8624_(_sp, new MadParticleOptions(Ectoplasm.getColor(), 1F, 2F), true,
						x, y, z, 10, 0.3D,
						0.1D, 0.3D, 0.1D);
			}
		}
		
		// Setting "DONTPush" triggers the spawn below once "cnt1" is 30 or more; this method does
		// not clear the flag.
		if(player.getPersistentData().m_128459_("cnt1")>=30){
			player.getPersistentData().m_128379_("DONTPush",true);
		}
		
		// An MHCEntity user also has a 30% chance each tick (random float at or above 0.7) to
		// spawn early.
		if(player instanceof MHCEntity mhc) {
			if (world.f_46441_.m_188501_() >= 0.7D) {
				player.getPersistentData().m_128379_("DONTPush",true);
			}
		}
		
		if(player.getPersistentData().m_128471_("DONTPush")) {
			player.m_21011_(InteractionHand.MAIN_HAND,true);
			// Player and Twice_Player users are copied by display name, which getEntity turns into
			// a TWICE_PLAYER. Other users are copied by their m_20078_ string, which is looked up
			// as a registry id when it contains ':'.
			String entity = (player instanceof Player || player instanceof Twice_Player) ? player.m_5446_().getString() : player.m_20078_();
			
			LivingEntity copy = getEntity(entity,world,entity.contains(":")?false:true);
			
			// The same m_6080_ value goes into all four setters and fields so the copy faces the
			// way its user does.
			copy.m_5616_(player.m_6080_());
			copy.m_146922_(player.m_6080_());
	        copy.f_19859_ = player.m_6080_();
	        copy.f_20886_ =  player.m_6080_();
			
			copy.m_6027_(x,y, z);
			
			if (world instanceof ServerLevel _level) {
				List<ServerPlayer> players = _level.m_6907_();
				for(ServerPlayer _sp:players) {
					_level.m_8624_(_sp, new MadParticleOptions(Ectoplasm.getColor(), 1F, 2F), true,
							copy.m_20185_(), copy.m_20186_()+copy.m_20206_()/2.0F, copy.m_20189_(), 50, copy.m_20205_()*0.2D,
							copy.m_20206_()*0.2D, copy.m_20205_()*0.2D, 0.1D);
				}
			}
			// Pitch is random in [1, 2).
			player.m_9236_().m_6263_(null, copy.m_20185_(),copy.m_20186_()+copy.m_20206_()/2.0F,copy.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS,
					1, (float)(1+Math.random()));
			
			// Only Twice_Player copies get a name, owner, gear and level. Copies made from a
			// registry id get only the tags set below.
			if(copy instanceof MHCEntity mhc) {
				if(copy instanceof Twice_Player twice) {
					twice.m_6593_(Component.m_237113_(entity));
					
					// When the named origin near the copy shares the user's team, the copy is
					// owned by the user. If the user is an MHCEntity that has an owner, that owner
					// is set instead, so copies of copies answer to the same top owner.
					if(Ectoplasm.isEctoplasmTeam(player,copy,entity)){
						mhc.setOwner(player);
						if(player instanceof MHCEntity mhc2&&mhc2.getOwner()!=null) {
							mhc.setOwner(mhc2.getOwner());
						}
					}
					
					// When the user copies itself, ownership is set again the same way. The copy
					// also gets copies of the six equipment stacks, a new instance of each active
					// effect, and the user's attributes.
					if(twice.m_5446_().getString().equals(player.m_5446_().getString())){
						mhc.setOwner(player);
						if(player instanceof MHCEntity mhc2&&mhc2.getOwner()!=null) {
							mhc.setOwner(mhc2.getOwner());
						}
						
						for (EquipmentSlot slot : new EquipmentSlot[]{
								EquipmentSlot.HEAD,
								EquipmentSlot.CHEST, 
								EquipmentSlot.LEGS,
								EquipmentSlot.FEET, 
								EquipmentSlot.MAINHAND,
								EquipmentSlot.OFFHAND}) {
							copy.m_8061_(slot, player.m_6844_(slot).m_41777_());
						}
						
						for(MobEffectInstance effect:player.m_21220_()) {
							copy.m_7292_(new MobEffectInstance(effect));
						}
						
						// Every attribute the copy also has takes the user's base value first,
						// then two are overridden. f_22279_ is fixed at 0.2. f_22276_ becomes 0.3
						// times the copy's value after that base was set, so a user base of 20
						// with no copy modifiers gives 6. For all other attributes, each modifier
						// whose id the copy lacks is added, and an IllegalArgumentException from
						// one addition is ignored so the loop goes on.
						for(AttributeInstance attr:player.m_21204_().m_22170_()) {
							AttributeInstance targetAttr = copy.m_21051_(attr.m_22099_());
							if(targetAttr!=null) {
								targetAttr.m_22100_(attr.m_22115_());
								if(attr.m_22099_().equals(Attributes.f_22279_)) {
									targetAttr.m_22100_(0.2D);
								}else if(attr.m_22099_().equals(Attributes.f_22276_)) {
									targetAttr.m_22100_(copy.m_21133_(Attributes.f_22276_)*0.3D);
								}else {
									targetAttr.m_22100_(attr.m_22115_());
	
							         for(AttributeModifier modifier:attr.m_22122_()) {
							        	 if(targetAttr.m_22111_(modifier.m_22209_())==null) {
							        		 try{
							        			 targetAttr.m_22125_(modifier);
							        		 }catch(IllegalArgumentException e) {
							        			 
							        		 }
							        	 }
							         }
								}
								
							}
						}
					}
					
					// The copy takes the level from the capability data of the first entity near
					// it that bears the user's name; if none is found it keeps its own.
					IEntityData props = CapabilityRegistry.get(copy);
					
					LivingEntity origin =  Ectoplasm.getOrigin(copy,entity);
					if(origin!=null) {
						IEntityData props_origin = CapabilityRegistry.get(origin);
						props.setLevel(props_origin.getLevel());
					}
				}
			}
			
			// These tags make the copy count in getEctoplasm and be removed by GiantBite. The
			// stored value is the user's id, which Alive matches back to the user.
			copy.getPersistentData().m_128359_("Ectoplasm_UUID", player.m_20149_());
			
			copy.m_20084_(UUID.randomUUID());
			
			copy.getPersistentData().m_128379_("Ectoplasm", true);
			
			world.m_7967_(copy);
			
			for(int i=1;i<=cnt;i++) {
				player.getPersistentData().m_128347_("x_pos_Ectoplasm_"+i,0);
				player.getPersistentData().m_128347_("y_pos_Ectoplasm_"+i,0);
				player.getPersistentData().m_128347_("z_pos_Ectoplasm_"+i,0);
			}
			SkillMath.RemoveSkill(player);
		}
	}
	
	/**
	 * Per-tick routine that sends out several copies. Every third tick it opens a new slot cnt2
	 * with a random destination, then moves every earlier slot, and each slot becomes a copy when
	 * its scheduled tick comes. The limit from getEctoplasm is checked on every tick, so it stops
	 * as soon as enough copies exist. It also stops once "cnt1" reaches 1000. SkillMath.Stop is
	 * called first on every tick.
	 */
	public static void Bunshin_Fukusu(LivingEntity player,Level world) {
		CapabilityRegistry.get(player);
		SkillMath.Stop(player);
		
		if(getEctoplasm(player)>=SkillMath.getMaxSkillCount(player,"ectoplasm")) {
			SkillMath.RemoveSkill(player);
			return;
		}
		
		// A new slot opens whenever "cnt1" is a multiple of 3. Its spawn tick is "cnt1" plus a
		// random m_216339_(5, 12) offset. Its target lies up to 10 blocks away on x and on z, and
		// it starts at the user's current position.
		if(player.getPersistentData().m_128451_("cnt1")%3==0) {
			player.getPersistentData().m_128347_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);
			
			int cnt2 = player.getPersistentData().m_128451_("cnt2");
			
			player.getPersistentData().m_128347_("Ectolasm_cnt"+cnt2,player.getPersistentData().m_128451_("cnt1")+(double)world.f_46441_.m_216339_(5, 12));
			
			double x = player.m_20185_()+((world.f_46441_.m_188500_() - 0.5D) * 20.0D);
			double z = player.m_20189_()+((world.f_46441_.m_188500_() - 0.5D) * 20.0D);
			getPowerXZ(player,x, z,cnt2);
			
			player.getPersistentData().m_128347_("x_pos"+cnt2, player.m_20185_());
			player.getPersistentData().m_128347_("y_pos"+cnt2, player.m_20186_());
			player.getPersistentData().m_128347_("z_pos"+cnt2, player.m_20189_());
		}
			
		int cnt2 = player.getPersistentData().m_128451_("cnt2");
		// The newest slot is left out until the next one opens. A slot opened on tick 9 first
		// moves on tick 12; with an offset of 7 it is due on tick 16, so it moves on ticks 12 to
		// 16 and then spawns.
		for(int i=1;i<cnt2;i++) {
			double x = player.getPersistentData().m_128451_("x_pos"+i);
			double y = player.getPersistentData().m_128451_("y_pos"+i);
			double z = player.getPersistentData().m_128451_("z_pos"+i);
			
			// A spawned slot is cleared to zeros, so any slot whose three values sum to 0 is
			// treated as spent and skipped.
			if(x+y+z!=0) {
				// getPowerXZ makes |x_power| + |z_power| equal 3, so each slot moves 2 blocks per
				// tick measured as |dx| + |dz|.
				double speed = 1.5D;
				player.getPersistentData().m_128347_("x_pos"+i,player.getPersistentData().m_128459_("x_pos"+i)+
						player.getPersistentData().m_128459_("x_power"+i)/speed);
				
				player.getPersistentData().m_128347_("z_pos"+i,player.getPersistentData().m_128459_("z_pos"+i)+
						player.getPersistentData().m_128459_("z_power"+i)/speed);
				
				x = player.getPersistentData().m_128451_("x_pos"+i);
				y = player.getPersistentData().m_128451_("y_pos"+i);
				z = player.getPersistentData().m_128451_("z_pos"+i);
				
				BlockPos blockpos = BlockPos.m_274561_(x,y,z);
	       
				// step down until the block below has a sturdy top face
				do {
		          BlockPos blockpos1 = blockpos.m_7495_();
		          BlockState blockstate = world.m_8055_(blockpos1);
		          if (blockstate.m_60783_(world, blockpos1, Direction.UP)) {
		             break;
		          }

		          blockpos = blockpos.m_7495_();
		       } while (blockpos.m_123342_() >= Mth.m_14143_((double)player.getPersistentData().m_128451_("y_pos"+i)) - 1);
		       y = (double)blockpos.m_123342_();
				
				if (world instanceof ServerLevel _level) {
					List<ServerPlayer> players = _level.m_6907_();
					for(ServerPlayer _sp:players) {
						_level.m_8624_(_sp, new MadParticleOptions(Ectoplasm.getColor(), 1F, 2F), true,
								x, y, z, 10, 0.3D,
								0.1D, 0.3D, 0.1D);
					}
				}
				
				// Spawns once "cnt1" has reached the tick stored for this slot.
				boolean ok = player.getPersistentData().m_128451_("cnt1")>=player.getPersistentData().m_128451_("Ectolasm_cnt"+i);
				
				if(ok) {
					// From here the copy is built as in Bunshin, with the same name, owner, gear,
					// attribute and level rules.
					String entity = (player instanceof Player || player instanceof Twice_Player) ? player.m_5446_().getString() : player.m_20078_();
					
					LivingEntity copy = getEntity(entity,world,entity.contains(":")?false:true);
					
					copy.m_5616_(player.m_6080_());
					copy.m_146922_(player.m_6080_());
			        copy.f_19859_ = player.m_6080_();
			        copy.f_20886_ =  player.m_6080_();
					
					copy.m_6027_(x,y, z);
					
					if (world instanceof ServerLevel _level) {
						List<ServerPlayer> players = _level.m_6907_();
						for(ServerPlayer _sp:players) {
							_level.m_8624_(_sp, new MadParticleOptions(Ectoplasm.getColor(), 1F, 2F), true,
									copy.m_20185_(), copy.m_20186_()+copy.m_20206_()/2.0F, copy.m_20189_(), 50, copy.m_20205_()*0.2D,
									copy.m_20206_()*0.2D, copy.m_20205_()*0.2D, 0.1D);
						}
					}
					player.m_9236_().m_6263_(null, copy.m_20185_(),copy.m_20186_()+copy.m_20206_()/2.0F,copy.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS,
							1, (float)(1+Math.random()));
					
					if(copy instanceof MHCEntity mhc) {
						if(copy instanceof Twice_Player twice) {
							twice.m_6593_(Component.m_237113_(entity));
							
							if(Ectoplasm.isEctoplasmTeam(player,copy,entity)){
								mhc.setOwner(player);
								if(player instanceof MHCEntity mhc2&&mhc2.getOwner()!=null) {
									mhc.setOwner(mhc2.getOwner());
								}
							}
							
							if(twice.m_5446_().getString().equals(player.m_5446_().getString())){
								mhc.setOwner(player);
								if(player instanceof MHCEntity mhc2&&mhc2.getOwner()!=null) {
									mhc.setOwner(mhc2.getOwner());
								}
								
								for (EquipmentSlot slot : new EquipmentSlot[]{
										EquipmentSlot.HEAD,
										EquipmentSlot.CHEST, 
										EquipmentSlot.LEGS,
										EquipmentSlot.FEET, 
										EquipmentSlot.MAINHAND,
										EquipmentSlot.OFFHAND}) {
									copy.m_8061_(slot, player.m_6844_(slot).m_41777_());
								}
								
								for(MobEffectInstance effect:player.m_21220_()) {
									copy.m_7292_(new MobEffectInstance(effect));
								}
								
								for(AttributeInstance attr:player.m_21204_().m_22170_()) {
									AttributeInstance targetAttr = copy.m_21051_(attr.m_22099_());
									if(targetAttr!=null) {
										targetAttr.m_22100_(attr.m_22115_());
										if(attr.m_22099_().equals(Attributes.f_22279_)) {
											targetAttr.m_22100_(0.2D);
										}else if(attr.m_22099_().equals(Attributes.f_22276_)) {
											targetAttr.m_22100_(copy.m_21133_(Attributes.f_22276_)*0.3D);
										}else {
											targetAttr.m_22100_(attr.m_22115_());
			
									         for(AttributeModifier modifier:attr.m_22122_()) {
									        	 if(targetAttr.m_22111_(modifier.m_22209_())==null) {
									        		 try{
									        			 targetAttr.m_22125_(modifier);
									        		 }catch(IllegalArgumentException e) {
									        			 
									        		 }
									        	 }
									         }
										}
										
									}
								}
							}
							
							IEntityData props = CapabilityRegistry.get(copy);
							
							LivingEntity origin =  Ectoplasm.getOrigin(copy,entity);
							if(origin!=null) {
								IEntityData props_origin = CapabilityRegistry.get(origin);
								props.setLevel(props_origin.getLevel());
							}
						}
					}
					
					copy.getPersistentData().m_128359_("Ectoplasm_UUID", player.m_20149_());
					
					copy.m_20084_(UUID.randomUUID());
					
					copy.getPersistentData().m_128379_("Ectoplasm", true);
					
					world.m_7967_(copy);
					
					// Zeroing the slot marks it spent for the check above.
					player.getPersistentData().m_128347_("x_pos"+i,0);
					player.getPersistentData().m_128347_("y_pos"+i,0);
					player.getPersistentData().m_128347_("z_pos"+i,0);
				}
			}	
		}
		
		// Hard stop at tick 1000: every slot position is zeroed and the skill removed, even if
		// some slots never spawned.
		if(player.getPersistentData().m_128459_("cnt1")>=1000){
			for(int i=1;i<=cnt2;i++) {
				player.getPersistentData().m_128347_("x_pos"+i,0);
				player.getPersistentData().m_128347_("y_pos"+i,0);
				player.getPersistentData().m_128347_("z_pos"+i,0);
			}
			
			SkillMath.RemoveSkill(player);
		}
	}
	
	/**
	 * Does anything only on the tick where "cnt1" is 1. It removes every entity within 999 blocks
	 * that names the user in "Ectoplasm_UUID", then spawns one copy 5 blocks behind the user,
	 * scaled by 8, with the same name and owner rules as Bunshin. It does no limit check and no
	 * ground search, so the copy keeps the user's height.
	 */
	public static void GiantBite(LivingEntity player,Level world) {
		int cnt = player.getPersistentData().m_128451_("cnt1");
		
		if(player.getPersistentData().m_128451_("cnt1")==1) {
			List<Entity> entitys = world.m_45933_(player, player.m_20191_().m_82400_(999));
			for(Entity entity:entitys) {
				// Matches on the stored id alone, without the "Ectoplasm" flag. It calls m_146870_
				// directly, so these copies get no particle burst from Remove.
				if(player.m_20149_().equals(entity.getPersistentData().m_128461_("Ectoplasm_UUID"))) {
					entity.m_146870_();
				}
			}
			
			// Looking along +x from x = 10, the start x is 10 + 1 * -5 = 5. The vertical part of
			// the look vector is ignored.
			player.getPersistentData().m_128347_("x_pos", player.m_20185_()+player.m_20154_().f_82479_*-5);
			player.getPersistentData().m_128347_("y_pos", player.m_20186_());
			player.getPersistentData().m_128347_("z_pos", player.m_20189_()+player.m_20154_().f_82481_*-5);
			
			double x = player.getPersistentData().m_128451_("x_pos");
			double y = player.getPersistentData().m_128451_("y_pos");
			double z = player.getPersistentData().m_128451_("z_pos");
			
			player.m_21011_(InteractionHand.MAIN_HAND,true);
			String entity = (player instanceof Player || player instanceof Twice_Player) ? player.m_5446_().getString() : player.m_20078_();
			
			LivingEntity copy = getEntity(entity,world,entity.contains(":")?false:true);
			
			copy.m_5616_(player.m_6080_());
			copy.m_146922_(player.m_6080_());
	        copy.f_19859_ = player.m_6080_();
	        copy.f_20886_ =  player.m_6080_();
			
			copy.m_6027_(x,y, z);
			
			if(copy instanceof MHCEntity mhc) {
				if(copy instanceof Twice_Player twice) {
					twice.m_6593_(Component.m_237113_(entity));
					
					if(Ectoplasm.isEctoplasmTeam(player,copy,entity)){
						mhc.setOwner(player);
						if(player instanceof MHCEntity mhc2&&mhc2.getOwner()!=null) {
							mhc.setOwner(mhc2.getOwner());
						}
					}
					
					if(twice.m_5446_().getString().equals(player.m_5446_().getString())){
						mhc.setOwner(player);
						if(player instanceof MHCEntity mhc2&&mhc2.getOwner()!=null) {
							mhc.setOwner(mhc2.getOwner());
						}
						
						for (EquipmentSlot slot : new EquipmentSlot[]{
								EquipmentSlot.HEAD,
								EquipmentSlot.CHEST, 
								EquipmentSlot.LEGS,
								EquipmentSlot.FEET, 
								EquipmentSlot.MAINHAND,
								EquipmentSlot.OFFHAND}) {
							copy.m_8061_(slot, player.m_6844_(slot).m_41777_());
						}
						
						for(MobEffectInstance effect:player.m_21220_()) {
							copy.m_7292_(new MobEffectInstance(effect));
						}
						
						for(AttributeInstance attr:player.m_21204_().m_22170_()) {
							AttributeInstance targetAttr = copy.m_21051_(attr.m_22099_());
							if(targetAttr!=null) {
								targetAttr.m_22100_(attr.m_22115_());
								if(attr.m_22099_().equals(Attributes.f_22279_)) {
									targetAttr.m_22100_(0.2D);
								}else if(attr.m_22099_().equals(Attributes.f_22276_)) {
									// Here f_22276_ is also multiplied by the copy limit: with a
									// user value of 20 and a limit of 5 it becomes 20 * 0.3 * 5 =
									// 30. m_5634_ is then called with m_21233_().
									targetAttr.m_22100_(copy.m_21133_(Attributes.f_22276_)*0.3D*
											SkillMath.getMaxSkillCount(player,"ectoplasm"));
									copy.m_5634_(copy.m_21233_());
								}else {
									targetAttr.m_22100_(attr.m_22115_());
	
							         for(AttributeModifier modifier:attr.m_22122_()) {
							        	 if(targetAttr.m_22111_(modifier.m_22209_())==null) {
							        		 try{
							        			 targetAttr.m_22125_(modifier);
							        		 }catch(IllegalArgumentException e) {
							        			 
							        		 }
							        	 }
							         }
								}
								
							}
						}
					}
					
					IEntityData props = CapabilityRegistry.get(copy);
					
					LivingEntity origin =  Ectoplasm.getOrigin(copy,entity);
					if(origin!=null) {
						IEntityData props_origin = CapabilityRegistry.get(origin);
						props.setLevel(props_origin.getLevel());
					}
				}
				
				// Applied to any MHCEntity copy, not only Twice_Player ones. getEctoplasm reads
				// this 8.0 as a full allowance, and Remove scales its burst by it.
				mhc.setScale(8.0F);
			}
			
			
			// 500 particles, ten times the burst of the other spawns, sent to every player on the
			// level.
			if (world instanceof ServerLevel _level) {
				List<ServerPlayer> players = _level.m_6907_();
				for(ServerPlayer _sp:players) {
					_level.m_8624_(_sp, new MadParticleOptions(Ectoplasm.getColor(), 1F, 2F), true,
							copy.m_20185_(), copy.m_20186_()+copy.m_20206_()/2.0F, copy.m_20189_(), 500, copy.m_20205_()*0.2D,
							copy.m_20206_()*0.2D, copy.m_20205_()*0.2D, 0.1D);
				}
			}
			player.m_9236_().m_6263_(null, copy.m_20185_(),copy.m_20186_()+copy.m_20206_()/2.0F,copy.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS,
					1, (float)(1+Math.random()));
			
			copy.getPersistentData().m_128359_("Ectoplasm_UUID", player.m_20149_());
			
			copy.m_20084_(UUID.randomUUID());
			
			copy.getPersistentData().m_128379_("Ectoplasm", true);
			
			world.m_7967_(copy);
			
			for(int i=1;i<=cnt;i++) {
				player.getPersistentData().m_128347_("x_pos_Ectoplasm_"+i,0);
				player.getPersistentData().m_128347_("y_pos_Ectoplasm_"+i,0);
				player.getPersistentData().m_128347_("z_pos_Ectoplasm_"+i,0);
			}
			SkillMath.RemoveSkill(player);
		}
	}
}
