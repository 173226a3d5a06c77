/*
 * Defines a hero mob dressed in only a chest piece and boots, animated through GeckoLib, that
 * picks and runs skills on each m_8119_ call where f_46443_ is false and m_6084_ is true. Its
 * capability holds level 8 and skill base 6, and quirk rolls land at 60 plus a draw plus 1, capped
 * three ids above that base. The entity's skill value switches between choosing (0) and running
 * (nonzero), and its tick value spaces choices out. Persistent skillcd<id> entries, written after
 * each run, make a chosen id fall back to 0 while its entry is positive.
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

public class Student_Hagakure extends HeroEntity implements GeoEntity {
    /**
     * Animation cache for this instance, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Four attribute overrides on MHCEntity's base builder, identical to the other student
     * classes.
     */
    public static AttributeSupplier setAttributes()
    {	return MHCEntity.m_21552_()
            .m_22268_(Attributes.f_22276_, 70.0D)
            .m_22268_(Attributes.f_22279_, 0.20D)
            .m_22268_(Attributes.f_22281_, 1.0D)
            .m_22268_(Attributes.f_22277_,64.0D).m_22265_();
    }
    public Student_Hagakure(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        // Only the chest and feet slots are filled; head and legs stay empty.
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_HAGAKURE_CHEST.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_HAGAKURE_FEET.get()));

        IEntityData prop = CapabilityRegistry.get(this);
        prop.setLevel(8);
        // Skill base 6 becomes 60 in the quirk roll and 63 in the cap below.
        prop.setSkill(6);
        SkillMath.SetEntityStats(this, 1, 0, 7, 0);
    }


    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // SkillMath.anime decides every animation this entity plays.
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this,"controller",0,this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Applies an effect lasting Integer.MAX_VALUE with amplifier 1 and both flags false, then
        // lets the base class finish the spawn.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 2147483647, 1, false, false));
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }
    @Override
    public void m_8119_()
    {
        super.m_8119_();
        IEntityData prop = CapabilityRegistry.get(this);
        // Without f_46443_ false and m_6084_ true, the call ends after super.
        if (!this.m_9236_().f_46443_ && this.m_6084_() ) {
            if (this.getSkill() == 0) {
                // cnt_target must reach 10 and a target must exist before any choice; the brief
                // effect is renewed each qualifying pass.
                if (this.getPersistentData().m_128459_("cnt_target") >= 10 && this.m_5448_() != null){
                    this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 4, 8, false, false));
                    if (this.m_5448_() != null){
                        // Tick climbs from -5 after each choice; it hits 0, and so triggers the
                        // next choice, on the fifth qualifying pass.
                        this.setTick(this.getTick()+1);
                        if (this.getTick() >=0) {
                            // cnt1 is cleared at every decision, before a new id is picked.
                            this.getPersistentData().m_128405_("cnt1", 0);
                            this.setTick(-5);

                            // Draws above 0.7 take the quirk branch; the rest pick a melee id only
                            // when m_20270_ of the target is at most 8, else leave skill at 0.
                            if (this.m_9236_().f_46441_.m_188501_()<=0.7){
                                if (this.m_20270_(this.m_5448_()) <= 8){
                                    // Draw 0 gives id 1 and draw 1 gives id 2; an id other than 1
                                    // becomes 1 when Math.random() exceeds 0.4, so 1 is the usual
                                    // outcome.
                                    this.setSkill(this.m_9236_().f_46441_.m_188503_(3)+1);
                                    if (this.getSkill() != 1 ){
                                        if (Math.random() > 0.4){this.setSkill(1);}
                                    }
                                }
                            }

                            else {
                                // Worked roll: base 6 gives 60, so a draw of 0 yields 61 and a
                                // draw of 3 yields 64, which the check below clears.
                                this.setSkill(this.m_9236_().f_46441_.m_188503_(MaxSkills.getMaxSkills(this))+1+prop.getSkill()*10);
                                if (this.getSkill() == 31 && this.m_20270_(this.m_5448_()) > 8) {this.setSkill(0);}
                                // Ids more than 3 above the base cancel the choice. Tick 0 lets the next increment
                                // reach 1, so a new choice comes on the next pass.
                                if (this.getSkill() > prop.getSkill()*10+3){
                                    this.setSkill(0);
                                    this.setTick(0);}
                            }

                            // An id whose skillcd<id> entry is still positive is dropped back to
                            // 0.
                            if (this.getPersistentData().m_128451_("skillcd"+this.getSkill()) > 0){this.setSkill(0);}
                        }
                    }
                }
            // Skills up to 10 are melee attacks, higher ones are quirk skills
            } else if (this.getSkill() <= 10){
                // Each pass with a melee id runs EntityTaijutsu and stores the SkillCD.DGKCD value
                // under that id.
                EntityTaijutsu.Taijutsu(this);
                this.getPersistentData().m_128405_("skillcd"+this.getSkill(), SkillCD.DGKCD(this,this.getSkill()));
            }  else {
                // Quirk ids go to KoseiSkills along with the level, and SkillCD.CD supplies the
                // cooldown stored for them.
                KoseiSkills.Skill(this,this.m_9236_(),this.getSkill());
                this.getPersistentData().m_128405_("skillcd"+this.getSkill(), SkillCD.CD(this,this.getSkill()));
            }

        }
    }
}
