/*
 * Implements the shared base mob for quirk users. It keeps synced fields for scale, skill name,
 * counters, flags and owner, writes them to NBT and reads them back. Each server-side tick mirrors
 * effects into flags, tracks how long a target has been held, grants movement effects and counts
 * down cooldowns kept in persistent data. Once a target has been held for about ten ticks and no
 * skill is set, it picks a skill form, drops forms that don't fit the distance, subtype or
 * cooldowns, and sets a negative TICK delay before the next choice; while a skill name is set,
 * each tick runs it through KoseiSkills.Skill (or waits, in press mode) and rewrites its cooldown.
 * The owner is resolved lazily from a UUID and decides team and despawn handling, and static
 * checks gate natural spawning by height, light and nearby entities.
 */
package com.norvador.mhc.entity;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Ability.KoseiSkills;
import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Hero.Pro.Pro_AllMight;
import com.norvador.mhc.entity.Hero.Pro.Pro_Star;
import com.norvador.mhc.entity.Obj.Gashly_Child;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Dabi_Saishu;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Shigaraki_Ino;
import com.norvador.mhc.entity.Villan.Villan_AllForOne;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Types such as OBJEntity, Gashly_Child, HeroEntity and VillanEntity are tested with instanceof on
 * this below to change attack, scale, AI and tick behaviour.
 */
