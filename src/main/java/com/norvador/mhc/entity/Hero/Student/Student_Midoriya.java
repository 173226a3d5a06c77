/*
 * Defines a GeckoLib-animated hero mob with chest, legs and feet costume pieces, fixed attributes,
 * a capability skill value of 1, and a skill-number state machine in m_8119_. When it is idle with
 * a target and "cnt_target" is at least 10, it chooses every fifth update. With chance 0.7 it
 * takes a close-range skill 1 to 3. Otherwise it draws from the band above ten times the
 * capability skill and keeps only skill 12. The chosen skill then runs through EntityTaijutsu (up
 * to 10) or KoseiSkills (above 10), and its "skillcd" cooldown is refreshed in persistent data on
 * each update while it runs.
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
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class Student_Midoriya extends HeroEntity implements GeoEntity {
    /**
     * GeckoLib animation state for this one entity.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Four attributes are set to 70, 0.2, 1 and 64 on top of MHCEntity.m_21552_(), then built by
     * m_22265_().
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 70)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22277_, 64D).m_22265_();
    }

    /**
     * No head piece is equipped here. prop.setSkill(1) stores the value that m_8119_ multiplies by
     * ten to place the band of skills it draws from.
     */
    public Student_Midoriya(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get()));
        m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_LEG.get()));
        m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_FEET.get()));
        IEntityData prop = CapabilityRegistry.get(this);
        prop.setSkill(1);
        prop.setLevel(8);
        // Stats 2, 0, 2, 1 are passed to SkillMath.SetEntityStats.
        SkillMath.SetEntityStats(this,2,0,2,1);

    }


    /**
     * Delegates the main controller's animation choice to SkillMath.anime.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller, "controller", with transition length 0.
        controllers.add(new AnimationController<>(this,"controller",0,this::predicate));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * At spawn, adds effect f_19606_ at amplifier 1 for Integer.MAX_VALUE ticks before calling the
     * superclass.
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_,Integer.MAX_VALUE,1,false,false));
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }



    @Override
    public void m_8119_() {
        super.m_8119_();
        IEntityData prop = CapabilityRegistry.get(this);
        // All AI work is skipped unless f_46443_ is false and m_6084_() is true.
        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            if(this.getSkill() == 0) {
                // Idle with no m_5448_() or with "cnt_target" below 10 means no choice is made and
                // the counter holds still.
                if(this.getPersistentData().m_128459_("cnt_target") >= 10 && this.m_5448_() != null){
                    // Short f_19596_ effect (duration 4, amplifier 8), renewed on every waiting
                    // update.
                    this.m_7292_(new MobEffectInstance(MobEffects.f_19596_,4,8,false,false));
                    if(this.m_5448_() != null) {
                        this.setTick(this.getTick() + 1);
                        if(this.getTick() >= 0) {
                            this.getPersistentData().m_128405_("cnt1", 0);
                            // After reaching 0 the counter restarts at -5, so the next choice
                            // comes five updates later unless reset below.
                            this.setTick(-5);
                            // When m_188501_() is at or below 0.7 the mob tries the close-range
                            // pick; otherwise it tries the capability band.
                            if(this.m_9236_().f_46441_.m_188501_() <= 0.7) {
                                if(this.m_20270_(this.m_5448_()) <= 8) {
                                    // Yields 1, 2 or 3, and non-1 results switch to 1 with chance
                                    // 0.6, so skill 1 comes out about 73% of the time when in
                                    // range. Beyond distance 8 this path leaves skill 0.
                                    this.setSkill(this.m_9236_().f_46441_.m_188503_(3) + 1);
                                    if(this.getSkill() != 1 && Math.random() > 0.4) {
                                        this.setSkill(1);
                                    }
                                }
                            } else {
                                // Adds m_188503_(MaxSkills.getMaxSkills(this)) + 1 to ten times
                                // prop.getSkill(). With the capability skill at 1 and a max of 3,
                                // the result is 11, 12 or 13 with equal chance.
                                this.setSkill(this.m_9236_().f_46441_.m_188503_(MaxSkills.getMaxSkills(this))+1+prop.getSkill()*10);
                                // Only skill 12 survives the band draw. Any other value returns to
                                // 0 and sets the counter to 0, so the next update (counter 1)
                                // chooses again instead of waiting five.
                                if(this.getSkill() != 12) {
                                    this.setSkill(0);
                                    this.setTick(0);
                                }

                            }
                            // A positive "skillcd" entry for the chosen skill cancels it; the
                            // counter keeps whatever value was set above.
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
                // Skills above 10 run through KoseiSkills.Skill with a SkillCD.CD cooldown, and
                // nonzero skills up to 10 through EntityTaijutsu with SkillCD.DGKCD. Either
                // cooldown key is overwritten on each update the skill remains set.
                KoseiSkills.Skill(this,this.m_9236_(),this.getSkill());
                (this.getPersistentData()).m_128405_("skillcd" + this.getSkill(), SkillCD.CD(this,this.getSkill()));

            }

        }
    }
}
