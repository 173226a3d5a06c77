/*
 * Defines a GeckoLib-animated hero mob in a four-piece costume, with a second animation controller
 * that keeps a size animation looping, and a skill-number state machine in m_8119_. The capability
 * skill is set to 20, so the band draw lands above 200 and only skill 201 is kept. The close-range
 * path still yields skills 1 to 3. When idle, with a target and "cnt_target" of at least 10, the
 * mob chooses every fifth update. The chosen skill runs through EntityTaijutsu or KoseiSkills
 * while its "skillcd" cooldown is refreshed. SkillMath.SetEntityStats is called twice: in the
 * constructor and again in the spawn hook, with different arguments.
 */
package com.norvador.mhc.entity.Hero.Student;

import com.norvador.mhc.Ability.EntityTaijutsu;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.effect.Jutsushiki.KoseiSkills;
import com.norvador.mhc.entity.HeroEntity;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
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

public class Student_Mineta extends HeroEntity implements GeoEntity {
    /**
     * Holds the GeckoLib animation state shared by both controllers registered below.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Attributes 70, 0.2, 1 and 64 applied over MHCEntity.m_21552_() and built with m_22265_().
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 70)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22277_, 64D).m_22265_();
    }
    public Student_Mineta(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);

        // Equips head, chest, legs and feet before the capability data is written.
        m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_MINETA_HELMET.get()));
        m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_MINETA_CHEST.get()));
        m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_MINETA_LEG.get()));
        m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_MINETA_FEET.get()));
        IEntityData prop = CapabilityRegistry.get(this);
        // A capability skill of 20 places the m_8119_ band draw at 201 and up.
        prop.setSkill(20);
        prop.setLevel(8);
        // Constructor stats are 1, 0, 2, 5; the spawn hook passes 1, 0, 1, 3 later.
        SkillMath.SetEntityStats(this,1,0,2,5);

    }


    /**
     * Main-controller predicate, fully delegated to SkillMath.anime.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers use transition length 0. The second, "sizecontroller", runs
        // independently of the action animations picked by SkillMath.anime.
        controllers.add(new AnimationController<>(this,"controller",0,this::predicate));
        controllers.add(new AnimationController<>(this,"sizecontroller",0,this::sizePredicate));
    }
    /**
     * Always sets the looping "animation.jjkk.mineta_size" animation and returns CONTINUE, so this
     * controller never stops.
     */
    private PlayState sizePredicate(AnimationState event) {
        (event.getController()).setAnimation(RawAnimation.begin().then("animation.jjkk.mineta_size", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Adds effect f_19606_ at amplifier 1 for Integer.MAX_VALUE ticks with both flags false.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_,Integer.MAX_VALUE,1,false,false));
        // This second SetEntityStats call, with 1, 0, 1, 3, runs at spawn, after the constructor's
        // call with 1, 0, 2, 5.
        SkillMath.SetEntityStats(this,1,0,1,3);

        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        IEntityData prop = CapabilityRegistry.get(this);
        // Skipped entirely unless f_46443_ is false and m_6084_() is true.
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            if(this.getSkill() == 0) {
                // A choice needs "cnt_target" at least 10 and a non-null m_5448_(); otherwise the
                // counter is left untouched.
                if(this.getPersistentData().m_128459_("cnt_target") >= 10 && this.m_5448_() != null){
                    // Effect f_19596_ at amplifier 8, lasting 4 ticks and renewed each waiting
                    // update.
                    this.m_7292_(new MobEffectInstance(MobEffects.f_19596_,4,8,false,false));
                    if(this.m_5448_() != null) {
                        this.setTick(this.getTick() + 1);
                        if(this.getTick() >= 0) {
                            this.getPersistentData().m_128405_("cnt1", 0);
                            // Restarting at -5 means five more updates pass before the counter
                            // reaches 0 and the next choice is made.
                            this.setTick(-5);
                            // With chance 0.7 (m_188501_() at most 0.7) the close-range pick is
                            // tried; otherwise the band draw.
                            if(this.m_9236_().f_46441_.m_188501_() <= 0.7) {
                                if(this.m_20270_(this.m_5448_()) <= 8) {
                                    // Picks 1, 2 or 3, turning 2 or 3 into 1 with chance 0.6,
                                    // which gives about 0.73 for skill 1; out of distance 8
                                    // nothing is chosen.
                                    this.setSkill(this.m_9236_().f_46441_.m_188503_(3) + 1);
                                    if(this.getSkill() != 1 && Math.random() > 0.4) {
                                        this.setSkill(1);
                                    }
                                }
                            } else {
                                // Ten times prop.getSkill() sets the base. With the capability
                                // skill at 20 and a max of 4, the draw is 201 to 204, each with
                                // chance 1/4.
                                this.setSkill(this.m_9236_().f_46441_.m_188503_(MaxSkills.getMaxSkills(this))+1+prop.getSkill()*10);
                                // Any draw other than 201 is discarded. Setting the counter to 0
                                // lets the very next update choose again rather than wait five.
                                if(this.getSkill() != 201) {
                                    this.setSkill(0);
                                    this.setTick(0);
                                }

                            }
                            // If the chosen skill's cooldown entry is still positive, the choice
                            // is undone and the skill returns to 0.
                            if(this.getPersistentData().m_128451_("skillcd" + this.getSkill()) > 0) {
                                this.setSkill(0);
                            }
                        }

                    }
                }
            }else if (this.getSkill() <= 10) {
                //再発動カウント及び通常のターゲットAI
                EntityTaijutsu.Taijutsu(this);
                (this.getPersistentData()).m_128405_("skillcd" + this.getSkill(), SkillCD.DGKCD(this,this.getSkill()));
            } else {
                // Skills above 10 call KoseiSkills.Skill and refresh their SkillCD.CD cooldown;
                // nonzero skills up to 10 call EntityTaijutsu and refresh SkillCD.DGKCD. Both
                // refresh on every update the skill is held.
                KoseiSkills.Skill(this,this.m_9236_(),this.getSkill());
                (this.getPersistentData()).m_128405_("skillcd" + this.getSkill(), SkillCD.CD(this,this.getSkill()));

            }

        }
    }
}