public class MHCEntity extends Monster implements GeoEntity {
	/**
	 * Render and hitbox scale; defaults to 0.95, or 1 for OBJEntity, and any change triggers a
	 * dimension refresh through m_7350_.
	 */
	public static final EntityDataAccessor<Float> SCALE = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135029_);
	/**
	 * Delay counter for choosing the next form. It is set negative after a choice, or to -1 after
	 * a veto, and goes up by one on each idle tick while a target is held; a new choice is only
	 * made once it reaches 0 or more.
	 */
	public static final EntityDataAccessor<Integer> TICK = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Zeroed on each tick in which no skill is set.
	 */
	public static final EntityDataAccessor<Integer> SKILLTICK = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Name of the running form, a base name plus "_" and a form number; the empty string means
	 * idle and is what most checks in the tick test for.
	 */
	public static final EntityDataAccessor<String> SKILL = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135030_);
	public static final EntityDataAccessor<Integer> SYNCTICK = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Synced copy of the owner id. getOwnerUUID reads it, while getOwner resolves from the
	 * ownerUUID field instead, so setOwner writes both.
	 */
	protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135041_);
	public static final EntityDataAccessor<Integer> PUNCHTYPE = SynchedEntityData.m_135353_(MHCEntity.class,EntityDataSerializers.f_135028_);
	/**
	 * Mirrors on the server, each tick, whether ModEffects.STUN is active.
	 */
	public static final EntityDataAccessor<Boolean> STUN = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Turns true once a target has been held for more than ten ticks and false when the target is
	 * lost; together with STUN it drives the aggressive flag.
	 */
	public static final EntityDataAccessor<Boolean> ISTARGET = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * While set, the tick applies effect f_19597_ for 2 ticks at amplifier 99; it is cleared once
	 * persistent "mhc_guard_cnt" exceeds 3.
	 */
	public static final EntityDataAccessor<Boolean> GUARD = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * While a skill is set and this is true, the tick calls SkillMath.Wait instead of stepping the
	 * skill.
	 */
	public static final EntityDataAccessor<Boolean> PRESS = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Mirrors ModEffects.FLY on the server each tick.
	 */
	public static final EntityDataAccessor<Boolean> FLY = SynchedEntityData.m_135353_(MHCEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * GeckoLib per-instance animation state, handed out by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Owner id that getOwner resolves, saved under "Owner"; null means no owner, which lets the
	 * despawn check run.
	 */
	@Nullable
	private UUID ownerUUID;
	/**
	 * Last resolved owner, reused while it is a LivingEntity that is not removed; cleared when a
	 * new "Owner" is loaded so the next getOwner call looks it up again.
	 */
	@Nullable
	private Entity cachedOwner;
    /**
     * Registers no animation controllers at this level.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {return this.cache;}
	/**
	 * Protected, so only subclasses build instances, each with its own EntityType.
	 */
	protected MHCEntity(EntityType<? extends Monster> type, Level level) {
		super(type, level);
	}
    /**
     * Decides whether the inherited melee attack runs. Gashly_Child always uses it. Any other
     * entity with no skill set returns false; with a skill set, HeroEntity and VillanEntity
     * instances return false, while other types fall through to the inherited attack.
     */
    @Override
    public boolean m_7327_(Entity target) {
    	if (this instanceof Gashly_Child) {
    		return super.m_7327_(target);
    	}
    	if (!getSkill().isEmpty()) {
    		if ((this) instanceof HeroEntity){
    			return false;
    		} else if ((this) instanceof VillanEntity villan){
				@SuppressWarnings("unused")
				IEntityData props = CapabilityRegistry.get(villan);
    			return false;
    		} else {
    			return super.m_7327_(target);
    		}
    	}
    	return false;
    }
	/**
	 * Registers every synced key with its start value; the SCALE default depends on the concrete
	 * type, so it is 0.95 unless the entity is an OBJEntity.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(TICK, 0);
		this.f_19804_.m_135372_(SYNCTICK, 0);
		this.f_19804_.m_135372_(SKILL, "");
		this.f_19804_.m_135372_(SKILLTICK, 0);
		this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
		this.f_19804_.m_135372_(PUNCHTYPE, 0);
		this.f_19804_.m_135372_(STUN, false);
		this.f_19804_.m_135372_(ISTARGET, false);
		this.f_19804_.m_135372_(GUARD, false);
		this.f_19804_.m_135372_(PRESS, false);
		this.f_19804_.m_135372_(FLY, false);
		float scale = 0.95F;
		if (this instanceof OBJEntity) {
			scale = 1F;
		}
		this.f_19804_.m_135372_(SCALE, scale);
	}
	public String getSkill() {
		return this.f_19804_.m_135370_(SKILL);
	}
	public boolean isGuard() {
		return this.f_19804_.m_135370_(GUARD);
	}
	public void setGuard(boolean setvalue) {
		this.f_19804_.m_135381_(GUARD, setvalue);
	}
	public boolean isPress() {
		return this.f_19804_.m_135370_(PRESS);
	}
	public void setPress(boolean setvalue) {
		this.f_19804_.m_135381_(PRESS, setvalue);
	}
	/**
	 * Setting "" ends the running form: the next tick takes the idle branch, zeroes SKILLTICK and
	 * calls SkillMath.EndSkill.
	 */
	public void setSkill(String setvalue) {
		this.f_19804_.m_135381_(SKILL, setvalue);
	}
	public int getTick() {
		return this.f_19804_.m_135370_(TICK);
	}
	public void setTick(int setvalue) {
		this.f_19804_.m_135381_(TICK, setvalue);
	}
	public int getSyncTick() {
		return this.f_19804_.m_135370_(SYNCTICK);
	}
	public void setSyncTick(int setvalue) {
		this.f_19804_.m_135381_(SYNCTICK, setvalue);
	}
	public int getSkillTick() {
		return this.f_19804_.m_135370_(SKILLTICK);
	}
	public void setSkillTick(int setvalue) {
		this.f_19804_.m_135381_(SKILLTICK, setvalue);
	}
	public int getPunchType() {
		return this.f_19804_.m_135370_(PUNCHTYPE);
	}
	public void setPunchType(int setvalue) {
		this.f_19804_.m_135381_(PUNCHTYPE, setvalue);
	}
	public boolean isTargetNow() {
		return this.f_19804_.m_135370_(ISTARGET);
	}
	public void setTargetNow(boolean setvalue) {
		this.f_19804_.m_135381_(ISTARGET, setvalue);
	}
    /**
     * Supplies the synced SCALE as the entity's scale, which m_6972_ multiplies into the base
     * size.
     */
    @SuppressWarnings({ "keyfor", "null", "removal" })
	@Override
	public float m_6134_() {
    	return this.f_19804_.m_135370_(SCALE);
	}
	public void setScale(float setvalue) {
		this.f_19804_.m_135381_(SCALE, setvalue);
	}
	public boolean isStun() {
		return this.f_19804_.m_135370_(STUN);
	}
	public void setStun(boolean setvalue) {
		this.f_19804_.m_135381_(STUN, setvalue);
	}
	public boolean isFly() {
		return this.f_19804_.m_135370_(FLY);
	}
	public void setFly(boolean setvalue) {
		this.f_19804_.m_135381_(FLY, setvalue);
	}
	/**
	 * Writes each synced value under an "MHA_" key; the owner is written only when the ownerUUID
	 * field is set, and cachedOwner is not saved.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128350_("MHA_Scale", this.m_6134_());
		compound.m_128405_("MHA_Tick", this.getTick());
		compound.m_128405_("MHA_SyncTick", this.getSyncTick());
		compound.m_128359_("MHA_Skill", this.getSkill());
		compound.m_128405_("MHA_SkillTick", this.getSkillTick());
		compound.m_128379_("MHA_IsTarget", this.isTargetNow());
		compound.m_128379_("MHA_IsStun", this.isStun());
		if (this.ownerUUID != null) {
			compound.m_128362_("Owner", this.ownerUUID);
		}
		compound.m_128379_("MHA_Guard", this.isGuard());
		compound.m_128405_("MHA_PunchType", this.getPunchType());
		compound.m_128379_("MHA_Press", this.isPress());
		compound.m_128379_("MHA_Fly", this.isFly());
	}
	/**
	 * Restores what m_7380_ wrote. Absent keys read as the NBT defaults (0, "" or false), so
	 * counters and flags reset, while scale is only taken when "MHA_Scale" exists and otherwise
	 * keeps the type default.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("MHA_Scale"))
			this.setScale(compound.m_128457_("MHA_Scale"));
		if (true)
			this.setTick(compound.m_128451_("MHA_Tick"));
		if (true)
			this.setSyncTick(compound.m_128451_("MHA_SyncTick"));
		if (true)
			this.setSkillTick(compound.m_128451_("MHA_SkillTick"));
		{
			String retval = compound.m_128461_("MHA_Skill");
			this.setSkill(retval);
		}
		if (true)
			this.setPunchType(compound.m_128451_("MHA_PunchType"));
		if (true)
			this.setPress(compound.m_128471_("MHA_Press"));
		if (true)
			this.setTargetNow(compound.m_128471_("MHA_IsTarget"));
		if (true)
			this.setGuard(compound.m_128471_("MHA_Guard"));
		if (true)
			this.setStun(compound.m_128471_("MHA_IsStun"));
		if (true)
			this.setFly(compound.m_128471_("MHA_Fly"));
		// Fills only the ownerUUID field, not the synced owner copy; clearing cachedOwner makes
		// getOwner resolve the loaded id on its next call.
		if (compound.m_128403_("Owner")) {
			ownerUUID = compound.m_128342_("Owner");
			cachedOwner = null;
		}
		
	}
	/**
	 * Refreshes the hitbox whenever SCALE changes, so collisions follow the new size; every key,
	 * SCALE included, then goes on to the inherited handler.
	 */
	@SuppressWarnings("removal")
	@Override
	public void m_7350_(EntityDataAccessor<?> key) {
		if (SCALE.equals(key)) {
			this.m_6210_();
		}
		super.m_7350_(key);
	}
	/**
	 * Any scale other than 1 bypasses the pose-based size and scales the type's base width and
	 * height; for example, a base of 0.6 by 1.8 at the default 0.95 becomes 0.57 by 1.71.
	 */
	@Override
	public EntityDimensions m_6972_(Pose p_33597_) {
		// バニラの状態・寸法取得メソッド
		if (m_6134_() != 1.0) {
			EntityDimensions base = this.m_6095_().m_20680_();
			float scale = this.m_6134_();
			return EntityDimensions.m_20395_(base.f_20377_ * scale, base.f_20378_ * scale);
		}
		return super.m_6972_(p_33597_);
	}
	/**
	 * Reads the synced copy, so it also works on the client; returns null when no owner is set.
	 */
	@Nullable
	public UUID getOwnerUUID() {
		return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse((UUID)null);
	}

	public void setOwnerUUID(@Nullable UUID p_21817_) {
		this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(p_21817_));
	}
	
	/**
	 * Reuses cachedOwner while it is a LivingEntity that is not removed. Otherwise it looks up
	 * ownerUUID in a ServerLevel and caches whatever it finds, returning it only if it is a
	 * LivingEntity. On the client, or with no ownerUUID, the result is null.
	 */
	@Nullable
	public LivingEntity getOwner() {
		if (cachedOwner != null && !cachedOwner.m_213877_() && (cachedOwner instanceof LivingEntity cachedOwnerLiving)) {
			return cachedOwnerLiving;
		} else {
			if (ownerUUID == null) {
				return null;
			} else if (m_9236_() instanceof ServerLevel) {
				cachedOwner = ((ServerLevel)this.m_9236_()).m_8791_(ownerUUID);
				return cachedOwner instanceof LivingEntity living ? living : null;
			} else {
				return null;
			}
		}
	}
	/**
	 * Sets the synced id, the field and the cache together so getOwner, getOwnerUUID and the save
	 * agree; the argument is dereferenced and must not be null.
	 */
	public void setOwner(Entity p_37813_) {
		this.setOwnerUUID(p_37813_.m_20148_());
		this.ownerUUID = p_37813_.m_20148_();
		this.cachedOwner = p_37813_;
	}
	/**
	 * Puts the owner's network id into the spawn packet's data, or 0 when no owner resolves.
	 */
	public Packet<ClientGamePacketListener> m_5654_() {
		Entity entity = this.getOwner();
		return new ClientboundAddEntityPacket(this, entity == null ? 0 : entity.m_19879_());
    }
	/**
	 * On receipt, takes the packet's data value as an entity id and, if the level holds such an
	 * entity, makes it the owner so ownership and team checks also work there.
	 */
	@Override
	public void m_141965_(ClientboundAddEntityPacket p_149557_) {
		super.m_141965_(p_149557_);
		Entity entity = this.m_9236_().m_6815_(p_149557_.m_131509_());
		if (entity != null) {
			this.setOwner(entity);
		}
	}
    /**
     * Compares by identity against the owner that getOwner resolves.
     */
    public boolean isOwnedBy(LivingEntity entity) {
        return entity == this.getOwner();
    }
    public boolean isPistol() {
        return false;
    }
    /**
     * True when the main-hand item is a SwordItem.
     */
    public boolean isKnife() {
        return this.m_21205_().m_41720_() instanceof SwordItem;
    }
    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }
    /**
     * Runs in this order: effect flags and target tracking, movement and guard effects, cooldown
     * countdowns, then skill choice or execution; only the swing progress at the end also runs on
     * the client.
     */
    @Override
    public void m_8119_() {
    	super.m_8119_();
    	// Skill state and cooldowns change only on the server; the synced keys carry the results
    	// to clients.
    	if (!m_9236_().f_46443_) {
    		setStun(m_21023_(ModEffects.STUN));
    		setFly(m_21023_(ModEffects.FLY));
    		// OBJEntity instances skip target tracking and cooldowns entirely.
    		if (!(this instanceof OBJEntity)) {
    			IEntityData props = CapabilityRegistry.get(this);
    			if (this.m_6084_()) {
    				// Stays aggressive only while ISTARGET is set and STUN is not.
    				m_6858_(isTargetNow() && !isStun());
    				if (getPersistentData().m_128459_("mhc_guard_cnt") > 3) {
    					setGuard(false);
    				}
    		    	// cnt_target counts consecutive ticks with a target; losing the target resets
    		    	// the count, clears ISTARGET and sets "DONTPush".
    		    	if (this.m_5448_() != null) {
    		        	getPersistentData().m_128347_("cnt_target", (getPersistentData().m_128459_("cnt_target") + 1));
    		        } else {
    		        	getPersistentData().m_128379_("DONTPush", true);
    		        	setTargetNow (false);
    		        	getPersistentData().m_128347_("cnt_target", 0);
    		        }
    		    	// The effects and backstep below start only after more than ten consecutive
    		    	// ticks with a target, and never for Gashly_Child.
    		    	if (getPersistentData().m_128451_("cnt_target") > 10) {
    		    		if (!(this instanceof Gashly_Child)) {
    		    			if (this.m_5448_() != null) {
    	    		    		setTargetNow (true);
    	    		    		LivingEntity target = this.m_5448_();
    		    				// Retaliate against the last mob that hurt this entity
    		    				if (this.m_21188_() instanceof Mob && this.m_21188_().m_6084_() && m_20270_(this.m_21188_()) <= 128) {
    		    					this.m_6710_(this.m_21188_());
    		    				}
    		    				// Amplifier for effect f_19596_ grows with level, and by half
    		    				// again beyond 20 blocks: level 5 gives 6.0, cast to 6, or 9 when
    		    				// far. It lasts 4 ticks and is renewed each tick, and is skipped
    		    				// while f_19597_ is active, such as during guard.
    		    				double dex = 1.2 * props.getLevel();
    		    				if (target.m_20270_(this) > 20) {
    		    					dex = dex * 1.5;
    		    				}
    		    				if (!m_21023_(MobEffects.f_19597_)) {
	     	    					this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 4, (int) dex, false, false));
		     					 }
    		    				// When idle, not stunned and not guarding within 6 blocks, a 10%
    		    				// roll (above 0.9) while on the ground sets the velocity to 0.3
    		    				// upward and -0.5 times the "x_power" and "z_power" stored by
    		    				// SkillMath.getTargetPower, so it moves opposite to those values.
    		    				if (getSkill().isEmpty() && !m_21023_(ModEffects.STUN)) {
	    		    				if (target.m_20270_(this) <= 6 && !isGuard()) {
	    		    					if (this.m_9236_().f_46441_.m_188500_() > 0.9) {
	    		    						if (this.m_20096_()) {
	    		    							SkillMath.getTargetPower(this, this.m_5448_(), this.m_9236_());
	    		    							this.m_20334_(getPersistentData().m_128459_("x_power") * -0.5, 0.3, getPersistentData().m_128459_("z_power") * -0.5);
	    		    						}
	    		    					}
	    		    				}
    		    				}
    		    				if (getSkill().isEmpty() && !m_21023_(ModEffects.STUN)) {
    		    					boolean pro = false;
    		    					boolean guard = false;
    		    					{
    		    					    Vec3 _center = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
    		    					    List<Entity> _entfound = m_9236_().m_6443_(Entity.class, new AABB(_center, _center).m_82400_((props.getLevel() + 4)), e -> true).stream()
    		    					    .sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
    		    					    for (Entity entityiterator : _entfound) {
    		    					        if (entityiterator instanceof Projectile projectile) {
    		    					            if (projectile.m_19749_() != this)
    		    					               pro = true;
    		    					        }
    		    					        if (entityiterator instanceof LivingEntity livingiterator) {
    		    					            if (this != entityiterator) {
    		    					            	SkillMath.getOwner(this);
    		    					            	if (SkillMath.isLog(this, livingiterator)) {
    		    					            		if (livingiterator.getPersistentData().m_128459_("skill") != 0 && livingiterator.getPersistentData().m_128459_("Damage") > 0) {
        		    					                guard = true;
    		    					            		}
    		    					            	}
    		    					            }
    		    					        }
    		    					    }
    		    					}
    		    					
    		    				}
    		    			}
    		    		}
    		    	}
    		    	// Reapplied every tick while GUARD stays set, so the amplifier-99 effect lasts
    		    	// exactly as long as guard.
    		    	if (this.isGuard()) {
		    			this.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		    		}
    		    	// Fixed cooldown slots 0 to 3 for the "dageki" and "zangeki" keys; each drops
    		    	// by one per tick and stops at 0.
    		    	for (int index0 = 0; index0 <= 3; index0++) {
    		    		if (getPersistentData().m_128451_("skill_cddageki_" + index0) > 0) {
    		    			getPersistentData().m_128405_("skill_cddageki_" + index0, (getPersistentData().m_128451_("skill_cddageki_" + index0) - 1));
    		    		}
    		    		if (getPersistentData().m_128451_("skill_cdzangeki_" + index0) > 0) {
    		    			getPersistentData().m_128405_("skill_cdzangeki_" + index0, (getPersistentData().m_128451_("skill_cdzangeki_" + index0) - 1));
    		    		}
    		    	}
    		    	// Counts down the per-form cooldowns of its quirk and of each quirk it stocks (an
    		    	// All For One mob draws from those), from 0 up to and including their form counts.
    		    	List<String> quirks = new ArrayList<>(AllForOne.getAllForOneList(this));
    		    	quirks.add(props.getSkill());
    		    	for (String quirk : quirks) {
    		    		for (int index0 = 0; index0 <= MaxSkills.getMaxSkills(this, quirk); index0++) {
    		    			if (getPersistentData().m_128451_("skill_cd" + quirk + "_" + index0) > 0) {
    		    				getPersistentData().m_128405_("skill_cd" + quirk + "_" + index0, (getPersistentData().m_128451_("skill_cd" + quirk + "_" + index0) - 1));
    		    			}
    		    		}
    		    	}
    		    }
    		}
			// Skill choice and execution skip OBJEntity and Gashly_Child; an active STUN effect
			// (not the flag) clears any running form.
			IEntityData props = CapabilityRegistry.get(this);
			if (this.m_6084_()) {
    			if (!m_21023_(ModEffects.STUN)) {
    				if (!(this instanceof OBJEntity) && !(this instanceof Gashly_Child)) {
    					
    				// Idle branch: resets SKILLTICK, calls SkillMath.EndSkill and zeroes
    				// "allforone_skill" before a new form may be picked.
    				if (getSkill().isEmpty()) {
    			   		setSkillTick(0);
    			   		SkillMath.EndSkill(this);
    			   		getPersistentData().m_128405_("allforone_skill", 0);
    			   		boolean reset = false;
    			   		// A form is only chosen with a target held for at least ten ticks and TICK
    			   		// at 0 or more; since each idle tick adds one first, a negative TICK is a
    			   		// wait in ticks.
    			   		if (getPersistentData().m_128459_("cnt_target") >= 10 && this.m_5448_() != null) {
    				   		setTick(getTick() + 1);
    				   		if (getTick() >= 0) {
        						boolean block = false;
        						// With at least one stocked quirk, it first picks which quirk to
        						// use: half the time a random stock, otherwise a further 50% roll
        						// sets its own quirk through setNowStockSkill.
        						if (AllForOne.getMaxStockSkill(this) >= 1) {
        							if (this.m_9236_().f_46441_.m_188501_() > 0.5) {
    				                    String[] BANNED_SKILLS = {"juka", "hidaika", "airwalk", "tenso", "byo", "bane", "oshidasu", "zoshoku", "hisho"};
    				                    String[] LONGRANGE = {"darkball", "kyoko", "kamaitachi", "kojin"};
    				                    List<String> allSkills = AllForOne.getAllForOneList(this);
    				                    // Up to 50 draws. Beyond 12 blocks it draws from the owned
    				                    // LONGRANGE names when there are any, otherwise from all
    				                    // stocks; within 12 it takes "deku" whenever that is
    				                    // stocked. A draw is kept only if it is not in
    				                    // BANNED_SKILLS and has more than one form; if none
    				                    // passes, the stock choice stays as it was.
    				                    for (int i = 0; i < 50; i++) {
    				                        String randomSkill;
    				                        if (this.m_20270_(m_5448_()) > 12) {
    				                            int random;
    				                            List<String> validLongRange = new ArrayList<>();
    				                            for (String s : LONGRANGE) {
    				                                if (allSkills.contains(s)) {
    				                                    validLongRange.add(s);
    				                                }
    				                            }
    				                            if (validLongRange.isEmpty()) {
    				                                random = this.m_9236_().f_46441_.m_188503_(allSkills.size());
    				                                randomSkill = allSkills.get(random);
    				                            } else {
    				                                random = this.m_9236_().f_46441_.m_188503_(validLongRange.size());
    				                                randomSkill = validLongRange.get(random);
    				                            }
    				                        } else {
    				                            int random = this.m_9236_().f_46441_.m_188503_(allSkills.size());
    				                            randomSkill = allSkills.get(random);
    				                            if (allSkills.contains("deku")) {randomSkill = "deku";}
    				                        }
    				                        boolean banned = false;
    				                        for (String bannedSkill : BANNED_SKILLS) {
    				                            if (bannedSkill.equals(randomSkill)) {
    				                                banned = true;
    				                                break;
    				                            }
    				                        }
    				                        if (!banned && MaxSkills.getMaxSkills(this, randomSkill) > 1) {
    				                            props.setNowStockSkill(randomSkill);
    				                            break;
    				                        }
    				                    }
    				               } else {
    				            	   if (this.m_9236_().f_46441_.m_188501_() > 0.5) {
    				            		   props.setNowStockSkill(props.getSkill());
    				            	   }
    				               }
        							// When the target has a nonzero "skill" value or a current
        							// skill, a 30% roll (0.7 or more) switches to "kojun" or
        							// "gyokasen" if stocked or innate; gyokasen wins when both are
        							// present, and block then stops the punch fallback below.
        							if (this.m_5448_().getPersistentData().m_128459_("skill") != 0 || !SkillMath.getNowSkill(this.m_5448_()).isEmpty()) {
        								if (this.m_9236_().f_46441_.m_188501_() >= 0.7) {
            								if (AllForOne.getAllForOneList(this).contains("kojun") || props.getSkill().equals("kojun")) {
            									props.setNowStockSkill("kojun");
            									block = true;
            								}
            								if (AllForOne.getAllForOneList(this).contains("gyokasen") || props.getSkill().equals("gyokasen")) {
            									props.setNowStockSkill("gyokasen");
            									block = true;
            								}
    									}
        							}
    							}
    				   		
    				   		// Run is the chosen form number, or 0 for none; a quirk with at most
    				   		// one form sets no numbered form here.
    				   		int Run = 0;
    				   		if (!SkillMath.getSkill(this).isEmpty() && MaxSkills.getMaxSkills(this) > 1) {
    							Run = Math.max(1, this.m_9236_().f_46441_.m_216339_(1, MaxSkills.getMaxSkills(this)));
    							setSkill(SkillMath.getSkill(this) + "_" + Run);
    						}
    				   		
    						// Within 8 blocks it falls back to the punch type's form 1 when the
    						// quirk has no name or no forms, or else on a 70% roll unless block is
    						// set or the entity is a Villan_AllForOne; beyond 8 blocks there is no
    						// fallback.
    						if ((!block && this.m_9236_().f_46441_.m_188501_() < 0.7 && !(this instanceof Villan_AllForOne)) || SkillMath.getSkill(this).isEmpty() || MaxSkills.getMaxSkills(this) == 0) {
    							if (this.m_20270_(this.m_5448_()) <= 8) {
    								int i = 1;
    		   					 	setSkill(SkillMath.getPunchType(this) + "_" + i);
    		   					 	Run = 0;
    							}
    						}
    						// The checks from here on only set reset, and any one of them vetoes
    						// the form. Each distance list names forms dropped at or beyond that
    						// range: at 13 blocks the 8 and 12 lists apply but the 16 list does
    						// not.
    						if (this.m_20270_(this.m_5448_()) >= 8) {
    							if (getSkill().equals("ashido_2") || getSkill().contains("sato") || getSkill().equals("muscular_4") || getSkill().equals("star_6") || getSkill().equals("star_7") || getSkill().equals("kirishima_2") ||
		   					 			getSkill().equals("shishido_1") || getSkill().equals("gangorca_1") || getSkill().equals("shigaraki_1") || getSkill().equals("shigaraki_2") || getSkill().equals("bakugo_1") || getSkill().equals("bakugo_3") || getSkill().equals("chimera_2")
		   					 			|| getSkill().equals("allmight_4") || getSkill().equals("allmight_5")) {
    								reset = true;
    							}
    						}
    						if (this.m_20270_(this.m_5448_()) >= 12) {
    							if (getSkill().equals("byototsu_1") || getSkill().equals("sokotsu_1") || getSkill().equals("deku_1")) {
        							reset = true;
    							}
    						}
    						if (this.m_20270_(this.m_5448_()) >= 16) {
    							if (getSkill().equals("dabi_3")|| getSkill().equals("ashido_2") || getSkill().equals("iida_2") || getSkill().equals("muscular_2") || getSkill().equals("muscular_3") || getSkill().contains("ashido") || getSkill().contains("tetsutetsu") || getSkill().equals("aoyama_2") || getSkill().equals("aoyama_3") || getSkill().equals("deku_father_1")
		   					 			|| getSkill().equals("mirko_1") || getSkill().equals("mirko_5") || getSkill().contains("shishido") || getSkill().equals("gangorca_3") || getSkill().equals("gangorca_4") || getSkill().equals("hado_3") || getSkill().equals("aizawa_2") || getSkill().equals("aizawa_3") || getSkill().equals("shigaraki_3") || getSkill().equals("sokotsu_1")) {
        							reset = true;
    							}
    						}
    						// Forms vetoed at any distance.
    						if (getSkill().equals("star_4") || getSkill().equals("airwalk_1") || getSkill().equals("hawks_3") || getSkill().equals("mirio_1") || getSkill().equals("mirio_2") || getSkill().equals("airwalk_1") || getSkill().equals("compress_1") || getSkill().equals("compress_5") || getSkill().equals("allforone_1") || getSkill().equals("allforone_7") || getSkill().equals("allforone_8") || getSkill().equals("allmight_7") || getSkill().equals("nagant_2") || getSkill().equals("nagant_3") || getSkill().equals("nagant_4")
		   					 			|| this instanceof Villan_AllForOne && getSkill().equals("sokotsu_2")) {
        						reset = true;
    						}
    						// Forms vetoed when the target is within 6 blocks.
    						if (this.m_20270_(this.m_5448_()) <= 6) {
    							if (getSkill().equals("dabi_1") || getSkill().equals("toga_1") || getSkill().equals("toga_2")) {
        							reset = true;
		   					 	}
    						}
        					// ectoplasm_3 survives only when the roll is at most 0.3, about 30% of
        					// the time.
        					if (getSkill().equals("ectoplasm_3") && (this.m_9236_().f_46441_.m_188500_() > 0.3)){
        						reset = true;
        					}
    						if (getSkill().equals("mtlady_1") && m_21023_(ModEffects.SIZE)){
    							reset = true;
    						}
    						if (this.m_20270_(this.m_5448_()) <= 8) {
            					if (getSkill().equals("compress_2") || getSkill().equals("compress_4") || getSkill().equals("hakkei_1")) {
        							reset = true;
        						}
            				}
    						// The later dabi, star and shigaraki forms are kept only by their
    						// matching subclasses.
    						if (!(this instanceof Villan_Dabi_Saishu) && (getSkill().equals("dabi_8") || getSkill().equals("dabi_7") || getSkill().equals("dabi_6") || getSkill().equals("dabi_5"))) {
    							reset = true;
    						}
    						if (!(this instanceof Pro_Star) && (getSkill().equals("star_5") || getSkill().equals("star_6") || getSkill().equals("star_7"))) {
    							reset = true;
    						}
    						if (!(this instanceof Villan_Shigaraki_Ino) && (getSkill().equals("shigaraki_4") || getSkill().equals("shigaraki_5") || getSkill().equals("shigaraki_6"))) {
    							reset = true;
    						}
    						// For the "toga" quirk, a vetoed form is replaced by "toga_2" and the
    						// veto lifted when the target is 16 or more blocks away or the entity
    						// is on the ground.
    						if (SkillMath.getSkill(this).equals("toga") && reset) {
    							if (this.m_20270_(this.m_5448_()) >= 16 || this.m_20096_()) {
    								setSkill("toga_2");
    		    					reset = false;
    							}
    						}
    						// twice_2 and twice_4 are vetoed while "Twice_Num" is above 0 or
    						// "Twice" is set, and also when any survival-mode player is in the
    						// level but the target is not a player.
    						if (getSkill().equals("twice_4") || getSkill().equals("twice_2")) {
    							if (getPersistentData().m_128459_("Twice_Num") > 0) {
    								reset = true;
    							} else if (getPersistentData().m_128471_("Twice")) {
    								reset = true;
    							}
    							if (this.m_9236_() instanceof ServerLevel serverLevel && isSURVIVALPresent(serverLevel) && !(this.m_5448_() instanceof Player)) {
    								reset = true;
    							}
    						}
    						// Self-buff forms are vetoed while their effect is already up, judged
    						// by SkillMath.getSkillCount or SkillMath.isSkillActive for the named
    						// quirk.
    						if ((getSkill().equals("kirishima_1") || getSkill().equals("tetsutetsu_1") || getSkill().equals("muscular_1")) && SkillMath.getSkillCount(this, SkillMath.getSkill(this)) > 0
    								|| SkillMath.isSkillActive(this, "sokotsu") && getSkill().equals("sokotsu_2")
    								|| SkillMath.isSkillActive(this, "banjo") && getSkill().equals("banjo_3")
    								|| SkillMath.isSkillActive(this, "byo") && getSkill().equals("byo_1")
    								|| SkillMath.isSkillActive(this, "zoshoku") && getSkill().equals("zoshoku_1")
    								|| SkillMath.isSkillActive(this, "hidaika") && getSkill().equals("hidaika_1")
    								|| SkillMath.isSkillActive(this, "rin") && getSkill().equals("todoroki_6")){
    							reset = true;
        					}
    						// A running uraraka count gives a 30% chance of SkillMath.Disable on
    						// each choice; this doesn't veto the form.
    						if (getSkill().contains("uraraka") && SkillMath.getSkillCount(this, "uraraka") > 0) {
    							if (this.m_9236_().f_46441_.m_188501_() > 0.7) {
    								SkillMath.Disable(this);
    							}
    						}
    						if (getSkill().equals("sokotsu_2") && SkillMath.isSkillActive(this, "sokotsu")) {
    							reset = true;
    						}
    						if (getSkill().equals("star_1") && m_21023_(ModEffects.NEWORDER)) {
    							reset = true;
    						}
    						// allforone forms are filtered by Run and distance: forms 2, 5 and 6
    						// at 12 blocks or more, form 7 at 20 or more and form 4 at 30 or more.
    						if (getSkill().contains("allforone")) {
    							if (this.m_20270_(this.m_5448_()) >= 12) {
    								if (Run == 2 || Run == 6) {
    									reset = true;
    								}
    								if (this.m_20270_(this.m_5448_()) >= 8 || (this.m_9236_().f_46441_.m_188501_() > 0.3)) {
    									if (Run == 5) {
        									reset = true;
        								}
    								}
    							}
    							if (this.m_20270_(this.m_5448_()) >= 20 && Run == 7) {
    								reset = true;
    							}
    							if (this.m_20270_(this.m_5448_()) >= 30 && Run == 4) {
    								reset = true;
    							}
    						}
    						// allforone_9 and allmight_8 are allowed only below 30% of max health
    						// and only once per entity, because choosing them sets "Ultimate"
    						// below; with 100 max health, health must be under 30.
    						if (getSkill().equals("allforone_9") && (this.m_21223_() >= this.m_21233_() * 0.3 || getPersistentData().m_128471_("Ultimate"))) {
    							reset = true;
    						}
        					if (getSkill().equals("allmight_8") && (this.m_21223_() >= this.m_21233_() * 0.3 || getPersistentData().m_128471_("Ultimate"))) {
        						reset = true;
        					}
    						String skill = getSkill();
    				   		if (getPersistentData().m_128451_("allforone_skill") > 0) {
    				   			skill = "allforone_" + (getPersistentData().m_128451_("allforone_skill") - 1);
    				   		}
        					// Cooldowns are read from "skill_cd" plus the form name, such as
        					// "skill_cddeku_2". Any cooldown or veto clears the skill and sets
        					// TICK to -1, so the next tick raises it to 0 and tries again.
        					if (getPersistentData().m_128459_("skill_cd" + skill) > 0 || reset) {
        						setSkill("");
        						setTick(-1);
        						return;
        					}
    						// For allforone forms 2 to 8, "allforone_skill" is set to Run + 1, so
    						// the cooldown is booked under allforone_<Run>; Run 3 stores 4. If
    						// that stock slot holds exactly one quirk with forms, the skill
    						// becomes that quirk's form 1, or form 2 for "tenso".
    						if (getSkill().contains("allforone") && Run > 1 && Run < 9) {
        						String skills = getSkill();
        	   					int AllNum = Run + 1;
        	   					getPersistentData().m_128405_("allforone_skill", AllNum);
        			   			if (AllForOne.getOriginalSkillStockMAXCount(this, AllNum) == 1 && MaxSkills.getMaxSkills(this, AllForOne.getOriginalSkillStockName(this, AllNum, 0)) > 0) {
        			   				skills = AllForOne.getOriginalSkillStockName(this, AllNum, 0) + "_1";
        			   				if (AllForOne.getOriginalSkillStockName(this, AllNum, 0).equals("tenso")) {
        			   					skills = AllForOne.getOriginalSkillStockName(this, AllNum, 0) + "_2";
        			   				}
        			   				setSkill(skills);
        			   			}
        					}
        	   				getPersistentData().m_128405_("cnt1", 0);
        	   				getPersistentData().m_128405_("cnt2", 0);
        	   				getPersistentData().m_128405_("cnt3", 0);
        					// The wait before the next choice shrinks with level: level 1 gives
        					// -(19 - 2.2) = -16.8, cast to -16; level 5 gives -8; from level 9 the
        					// value is 0 or more, so there is no wait.
        					setTick((int) -(19 - (double) props.getLevel() * 2.2));
        					if (getSkill().equals("allforone_9") || getSkill().equals("allmight_8")) {
        						getPersistentData().m_128379_("Ultimate", true);
        					}
        					// When the press count is 0, press mode is a coin flip, but forms
        					// listed in SkillMath.PressSkill or SkillMath.ChargeSkill never start
        					// in press mode.
        					if (props.getPressCount() == 0) {
        						setPress((this.f_19796_.m_188499_()));
        						boolean press = false;
        						for (int i = 0; i < SkillMath.PressSkill().size(); i++) {
        							if (getSkill().equals(SkillMath.PressSkill().get(i))) {
        								press = true;
        							}
        						}
        						for (int i = 0; i < SkillMath.ChargeSkill().size(); i++) {
        							if (getSkill().equals(SkillMath.ChargeSkill().get(i))) {
        								press = true;
        							}
        						}
        						if (press) {
        							setPress(false);
        						}
        					}
    				   		}
    			   		}
			   		} else {
			   			// Active branch: in press mode it only waits through SkillMath.Wait;
			   			// otherwise it marks "skill" active, steps the form and rewrites the
			   			// cooldown.
			   			if (isPress()) {
			   				SkillMath.Wait(this);
    			   		} else {
    			   			SkillMath.setSkillActive(this, "skill", true);
    			   			// Read before the step, which clears it when the skill ends there.
    			   			String skill = getSkill();
    			   			KoseiSkills.Skill(this, m_9236_(), (getSkill()));
    				   	   	if (getPersistentData().m_128451_("allforone_skill") > 0) {
    				   			skill = "allforone_" + (getPersistentData().m_128451_("allforone_skill") - 1);
    				   		}
    					    // The cooldown is rewritten on every tick the form runs, so the
    					    // countdown above makes progress only after the skill has ended.
    					    getPersistentData().m_128405_("skill_cd" + skill, SkillCD.CD(this, skill));
    					}
			   		}
    				}
    			} else {
    				// An active STUN effect cancels any running form at once.
    				setSkill("");
    			}
		   }
    	}
    	// attackTime climbs by 0.1 per tick while the swing flag f_20911_ is set, so a swing takes
    	// about ten ticks before both reset; without the flag it stays 0.
    	prevAttackTime = attackTime;
        if (f_20911_) {
            attackTime += 0.1F;
            if (attackTime >= 1F) {
                attackTime = 0F;
                f_20911_ = false;
            }
        } else {
            attackTime = 0F;
        }
        // With no skill set the swing is cut off, so the progress only animates during a skill.
        if (getSkill().isEmpty()) {
        	attackTime = 0F;
        	f_20911_ = false;
        }
    }
    /**
     * Previous tick's attackTime, kept for interpolation in getAttackProgress.
     */
    public float prevAttackTime;
    public float attackTime;
    /**
     * Interpolates from prevAttackTime to attackTime by partialTicks through Mth.m_14179_; 0.5
     * between 0.3 and 0.4 gives 0.35.
     */
    public float getAttackProgress(float partialTicks) {
        return Mth.m_14179_(partialTicks, this.prevAttackTime, this.attackTime);
    }
    
	/**
	 * True as soon as one player in this level is in survival mode; a level with no players gives
	 * false.
	 */
	public static boolean isSURVIVALPresent(ServerLevel world) {
		for (ServerPlayer player : world.m_6907_()) {
			GameType gameMode = player.f_8941_.m_9290_();
			if (gameMode == GameType.SURVIVAL) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Server only: marks "jjkChara" and gives two effects lasting Integer.MAX_VALUE ticks with
	 * amplifiers from the level. f_19600_ gets (int)(1.5 * level), 7 at level 5, fixed at 20 for
	 * Pro_AllMight and Villan_AllForOne; f_19606_ gets max(0, floor((level - 1) / 2)), 2 at level
	 * 5 and 0 at level 1.
	 */
	@Override
	public void onAddedToWorld() {
		super.onAddedToWorld();
		if (!m_9236_().f_46443_) {
			getPersistentData().m_128379_("jjkChara", true);
			IEntityData props = CapabilityRegistry.get(this);
			int Strength = (int) (1.5 * (double) props.getLevel());
			int cnt = Math.max(0, (int) Math.floor((props.getLevel() - 1) / 2.0));
			if (this instanceof Pro_AllMight || this instanceof Villan_AllForOne) {
				Strength = 20;
			}
			// Re-adds an effect only when it is missing or its amplifier differs, so adding the
			// entity again leaves a matching effect as it is.
			if (!m_21023_(MobEffects.f_19600_) || (m_21023_(MobEffects.f_19600_) && m_21124_(MobEffects.f_19600_).m_19564_() != Strength)) {
				this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, Strength, false, false));
			}
			if (!m_21023_(MobEffects.f_19606_) || (m_21023_(MobEffects.f_19606_) && m_21124_(MobEffects.f_19606_).m_19564_() != cnt)) {
				this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, cnt, false, false));
			}
		}
	}
   protected boolean m_8028_() {
	   return true;
   }
   // Only entities without an owner go through the despawn check
   @Override
   public void m_6043_() {
      IEntityData props = CapabilityRegistry.get(MHCEntity.this);
      LivingEntity owner = getOwner();
      if (owner == null){
      	super.m_6043_();
      }
   }
   /**
    * Owned entities report their owner's team, so team comparisons match the owner; unowned ones
    * use their own.
    */
   @Override
   public Team m_5647_() {
      LivingEntity livingentity = this.getOwner();
      if (livingentity != null) {
         return livingentity.m_5647_();
      }
      return super.m_5647_();
   }
   /**
    * Light test for spawning. It fails when the sky light at pos exceeds a random 0 to 31, so sky
    * light 20 passes on 12 of 32 draws. Then l, read through m_46849_ with 10 when m_46470_ holds
    * and through m_46803_ otherwise, must be at most a random 0 to 7.
    */
   public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
	   if (level.m_45517_(LightLayer.SKY, pos) > random.m_188503_(32)) {
	        return false;
	    }
	    int l = level.m_6018_().m_46470_() ? level.m_46849_(pos, 10) : level.m_46803_(pos);
	    return l <= random.m_188503_(8);
	}
   /**
    * Villain spawns need a y of 60 or more, a difficulty other than peaceful, the light test and
    * the inherited m_217057_ rules.
    */
   public static boolean checkVillainSpawnRules(EntityType<? extends MHCEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
	   double x = pos.m_123341_();
	   double y = pos.m_123342_();
	   double z = pos.m_123343_();
	   int Range = 50;;

	   boolean darkEnough = m_219009_(level, pos, random);
	   boolean mobSpawnRules = m_217057_(type, level, spawnType, pos, random);

	   if (pos.m_123342_() < 60) return false;
	   boolean result = (level.m_46791_() != Difficulty.PEACEFUL) && darkEnough && mobSpawnRules;

	   return result;
   }
   /**
    * Same tests as checkVillainSpawnRules, plus crowding limits that apply only when the accessor
    * is a ServerLevel.
    */
   public static boolean checkSpawnRules(EntityType<? extends MHCEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		   double x = pos.m_123341_();
		   double y = pos.m_123342_();
		   double z = pos.m_123343_();
		   
		   boolean darkEnough = m_219009_(level, pos, random);
		   boolean mobSpawnRules = m_217057_(type, level, spawnType, pos, random);
		   
		   // The same-type box reaches 100 blocks each way from pos, so it spans 200 blocks per
		   // side.
		   double range = 100;
		   if (pos.m_123342_() < 60) return false;

		   if (level instanceof ServerLevel serverLevel) {
		       // No spawn if an entity of the same type is already nearby
		       List<MHCEntity> nearby = serverLevel.m_6443_(
		           MHCEntity.class,
		           new AABB(x - range, y - range, z - range, x + range, y + range, z + range),
		           entity -> entity.m_6095_() == type
		       );

		       if (!nearby.isEmpty()) return false;

		       // No spawn if any MHCEntity is close by
		       double anyMhcEntityRange = 30.0;
		       List<MHCEntity> anyMhcNearby = serverLevel.m_45976_(
		           MHCEntity.class,
		           new AABB(x - anyMhcEntityRange, y - anyMhcEntityRange, z - anyMhcEntityRange,
		                    x + anyMhcEntityRange, y + anyMhcEntityRange, z + anyMhcEntityRange)
		       );

		       if (!anyMhcNearby.isEmpty()) {
		    	   
		           return false;
		       }
		   }

		   return (level.m_46791_() != Difficulty.PEACEFUL) && darkEnough && mobSpawnRules;
   }
}
