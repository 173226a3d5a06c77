package com.norvador.mhc.entity;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.Math.Utils;
import com.norvador.mhc.data.MHCDamageTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Base of the quirk projectiles: carries a damage value and a tick counter, flies by its motion
 * each tick, and hands what it meets to m_6532_ (block or entity). A hit entity takes getDamage()
 * from the shooter; a hit block leaves the projectile inGround.
 */
public class ModProjectile extends Projectile {
    /**
     * The projectile's kind (what the abilities name it, e.g. "オクトパス") and whether it homes in
     * on a target; both synced, since the renderers pick models by the kind.
     */
    public static final EntityDataAccessor<String> PTYPE = SynchedEntityData.m_135353_(ModProjectile.class, EntityDataSerializers.f_135030_);
    public static final EntityDataAccessor<Boolean> HORMING = SynchedEntityData.m_135353_(ModProjectile.class, EntityDataSerializers.f_135035_);
    private float damage;
    private int tick;
    protected boolean inGround;

    public ModProjectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(PTYPE, "");
        this.f_19804_.m_135372_(HORMING, false);
    }

    public String getPType() {
        return this.f_19804_.m_135370_(PTYPE);
    }

    public void setPType(String type) {
        this.f_19804_.m_135381_(PTYPE, type);
    }

    public boolean isHorming() {
        return this.f_19804_.m_135370_(HORMING);
    }

    public void setHorming(boolean horming) {
        this.f_19804_.m_135381_(HORMING, horming);
    }

    /**
     * Marks the fire projectiles (they say so); nothing reads it.
     */
    public boolean isFire() {
        return false;
    }

    public float getDamage() {
        return this.damage;
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setDamage(double damage) {
        this.damage = (float) damage;
    }

    public int getTick() {
        return this.tick;
    }

    public void setTick(int tick) {
        this.tick = tick;
    }

    /**
     * Whether the projectile flies on through water and lava instead of stopping at them.
     */
    public boolean isThroughLiquid() {
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Without physics it flies out of a block it stuck in (a feather called back).
        if (this.f_19794_) {
            this.inGround = false;
        }
        if (this.inGround) {
            return;
        }
        Level level = this.m_9236_();
        Vec3 motion = this.m_20184_();
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(motion);
        if (!level.f_46443_) {
            // Without physics (f_19794_) blocks don't stop it; entities still do.
            HitResult hit = this.f_19794_ ? BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to)) : level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                    isThroughLiquid() ? ClipContext.Fluid.NONE : ClipContext.Fluid.ANY, this));
            Vec3 end = hit.m_6662_() == HitResult.Type.MISS ? to : hit.m_82450_();
            double best = from.m_82557_(end);
            for (Entity target : level.m_45933_(this, this.m_20191_().m_82369_(motion).m_82400_(1.0D))) {
                if (!this.m_5603_(target)) {
                    continue;
                }
                Optional<Vec3> at = Utils.clip(target.m_20191_().m_82400_(0.3D), from, end);
                if (at.isPresent() && from.m_82557_(at.get()) <= best) {
                    best = from.m_82557_(at.get());
                    hit = new EntityHitResult(target, at.get());
                }
            }
            if (hit.m_6662_() != HitResult.Type.MISS) {
                this.m_6532_(hit);
                // A subclass that turned the motion in its m_8060_ bounced it: it flies on from the
                // block. Otherwise it stays stuck there, still.
                if (hit.m_6662_() == HitResult.Type.BLOCK && !this.m_20184_().equals(motion)) {
                    this.inGround = false;
                    to = hit.m_82450_().m_82549_(this.m_20184_().m_82490_(0.01D));
                } else if (this.inGround) {
                    this.m_20256_(Vec3.f_82478_);
                }
            }
        }
        if (this.m_213877_() || this.inGround) {
            return;
        }
        this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        if (!this.m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0, -0.03D, 0));
        }
        if (this.m_20069_() && !isThroughLiquid()) {
            this.m_20256_(this.m_20184_().m_82490_(0.8D));
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity owner = this.m_19749_();
        // A shot spares the one that fired it, as the mod's own damage does.
        if (!this.m_9236_().f_46443_ && this.getDamage() > 0 && result.m_82443_() != owner) {
            result.m_82443_().m_6469_(SkillMath.source(this.m_9236_(), MHCDamageTypes.PROJECTILE, owner != null ? owner : this, this), this.getDamage());
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        this.inGround = true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", this.damage);
        tag.m_128405_("Tick", this.tick);
        tag.m_128379_("inGround", this.inGround);
        tag.m_128359_("PType", this.getPType());
        tag.m_128379_("Horming", this.isHorming());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.damage = tag.m_128457_("Damage");
        this.tick = tag.m_128451_("Tick");
        this.inGround = tag.m_128471_("inGround");
        this.setPType(tag.m_128461_("PType"));
        this.setHorming(tag.m_128471_("Horming"));
    }
}
