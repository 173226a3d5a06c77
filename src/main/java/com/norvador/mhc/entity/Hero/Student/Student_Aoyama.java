/*
 * Defines a student hero mob that spawns wearing three costume pieces, stores level 5 and skill 29
 * in its entity capability, and animates through one GeckoLib controller driven by
 * SkillMath.anime. On the server its tick runs a decision loop. While the skill is 0 and a target
 * exists, a tick counter limits picks to one attempt every five ticks. An attempt chooses either a
 * low skill id or 291, and drops the choice if that id still has a cooldown. While a skill id is
 * set, each tick runs that skill and rewrites its cooldown entry in persistent data.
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class Student_Aoyama extends HeroEntity implements GeoEntity {
    /**
     * Each entity has its own cache, returned by getAnimatableInstanceCache for GeckoLib's
     * animation bookkeeping.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Starts from MHCEntity's base attribute builder and overrides four attributes; the values
     * match Student_Ashido.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 70.0)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22265_();
    }

    public Student_Aoyama(EntityType<? extends MHCEntity> EntityType, Level world) {
        super(EntityType, world);
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_AOYAMA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_AOYAMA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_AOYAMA_FEET.get()));
        // The stored skill 29 feeds the id formula in the tick: 1 + 29 * 10 = 291.
        IEntityData prop=CapabilityRegistry.get(this);
        prop.setLevel(5);
        prop.setSkill(29);
        SkillMath.SetEntityStats(this,2,0,6,0);
    }
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 means animation changes chosen by SkillMath.anime switch
        // without blending.
        controllers.add(new AnimationController(this, "controller", 0,this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    @org.jetbrains.annotations.Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @org.jetbrains.annotations.Nullable SpawnGroupData spawnGroupData, @org.jetbrains.annotations.Nullable CompoundTag dataTag) {
        // Added at initial spawn with an Integer.MAX_VALUE duration, amplifier 1, and both flags
        // false (not ambient, not visible). The super result is still returned.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_,Integer.MAX_VALUE,1,false,false));
        return super.m_6518_(level, difficulty, spawnType, spawnGroupData, dataTag);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        IEntityData prop=CapabilityRegistry.get(this);
        // All skill logic runs only where f_46443_ is false and while m_6084_() holds.
        if(!this.m_9236_().f_46443_&&this.m_6084_()){
            // Skill 0 means no active skill, so this branch picks one; any other value is executed
            // in the else branch.
            if (this.getSkill() == 0) {
                // Picking waits until the "cnt_target" value in persistent data reaches 10.
                if (this.getPersistentData().m_128459_("cnt_target") >= 10) {
                    if (this.m_5448_() != null) {
                        // Re-applied on each eligible tick with a 4-tick duration and amplifier 8,
                        // so it lapses soon after these conditions stop holding.
                        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_,4,8,false,false));
                        if (this.m_5448_() != null) {
                            // The counter is set to -5 after each attempt, so five increments (-4,
                            // -3, -2, -1, 0) pass before the next attempt.
                            this.setTick(this.getTick() + 1);
                            if (this.getTick() >= 0) {
                                // "cnt1" is cleared on every attempt, whichever branch follows.
                                this.getPersistentData().m_128405_("cnt1", 0);
                                this.setTick(-5);
                                // A draw at or below 0.7 leads to the distance-gated low ids; a
                                // draw above it leads to the else branch.
                                if (this.m_9236_().f_46441_.m_188501_() <= 0.7) {
                                    // If m_20270_ to the target exceeds 8, the skill stays 0 and
                                    // this attempt is spent.
                                    if (this.m_20270_(this.m_5448_()) <= 8) {
                                        this.setSkill(this.m_9236_().f_46441_.m_188503_(3) + 1);
                                        // When the draw is anything other than 1, Math.random() >
                                        // 0.4 (a 60% chance) replaces it with 1, so skill 1 is
                                        // favoured.
                                        if(this.getSkill()!=1&&Math.random()>0.4){
                                            this.setSkill(1);
                                        }
                                    }
                                } else {
                                    this.setSkill(this.m_9236_().f_46441_.m_188503_(MaxSkills.getMaxSkills(this)) + 1+prop.getSkill()*10);
                                    // This branch always ends on skill 291, which equals 1 + 29 *
                                    // 10, the lowest id the formula above gives while the stored
                                    // skill is 29.
                                    this.setSkill(291);

                                }
                                // If the chosen id's "skillcd" entry is still positive, the pick
                                // goes back to 0 and is retried after the next five-tick wait.
                                if (this.getPersistentData().m_128451_("skillcd" + this.getSkill()) > 0) {
                                    this.setSkill(0);
                                }
                            }
                        }
                    }
                }
            }else {
                // Ids up to 10 run through EntityTaijutsu with the DGKCD cooldown; higher ids go
                // to KoseiSkills with the CD cooldown.
                if (this.getSkill() <= 10) {
                    EntityTaijutsu.Taijutsu(this);
                    // The cooldown entry is rewritten on every tick that the skill stays set, not
                    // once per use.
                    this.getPersistentData().m_128405_("skillcd" + this.getSkill(), SkillCD.DGKCD(this, this.getSkill()));
                } else {
                    KoseiSkills.Skill(this, this.m_9236_(),this.getSkill());
                    this.getPersistentData().m_128405_("skillcd" + this.getSkill(), SkillCD.CD(this,this.getSkill()));
                }
            }
        }
    }
}
