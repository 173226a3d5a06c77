/*
 * Defines a hero student mob that wears a four-piece costume including a helmet, stores level 5
 * and skill value 7 in its capability data, and animates through one GeckoLib controller backed by
 * SkillMath.anime. On each server tick with no active move, a target and a cnt_target count of at
 * least 10 start a countdown that picks a move number every fifth tick. The pick is a low number
 * for a close target or one offset by the stored skill value times ten. A nonzero move runs each
 * tick through EntityTaijutsu or KoseiSkills, and its cooldown goes into persistent data under
 * skillcd plus the move number.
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

public class Student_Uraraka extends HeroEntity implements GeoEntity{
    /**
     * A per-instance animation cache that GeckoLib reads through getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Attribute defaults for this type, built from the MHCEntity base with four values overridden.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 70)//最大値設定
                .m_22268_(Attributes.f_22279_, 0.2)// 移動速度設定
                .m_22268_(Attributes.f_22281_, 1)// 攻撃力設定
                .m_22268_(Attributes.f_22277_, 64)// 対象追発見距離設定
                .m_22265_();

    }
    /**
     * Sets head, chest, legs and feet to costume stacks and seeds capability data, so every new
     * instance starts identical.
     */
    public Student_Uraraka(EntityType<? extends MHCEntity> EntityType, Level world) {
        super(EntityType, world);

        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_URARAKA_HELMET_VER1.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_URARAKA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_URARAKA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_URARAKA_FEET.get()));



        // The capability's skill value is distinct from this.getSkill(); the tick logic scales it
        // by ten, so 7 yields an offset of 70 for ranged picks.
        IEntityData prop = CapabilityRegistry.get(this);


        prop.setLevel(5);
        prop.setSkill(7);

        SkillMath.SetEntityStats(this, 0, 0, 5, 0);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
      return SkillMath.anime(this, event);
    }
  
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
      // One controller named controller with transition length 0, polling predicate for the
      // animation to play.
      controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }
  
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
      return cache;
    }
   
    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance p_21434_, MobSpawnType p_21435_, @Nullable SpawnGroupData p_21436_, @Nullable CompoundTag p_21437_) {
        // Grants effect f_19606_ at amplifier 1 for Integer.MAX_VALUE ticks with both flags false
        // before the parent spawn setup runs.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 1, false, false));    
        return super.m_6518_(level, p_21434_, p_21435_, p_21436_, p_21437_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        IEntityData prop = CapabilityRegistry.get(this);

        // Nothing below runs unless the level's f_46443_ flag is false and m_6084_ is true.
        if (!this.m_9236_().f_46443_) {
            if(this.m_6084_()){

                // A skill of 0 is the idle state where a new move is chosen; nonzero values fall
                // through to execution.
                if (this.getSkill() == 0) {

                    if (this.getPersistentData().m_128459_("cnt_target") >= 10) {
                        if(this.m_5448_()!=null){
                            // Refreshed with a 4-tick duration on each qualifying tick, so it
                            // drops off quickly once there is no target.
                            this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 4, 8, false, false));
                            if(this.m_5448_()!=null){
                                // Counting up from -5 means a fresh choice happens once every five
                                // qualifying ticks; a reset to 0 makes the very next tick choose
                                // again.
                                this.setTick(this.getTick()+1);
                                if(this.getTick()>=0){
                                    this.getPersistentData().m_128405_("cnt1", 0);
                                    this.setTick(-5);
                                    // At or below 0.7, a pick is made only for a target within 8;
                                    // otherwise skill stays 0 until the countdown ends.
                                    if(this.m_9236_().f_46441_.m_188501_()<=0.7){
                                        if(this.m_20270_(this.m_5448_())<=8){
                                            this.setSkill(this.m_9236_().f_46441_.m_188503_(3)+1);
                                            // A close pick that is not 1 is forced to 1 when
                                            // Math.random() is above 0.4.
                                            if(this.getSkill()!=1&&Math.random()>0.4){
                                                this.setSkill(1);
                                            }
                                        }
                                        
                                    }
                                    else{
                                        // Ranged pick is draw + 1 + stored skill × 10, so with 7
                                        // stored the sum is draw + 71.
                                        this.setSkill(this.m_9236_().f_46441_.m_188503_(MaxSkills.getMaxSkills(this))+1+(prop.getSkill()*10));
                                        // Only an exact sum of 271 is kept; any other result sets
                                        // skill and tick to 0, so with the sum of draw + 71 a draw
                                        // of 200 is needed to keep move 271.
                                        if(this.getSkill()!=271){
                                            this.setSkill(0);
                                            this.setTick(0);
                                        }
                                    }
                                    // If the picked move's skillcd counter is above zero it is
                                    // cleared back to 0 and not started this round.
                                    if(this.getPersistentData().m_128451_("skillcd"+this.getSkill())>0){
                                        this.setSkill(0);
                                    }    
                                }
                            }
                        }
                    }
                } else if(this.getSkill()<=10){
                    // Moves up to 10 use EntityTaijutsu, with the SkillCD.DGKCD cooldown written
                    // again on every tick the move stays selected.
                    EntityTaijutsu.Taijutsu(this);
                    this.getPersistentData().m_128405_("skillcd"+this.getSkill(), SkillCD.DGKCD(this, this.getSkill()));
                } else{
                    // Moves above 10 go to KoseiSkills.Skill, and the cooldown from SkillCD.CD is
                    // stored under the same skillcd key.
                    KoseiSkills.Skill(this, this.m_9236_(), this.getSkill());
                    this.getPersistentData().m_128405_("skillcd"+this.getSkill(), SkillCD.CD(this, this.getSkill()));
                }
            }
        }
    }
}
