/*
 * A GeckoLib helper mob that stands in for its owner: when the owner is a Player, m_7755_ returns
 * that player's name and m_6052_ and m_20151_ return true. Its goals add melee attacks only while
 * Logic.Log allows them, copy the owner's attack targets only when the owner's m_5446_ text
 * matches its own, and follow the owner. Animation choice is left to SkillMath.anime.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Goal.JujutsuFollowOwnerGoal;
import com.norvador.mhc.entity.Logic;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OwnerHurtTargetGoal;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Twice_Player extends MHCEntity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Field initialisers run after the superclass constructor returns, so prop holds this value
     * only from then on.
     */
    IEntityData prop = CapabilityRegistry.get(this);

    public static AttributeSupplier setAttributes() {
        // Sets f_22276_ to 20, f_22279_ to 0.3, f_22281_ to 1, f_22277_ to 64 and Forge entity
        // reach to 3.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20F)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 1F)
                .m_22268_(Attributes.f_22277_, 64F)
                .m_22268_(ForgeMod.ENTITY_REACH.get(), 3)
                .m_22265_();
    }

    public Twice_Player(EntityType<? extends MHCEntity> type, Level world) {
        super(type, world);

    }

    @Override
    protected void m_8099_() {
        // The superclass goals go in first, and the three goals below are then added at priority
        // 1.
        super.m_8099_();
        f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, true) {
            @Override
            public boolean m_8036_() {
                // Melee attack at speed factor 1.2 only while both the stock start condition and
                // Logic.Log for this entity hold.
                return super.m_8036_() && Logic.Log(Twice_Player.this);
            }
        });
        f_21346_.m_25352_(1, new OwnerHurtTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                boolean log = false;
                // The owner's m_5446_ text is compared with this entity's m_5446_ text as plain
                // strings; with no owner, or different text, the goal never starts.
                if (Twice_Player.this.getOwner() != null && Twice_Player.this.getOwner().m_5446_().getString().equals(Twice_Player.this.m_5446_().getString())) {
                    log = true;
                }
                return super.m_8036_() && log;
            }
        });
        // Follow-owner goal with speed 1.0 and distances 5.0 and 1.0.
        this.f_21345_.m_25352_(1, new JujutsuFollowOwnerGoal(this, 1.0D, 5.0F, 1.0F, true));
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // The controller is named "idle" but plays whatever SkillMath.anime picks, with no
        // transition ticks.
        data.add(new AnimationController<>(this, "idle", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!this.m_9236_().f_46443_) {
            // Only an m_6134_ of exactly 0 or 1 is shrunk to 0.95, and only when f_46443_ is
            // false; any other scale is left as it is.
            if (this.m_6134_() == 0 || this.m_6134_() == 1) {
                this.setScale(0.95f);
            }
        }
    }
    /**
     * True only when the owner is a Player; with no owner, or a non-player owner, it returns
     * false.
     */
    public boolean m_6052_(){
        if(getOwner()instanceof Player) {
            return true;
        }
        return false;
    }
    @Override
    public Component m_7755_() {
        // A player owner's m_7755_ value is returned, otherwise the superclass value.
        if(getOwner() instanceof Player player) {
            return player.m_7755_();
        }
        return super.m_7755_();
    }
    /**
     * Same owner-is-Player test as m_6052_.
     */
    public boolean m_20151_(){
        if(getOwner()instanceof Player) {
            return true;
        }
        return false;
    }
}
