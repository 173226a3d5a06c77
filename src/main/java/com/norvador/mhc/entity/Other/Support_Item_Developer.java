/*
 * Base entity shared by the item-handing NPCs. It tags itself Hero in persistent data when added
 * to a world, adds melee, wandering and targeting goals gated by Logic checks, and runs the
 * despawn check only while getOwner() returns null. The static setAttributes here is a separate
 * set from the ones its subclasses declare.
 */
package com.norvador.mhc.entity.Other;

import com.norvador.mhc.entity.Logic;
import com.norvador.mhc.entity.MHCEntity;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Support_Item_Developer extends MHCEntity {
    /**
     * Initialised after MHCEntity's constructor returns, since field initialisers run after the
     * super call.
     */
    IEntityData prop = CapabilityRegistry.get(this);

    public Support_Item_Developer(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Runs on every addition to a world, including reloads, and only where f_46443_ is false;
        // writing the same true value again changes nothing.
        if (!this.m_9236_().f_46443_) {
            this.getPersistentData().m_128379_("Hero", true);
        }
    }

    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 999.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D).m_22265_();
    }


    @Override
    protected void m_8099_() {
        // super.m_8099_() runs first so the parent's goals stay. Lower numbers take precedence in
        // these selectors: melee at 1 outranks stroll at 4, looking at 6 and float at 7, and in
        // f_21346_ the monster goal at 2 outranks the hurt-by goal at 5.
        super.m_8099_();
        // Melee starts only when Logic.Log also returns true for this entity; once running, its
        // continue check is the parent's alone.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true) {
            public boolean m_8036_() {
                return super.m_8036_() &&
                        Logic.Log(Support_Item_Developer.this);
            }

        });
        // Targets Monster instances. Logic.JutsushiLogic gates both the m_8036_ and m_8045_
        // checks, so a chase ends as soon as it returns false.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<Monster>(this,
                Monster.class, false, false) {
            public boolean m_8036_() {
                return super.m_8036_() &&
                        Logic.JutsushiLogic(Support_Item_Developer.this.m_9236_(),
                                Support_Item_Developer.this);
            }

            public boolean m_8045_() {
                return super.m_8045_() &&
                        Logic.JutsushiLogic(Support_Item_Developer.this.m_9236_(),
                                Support_Item_Developer.this);
            }
        });
        // The same JutsushiLogic gate applies to both the start check and the continue check of
        // the hurt-by goal.
        this.f_21346_.m_25352_(5, new HurtByTargetGoal(this, new Class[0]) {
            public boolean m_8036_() {
                return super.m_8036_() &&
                        Logic.JutsushiLogic(Support_Item_Developer.this.m_9236_(),
                                Support_Item_Developer.this);
            }

            public boolean m_8045_() {
                return super.m_8045_() &&
                        Logic.JutsushiLogic(Support_Item_Developer.this.m_9236_(),
                                Support_Item_Developer.this);
            }
        });
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.8D));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new FloatGoal(this));
    }

    @Override
    public void m_6043_() {
        // 所有者がいない場合のみデスポーン判定を行う
        if (getOwner() == null) {
            super.m_6043_();
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
    }
}
