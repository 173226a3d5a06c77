/*
 * Makes an MHCEntity target what its owner's m_21214_() returns, with m_21215_() as the change
 * counter. m_8036_ caches the candidate and accepts only a counter that differs from the saved
 * one. m_8056_ targets that cached candidate and saves the counter, so a single event starts the
 * goal only once.
 */
package com.norvador.mhc.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class OwnerHurtTargetGoal extends TargetGoal {
    private final MHCEntity tameAnimal;
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public OwnerHurtTargetGoal(MHCEntity entity) {
       super(entity, false);
       this.tameAnimal = entity;
       this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
       LivingEntity owner = this.tameAnimal.getOwner();
       if (owner == null) {
          return false;
       } else {
          this.ownerLastHurt = owner.m_21214_();
          // timestamp begins at 0, so a counter reading 0 never starts the goal.
          int i = owner.m_21215_();
          return i != this.timestamp && this.m_26150_(this.ownerLastHurt, TargetingConditions.f_26872_);
       }
    }

    @Override
    public void m_8056_() {
       this.f_26135_.m_6710_(this.ownerLastHurt);
       LivingEntity owner = this.tameAnimal.getOwner();
       if (owner != null) {
          this.timestamp = owner.m_21215_();
       }

       super.m_8056_();
    }
 }
