/*
 * A hostile base mob that marks itself in persistent data when it joins a level. It targets
 * players, then HeroEntity instances, then whatever hurt it. Its melee goal starts only when both
 * the goal's own checks and Logic.Log agree, and m_6043_ skips the parent's logic while an owner
 * is set.
 */
package com.norvador.mhc.entity;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Base of the villains: flagged "Villain" in its persistent data (Logic reads the flag), and
 * hunting players and heroes.
 */
public class VillanEntity extends MHCEntity {
    /**
     * Field initializer that runs once per instance, after the MHCEntity constructor returns.
     */
    IEntityData prop = CapabilityRegistry.get(this);

    public VillanEntity(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // The flag is written only where f_46443_ is false. It is rewritten on each add, so it is
        // present again after the entity is loaded.
        if (!this.m_9236_().f_46443_) {
            this.getPersistentData().m_128379_("Villain", true);
        }
    }

    public static AttributeSupplier setAttributes() {
        // Builds on MHCEntity's attribute builder and sets four attributes to 50, 0.15, 1.0 and
        // 64. Attributes not named here keep that builder's values.
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22265_();
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Goal priorities run lowest number first. Melee at 1 outranks wandering at 4, looking
        // around at 6 and floating at 7, so floating is the least preferred of these goals.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true) {
            public boolean m_8036_() {
                // super.m_8036_ is tested first and && short-circuits, so Logic.Log is only
                // consulted when the base melee goal could already start.
                return super.m_8036_() && Logic.Log(VillanEntity.this);
            }
        });
        // Players at priority 2 come before HeroEntity at 3. Both targeting goals are built with
        // two false flags.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false, false));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, HeroEntity.class, false, false));
        // Retaliation sits at 5, below both nearest-target goals, so it comes after them in
        // priority order.
        this.f_21346_.m_25352_(5, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new FloatGoal(this));
    }

    // Only despawns when it has no owner.
    @Override
    public void m_6043_() {
        // Any non-null owner skips the parent's call entirely, whatever state that owner is in.
        if (this.getOwner() == null) {
            super.m_6043_();
        }
    }
}
