/*
 * Applies an area attack centred on (x, y, z). DAMAGE gathers every entity inside a cube of side
 * Range centred on that point. Living targets are hurt, knocked back and given the named effect,
 * while moving projectiles are pushed away or removed. The attacker's "Damage" value stays in its
 * persistent data while the call runs, so a target that is itself mid-attack can subtract its own
 * stored value. That key, along with "effect" and "projectile_type", is zeroed at the end. The
 * Effect string chooses both the damage type and the DamageEffects call.
 */
package com.norvador.mhc.Math;

import com.google.common.collect.ImmutableMap;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.entity.Obj.Manekin;
import com.norvador.mhc.entity.Obj.Twice_Player;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DamageMath {

	// Damages living entities in range and deflects or removes projectiles
	public static void DAMAGE(Entity entity, Level world, double x, double y, double z, double Damage, double knockbacks,
            double Range,String Effect,int Damageinter) {
        double knockback = 0;
        double old_health = 0;
        double damage_source_player = 0;
        double damage_sorce = 0;
        damage_source_player = Damage;
        // Stored so that, when this attacker is itself a target of another DAMAGE call and has a
        // nonzero "skill", that call subtracts this value; it is reset to 0 at the end.
        entity.getPersistentData().m_128347_("Damage", Damage);
        {
            final Vec3 _center = new Vec3(x,y,z);
            // A zero-size box at the centre is inflated by Range / 2 on every side, so Range 6
            // gives a 6-block cube. Results are ordered ascending by m_20238_ to the centre, and
            // that order matters because an origin moved for one target is kept for the next.
            List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(Range / 2), e -> true).stream()
                    .sorted((_entcnd1, _entcnd2) -> Double.compare(_entcnd1.m_20238_(_center), _entcnd2.m_20238_(_center))).toList();
            for (Entity entityiterator : _entfound) {
            	// The attacker never hits itself.
            	if (entity != entityiterator) {
                // Living targets passing m_6084_ take the damage path; anything else, including a
                // living entity failing that check, falls to the projectile branch.
                if (entityiterator instanceof LivingEntity livingiterator && livingiterator.m_6084_()) {
                    // Players for whom m_7500_ is true are skipped entirely, with no damage,
                    // knockback or effect.
                    if (livingiterator instanceof Player pl && pl.m_7500_()) {
                        continue;
                    }
                    Entity owner = SkillMath.getOwner(entity);
                    // Targets rejected by SkillMath.isLog get nothing. Accepted ones always get
                    // the Effect call at the end, even if no damage lands.
                    if(SkillMath.isLog(entity,livingiterator)) {
                    knockback = knockbacks;
                    damage_sorce = damage_source_player;
                    if(Damage > 0) {
                    // A target with a nonzero "skill" int reduces the hit by its own stored
                    // "Damage", floored at 0.1: an attack of 10 against a stored 4 gives 6, and
                    // against a stored 12 gives 0.1.
                    if (livingiterator.getPersistentData().m_128451_("skill") != 0) {
                        damage_sorce = Math.max(damage_sorce - entityiterator.getPersistentData().m_128459_("Damage"), 0.1);
                    }
                    // Scaled by the difficulty factor, then floored at 0.1 again, so a zero factor
                    // still leaves a small hit.
                    damage_sorce *= getDifficultyLevel.executeProcedure(ImmutableMap.of("world", world));
                    damage_sorce = Math.max(damage_sorce, 0.1);
                    // Read before the hit so that knockback and retaliation below run only if the
                    // target actually lost health.
                    old_health = ((LivingEntity) entityiterator).m_21223_();
                    
                    double pl = 1.0;
                    // Players, Twice_Player and Manekin take 30 percent, so 10 becomes 3.
                    if(entityiterator instanceof Player || entityiterator instanceof Twice_Player || entityiterator instanceof Manekin)pl = 0.3;
                    damage_sorce *= 1.0;
                    boolean log = false;
                    // A target whose f_20916_ counter is still above zero is not hit in this call.
                    if(livingiterator.f_20916_ <= 0) {
                    if (entity instanceof LivingEntity living) {
                    	// Effect picks the damage type; any string not listed, including an empty
                    	// one, keeps DAGEKI.
                    	ResourceKey<DamageType> types = MHCDamageTypes.DAGEKI;
                    	if(Effect.equals("ノーガード")) {
                    		types = MHCDamageTypes.NOGUARD;
                    	}else if(Effect.equals("炎") || Effect.equals("火")) {
                    		types = DamageTypes.f_268631_;
                    	}else if(Effect.equals("酸")) {
                    		types = MHCDamageTypes.ACID;
                    	}else if(Effect.equals("斬撃")) {
                    		types = MHCDamageTypes.ZANGEKI;
                    	}else if(Effect.equals("崩壊")) {
                    		types = MHCDamageTypes.DECAY;
                    	}else if(Effect.equals("毒")) {
                    		types = MHCDamageTypes.POISON;
                    	}else if(Effect.equals("衝撃波")) {
                    		types = MHCDamageTypes.AIR;
                    	}else if(Effect.equals("光")) {
                    		types = MHCDamageTypes.LASER;
                    	}else if(Effect.equals("感電")) {
                    		types = MHCDamageTypes.ELECTRIC;
                    	}
                    	if(Effect.equals("ノーガード") &&(entityiterator instanceof Player || entityiterator instanceof Twice_Player || entityiterator instanceof Manekin))pl = 0.3;
                        // The source carries both the owner from SkillMath.getOwner and the
                        // attacker itself.
                        entityiterator.m_6469_(SkillMath.source(entity.m_9236_(),types,owner,entity),(float)(damage_sorce * pl));
                        // A negative Damageinter falls back to 10 for the target's f_19802_ value.
                        if (Damageinter >= 0) {
                            livingiterator.f_19802_ = Damageinter;
                        } else {
                            livingiterator.f_19802_ = 10;
                        }
                    } else {
                        // A non-living attacker hits with the PROJECTILE type and no direct
                        // entity, and leaves the target's f_19802_ unchanged.
                        log = true;
                        entityiterator.m_6469_(SkillMath.source(entity.m_9236_(),MHCDamageTypes.PROJECTILE,owner,null),(float)(damage_sorce* pl));
                    }
                    
                    }
                    // Reached only when health fell, so a hit that changed nothing neither knocks
                    // back nor links attacker and target.
                    if (old_health > livingiterator.m_21223_()) {
                        if (knockback != 0) {
                        	double drop = 0;
                        	if(entity instanceof LivingEntity living) {
                        		IEntityData prop = CapabilityRegistry.get(living);
                        	// These skills, or Effect "打撃", move the knockback origin to the
                        	// attacker's middle minus 0.2. x, y and z are parameters, so the new
                        	// origin carries over to later targets in the loop; the drop for a
                        	// target low beside the attacker is that target's own.
                        	if(prop.getNowSkill().contains("dageki")
                        	  || prop.getNowSkill().contains("rangeki")
                        	  || prop.getNowSkill().contains("zangeki")
                        	  || prop.getNowSkill().contains("rappa")
                        	  || prop.getNowSkill().contains("kirishima")
                        	  || prop.getNowSkill().contains("tetsutetsu")
                        	  || prop.getNowSkill().contains("muscular")
                        	  || prop.getNowSkill().contains("iida")
                        	  || prop.getNowSkill().contains("sato")
                        	  || prop.getNowSkill().contains("tetsutetsu")
                        	  || prop.getNowSkill().equals("magune_2")
                        	  || prop.getNowSkill().equals("gangorca_1")
                        	  || Effect.equals("打撃")) {
                        		x = entity.m_20185_();
                                y = entity.m_20186_() + entity.m_20206_() / 2 - 0.2;
                                z = entity.m_20189_();
                        		
                        	}
                        	// drop is computed only for a living attacker; otherwise knockback
                        	// starts at the untouched origin.
                        	if(entityiterator.m_20186_() - entity.m_20186_() < 0.2)drop = 0.2;
                        	}
                            SkillMath.KnockBack(x, y - drop, z, entityiterator, knockback);
                        }
                        if (entity instanceof LivingEntity living) {
                        // For an OBJEntity with an owner, the owner rather than the object is
                        // linked to the target through m_21335_ and m_6703_. This is reached only
                        // when the attacker is also a LivingEntity.
                        if (entity instanceof OBJEntity obj && obj.getOwner() != null) {
                            obj.getOwner().m_21335_(livingiterator);
                            livingiterator.m_6703_(obj.getOwner());
                        } else {
                            living.m_21335_(livingiterator);
                            livingiterator.m_6703_(living);
                        }
                        }
                    }
                    }
                    if(!Effect.isEmpty())DamageEffects.effect(entity, livingiterator, world,Effect);
            }
 
                } else {
                	// st decides the outcome: 0 leaves the entity alone, 1 pushes it with
                	// knockback 0.25, and 2 removes it.
                	int st = 0;
                    if (entityiterator instanceof Projectile projectile) {
                    	st = 1;
                        // A ModProjectile whose damage is at most a third of this attack is
                        // removed: an attack of 9 removes a projectile of damage 3 but only pushes
                        // one of damage 4.
                        if (projectile instanceof ModProjectile modProjectile && Damage / 3 >= modProjectile.getDamage()) {
                            st = 2;
                        }
                        // Some projectiles are spared: any sharing the attacker projectile's
                        // m_19749_ value (two nulls also compare equal), the attacker projectile's
                        // own m_19749_ entity, and any whose m_19749_ is the attacker.
                        if(entity instanceof Projectile en) {
                        	if(en.m_19749_() == projectile.m_19749_())st = 0;
                        }
                        if (entity instanceof Projectile en) {
                        	if(en.m_19749_() == entityiterator)st = 0;
                        }
                        if (projectile.m_19749_() == entity) {
                            st = 0;
                        }
                    }
                    if(st > 0) {
                    // Only projectiles with a nonzero m_20184_ length are pushed or removed; a
                    // resting one is left.
                    double speed = (entityiterator instanceof Projectile _projEnt) ? _projEnt.m_20184_().m_82553_() : 0;
                    if(speed > 0) {
                    	if(st == 2) {
                    		entityiterator.m_146870_();
                    	}else if(st == 1) {
                            SkillMath.KnockBack(x, y, z, entityiterator, 0.25);
                    	}
                    }
                    }
                }
            }
            }
        }
        // Cleared after every entity is handled, so the "Damage" stored at the start reads as 0
        // once the call returns.
        entity.getPersistentData().m_128347_("effect", 0);
        entity.getPersistentData().m_128347_("projectile_type", 0);
        entity.getPersistentData().m_128347_("Damage", 0);
    }
}
