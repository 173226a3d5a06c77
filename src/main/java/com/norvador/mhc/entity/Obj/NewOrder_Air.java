/*
 * NewOrder_Air is a GeckoLib-animated entity that stays five blocks behind its owner, copies the
 * owner's facing and takes the owner's current skill. Its m_8119_ sets f_19794_ on every call.
 * When f_46443_ is false, it calls m_146870_ as soon as the owner is missing or has
 * ModEffects.DISABLE. While the skill is 0 it keeps resetting "cnt1" and "cnt2" and tries to take
 * a skill from the owner. Once a nonzero skill is set, each later call hands the entity to
 * EntityTaijutsu.Taijutsu. Two animation controllers run side by side.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.EntityTaijutsu;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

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

public class NewOrder_Air extends OBJEntity implements GeoEntity {
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Starts from MHCEntity's base attribute set and overrides four values with 1000, 200, 30 and
     * 30.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 1000)
                .m_22268_(Attributes.f_22281_, 200)
                .m_22268_(Attributes.f_22284_, 30)
                .m_22268_(Attributes.f_22285_, 30).m_22265_();
    }
    public NewOrder_Air(EntityType<? extends MHCEntity> type, Level world) {
        super(type, world);
        CapabilityRegistry.get(this);
    }
    /**
     * This controller's animation is chosen entirely by SkillMath.anime from this entity and the
     * event.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController();
        return SkillMath.anime(this, event);
    }
    private <T extends GeoAnimatable> PlayState size(AnimationState<T> event) {
        var controller = event.getController();
        controller.setAnimation(RawAnimation.begin().then("animation.mhc.neworder", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        // Both controllers run together: "controller" defers to SkillMath.anime, while "size"
        // always loops the neworder animation.
        controllers.add(new AnimationController<>(this, "size", 0, this::size));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor p_21434_, DifficultyInstance p_21435_, MobSpawnType p_21436_, @Nullable SpawnGroupData p_21437_, @Nullable CompoundTag p_21438_) {
        // Applied when m_6518_ runs, before the parent's handling: amplifier 3, Integer.MAX_VALUE
        // duration and both flags off.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2147483647, 3,false, false));
        return super.m_6518_(p_21434_, p_21435_, p_21436_, p_21437_, p_21438_);
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
        CapabilityRegistry.get(this);
        f_19794_ = true;
        if (!this.m_9236_().f_46443_) {
            // The owner must be present and lack ModEffects.DISABLE on every call; otherwise the
            // else branch calls m_146870_.
            if(this.getOwner()!=null&&!this.getOwner().m_21023_(ModEffects.DISABLE)) {
                LivingEntity entity = this.getOwner();

                // Follow the owner's rotation and stay 5 blocks behind them
                this.m_146926_(entity.m_146909_());
                this.m_146922_(entity.m_146908_());
                // Both f_20885_ and f_20886_ take the owner's f_20885_.
                this.f_20885_ = entity.f_20885_;
                this.f_20886_ = entity.f_20885_;
                this.f_19859_ = entity.f_19859_;
                if (this.m_6084_()) {
                    // The offset is the owner's look vector, using only x and z, times -5.
                    // Example: an owner at (10, 64, 10) looking along (0, 0, 1) puts this entity
                    // at (10, 64, 5). The y value always equals the owner's, whatever the pitch.
                    float dis = -5f;
                    double spawnX = this.getOwner().m_20185_() + this.getOwner().m_20154_().f_82479_ * dis;
                    double spawnY = this.getOwner().m_20186_();
                    double spawnZ = this.getOwner().m_20189_() + this.getOwner().m_20154_().f_82481_ * dis;
                    this.m_7678_(spawnX, spawnY, spawnZ,this.getOwner().f_20885_, this.getOwner().m_146909_());
                    // Skill 0 means none has been taken yet, so both counters are reset to 0 on
                    // every such call until a skill is set.
                    if(this.getSkill()==0){
                        this.getPersistentData().m_128405_("cnt1", 0);
                        this.getPersistentData().m_128405_("cnt2", 0);
                        if (this.getOwner() instanceof Player player) {
                            if(this.getOwner().m_21023_(ModEffects.START)) {
                                IEntityData props = CapabilityRegistry.get(player);
                                int i = props.getNowSkill();
                                // Values above 10000 are reduced by 10000, so 10003 becomes 3. A
                                // player without ModEffects.START leaves the skill at 0, so this
                                // branch repeats on later calls.
                                if (i > 10000) {
                                    i = i - 10000;
                                }
                                this.setSkill(i);
                            }
                        }else if(this.getOwner() instanceof MHCEntity) {
                            // MHCEntity owners pass on their own skill directly, with no START
                            // check and no offset.
                            this.setSkill(((MHCEntity) this.getOwner()).getSkill());
                        }
                    }else{
                        // Reached only once the skill is nonzero, and then on every later call
                        // while the owner conditions hold.
                        EntityTaijutsu.Taijutsu(this);
                    }
                }
            }else{
                this.m_146870_();
            }
        }
    }
}
