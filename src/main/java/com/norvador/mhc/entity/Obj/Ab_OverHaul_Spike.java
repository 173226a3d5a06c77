/*
 * A homing spike tied to its owner's "overhaul" skill. Every tick it records a trail point. On the
 * server, with a LivingEntity owner, it counts ticks, steers through HomingMove, and calls
 * m_146870_ once the owner no longer has "overhaul" or m_6084_ is false. Both a hit after 4 ticks
 * and removal check whether another spike of the same class and owner is still in range. If none
 * is, SkillMath.RemoveSkill is called on the owner. Removal also replays the whole trail as block
 * particles.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModProjectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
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

public class Ab_OverHaul_Spike extends ModProjectile implements GeoEntity {



    public Ab_OverHaul_Spike(EntityType<? extends Projectile> EntityType, Level level) {
        super(EntityType, level);
    }
    @Override
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }
    @Override
    protected boolean m_5603_(Entity p_36842_) {
        return super.m_5603_(p_36842_);
    }
    //================================================================
//GECKOLIB
//===============================================================
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void m_6532_(HitResult p_37260_) {
        super.m_6532_(p_37260_);
        if(!this.m_9236_().f_46443_){
            // Hits before the counter reaches 4 never remove the skill. The counter only advances
            // in m_8119_ while the owner is a LivingEntity.
            if(getTick() >= 4){
                if(m_19749_() instanceof LivingEntity owner){
                    // True only when no other entity of this exact runtime class, within the
                    // bounding box inflated by 999, has the same owner, so only the owner's last
                    // spike in range counts. With three spikes out, the first two qualifying hits
                    // leave the skill in place.
                    boolean getSkill = !m_9236_().m_45976_(getClass(), this.m_20191_().m_82400_(999f))
                            .stream()
                            .filter(data -> data != this)
                            .anyMatch(data -> data.m_19749_() == owner);
                    // Hitting the owner, or an entity whose m_5647_ is the same non-null object as the
                    // owner's, never removes the skill.
                    if (p_37260_ instanceof EntityHitResult entityHitResult && (entityHitResult.m_82443_() == owner || (owner.m_5647_() != null && entityHitResult.m_82443_().m_5647_() == owner.m_5647_()))){
                        getSkill = false;
                    }
                    if(getSkill) {
                        SkillMath.RemoveSkill(owner);
                    }
                }
            }
        }

    }
    //================================================================
//Status設定
//===============================================================
    public boolean m_20068_() {return true;}
    /**
     * Points recorded once per tick, 0.3 above the spike. The list is never cleared and is
     * replayed as particles in m_142687_.
     */
    private final List<Vec3> trail = new ArrayList<>();

    /**
     * Returns the live list itself, not a copy.
     */
    public List<Vec3> getTrail() {return trail;}
    public void setTrail(Vec3 posi) {
        trail.add(posi);
    }
    @Override

    public void m_8119_() {
        super.m_8119_();
        // f is always true, so a trail point is added on every tick on both sides of f_46443_.
        boolean f = true;

        //確定で軌跡
        if(f == true){
            trail.add(this.m_20182_().m_82520_(0,0.3,0));
        }
        Entity owner = this.m_19749_();

        if (!this.m_9236_().f_46443_) {

            // If the owner is not a LivingEntity, the spike neither counts ticks, homes, nor
            // checks the skill; only its trail grows.
            if(owner instanceof LivingEntity target){

                if(this.m_19749_() != null){
                    setTick(getTick() + 1);
                    // Steering runs before the 4-tick test, so homing starts on the first counted
                    // tick.
                    HomingMove(5);
                    if(getTick() >= 4){
                        // From the fourth tick on, f_19794_ and inGround are cleared each tick.
                        // This is the same threshold after which a hit may remove the skill in
                        // m_6532_.
                        this.f_19794_ = false;
                        this.inGround = false;
                    }
                }
                this.m_9236_().m_6263_(null,m_20185_(),m_20186_(),m_20189_(),SoundEvents.f_144108_, SoundSource.PLAYERS, 1f, this.m_9236_().f_46441_.m_188501_() * 2.0F);
                // Both checks can call m_146870_, and removal then runs the last-spike test in
                // m_142687_.
                if(!SkillMath.getNowSkill(target).contains("overhaul")){
                    m_146870_();
                }
                if(!target.m_6084_()){
                    m_146870_();
                }
            }
        }

    }
    /**
     * Steers by nudging the current velocity toward an aim point. It needs a non-null m_19749_,
     * which m_8119_ checks before calling it.
     */
    public void HomingMove(double speed) {
        double pos_x = 0;
        double pos_y = 0;
        double pos_z = 0;
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        double distance = 0;

        pos_x = this.m_19749_().m_20185_() - x;
        pos_y = this.m_19749_().m_20186_() - y;
        pos_z = this.m_19749_().m_20189_() - z;
        // The Manhattan distance to the owner. It only sets how far the aiming ray reaches, at 1.5
        // times this value.
        distance =  Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
        if(this.m_19749_() instanceof Player){
            // For a Player owner, the aim is the m_82425_ coordinates of a ClipContext block clip
            // from m_20299_(1) along m_20252_(1), taken relative to the spike. The same ray is
            // cast once per axis.
            pos_x = (this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5)),
                    ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_()))).m_82425_().m_123341_() - x;
            pos_y = (this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5)),
                    ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_()))).m_82425_().m_123342_() - y;
            pos_z = (this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5)),
                    ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_()))).m_82425_().m_123343_() - z;
        }
        else{
            // An MHCEntity owner with a non-null m_5448_ aims at that entity, raised by half its
            // m_20206_. Any other owner uses the same ray as a player.
            if(this.m_19749_() instanceof MHCEntity mhc && mhc.m_5448_() != null){
                pos_x = mhc.m_5448_().m_20185_() - x;
                pos_y = mhc.m_5448_().m_20186_() + mhc.m_5448_().m_20206_() / 2 - y;
                pos_z = mhc.m_5448_().m_20189_() - z;
            }
            else {
                pos_x = (this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5)),
                        ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_()))).m_82425_().m_123341_() - x;
                pos_y = (this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5)),
                        ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_()))).m_82425_().m_123342_() - y;
                pos_z = (this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1), this.m_19749_().m_20299_(1).m_82549_(this.m_19749_().m_20252_(1).m_82490_(distance * 1.5)),
                        ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_()))).m_82425_().m_123343_() - z;
            }
        }

        // Rescales so that |x|+|y|+|z| equals speed. The offset (3, 0, −1) has distance 4 and,
        // with speed 5, becomes (3.75, 0, −1.25). A zero offset leaves every component at 0.
        distance =  Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
        if(distance != 0){
            pos_x = pos_x / distance * speed;
            pos_y = pos_y / distance * speed;
            pos_z = pos_z / distance * speed;
        }
        else{
            pos_x = 0;
            pos_y = 0;
            pos_z = 0;
        }
        // Only the direction of this comparison is used. Each axis of the current velocity moves
        // exactly 0.1 toward the desired component, so turning is gradual. For example, current x
        // 0.5 and desired 3.75 give 0.6. Equal values take the +0.1 branch.
        if(this.m_20184_().m_7096_() > pos_x){
            pos_x = this.m_20184_().m_7096_() - 0.1;
        }
        else{
            pos_x = this.m_20184_().m_7096_() + 0.1;
        }

        if(this.m_20184_().m_7098_() > pos_y){
            pos_y = this.m_20184_().m_7098_() - 0.1;
        }
        else{
            pos_y = this.m_20184_().m_7098_() + 0.1;
        }

        if(this.m_20184_().m_7094_() > pos_z){
            pos_z = this.m_20184_().m_7094_() - 0.1;
        }
        else{
            pos_z = this.m_20184_().m_7094_() + 0.1;
        }
        // Replaces the velocity outright with the nudged components.
        this.m_20256_(new Vec3(pos_x, pos_y, pos_z));
    }
    @Override
    public void m_142687_(Entity.RemovalReason p_146834_) {
        if (!this.m_9236_().f_46443_) {
            // For each trail point, every player receives 20 Blocks.f_220843_ particles with 0.2
            // spread. The sound plays at the spike's own position once per point, so a long trail
            // layers many copies.
            for (Vec3 trailPoint : trail) {
                if(this.m_9236_() instanceof ServerLevel serverLevel){
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for(ServerPlayer player : players){
                        serverLevel.m_8624_(player, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_220843_.m_49966_()), true, trailPoint.f_82479_, trailPoint.f_82480_, trailPoint.f_82481_, 20, 0.2, 0.2, 0.2, 0.5);
                    }
                }
                this.m_9236_().m_6263_(null,m_20185_(),m_20186_(),m_20189_(),SoundEvents.f_144108_, SoundSource.PLAYERS, 1f, this.m_9236_().f_46441_.m_188501_() * 2.0F);
            }
            // The same last-spike test as in m_6532_, but without the 4-tick threshold or the
            // owner and m_5647_ exemption. Removing a LivingEntity owner's final spike in range
            // therefore calls RemoveSkill.
            if(this.m_19749_() instanceof LivingEntity living){
                boolean getSkill = !m_9236_().m_45976_(getClass(), this.m_20191_().m_82400_(999f))
                        .stream()
                        .filter(data -> data != this)
                        .anyMatch(data -> data.m_19749_() == living);
                if(getSkill) {
                    SkillMath.RemoveSkill(living);
                }
            }
        }
        // super runs last, after the trail effects and the skill check.
        super.m_142687_(p_146834_);
    }
}
