/*
 * Defines a hostile entity. A static builder sets its base attributes, and the constructor sets
 * its stats and scale once. GeckoLib drives its model through one animation controller, which
 * calls predicate each time it evaluates. predicate picks a looping clip from the entity's state:
 * stun first, then plain movement when no skill is set, then a clip built from the active skill
 * name and skill tick. The per-entity animation cache is created with the instance and returned to
 * GeckoLib on request.
 */
package com.norvador.mhc.entity.Villan.Nine;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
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

public class Nine_Chimera extends VillanEntity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Starts from the PathfinderMob base builder and overrides four attributes with 50, 0.15, 1
     * and 64 before building.
     */
    public static AttributeSupplier setAttributes() {
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 50.0D).m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22277_, 64.0D).m_22265_();
    }
    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this lookup sees an entity the superclass has already set up.
     */
    IEntityData prop = CapabilityRegistry.get(this);
    public Nine_Chimera(EntityType<? extends VillanEntity> entityType, Level world) {
        super(entityType, world);
        this.setScale(1.0F);
        // Stats are loaded through SkillMath under the "chimera" key, with 8 as the extra
        // argument.
        SkillMath.SetEntityStats(this,"chimera",8);
    }
    /**
     * Checks run in priority order, so a stunned entity shows stun even in the middle of a skill.
     * Every clip loops, and the method returns CONTINUE on every path.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        AnimationController controller = event.getController();
        if (isStun()) {
            controller.setAnimation((RawAnimation.begin()).then("stun", Animation.LoopType.LOOP));
        } else if(getSkill().isEmpty()){
            if (event.isMoving()) {
                // Dash plays when a target is held or when m_20142_() is true; any other movement
                // shows walk.
                if(isTargetNow() || m_20142_() ) {
                    controller.setAnimation((RawAnimation.begin()).then("dash", Animation.LoopType.LOOP));
                }else{
                    controller.setAnimation((RawAnimation.begin()).then("walk", Animation.LoopType.LOOP));
                }
            }else{
                controller.setAnimation((RawAnimation.begin()).then("idle", Animation.LoopType.LOOP));
            }
        }else{
            // While isPress() holds, idle replaces the skill pose.
            if(isPress()){
                controller.setAnimation((RawAnimation.begin()).then("idle", Animation.LoopType.LOOP));
            }else if(getSkill().contains("dageki") || getSkill().contains("chimera_1") || getSkill().contains("chimera_2")){
                // Only punch types 1 and 2 set a clip; any other value leaves the controller on
                // the clip it was already playing.
                if(getPunchType()==1){
                    controller.setAnimation((RawAnimation.begin()).then("punch_right", Animation.LoopType.LOOP));
                }else if(getPunchType()==2){
                    controller.setAnimation((RawAnimation.begin()).then("punch_left", Animation.LoopType.LOOP));
                }
            }else if(getSkill().contains("chimera_6")){
                // The chimera_6 skill plays the clip named chimera_8_2, not one built from its own
                // name.
                controller.setAnimation((RawAnimation.begin()).then("chimera_8_2", Animation.LoopType.LOOP));
            }else{
                RawAnimation rawAnimation = null;
                // A positive skill tick selects a staged clip named skill_tick. For example, skill
                // chimera_3 at tick 2 plays chimera_3_2. At zero or below, the bare skill name is
                // used.
                if (getSkillTick()>0){
                    rawAnimation = (RawAnimation.begin()).then(getSkill()+"_"+getSkillTick(), Animation.LoopType.LOOP);
                }else{
                    rawAnimation = (RawAnimation.begin()).then(getSkill(), Animation.LoopType.LOOP);
                }
                controller.setAnimation(rawAnimation);
            }
        }
        return PlayState.CONTINUE;
    }
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers one controller named idle with a transition length of 0, so clip changes
        // switch at once without blending.
        controllers.add(new AnimationController[]{new AnimationController(this, "idle", 0, this::predicate)});
    }
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
