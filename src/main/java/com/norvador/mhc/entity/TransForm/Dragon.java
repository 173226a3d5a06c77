/*
 * Defines a GeckoLib-animated hero entity whose animation is picked from synced state: stun, skill
 * name, skill tick, press, punch side, flying, sprinting, targeting and a synced MOVE float. On
 * the server, each tick stores the entity's displacement since the previous tick in MOVE; entity
 * data carries it to clients, and the save methods write and read it as "MHA_Move".
 * BaseMonsterIdentity also sets MOVE when it mirrors a player. The predicate registered in
 * registerControllers turns this state into an animation name each time the controller evaluates.
 */
package com.norvador.mhc.entity.TransForm;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.HeroEntity;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class Dragon extends HeroEntity implements GeoEntity  {

    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 999D)  // 最大血量
                .m_22268_(Attributes.f_22279_, 0.15D)   // 移动速度
                .m_22268_(Attributes.f_22281_, 10D)     // 攻击强度
                .m_22268_(Attributes.f_22277_, 64.0D)  // 跟踪范围
                .m_22268_(ForgeMod.ENTITY_REACH.get(), 4.0D)  // 攻击距离
                .m_22265_();
    }

    /**
     * Float entity-data key; values set on the server reach clients through entity-data syncing.
     */
    public static final EntityDataAccessor<Float> MOVE = SynchedEntityData.m_135353_(Dragon.class, EntityDataSerializers.f_135029_);

    public Dragon(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        SkillMath.SetEntityStats(this, "ryukyu", 8);
    }


    /**
     * Checks are made in priority order: stun first, then no skill (flying or ground movement),
     * then press, then punch skills, then any other skill played by name.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        AnimationController<?> controller = event.getController();
        if (isStun()) {
            controller.setAnimation(RawAnimation.begin().then("stun", Animation.LoopType.LOOP));
        }
        else {
        if (getSkill().isEmpty()) {
            if (isFly()) {

                // While flying, fly_walk plays both when hovering (MOVE 0) and when moving with no
                // target and no sprint; fly plays only when moving while targeting or sprinting.
                if (getMove() > 0) {

                    if (!isTargetNow() && !this.m_20142_()) {
                        controller.setAnimation(RawAnimation.begin().then("fly_walk", Animation.LoopType.LOOP));
                    }else {
                        controller.setAnimation(RawAnimation.begin().then("fly", Animation.LoopType.LOOP));
                    }
                }
                else {
                    controller.setAnimation(RawAnimation.begin().then("fly_walk", Animation.LoopType.LOOP));
                }

            }
            else{
                if (getMove() > 0) {
                    // On the ground, moving with neither a target nor sprint plays walk and
                    // otherwise run; MOVE of exactly 0 plays idle.
                    if (!isTargetNow() && !this.m_20142_()) {
                        controller.setAnimation(RawAnimation.begin().then("walk", Animation.LoopType.LOOP));
                    }else {
                        controller.setAnimation(RawAnimation.begin().then("run", Animation.LoopType.LOOP));
                    }
                }else {
                    controller.setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
                }
            }

        } else {
            if(isPress()) {
                RawAnimation rawAnimation = RawAnimation.begin().then("idle", Animation.LoopType.LOOP);
                controller.setAnimation(rawAnimation);
            }
            else{
                // Any skill name containing "dageki" plays a punch. A punch type other than 1 or 2
                // sets nothing, leaving the controller on its previous animation.
                if (getSkill().contains("dageki")) {
                    // punchType == 1是右拳，punchType == 2是左拳
                    if (getPunchType() == 1) {
                        controller.setAnimation(RawAnimation.begin().then("punch_right", Animation.LoopType.LOOP));
                    } else if (getPunchType() == 2) {
                        controller.setAnimation(RawAnimation.begin().then("punch_left", Animation.LoopType.LOOP));
                    }
                }
                else {
                    RawAnimation rawAnimation = null;
                    // A positive skill tick selects a numbered variant, e.g. skill "beam" at tick
                    // 3 plays "beam_3". A tick of 0 or less plays the bare skill name.
                    if (getSkillTick() > 0) {
                        rawAnimation = RawAnimation.begin().then(getSkill() + "_" + getSkillTick(), Animation.LoopType.LOOP);
                    }else {
                        rawAnimation = RawAnimation.begin().then(getSkill(), Animation.LoopType.LOOP);
                    }
                    controller.setAnimation(rawAnimation);
                }
            }
        }
        }
        // Always continues, so the controller keeps playing whatever animation was last set.
        return PlayState.CONTINUE;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the server computes MOVE, from displacement since the previous tick; clients use
        // the synced value. For example, moving 0.3 on x and 0.4 on z gives 0.5.
        if (!this.m_9236_().f_46443_) {
            this.setMove(calculateMovementSpeed(this));
        }

    }

    private float calculateMovementSpeed(LivingEntity entity) {
        Vec3 currentPos = entity.m_20182_();
        Vec3 oldPos = new Vec3(entity.f_19790_, entity.f_19791_, entity.f_19792_);

        // 计算三维坐标分量的差值
        double dx = currentPos.f_82479_ - oldPos.f_82479_;
        double dy = currentPos.f_82480_ - oldPos.f_82480_;
        double dz = currentPos.f_82481_ - oldPos.f_82481_;

        // 计算欧几里得距离（3D 速率）
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }


    @Override // 将此实例注册到控制器
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a transition length of 0 ticks, so animation changes switch
        // immediately.
        controllers.add(new AnimationController[]{new AnimationController(this, "controller", 0, this::predicate)});
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // The scale is set to 1 each time the entity is added to a world.
        setScale(1f);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // MOVE is defined after the superclass's data, before getMove or setMove can run, and
        // starts at 0, so a new entity idles.
        this.f_19804_.m_135372_(MOVE, 0f);
    }

    public float getMove() {
        return this.f_19804_.m_135370_(MOVE);
    }

    public void setMove(float value) {
        this.f_19804_.m_135381_(MOVE, value);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // MOVE is saved as "MHA_Move". On load a missing key reads as 0, which idles until the
        // next server tick recomputes it.
        compound.m_128350_("MHA_Move", this.getMove());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setMove(compound.m_128457_("MHA_Move"));
    }
}
