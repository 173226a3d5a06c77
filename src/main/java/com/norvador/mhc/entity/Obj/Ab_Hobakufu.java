/*
 * A grappling projectile that latches onto the first living entity it hits and then drags that
 * entity toward its owner. On an entity hit it launches the target toward the owner and records it
 * with setHookedEntity. The motion is sent to players in an SMovementPacket and set directly on
 * other entities. setHookedEntity also writes a synced id, which m_7350_ resolves back into the
 * field. Each tick, m_8119_ keeps a two-point trail, removes the grapple when the owner's current
 * skill no longer matches, follows the hooked entity and pulls it in while it is 6 or more blocks
 * from the owner.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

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

public class Ab_Hobakufu  extends ModProjectile implements GeoEntity {
    public Ab_Hobakufu(EntityType<? extends Ab_Hobakufu> type, Level world) {
        super(type, world);
    }

    public Ab_Hobakufu(Level world, LivingEntity entity) {
        super(ModEntityType.HOBAKUFU.get(), world);
        this.m_5602_(entity);
        // Starts at the owner's position, raised by m_20192_().
        m_6027_(entity.m_20185_(), entity.m_20186_()+entity.m_20192_(), entity.m_20189_());
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
    }

    @Override
    protected void m_8060_(BlockHitResult p_36757_) {
        super.m_8060_(p_36757_);
    }
    @Override
    protected void m_5790_(EntityHitResult p_36744_) {
        super.m_5790_(p_36744_);

        if (p_36744_.m_82443_() instanceof LivingEntity entity){
            if (m_19749_()!=null && m_19749_() instanceof LivingEntity player){
                // The x_power, y_power and z_power values read next come from the target's
                // persistent data after getPowerPos is called with the owner's position. Speed
                // scales with distance, so a target 20 blocks from the owner gets a factor of 2.
                SkillMath.getPowerPos(entity, player.m_20185_(), player.m_20186_(),player.m_20189_());
                double xpower = entity.getPersistentData().m_128459_("x_power");
                double ypower =entity.getPersistentData().m_128459_("y_power");
                double zpower = entity.getPersistentData().m_128459_("z_power");
                double speed = entity.m_20270_(player)*0.1;
                // Players receive the motion through an SMovementPacket sent to that player. Other
                // entities have it set through m_20334_.
                if (entity instanceof Player player1) {
                    WyNetwork.sendTo(new SMovementPacket(player1.m_19879_(), (xpower) * speed, (ypower) * speed, (zpower) * speed), player1);
                } else {
                    entity.m_20334_((xpower) * speed, (ypower) * speed, (zpower) * speed);
                }
            }

            // Only the first entity hit is hooked. Later hits still get launched but do not
            // replace the hook.
            if (getHookedIn() == null){
                setHookedEntity(entity);
            }
        }
    }
    /**
     * Holds at most two points after each tick: index 0 is the owner and index 1 is this
     * projectile, both taken from Position.
     */
    private final List<Vec3> trail = new ArrayList<Vec3>();
    public List<Vec3> getTrail()
    {
        return trail;
    }

    /**
     * A point on the entity's axis, raised above its y by 0.7 times m_20206_().
     */
    public static Vec3 Position(Entity pPlayer) {
        return new Vec3(pPlayer.m_20185_(), pPlayer.m_20186_() + pPlayer.m_20206_() * 0.7D, pPlayer.m_20189_());
    }
    @Override
    public void m_8119_() {

        // On the first tick the list holds only the owner's point. From the second tick both slots
        // are overwritten, and the subList clear trims the extra entry once the size exceeds 2.
        if (m_19749_() != null && m_19749_() instanceof LivingEntity livingEntity) {
            trail.add(Position(livingEntity));

            if (trail.size() > 1) {
                trail.set(0, Position(livingEntity));
                trail.set(1, Position(this));
            }
            if(trail.size() > 2) {
                trail.subList(2, trail.size()).clear();
            }
        }


        Entity player = this.m_19749_();
        if (player!=null){
            if (!this.m_9236_().f_46443_) {
                if (m_19749_() instanceof LivingEntity player1) {
                    // The grapple is removed as soon as the owner's current-skill string no longer
                    // contains its skill string.
                    if (!SkillMath.getNowSkill(player1).contains(SkillMath.getSkill(player1))){
                        this.m_146870_();
                    }

                    if (this.hookedIn != null) {
                        if (hookedIn.m_6084_()) {
                            // Follows the hooked entity, placing the grapple half of its
                            // m_20206_() above its y. If the entity is removed, or its level's
                            // m_46472_() differs from this one's, it is unhooked instead.
                            if (!this.hookedIn.m_213877_() && this.hookedIn.m_9236_().m_46472_() == this.m_9236_().m_46472_()) {
                                this.m_6027_(this.hookedIn.m_20185_(), this.hookedIn.m_20186_() + (double) (this.hookedIn.m_20206_() / 2.0F), this.hookedIn.m_20189_());

                            } else {
                                this.setHookedEntity((Entity) null);
                            }
                            // Checked again because the branch above may have cleared the hook.
                            if (this.hookedIn != null) {
                            // f_19789_ is reset to 0 on every tick while an entity is hooked.
                            this.hookedIn.f_19789_ = 0.0f;
                            float distance = player1.m_20270_(hookedIn);
                            // Pull the hooked entity toward the owner once it is 6 or more blocks away
                            if (hookedIn.m_20270_(player1) >= 6 && hookedIn instanceof LivingEntity) {
                                LivingEntity entity = ((LivingEntity) hookedIn);

                                // Direction from the entity to the owner, divided by the
                                // owner-to-entity distance so that each component lies between -1
                                // and 1.
                                double x = (player1.m_20185_() - entity.m_20185_()) / distance;
                                double y = (player1.m_20186_() - entity.m_20186_()) / distance;
                                double z = (player1.m_20189_() - entity.m_20189_()) / distance;

                                // Each component is squared, scaled by 0.4 and given back its
                                // sign, so x = 0.6 adds 0.144 and x = -0.6 adds -0.144. Axes with
                                // larger components are pulled much harder.
                                SkillMath.setDeltaMovement(entity, Math.copySign(x*x*0.4, x), Math.copySign(y*y*0.4, y), Math.copySign(z*z*0.4, z), "add");
                                this.hookedIn.m_245125_();
                            }
                            }
                        } else {
                            // A hooked entity that fails m_6084_ ends the grapple.
                            this.m_146870_();
                        }
                    }
                }
                if (m_19749_() != null && m_19749_() instanceof LivingEntity livingEntity) {
                }
            }
            // super.m_8119_ runs only while m_19749_() is non-null, so a grapple without an owner
            // skips the parent tick.
            super.m_8119_();

            }
    }


    @Override
    public boolean m_20068_() {
        return true;
    }


    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Synced slot holding the hooked entity's id plus one, where 0 means nothing is hooked.
     */
    private static final EntityDataAccessor<Integer> DATA_HOOKED_ENTITY = SynchedEntityData.m_135353_(Ab_Vine.class, EntityDataSerializers.f_135028_);
    @Nullable
    private Entity hookedIn;

    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(DATA_HOOKED_ENTITY, 0);
    }

    /**
     * When the synced slot changes, subtracts one from the stored value and looks the result up
     * with m_6815_ to refill hookedIn. A value of 0 clears it.
     */
    public void m_7350_(EntityDataAccessor<?> p_150181_) {
        if (DATA_HOOKED_ENTITY.equals(p_150181_)) {
            int i = this.m_20088_().m_135370_(DATA_HOOKED_ENTITY);
            this.hookedIn = i > 0 ? this.m_9236_().m_6815_(i - 1) : null;
        }

        super.m_7350_(p_150181_);
    }

    /**
     * Sets the local field and the synced slot together. Null is encoded as 0, and an entity with
     * id 7 becomes 8.
     */
    private void setHookedEntity(@Nullable Entity pHookedEntity) {
        this.hookedIn = pHookedEntity;
        this.m_20088_().m_135381_(DATA_HOOKED_ENTITY, pHookedEntity == null ? 0 : pHookedEntity.m_19879_() + 1);
    }

    @Nullable
    public Entity getHookedIn() {
        return this.hookedIn;
    }
}
