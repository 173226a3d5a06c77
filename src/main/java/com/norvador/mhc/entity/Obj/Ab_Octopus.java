/*
 * A homing projectile with no gravity, tied to an owner's skill, with behaviour chosen by
 * getPType(): "クラーケン" or "オクトパス". On each update it records its position into a trail whose first
 * point is pinned to Banjo.Position(owner). On the server it then steers toward the owner's attack
 * target, or toward the block the owner is looking at, moving each velocity component 0.1 closer
 * per update. It removes itself when the owner is missing or dead, or when the owner's current
 * skill no longer contains "amajiki". On impact, a "クラーケン" projectile ends the skill only once all
 * of the owner's "クラーケン" projectiles within 128 blocks have hit, and any other type ends it
 * immediately.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.Pro.Banjo;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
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

public class Ab_Octopus extends ModProjectile implements GeoEntity {
    public Ab_Octopus(EntityType<? extends Ab_Octopus> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        if (!m_9236_().f_46443_) {
            // Marked before the sibling count below, so this projectile already counts as having
            // hit.
            hit = true;
            if(getPType().equals("クラーケン")) {
                // Pitch is a random float in [0, 1).
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, this.m_9236_().f_46441_.m_188501_());
                if(this.m_9236_() instanceof ServerLevel) {
                    ArrayList<ServerPlayer> players = new ArrayList<>(((ServerLevel) this.m_9236_()).m_6907_());

                    for (ServerPlayer Player : players) {
                        ((ServerLevel) this.m_9236_()).m_8624_(Player, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.1, 0.1, 0.1, 0.0);
                    }
                }
                //オーナーのクラーケンが全て命中したらスキルを終了する。
                if(this.m_19749_() instanceof LivingEntity owner) {
                    // Looks for the owner's "クラーケン" projectiles inside a box around the owner's
                    // block position, inflated by 128; projectiles farther out are not counted.
                    // With three in range, two of them already hit and this one now marked, ok = 3
                    // = size, so the skill ends.
                    List<Ab_Octopus> list = this.m_9236_().m_6443_(Ab_Octopus.class, new AABB(owner.m_20183_()).m_82400_(128D),
                            (y) -> (y.m_19749_() == owner && y.getPType().equals("クラーケン")));
                    long ok = list.stream().filter(y -> (y.hasHit())).count();
                    if(ok == list.size()) {
                        SkillMath.RemoveSkill(owner);
                    }
                }
            }else {
                // Every type other than "クラーケン" ends the owner's skill on any server-side hit,
                // including the "オクトパス" entity hits handled below.
                if(this.m_19749_() != null) {
                    if(this.m_19749_() instanceof LivingEntity) {
                        LivingEntity ok = (LivingEntity)this.m_19749_();
                        SkillMath.RemoveSkill(ok);
                    }
                }
            }
        }
    }

    /**
     * Set only on the server in m_6532_, and read by sibling projectiles when they count hits.
     */
    private boolean hit = false;
    public boolean hasHit() {
        return this.hit;
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);

        if (!this.m_9236_().f_46443_) {
            if(getPType().equals("オクトパス")) {
                Entity entity = pResult.m_82443_();
                if (entity instanceof LivingEntity) {
                    LivingEntity tgt = ((LivingEntity) entity);
                    if (this.m_19749_() != null) {
                        if (this.m_19749_() instanceof LivingEntity) {
                            LivingEntity ok = (LivingEntity) this.m_19749_();
                            //標的→奏者のベクトルを計算
                            float power = dis(ok.m_20185_(), ok.m_20186_(), ok.m_20189_());
                            //距離に比例した強さにする
                            double potion = power * 0.2d;
                            double vX = ((ok.m_20185_() - tgt.m_20185_()) / power);
                            double vY = ((ok.m_20186_() - tgt.m_20186_()) / power);
                            double vZ = ((ok.m_20189_() - tgt.m_20189_()) / power);

                            Vec3 ov3 = new Vec3(vX * potion, vY * potion, vZ * potion);
                            // Pulls the target toward the owner, in SkillMath's "add" mode, by a
                            // strength that grows with distance.
                            SkillMath.setDeltaMovement(tgt, ov3.f_82479_, ov3.f_82480_, ov3.f_82481_, "add");
                            SkillMath.RemoveSkill(ok);
                        }
                    }
                }
                // In "オクトパス" mode any entity hit removes the projectile, even when the entity is
                // not living.
                this.m_146870_();
            }
        }
    }

    /**
     * One position is appended on each update while the projectile is not in the ground; slot 0 is
     * overwritten below.
     */
    private final List<Vec3> trail = new ArrayList<>();
    public List<Vec3> getTrail(){
        return this.trail;
    }

    @Override
    public void m_8119_(){
        super.m_8119_();

        if(!this.inGround) {
            trail.add(new Vec3(this.m_20185_(),this.m_20186_(),this.m_20189_()));
        }

        // Needs at least two points, so the first recorded position is kept until the second one
        // arrives. This runs on both sides.
        if(this.m_19749_() != null && this.m_19749_() instanceof LivingEntity && trail.size() > 1) {
            LivingEntity one = (LivingEntity) this.m_19749_();
            trail.set(0, Banjo.Position(one));
        }


        //オーナーが生きているのか。
        if(this.m_19749_() instanceof LivingEntity owner) {
            // A dead owner removes the projectile at once and skips all steering.
            if(!owner.m_6084_()){
                this.m_146870_();
                return;
            }

            if (!m_9236_().f_46443_) {

                if(!this.inGround) {
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1.0f + Math.random()));
                }

                CapabilityRegistry.get(owner);

                // The skill is ended and the projectile removed, but execution continues, so the
                // steering below still runs on this update.
                if(!SkillMath.getNowSkill(owner).contains("amajiki")){
                    SkillMath.RemoveSkill(owner);
                    this.m_146870_();
                }

                double pos_x = 0.0d;
                double pos_y = 0.0d;
                double pos_z = 0.0d;

                double x = this.m_20185_();
                double y = this.m_20186_();
                double z = this.m_20189_();

                double distance = 0.0d;
                //オーナーと投影体の距離を計算
                pos_x = this.m_19749_().m_20185_() - x;
                pos_y = this.m_19749_().m_20186_() - y;
                pos_z = this.m_19749_().m_20189_() - z;

                // Manhattan distance to the owner; it is used only to size the look ray below.
                distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);

                //オーナーに敵がいる場合敵の方に追尾を行う。
                if(this.m_19749_() instanceof MHCEntity && ((MHCEntity) this.m_19749_()).m_5448_() != null) {
                    pos_x = ((MHCEntity) this.m_19749_()).m_5448_().m_20185_() - x;
                    pos_y = ((MHCEntity) this.m_19749_()).m_5448_().m_20186_() + ((MHCEntity) this.m_19749_()).m_5448_().m_20206_() / 2.0f - y;
                    pos_z = ((MHCEntity) this.m_19749_()).m_5448_().m_20189_() - z;


                }else {
                    // Casts from the owner's eyes along their view for 1.5 times that distance,
                    // e.g. an offset of (4, 2, 0) gives 6, so the ray is 9 blocks long. A miss
                    // still gives the block position at the ray's end.
                    Vec3 vec31 = this.m_19749_().m_20299_(1.0F);
                    Vec3 vec3 = this.m_19749_().m_20252_(1.0F);
                    Vec3 vec32 = vec31.m_82549_(vec3.m_82490_(distance * 1.5d));
                    ClipContext rayctx = new ClipContext(vec31, vec32, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_());
                    BlockHitResult result = this.m_19749_().m_9236_().m_45547_(rayctx);

                    pos_x = (double)result.m_82425_().m_123341_() - x;
                    pos_y = (double)result.m_82425_().m_123342_() - y;
                    pos_z = (double)result.m_82425_().m_123343_() - z;
                }

                double speed = 2.5d;

                // The desired velocity has a Manhattan length of 2.5, e.g. (3, 0, -1) has distance
                // 4 and becomes (1.875, 0, -0.625). A zero offset gives a zero vector.
                distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
                if(distance != 0.0d) {
                    pos_x /= distance;
                    pos_x *= speed;
                    pos_y /= distance;
                    pos_y *= speed;
                    pos_z /= distance;
                    pos_z *= speed;
                }else {
                    pos_x = 0.0d;
                    pos_y = 0.0d;
                    pos_z = 0.0d;
                }

                // Only the direction of the desired value is used: each axis moves 0.1 toward it,
                // e.g. a current 1.0 against 1.875 becomes 1.1. When the two are equal, the branch
                // adds 0.1.
                if(this.m_20184_().m_7096_() > pos_x){
                    pos_x = this.m_20184_().m_7096_() - 0.1d;
                }else{
                    pos_x = this.m_20184_().m_7096_() + 0.1d;
                }
                if(this.m_20184_().m_7098_() > pos_y){
                    pos_y = this.m_20184_().m_7098_() - 0.1d;
                }else{
                    pos_y = this.m_20184_().m_7098_() + 0.1d;
                }
                if(this.m_20184_().m_7094_() > pos_z){
                    pos_z = this.m_20184_().m_7094_() - 0.1d;
                }else{
                    pos_z = this.m_20184_().m_7094_() + 0.1d;
                }


                this.m_20256_(new Vec3(pos_x,pos_y,pos_z));

            }
        }else{
            // With no living owner the projectile cannot steer, so it removes itself.
            this.m_146870_();
        }
    }
    /**
     * Euclidean distance from this projectile to the given point, returned as a float.
     */
    public float dis(double x, double y,double z) {
        float f = (float)(this.m_20185_() - x);
        float f1 = (float)(this.m_20186_() - y);
        float f2 = (float)(this.m_20189_() - z);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
