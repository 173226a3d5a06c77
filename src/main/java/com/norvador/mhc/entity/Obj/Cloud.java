/*
 * An animated, rideable entity that its rider steers each tick. Forward input points its velocity
 * along the rider's look vector. Without that input the velocity decays, and the cloud always
 * turns to match the rider. Mounting is gated in m_6071_, and attributes and animation setup are
 * fixed.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Shirakumo's cloud. Its owner mounts it with a click; while ridden it flies where the rider
 * looks when the rider moves forward, faster while sprinting (set from SprintKeyPacket).
 * Unridden it keeps the motion CloudControl gives it.
 */
public class Cloud extends OBJEntity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        // Starts from MHCEntity's attribute builder, so any attribute not overridden here keeps
        // that builder's value.
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 999.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22265_();
    }

    public Cloud(EntityType<? extends MHCEntity> type, Level world) {
        super(type, world);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // All four tests must pass: the side where f_46443_ is false, the main hand only, the
        // owner only, and no passenger yet. Any other click falls through to the parent's
        // handling.
        if (!this.m_9236_().f_46443_ && hand == InteractionHand.MAIN_HAND && player == this.getOwner() && !this.m_20160_()) {
            player.m_20329_(this);
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8119_() {
        // The parent ticks before the rider is read, so the velocity set below is what the next
        // tick starts from.
        super.m_8119_();
        Entity rider = this.m_146895_();
        if (rider instanceof LivingEntity living) {
            // Only positive forward input drives the cloud. Zero or backward input takes the else
            // branch, so backing up never reverses it.
            if (living.f_20902_ > 0) {
                // m_20142_ is read on the cloud, not the rider. For a look vector of (0, 0, 1) the
                // velocity is (0, 0, 0.8) when it is true, and (0, 0, 0.4) otherwise.
                double speed = this.m_20142_() ? 0.8D : 0.4D;
                this.m_20256_(living.m_20154_().m_82490_(speed));
            } else {
                // With no forward input the velocity halves each tick, so 0.8 falls to 0.4, 0.2
                // and 0.1, gliding to a stop.
                this.m_20256_(this.m_20184_().m_82490_(0.5D));
            }
            this.m_146922_(living.m_146908_());
        }
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
