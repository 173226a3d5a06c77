/*
 * Extends MHCEntity with melee, targeting, wandering and looking goals, where the melee and
 * targeting goals also require their Logic checks to pass. When added to the world it stores a
 * "Hero" flag in persistent data, and it skips the parent's m_6043_ while it has an owner. Helper
 * methods return nearby entities filtered by distance and height, and an inner goal steers the
 * entity toward a distant owner.
 */
package com.norvador.mhc.entity;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class HeroEntity extends MHCEntity {
    /**
     * This field initializer runs after the super constructor returns and before the constructor
     * body, so any parent constructor code still sees prop as null.
     */
    IEntityData prop = CapabilityRegistry.get(this);

    public HeroEntity(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // The flag is written only when f_46443_ is false. This runs on every addition to a world,
        // but it always writes true, so repeated runs change nothing.
        if (!this.m_9236_().f_46443_){
            this.getPersistentData().m_128379_("Hero", true);
        }
    }

    public static AttributeSupplier setAttributes() {
        // Starts from the builder that MHCEntity.m_21552_() returns and sets three attributes to
        // 999.0, 0.15 and 1.0 before building.
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 999.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22265_();
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // Each anonymous override ANDs the parent's m_8036_ with a Logic call, so the goal runs
        // only when both agree. The true argument lets MeleeAttackGoal keep chasing a target it
        // cannot see.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true) {
            public boolean m_8036_() {
                return super.m_8036_() && Logic.Log(HeroEntity.this);
            }
        });
        // Targets Monster instances. The two false arguments mean a target need be neither visible
        // nor reachable, and the JutsushiLogic check gates both m_8036_ and m_8045_.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, false,false){
            public boolean m_8036_() {
                return super.m_8036_() && Logic.JutsushiLogic(HeroEntity.this.m_9236_(), HeroEntity.this);
            }
            public boolean m_8045_() {
                return super.m_8045_() && Logic.JutsushiLogic(HeroEntity.this.m_9236_(), HeroEntity.this);
            }
        });
        this.f_21346_.m_25352_(5, new HurtByTargetGoal(this) {
            public boolean m_8036_() {
                return super.m_8036_() && Logic.JutsushiLogic(HeroEntity.this.m_9236_(), HeroEntity.this);
            }
            public boolean m_8045_() {
                return super.m_8045_() && Logic.JutsushiLogic(HeroEntity.this.m_9236_(), HeroEntity.this);
            }
        });
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.8D));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new FloatGoal(this));
    }

    // Only despawns when it has no owner
    @Override
    public void m_6043_() {
        // getOwner() comes from MHCEntity; while it returns an owner, the parent's m_6043_ is
        // skipped entirely.
        if (this.getOwner() == null) {
            super.m_6043_();
        }
    }

    private int i = 0;

    @Override
    public void m_6075_() {
        super.m_6075_();
    }

    public List<LivingEntity> getEntityLivingBaseNearby(double distanceX, double distanceY, double distanceZ, double radius) {
        return getEntitiesNearby(LivingEntity.class, distanceX, distanceY, distanceZ, radius);
    }

    public <T extends Entity> List<T> getEntitiesNearby(Class<T> entityClass, double dX, double dY, double dZ, double r) {
        // Candidates come from the bounding box grown by dX, dY and dZ. An entity is kept if it is
        // not this entity, m_20270_(e) is at most r plus half of e.m_20205_(), and its m_20186_()
        // is at most this entity's plus dY. For example, r = 5 with a width of 0.6 gives a limit
        // of 5.3.
        return m_9236_().m_6443_(entityClass, m_20191_().m_82377_(dX, dY, dZ),
                e -> e != this && m_20270_(e) <= r + e.m_20205_() / 2f && e.m_20186_() <= this.m_20186_() + dY);
    }

    class FollowTargetGoal extends Goal {
        public FollowTargetGoal() {
            // The MOVE and LOOK flags keep this goal from running alongside other goals in the
            // same selector that claim either flag.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (HeroEntity.this.m_20160_() || HeroEntity.this.getOwner() == null || HeroEntity.this.m_20068_()) {
                return false;
            }
            LivingEntity owner = HeroEntity.this.getOwner();
            // Starts only for a live owner farther away than 10 plus half this entity's
            // m_20205_(); with a width of 0.6 that is 10.3.
            return owner != null && owner.m_6084_()
                    && HeroEntity.this.m_20270_(owner) > 10.0D + HeroEntity.this.m_20205_() / 2f;
        }

        @Override
        public void m_8037_() {
            if (HeroEntity.this.getOwner() != null || !HeroEntity.this.m_20068_()) {
                LivingEntity entity = HeroEntity.this.getOwner();
                if (entity != null) {
                    HeroEntity.this.m_21563_().m_24960_(entity, HeroEntity.this.m_8085_(),
                            HeroEntity.this.m_8132_());
                    // Uses the same threshold as m_8036_: inside it m_26573_() is called, and
                    // outside it m_5624_ is given the owner and a speed of 1.5.
                    if (HeroEntity.this.m_20270_(entity) <= 10.0D + HeroEntity.this.m_20205_() / 2f) {
                        HeroEntity.this.m_21573_().m_26573_();
                    } else {
                        HeroEntity.this.m_21573_().m_5624_(entity, 1.5D);
                    }
                }
            }
        }
    }
}
