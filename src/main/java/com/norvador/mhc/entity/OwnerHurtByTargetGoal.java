/*
 * Makes an MHCEntity target what its owner's m_21188_() returns, starting again only when the
 * owner's m_21213_() value changes. m_8036_ caches that candidate and compares the value with the
 * one saved last time. m_8056_ relies on that cache: it sets the mob's target and saves the
 * owner's value.
 */
package com.norvador.mhc.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final MHCEntity tameAnimal;
    private LivingEntity ownerLastHurtBy;
    /**
     * Starts at 0, so an owner value of 0 never lets the goal start.
     */
    private int timestamp;

    public OwnerHurtByTargetGoal(MHCEntity entity) {
       super(entity, false);
       this.tameAnimal = entity;
       this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
       LivingEntity livingentity = this.tameAnimal.getOwner();
       if (livingentity == null) {
          return false;
       } else {
          this.ownerLastHurtBy = livingentity.m_21188_();
          int i = livingentity.m_21213_();
          return i != this.timestamp && this.m_26150_(this.ownerLastHurtBy, TargetingConditions.f_26872_);
       }
    }

    @Override
    public void m_8056_() {
       this.f_26135_.m_6710_(this.ownerLastHurtBy);
       LivingEntity livingentity = this.tameAnimal.getOwner();
       if (livingentity != null) {
          this.timestamp = livingentity.m_21213_();
       }
       super.m_8056_();
    }
 }
