/*
 * Implements a GeckoLib-animated projectile. On each m_8119_ call where the level's f_46443_ flag
 * is false, it draws a ring of 36 dust particle points around itself, applies DamageMath.DAMAGE at
 * its centre and at each ring point, and removes itself after a type-dependent number of ticks.
 * TYPE sets how the ring radius and the centre damage range grow with the tick counter, and
 * STRENGTH multiplies both. Working values such as the facing angle, the position and the ring
 * angle are kept in the entity's persistent data between calls. TYPE and STRENGTH are synched and
 * saved, and any hit removes the projectile.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class VoiceProjectile extends ModProjectile implements GeoEntity {
    /**
     * TYPE selects the growth rule in m_8119_: 1 grows the radius with no cap, 2 grows it quickly
     * up to 3.0, and any other value keeps the radius at 0.5.
     */
    public static final EntityDataAccessor<Integer> TYPE =SynchedEntityData.m_135353_(VoiceProjectile.class, EntityDataSerializers.f_135028_);
    /**
     * STRENGTH multiplies both the ring radius and the centre damage range. It starts at 1.0, so a
     * value that is never set leaves both unchanged.
     */
    public static final EntityDataAccessor<Float> STRENGTH =SynchedEntityData.m_135353_(VoiceProjectile.class, EntityDataSerializers.f_135029_);
    public VoiceProjectile(EntityType<? extends Projectile>type, Level world) {
        super(type,world);
    }
    protected MovementEmission m_142319_() {
        return Entity.MovementEmission.NONE;
    }
    protected boolean m_5603_(Entity entity) {
        return super.m_5603_(entity);
    }
    private AnimatableInstanceCache cache= new SingletonAnimatableInstanceCache(this);
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        // A hit on a block or an entity removes the projectile, after the parent's handling, while
        // f_46443_ is false.
        super.m_6532_(hitResult);
        if(!this.m_9236_().f_46443_){
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);

    }

    @Override
    public boolean m_20068_() {
        return true;
    }
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // Together with the second increment below, each call raises the counter by two, so
            // every tick value used in the formulas is even.
            this.setTick(this.getTick() + 1);

            if (this.m_19749_() == null) {
                this.m_146870_();
            }
            // The same check repeats inside, so the counter advances again here and the owner
            // check runs twice per call.
            if (!this.m_9236_().f_46443_) {
                this.setTick(this.getTick() + 1);

                if (this.m_19749_() == null) {
                    this.m_146870_();
                }

                double range = 0.0;
                double x_pos = 0.0;
                double y_pos = 0.0;
                double z_pos = 0.0;
                double dis = 0.0;
                double rad = 0.0;
                double rad_now = 0.0;
                float f = 0.0F;
                int PC = 0;

                // Each call overwrites these keys with the current angle and position, so the ring
                // is centred on where the projectile is now. rad holds the negated m_146908_
                // value.
                this.getPersistentData().m_128347_("rad", (double) (-this.m_146908_()));
                this.getPersistentData().m_128347_("pitch", (double) this.m_146909_());
                this.getPersistentData().m_128347_("x_pos", this.m_20185_());
                this.getPersistentData().m_128347_("y_pos", this.m_20186_());
                this.getPersistentData().m_128347_("z_pos", this.m_20189_());
                // cnt3 is reset to 0.5 on every call before it is read, so dis always starts from
                // 0.5. The value written back at the end of the call is overwritten on the next
                // call.
                this.getPersistentData().m_128347_("cnt3", 0.5);

                dis = this.getPersistentData().m_128459_("cnt3");
                // The sound plays at ring point PrT - 1 = 5. PC is the particle count sent per
                // point, and Co is the tick at which the projectile is removed.
                int PrT = 6;
                range = 3.0;
                PC = 2;
                int Co = 60;
                f = 0.0F;
                // Example for type 1 at tick 10: f = 0.05, dis = 0.3 + 1.0 = 1.3 and range = 3.0 +
                // 1.3 = 4.3. The radius keeps growing with no cap, and one particle is sent per
                // point.
                if (this.getProjectileType() == 1) {
                    f = (float) this.getTick() * 0.005F;
                    dis = 0.3 + (double) this.getTick() * 0.1;
                    range = 3.0F + (float) this.getTick() * 0.13F;
                    PC = 1;
                }
                // For type 2, dis = min(3.0, tick * 0.4), so tick 4 gives 1.6 and the cap of 3.0
                // holds from tick 8 onward. The range is fixed at 5, f is 0.1, and removal waits
                // until tick 90.
                if (this.getProjectileType() == 2) {
                    PC = 2;
                    dis = 0.0 + Math.min(3.0, (double) (this.getTick() * 2) * 0.2);
                    range = 5.0;
                    Co = 90;
                    f = 0.1F;
                }
                // Strength is applied after the type rules. With strength 2, a type 2 radius of
                // 3.0 becomes 6.0 and a range of 5 becomes 10.
                dis *= (double)this.getStrength();
                range *= (double)this.getStrength();
                // Centre damage uses the scaled range, while each ring point below uses a fixed
                // 2.0.
                DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.getDamage(), 0.3, range, 0, 1);
                // Ring of 36 points around the projectile, 10 degrees apart
                for (int i = 0; i < 36; ++i) {
                    // cnt2 is the angle around the ring and rad is the horizontal facing, so the
                    // points lie on a vertical circle of radius dis in the plane of the facing
                    // direction. For example, with rad 0 and cnt2 90 the point sits dis straight
                    // above the centre.
                    rad_now = Math.toRadians(this.getPersistentData().m_128459_("rad"));
                    rad = Math.toRadians(this.getPersistentData().m_128459_("cnt2"));
                    x_pos = this.getPersistentData().m_128459_("x_pos") + Math.cos(rad) * Math.cos(rad_now) * dis;
                    y_pos = this.getPersistentData().m_128459_("y_pos") + Math.sin(rad) * dis;
                    z_pos = this.getPersistentData().m_128459_("z_pos") + Math.cos(rad) * Math.sin(rad_now) * dis;
                    // A new copy of the player list is made for every ring point. Each player
                    // receives PC dust particles at that point, with f passed three times and 0.0
                    // last.
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                        for (ServerPlayer serverPlayer : players) {
                            serverLevel.m_8624_(serverPlayer, new DustParticleOptions(new Vector3f(0.9F, 0.9F, 0.7F), 3.0F), true, x_pos, y_pos, z_pos, PC, f, f, f, 0.0);
                        }
                    }
                    // cnt2 rises by 10 degrees per point, so the 36 points cover a full circle in
                    // one call and cnt2 gains 360.
                    this.getPersistentData().m_128347_("cnt2", this.getPersistentData().m_128459_("cnt2") + 10.0);
                    // Plays once per call, at the sixth ring point.
                    if (i == PrT - 1) {
                        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.ONPA.get(), SoundSource.PLAYERS, 2.0F, (float) 1.5 + this.m_9236_().f_46441_.m_188501_() * 0.5F);
                    }
                    DamageMath.DAMAGE(this, this.m_9236_(), x_pos, y_pos, z_pos, this.getDamage(), 0.3, 2.0, 0, 1);
                }
                // If cnt2 started the call at 0, it ends at 360, so the reset makes every ring
                // start at the same angle.
                if (this.getPersistentData().m_128459_("cnt2") >= 360.0) {
                    this.getPersistentData().m_128347_("cnt2", 0.0);
                }
                this.getPersistentData().m_128347_("cnt3", dis);
                // For the default type Co is 60, and with two increments per call removal comes
                // after 30 calls; type 2 lasts 45 calls.
                if (this.getTick() >= Co) {
                    this.m_146870_();
                }
            }
            // This sound and the damage-based removal also run on every call, so a low damage
            // value can remove the projectile before Co is reached; for example, damage 10 removes
            // it at tick 20.
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 0.5F);
            if ((float) this.getTick() >= this.getDamage() * 2.0F) {
                this.m_146870_();
            }
        }
    }
    /**
     * TYPE starts at 0, which selects the fixed-radius rule, and STRENGTH starts at 1.0.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TYPE, 0);
        this.f_19804_.m_135372_(STRENGTH, 1.0F);
    }

    public int getProjectileType() {
        return (Integer)this.f_19804_.m_135370_(TYPE);
    }

    public void setProjectileType(int req_Type) {
        this.f_19804_.m_135381_(TYPE, req_Type);
    }
    public float getStrength() {
        return this.f_19804_.m_135370_(STRENGTH);
    }
    public void setStrength(float strength) {
        this.f_19804_.m_135381_(STRENGTH, strength);
    }

    /**
     * Saved after the parent's data. The keys must match the ones read in m_7378_.
     */
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("MHC_ProjectileType", this.getProjectileType());
        tag.m_128350_("MHC_Strength", this.getStrength());
    }
    /**
     * Restores TYPE and STRENGTH after the parent, so the ring keeps its growth rule and scale
     * after a reload.
     */
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setProjectileType(tag.m_128451_("MHC_ProjectileType"));
        this.setStrength(tag.m_128457_("MHC_Strength"));
    }
}
