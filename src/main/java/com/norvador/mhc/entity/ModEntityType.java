/*
 * Declares the entity types of the mod namespace "mhc" and queues them all in one Forge
 * DeferredRegister. Each public static field calls the private register helper while the class
 * initializes. The helper stores a supplier under the id and returns a RegistryObject handle,
 * which other code keeps to look the type up later. No type is built until the deferred register
 * is attached to the mod event bus through register(IEventBus) and Forge fires its registry event.
 * Static initializers run in textual order, so ENTITY_TYPES must stay above every field that calls
 * the helper.
 */
package com.norvador.mhc.entity;

import com.norvador.mhc.entity.Hero.Pro.Pro_AllMight;
import com.norvador.mhc.entity.Hero.Pro.Pro_Ectoplasm;
import com.norvador.mhc.entity.Hero.Pro.Pro_Endeavor;
import com.norvador.mhc.entity.Hero.Pro.Pro_EraserHead;
import com.norvador.mhc.entity.Hero.Pro.Pro_Exless;
import com.norvador.mhc.entity.Hero.Pro.Pro_GangOrca;
import com.norvador.mhc.entity.Hero.Pro.Pro_GunHead;
import com.norvador.mhc.entity.Hero.Pro.Pro_Hawks;
import com.norvador.mhc.entity.Hero.Pro.Pro_LadyNagant;
import com.norvador.mhc.entity.Hero.Pro.Pro_Mirko;
import com.norvador.mhc.entity.Hero.Pro.Pro_MtLady;
import com.norvador.mhc.entity.Hero.Pro.Pro_PresentMic;
import com.norvador.mhc.entity.Hero.Pro.Pro_Shishido;
import com.norvador.mhc.entity.Hero.Pro.Pro_SirNightEye;
import com.norvador.mhc.entity.Hero.Pro.Pro_Star;
import com.norvador.mhc.entity.Hero.Pro.Pro_Thirteen;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Aoyama;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Aoyama_2;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Aoyama_3;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Ashido;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Bakugo;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Bakugo_2;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Bakugo_3;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Hagakure;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Hagakure_2;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Hagakure_3;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Iida;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Iida_2;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Iida_3;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Kirishima;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Kirishima_2;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Kirishima_3;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Midoriya;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Midoriya_2;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Midoriya_3;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Mineta;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Mineta_2;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Mineta_3;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Todoroki;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Todoroki_2;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Todoroki_3;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Uraraka;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Uraraka_2;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Uraraka_3;
import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Amajiki;
import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Hado;
import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Togata;
import com.norvador.mhc.entity.Obj.Ab_Acid;
import com.norvador.mhc.entity.Obj.Ab_Air;
import com.norvador.mhc.entity.Obj.Ab_Ammo;
import com.norvador.mhc.entity.Obj.Ab_Ball;
import com.norvador.mhc.entity.Obj.Ab_CentiPeder;
import com.norvador.mhc.entity.Obj.Ab_DarkBall;
import com.norvador.mhc.entity.Obj.Ab_Feather;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.Ab_Grenade;
import com.norvador.mhc.entity.Obj.Ab_HeatRay;
import com.norvador.mhc.entity.Obj.Ab_Hobakufu;
import com.norvador.mhc.entity.Obj.Ab_Hyper_Density_Seals;
import com.norvador.mhc.entity.Obj.Ab_Kamaitachi;
import com.norvador.mhc.entity.Obj.Ab_Knife;
import com.norvador.mhc.entity.Obj.Ab_KuroMuchi;
import com.norvador.mhc.entity.Obj.Ab_Mogi;
import com.norvador.mhc.entity.Obj.Ab_Nagant_Ammo;
import com.norvador.mhc.entity.Obj.Ab_Octopus;
import com.norvador.mhc.entity.Obj.Ab_Onpa;
import com.norvador.mhc.entity.Obj.Ab_OverHaul_Spike;
import com.norvador.mhc.entity.Obj.Ab_Rock_Spear;
import com.norvador.mhc.entity.Obj.Ab_Scorpion;
import com.norvador.mhc.entity.Obj.Ab_Syringe;
import com.norvador.mhc.entity.Obj.Ab_TargetElectric;
import com.norvador.mhc.entity.Obj.Ab_Vine;
import com.norvador.mhc.entity.Obj.Ab_Voice;
import com.norvador.mhc.entity.Obj.Ab_Warp;
import com.norvador.mhc.entity.Obj.Ab_Wave;
import com.norvador.mhc.entity.Obj.AllForOne_Energy;
import com.norvador.mhc.entity.Obj.ArmoredAllMight.Ab_BlackWhip;
import com.norvador.mhc.entity.Obj.ArmoredAllMight.Ab_GrapeJuice;
import com.norvador.mhc.entity.Obj.ArmoredAllMight.Ab_Pinky;
import com.norvador.mhc.entity.Obj.Cloud;
import com.norvador.mhc.entity.Obj.DarkShadow;
import com.norvador.mhc.entity.Obj.Elasticity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;
import com.norvador.mhc.entity.Obj.FlameFist;
import com.norvador.mhc.entity.Obj.Gashly_Child;
import com.norvador.mhc.entity.Obj.Ice;
import com.norvador.mhc.entity.Obj.Kyoko;
import com.norvador.mhc.entity.Obj.Manekin;
import com.norvador.mhc.entity.Obj.Meteor;
import com.norvador.mhc.entity.Obj.NewOrder_Earth;
import com.norvador.mhc.entity.Obj.OverHaul_Spike;
import com.norvador.mhc.entity.Obj.Rock_Spike;
import com.norvador.mhc.entity.Obj.Tatsumaki;
import com.norvador.mhc.entity.Obj.Twice_Player;
import com.norvador.mhc.entity.Obj.Vine_Shield;
import com.norvador.mhc.entity.Other.Pro_LunchRush;
import com.norvador.mhc.entity.Other.Student_Hatsume;
import com.norvador.mhc.entity.TransForm.Dragon;
import com.norvador.mhc.entity.Villan.Hassaikai.Hassaikai_OverHaul;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Compress;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Dabi;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Dabi_Ino;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Dabi_Saishu;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Kurogiri;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Magune;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Muscular;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Mustard;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Shigaraki;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Shigaraki_Ino;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Spinner;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Toga;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Toga_Ino;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Twice;
import com.norvador.mhc.entity.Villan.Rengo.Villan_Twice_Ino;
import com.norvador.mhc.entity.Villan.Villan_AllForOne;
import com.norvador.mhc.entity.Villan.Villan_Doro;
import com.norvador.mhc.entity.Villan.Villan_GigantoMachia;
import com.norvador.mhc.entity.Villan.Villan_Mob;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Ties the class to the mod event bus rather than the game bus. The entity registration itself
 * does not depend on this annotation; it happens only through the explicit register(IEventBus)
 * call at the end of the class.
 */
@Mod.EventBusSubscriber(bus= Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityType
{
    /**
     * Shared queue for every entity type in this class, keyed under the "mhc" namespace, so the id
     * "manekin" becomes "mhc:manekin". It must be initialized before the fields below. If it were
     * moved under them, the helper would see null during class initialization and the first field
     * initializer would throw, failing the whole class.
     */
    public static final DeferredRegister<EntityType<?>>ENTITY_TYPES=
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,"mhc");

    /**
     * Generic helper behind every field. It hands the id and a supplier to ENTITY_TYPES and
     * returns the handle unchanged, so the field's type parameter T comes from the builder passed
     * in. The builder chain runs now, during class initialization, but the lambda keeps both id
     * and builder until Forge calls the supplier in its registry event. Calling get() on the
     * returned handle before that event yields no value. Forge rejects a second entry with an id
     * already queued, so each id string must be unique within this class.
     */
    private static <T extends Entity>RegistryObject<EntityType<T>>register(String id, EntityType.Builder<T>builder)
    {
        // The builder is built lazily under the same key it is registered with
        return ENTITY_TYPES.register(id,()->builder.m_20712_(id));
    }

    /**
     * Its 0.8F,2.0F pair is close to the 0.5F,2.0f pair that most MONSTER characters below use.
     * The small projectile-style Ab_ types use pairs between 0.1F and 0.6F instead.
     */
    public static final RegistryObject<EntityType<Manekin>>MANEKIN=
            register("manekin",
                    EntityType.Builder.m_20704_(Manekin::new,MobCategory.MISC)
                            .m_20699_(0.8F,2.0F));

    /**
     * The 1.0f,1.0f pair written with lower-case f is the same float literal as 1.0F. Ice and
     * Gashly_Child use the identical pair.
     */
    public static final RegistryObject<EntityType<Kyoko>> KYOKO=
            register("kyoko",
                    EntityType.Builder.m_20704_(Kyoko::new,MobCategory.MISC)
                            .m_20699_(1.0f,1.0f));

    /**
     * The field name is not the registry key. This entry registers under "hado" with the Ab_Wave
     * factory, while the later STUDENT_HADO field uses "student_hado". Because the two id strings
     * differ, both are accepted, and anything looking this type up by id must use "hado".
     */
    public static final RegistryObject<EntityType<Ab_Wave>> HADO=
            register("hado", EntityType.Builder.m_20704_
                    (Ab_Wave::new, MobCategory.MISC).m_20699_(0.1F,0.1F));
    
    /*空気砲*/
    public static final RegistryObject<EntityType<Ab_Air>> AIR=
        register("air", EntityType.Builder.m_20704_
                (Ab_Air::new, MobCategory.MISC).m_20699_(0.1F,0.1F));
    
    /**
     * The explicit <Ab_Ammo> before the builder call fixes the builder's type parameter directly.
     * Many entries in this class pass the factory without such a witness and leave the type to be
     * taken from the constructor reference.
     */
    public static final RegistryObject<EntityType<Ab_Ammo>> AMMO=
    	register("ammo", EntityType.Builder.<Ab_Ammo>m_20704_
    			(Ab_Ammo::new, MobCategory.MISC).m_20699_(0.4F,0.4F));
    
    /**
     * MISC is the vanilla category used for non-mob entities. Types placed there are kept out of
     * the MONSTER group that the character types below join.
     */
    public static final RegistryObject<EntityType<Ab_Onpa>> ONPA=
    	register("onpa", EntityType.Builder.m_20704_
    			(Ab_Onpa::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /**
     * Same 0.5F,0.5F pair and MISC category as most of the small ability types in this block. A
     * change here affects only this id.
     */
    public static final RegistryObject<EntityType<Ab_Hobakufu>> HOBAKUFU=
    	register("hobakufu", EntityType.Builder.<Ab_Hobakufu>m_20704_
    			(Ab_Hobakufu::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /**
     * Registered as "warp" with the Ab_Warp factory and no extra builder settings beyond the pair.
     */
    public static final RegistryObject<EntityType<Ab_Warp>> WARP=
    	register("warp", EntityType.Builder.m_20704_
    			(Ab_Warp::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /**
     * Uses the explicit type witness form, like AMMO and HOBAKUFU. The resulting handle type is
     * the same as the inferred form would give.
     */
    public static final RegistryObject<EntityType<Ab_KuroMuchi>> KUROMUCHI=
    	register("kuromuchi", EntityType.Builder.<Ab_KuroMuchi>m_20704_
    			(Ab_KuroMuchi::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /**
     * "rock_spear" and the later "rock_spike" are separate ids backed by separate classes,
     * Ab_Rock_Spear and Rock_Spike, with different pairs (0.5F,0.5F against 0.6F,2.5F).
     */
    public static final RegistryObject<EntityType<Ab_Rock_Spear>> ROCK_SPEAR=
    	register("rock_spear", EntityType.Builder.<Ab_Rock_Spear>m_20704_
    			(Ab_Rock_Spear::new, MobCategory.MISC).m_20699_(0.5F,0.5F));

    /**
     * Registers the Ab_OverHaul_Spike class under "ad_rock_spear", not the Ab_Rock_Spear class. It
     * is a different entry from OVERHAUL_SPIKE, which uses the OverHaul_Spike class, the id
     * "overhaul_spike" and a 0.8F pair.
     */
    public static final RegistryObject<EntityType<Ab_OverHaul_Spike>> AD_ROCK_SPEAR=
    	register("ad_rock_spear", EntityType.Builder.m_20704_
    			(Ab_OverHaul_Spike::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /**
     * Registered under "voice" with Ab_Voice. The similarly named ONPA entry is a separate type
     * with its own class.
     */
    public static final RegistryObject<EntityType<Ab_Voice>> VOICE=
    	register("voice", EntityType.Builder.m_20704_
    			(Ab_Voice::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /*伸びる*/
    public static final RegistryObject<EntityType<Elasticity>> ELASTICITY=
    	register("elasticity", EntityType.Builder.m_20704_
    			(Elasticity::new, MobCategory.MISC).m_20699_(1.0F,0.0015625F));
    
    /*超重力*/
    public static final RegistryObject<EntityType<Ab_Hyper_Density_Seals>> HYPER_DENSITY_SEALS=
    	register("hyper_density_seals", EntityType.Builder.<Ab_Hyper_Density_Seals>m_20704_
    			(Ab_Hyper_Density_Seals::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /**
     * The 1.0f,1.0f pair matches KYOKO and ICE. Only the factory and id differ between these three
     * entries.
     */
    public static final RegistryObject<EntityType<Gashly_Child>> GASHLY_CHILD =
    		 register("gashly_child",
    	                 EntityType.Builder.m_20704_(Gashly_Child::new,MobCategory.MISC)
    	                         .m_20699_(1.0f,1.0f));
    
    /*電撃メイン*/
    public static final RegistryObject<EntityType<Ab_TargetElectric>> TARGET_ELECTRIC=
    	register("target_electric", EntityType.Builder.<Ab_TargetElectric>m_20704_
    			(Ab_TargetElectric::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /*サソリ*/
    public static final RegistryObject<EntityType<Ab_Scorpion>> SCORPION=
    	register("scorpion", EntityType.Builder.<Ab_Scorpion>m_20704_
    			(Ab_Scorpion::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /*タコ*/
    public static final RegistryObject<EntityType<Ab_Octopus>> OCTOPUS=
    	register("octopus", EntityType.Builder.m_20704_
    			(Ab_Octopus::new, MobCategory.MISC).m_20699_(0.5F,0.5F));

    /**
     * The 0.831F second value is kept as written. Spawned instances of this type take their box
     * from this pair unless their own class overrides it.
     */
    public static final RegistryObject<EntityType<Cloud>> CLOUD=
    		register("cloud", EntityType.Builder.m_20704_
        			(Cloud::new, MobCategory.MISC).m_20699_(2.0F,0.831F));
		
    /*地面の棘*/
    public static final RegistryObject<EntityType<Rock_Spike>> ROCK_SPIKE=
    		register("rock_spike",EntityType.Builder.<Rock_Spike>m_20704_
        			(Rock_Spike::new,MobCategory.MISC).m_20699_(0.6F,2.5F));
    
    /**
     * Second spike-style type under its own id, "overhaul_spike". Its 0.8F,0.8F pair is larger
     * than the 0.5F pair of the Ab_OverHaul_Spike entry above.
     */
    public static final RegistryObject<EntityType<OverHaul_Spike>> OVERHAUL_SPIKE=
    		register("overhaul_spike",EntityType.Builder.m_20704_
        			(OverHaul_Spike::new,MobCategory.MISC).m_20699_(0.8F,0.8F));
    
    /**
     * Plain MISC registration under "feather" with the common 0.5F,0.5F pair.
     */
    public static final RegistryObject<EntityType<Ab_Feather>> FEATHER=
    		register("feather",EntityType.Builder.m_20704_
        			(Ab_Feather::new,MobCategory.MISC).m_20699_(0.5F,0.5F));

    /**
     * A type distinct from AMMO, with its own class and id "nagant_ammo". Both can exist side by
     * side because their ids differ ("ammo" against "nagant_ammo").
     */
    public static final RegistryObject<EntityType<Ab_Nagant_Ammo>>NAGANT_AMMO=
    		register("nagant_ammo",EntityType.Builder.m_20704_
    				(Ab_Nagant_Ammo::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
  //氷の個性
    public static final RegistryObject<EntityType<Ice>> ICE =
                register("ice",
                    EntityType.Builder.m_20704_(Ice::new,MobCategory.MISC)
                            .m_20699_(1.0f,1.0f));
    
    //豪炎ききの魂砲
    public static final RegistryObject<EntityType<FlameFist>> FLAMEFIST =
                register("flamefist",
                    EntityType.Builder.m_20704_(FlameFist::new,MobCategory.MISC)
                            .m_20699_(10.0f,10.0f));
    /**
     * Registered as "allforone_energy". The character type it shares a name stem with registers
     * separately as "all_for_one" under MONSTER.
     */
    public static final RegistryObject<EntityType<AllForOne_Energy>> ALLFORONE_ENERGY=
                register("allforone_energy", EntityType.Builder.m_20704_
                    (AllForOne_Energy::new, MobCategory.MISC).m_20699_(1.0F,1.0F));
    
	/**
	 * At 0.3F,0.3F it sits between the 0.1F pairs of HADO, AIR, HEAT_RAY and FLAME and the common
	 * 0.5F pair.
	 */
	public static final RegistryObject<EntityType<Ab_Grenade>> GRENADE=
            register("grenade", EntityType.Builder.<Ab_Grenade>m_20704_
                    (Ab_Grenade::new, MobCategory.MISC).m_20699_(0.3F,0.3F));
	
	/**
	 * Uses the explicit type witness with the smallest pair in the file, 0.1F,0.1F, which it
	 * shares with HADO, AIR and FLAME.
	 */
	public static final RegistryObject<EntityType<Ab_HeatRay>> HEAT_RAY=
            register("heat_ray", EntityType.Builder.<Ab_HeatRay>m_20704_
                    (Ab_HeatRay::new, MobCategory.MISC).m_20699_(0.1F,0.1F));
	
	/**
	 * Inferred-type form of the same 0.1F,0.1F registration that HEAT_RAY makes with a witness.
	 */
	public static final RegistryObject<EntityType<Ab_Flame>> FLAME=
            register("flame", EntityType.Builder.m_20704_
                    (Ab_Flame::new, MobCategory.MISC).m_20699_(0.1F,0.1F));
    
    /**
     * Besides the 7.5F,27.0F pair, this entry also calls Forge's setTrackingRange(30) on the
     * builder. The setting is stored before the supplier runs, so it is part of the type Forge
     * builds. Every other MISC type keeps the builder's default range.
     */
    public static final RegistryObject<EntityType<Fist_Bump_To_The_Earth>> FIST_BUMP_TO_THE_EARTH=
            register("fist_bump_to_the_earth", EntityType.Builder.m_20704_
                    (Fist_Bump_To_The_Earth::new, MobCategory.MISC).m_20699_(7.5F,27.0F).setTrackingRange(30));

    /**
     * The field is spelled NEWOEDER_EARTH, but the registry key is "neworder_earth". Code refers
     * to the field name, while saved data and commands use the id.
     */
    public static final RegistryObject<EntityType<NewOrder_Earth>> NEWOEDER_EARTH=
                register("neworder_earth", EntityType.Builder.m_20704_
                        (NewOrder_Earth::new, MobCategory.MISC).m_20699_(3.6F,19.0F));
    
    /**
     * Registered under "mogi" with the explicit witness and the 0.5F,0.5F pair.
     */
    public static final RegistryObject<EntityType<Ab_Mogi>> MOGI=
            register("mogi",EntityType.Builder.<Ab_Mogi>m_20704_
                    (Ab_Mogi::new,MobCategory.MISC).m_20699_(0.5F,0.5F));

    /* 酸*/
    public static final RegistryObject<EntityType<Ab_Acid>> SAN=
            register("san",EntityType.Builder.<Ab_Acid>m_20704_
                    (Ab_Acid::new,MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /**
     * Explicit witness form with the 0.5F,0.5F pair. It is identical in shape to SYRINGE except
     * for class and id.
     */
    public static final RegistryObject<EntityType<Ab_Knife>> KNIFE=
            register("knife",EntityType.Builder.<Ab_Knife>m_20704_
                    (Ab_Knife::new,MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /**
     * Same shape as KNIFE, so the two can be changed independently without affecting each other's
     * id.
     */
    public static final RegistryObject<EntityType<Ab_Syringe>> SYRINGE=
            register("syringe",EntityType.Builder.<Ab_Syringe>m_20704_
                    (Ab_Syringe::new,MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    
    /*メテオ*/
    public static final RegistryObject<EntityType<Meteor>> METEOR =
      register("meteor",
    		   EntityType.Builder.m_20704_(Meteor::new,MobCategory.MISC)
    		   .m_20699_(5.0f,5.0f));
    
    /**
     * The 0.8f,0.8f pair matches OVERHAUL_SPIKE. Only the factory differs.
     */
    public static final RegistryObject<EntityType<Ab_DarkBall>> DARK_BALL =
      register("dark_ball",
    		   EntityType.Builder.m_20704_(Ab_DarkBall::new,MobCategory.MISC)
    		   .m_20699_(0.8f,0.8f));
    
    /**
     * Uses the same 1.0f,1.0f pair as KYOKO, ICE and GASHLY_CHILD.
     */
    public static final RegistryObject<EntityType<Ab_Kamaitachi>> KAMAITACHI =
      register("kamaitachi",
    		   EntityType.Builder.m_20704_(Ab_Kamaitachi::new,MobCategory.MISC)
    		   .m_20699_(1.0f,1.0f));
    
    /**
     * Its class comes from the ArmoredAllMight subpackage, like GRAPEJUICE and the "blackwhip"
     * entry. All three use the explicit witness and a 0.5F pair.
     */
    public static final RegistryObject<EntityType<Ab_Pinky>>PINKY=
            register("pinky", EntityType.Builder.<Ab_Pinky>m_20704_
                    (Ab_Pinky::new, MobCategory.MISC).m_20699_(0.5F,0.5F));
    
    /**
     * The id "grapejuice" is all lower case, as registry keys require, even though the class name
     * is mixed case.
     */
    public static final RegistryObject<EntityType<Ab_GrapeJuice>>GRAPEJUICE=
            register("grapejuice", EntityType.Builder.<Ab_GrapeJuice>m_20704_
                    (Ab_GrapeJuice::new, MobCategory.MISC).m_20699_(0.5F,0.5F));

    /**
     * The field name BlACKWHIP has a lower-case l. The registry key is simply "blackwhip", so
     * lookups by id are not affected by the field's spelling.
     */
    public static final RegistryObject<EntityType<Ab_BlackWhip>> BlACKWHIP=
            register("blackwhip", EntityType.Builder.<Ab_BlackWhip>m_20704_
                    (Ab_BlackWhip::new, MobCategory.MISC).m_20699_(0.5F,0.5F));

    /**
     * BALL, VINE and CENTIPEDER all use 0.6F,0.6F. VINE is the only one of the three written
     * without the explicit type witness.
     */
    public static final RegistryObject<EntityType<Ab_Ball>> BALL =
            register("ball", EntityType.Builder.<Ab_Ball>m_20704_
                    (Ab_Ball::new, MobCategory.MISC).m_20699_(0.6F,0.6F));
    
    /**
     * Registered under "vine". VINE_SHIELD below is a separate type with the Vine_Shield class and
     * a much taller pair.
     */
    public static final RegistryObject<EntityType<Ab_Vine>> VINE=
            register("vine", EntityType.Builder.m_20704_
                    (Ab_Vine::new, MobCategory.MISC).m_20699_(0.6F,0.6F));
    
    /**
     * Same 0.6F,0.6F pair and witness form as BALL.
     */
    public static final RegistryObject<EntityType<Ab_CentiPeder>> CENTIPEDER=
            register("centipeder", EntityType.Builder.<Ab_CentiPeder>m_20704_
                    (Ab_CentiPeder::new, MobCategory.MISC).m_20699_(0.6F,0.6F));
    
    /**
     * 11.0F/5.0F is a constant expression that the compiler folds, so the second value stored is
     * 2.2F. Worked through, 11 divided by 5 gives 2.2, matching the literal style of the other
     * entries.
     */
    public static final RegistryObject<EntityType<Vine_Shield>>VINE_SHIELD=
            register("vine_shield", EntityType.Builder.m_20704_
                    (Vine_Shield::new, MobCategory.MISC).m_20699_(1.0F,11.0F/5.0F));

    /*NPC*/
    /*轟*/
    public static final RegistryObject<EntityType<Student_Todoroki>> STUDENT_TODOROKI=
            register("student_todoroki",EntityType.Builder.m_20704_
                    (Student_Todoroki::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Each _2 and _3 variant is its own registry entry with its own class. It repeats the base
     * entry's category and pair by copy, not by reference, so editing the base "student_todoroki"
     * line leaves this one unchanged.
     */
    public static final RegistryObject<EntityType<Student_Todoroki_2>> STUDENT_TODOROKI_2=
            register("student_todoroki_2",EntityType.Builder.m_20704_
                    (Student_Todoroki_2::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    public static final RegistryObject<EntityType<Student_Todoroki_3>> STUDENT_TODOROKI_3=
            register("student_todoroki_3",EntityType.Builder.m_20704_
                    (Student_Todoroki_3::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /*出久*/
    public static final RegistryObject<EntityType<Student_Midoriya>> STUDENT_MIDORIYA=
            register("student_midoriya",EntityType.Builder.m_20704_
                    (Student_Midoriya::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Second Midoriya entry. It copies the 0.5F,2.0f MONSTER pattern shared by most character
     * types.
     */
    public static final RegistryObject<EntityType<Student_Midoriya_2>> STUDENT_MIDORIYA_2=
            register("student_midoriya_2",EntityType.Builder.m_20704_
                    (Student_Midoriya_2::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Third Midoriya entry, distinct only by class and the "_3" id suffix.
     */
    public static final RegistryObject<EntityType<Student_Midoriya_3>> STUDENT_MIDORIYA_3=
            register("student_midoriya_3",EntityType.Builder.m_20704_
                    (Student_Midoriya_3::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /*峰田*/
    public static final RegistryObject<EntityType<Student_Mineta>> STUDENT_MINETA=
            register("student_mineta",EntityType.Builder.m_20704_
                    (Student_Mineta::new,MobCategory.MONSTER).m_20699_(0.3F,1.1f));
    /**
     * Keeps the base Mineta entry's smaller 0.3F,1.1f pair rather than the common 0.5F,2.0f. If
     * the base pair changes, all three Mineta lines must be edited to stay aligned.
     */
    public static final RegistryObject<EntityType<Student_Mineta_2>> STUDENT_MINETA_2=
            register("student_mineta_2",EntityType.Builder.m_20704_
                    (Student_Mineta_2::new,MobCategory.MONSTER).m_20699_(0.3F,1.1f));
    /**
     * Third Mineta entry, again with 0.3F,1.1f.
     */
    public static final RegistryObject<EntityType<Student_Mineta_3>> STUDENT_MINETA_3=
            register("student_mineta_3",EntityType.Builder.m_20704_
                    (Student_Mineta_3::new,MobCategory.MONSTER).m_20699_(0.3F,1.1f));
    /*爆豪*/
    public static final RegistryObject<EntityType<Student_Bakugo>> STUDENT_BAKUGO=
            register("student_bakugo",EntityType.Builder.m_20704_
                    (Student_Bakugo::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Second Bakugo entry, using the common MONSTER pair.
     */
    public static final RegistryObject<EntityType<Student_Bakugo_2>> STUDENT_BAKUGO_2=
            register("student_bakugo_2",EntityType.Builder.m_20704_
                    (Student_Bakugo_2::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Third Bakugo entry, under "student_bakugo_3".
     */
    public static final RegistryObject<EntityType<Student_Bakugo_3>> STUDENT_BAKUGO_3=
            register("student_bakugo_3",EntityType.Builder.m_20704_
                    (Student_Bakugo_3::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));

    /**
     * Its class comes from the Other package, yet it registers under MONSTER like the student
     * types, so it counts toward the same category group.
     */
    public static final RegistryObject<EntityType<Student_Hatsume>> STUDENT_HATSUME=
            register("student_hatsume",EntityType.Builder.m_20704_
                    (Student_Hatsume::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Also from the Other package. It uses the "pro_" id prefix and the standard 0.5F,2.0f pair.
     */
    public static final RegistryObject<EntityType<Pro_LunchRush>> PRO_LUNCHRUSH=
            register("pro_lunchrush",EntityType.Builder.m_20704_
                    (Pro_LunchRush::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    
    public static final RegistryObject<EntityType<Student_Hagakure>> STUDENT_HAGAKURE=
            register("student_hagakure",EntityType.Builder.m_20704_
                    (Student_Hagakure::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Second Hagakure entry under "student_hagakure_2".
     */
    public static final RegistryObject<EntityType<Student_Hagakure_2>> STUDENT_HAGAKURE_2=
            register("student_hagakure_2",EntityType.Builder.m_20704_
                    (Student_Hagakure_2::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Third Hagakure entry under "student_hagakure_3".
     */
    public static final RegistryObject<EntityType<Student_Hagakure_3>> STUDENT_HAGAKURE_3=
            register("student_hagakure_3",EntityType.Builder.m_20704_
                    (Student_Hagakure_3::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    
    /**
     * Base Aoyama entry. Its _2 and _3 siblings follow immediately and repeat its pair.
     */
    public static final RegistryObject<EntityType<Student_Aoyama>> STUDENT_AOYAMA=
            register("student_aoyama",EntityType.Builder.m_20704_
                    (Student_Aoyama::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Second Aoyama entry.
     */
    public static final RegistryObject<EntityType<Student_Aoyama_2>> STUDENT_AOYAMA_2=
            register("student_aoyama_2",EntityType.Builder.m_20704_
                    (Student_Aoyama_2::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Third Aoyama entry.
     */
    public static final RegistryObject<EntityType<Student_Aoyama_3>> STUDENT_AOYAMA_3=
            register("student_aoyama_3",EntityType.Builder.m_20704_
                    (Student_Aoyama_3::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    
    /**
     * Base Kirishima entry with the standard MONSTER pair.
     */
    public static final RegistryObject<EntityType<Student_Kirishima>> STUDENT_KIRISHIMA=
            register("student_kirishima",EntityType.Builder.m_20704_
                    (Student_Kirishima::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Second Kirishima entry.
     */
    public static final RegistryObject<EntityType<Student_Kirishima_2>> STUDENT_KIRISHIMA_2=
            register("student_kirishima_2",EntityType.Builder.m_20704_
                    (Student_Kirishima_2::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Third Kirishima entry.
     */
    public static final RegistryObject<EntityType<Student_Kirishima_3>> STUDENT_KIRISHIMA_3=
            register("student_kirishima_3",EntityType.Builder.m_20704_
                    (Student_Kirishima_3::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    
    /**
     * Base Iida entry with the standard MONSTER pair.
     */
    public static final RegistryObject<EntityType<Student_Iida>> STUDENT_IIDA=
            register("student_iida",EntityType.Builder.m_20704_
                    (Student_Iida::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Second Iida entry.
     */
    public static final RegistryObject<EntityType<Student_Iida_2>> STUDENT_IIDA_2=
            register("student_iida_2",EntityType.Builder.m_20704_
                    (Student_Iida_2::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Third Iida entry.
     */
    public static final RegistryObject<EntityType<Student_Iida_3>> STUDENT_IIDA_3=
            register("student_iida_3",EntityType.Builder.m_20704_
                    (Student_Iida_3::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    
    /**
     * Base Uraraka entry with the standard MONSTER pair.
     */
    public static final RegistryObject<EntityType<Student_Uraraka>> STUDENT_URARAKA=
            register("student_uraraka",EntityType.Builder.m_20704_
                    (Student_Uraraka::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Second Uraraka entry.
     */
    public static final RegistryObject<EntityType<Student_Uraraka_2>> STUDENT_URARAKA_2=
            register("student_uraraka_2",EntityType.Builder.m_20704_
                    (Student_Uraraka_2::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Third Uraraka entry.
     */
    public static final RegistryObject<EntityType<Student_Uraraka_3>> STUDENT_URARAKA_3=
            register("student_uraraka_3",EntityType.Builder.m_20704_
                    (Student_Uraraka_3::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    
    /**
     * Among the ClassA imports, Ashido is the only one without _2 and _3 classes, so it has a
     * single entry.
     */
    public static final RegistryObject<EntityType<Student_Ashido>> STUDENT_ASHIDO=
            register("student_ashido",EntityType.Builder.m_20704_
                    (Student_Ashido::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    
    /**
     * Registered as "student_hado", separate from the earlier "hado" key. The two entries share no
     * class or settings.
     */
    public static final RegistryObject<EntityType<Student_Hado>> STUDENT_HADO=
            register("student_hado",EntityType.Builder.m_20704_
                    (Student_Hado::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * One of three Grade3 classes. All three use the same standard pair.
     */
    public static final RegistryObject<EntityType<Student_Togata>> STUDENT_TOGATA=
            register("student_togata",EntityType.Builder.m_20704_
                    (Student_Togata::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Last of the Grade3 entries.
     */
    public static final RegistryObject<EntityType<Student_Amajiki>> STUDENT_AMAJIKI=
            register("student_amajiki",EntityType.Builder.m_20704_
                    (Student_Amajiki::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    

    /**
     * A MISC type with a 5.0f,10.0f pair, far larger than the other ability objects except
     * FLAMEFIST, METEOR and the two earth entries.
     */
    public static final RegistryObject<EntityType<Tatsumaki>> TATSUMAKI =
            register("tatsumaki",EntityType.Builder.m_20704_(Tatsumaki::new,MobCategory.MISC).m_20699_(5.0f,10.0f));

    /**
     * Stays in MISC although it is listed among the character entries. It therefore sits outside
     * the MONSTER group, and its pair is 0.8F,1.4f.
     */
    public static final RegistryObject<EntityType<DarkShadow>> DARKSHADOW=
            register("darkshadow",EntityType.Builder.m_20704_
                    (DarkShadow::new,MobCategory.MISC).m_20699_(0.8F,1.4f));



    /**
     * The pro hero block uses the same MONSTER category and 0.5F,2.0f pair as the students, apart
     * from PRO_HAWKS' extra settings and ALL_MIGHT's larger pair.
     */
    public static final RegistryObject<EntityType<Pro_Star>>PRO_STAR=
            register("pro_star",EntityType.Builder.m_20704_
                    (Pro_Star::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_endeavor".
     */
    public static final RegistryObject<EntityType<Pro_Endeavor>>PRO_ENDEAVOR=
            register("pro_endeavor",EntityType.Builder.m_20704_
                    (Pro_Endeavor::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_mtlady".
     */
    public static final RegistryObject<EntityType<Pro_MtLady>>PRO_MTLADY=
            register("pro_mtlady",EntityType.Builder.m_20704_
                    (Pro_MtLady::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * The only entry that chains setShouldReceiveVelocityUpdates(true) and m_20702_(300) onto the
     * builder. It also uses setTrackingRange(300), ten times the 30 given to
     * FIST_BUMP_TO_THE_EARTH. Every call mutates the builder before it is captured, so removing
     * one of them changes only this type's settings.
     */
    public static final RegistryObject<EntityType<Pro_Hawks>>PRO_HAWKS=
            register("pro_hawks",EntityType.Builder.m_20704_
                    (Pro_Hawks::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f)
                    .setTrackingRange(300)
                    .setShouldReceiveVelocityUpdates(true)
                    .m_20702_(300));
    /**
     * Standard pro hero registration under "pro_gangorca".
     */
    public static final RegistryObject<EntityType<Pro_GangOrca>>PRO_GANGORCA=
            register("pro_gangorca",EntityType.Builder.m_20704_
                    (Pro_GangOrca::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_shishido".
     */
    public static final RegistryObject<EntityType<Pro_Shishido>>PRO_SHISHIDO=
            register("pro_shishido",EntityType.Builder.m_20704_
                    (Pro_Shishido::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_mirko".
     */
    public static final RegistryObject<EntityType<Pro_Mirko>>PRO_MIRKO=
            register("pro_mirko",EntityType.Builder.m_20704_
                    (Pro_Mirko::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_ladynagant". Its class is separate from the
     * NAGANT_AMMO projectile type.
     */
    public static final RegistryObject<EntityType<Pro_LadyNagant>>PRO_LADYNAGANT=
            register("pro_ladynagant",EntityType.Builder.m_20704_
                    (Pro_LadyNagant::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_sirnighteye".
     */
    public static final RegistryObject<EntityType<Pro_SirNightEye>>PRO_SIRNIGHTEYE=
            register("pro_sirnighteye",EntityType.Builder.m_20704_
                    (Pro_SirNightEye::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_thirteen".
     */
    public static final RegistryObject<EntityType<Pro_Thirteen>>PRO_THIRTEEN=
            register("pro_thirteen",EntityType.Builder.m_20704_
                    (Pro_Thirteen::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_gunhead".
     */
    public static final RegistryObject<EntityType<Pro_GunHead>>PRO_GUNHEAD=
            register("pro_gunhead",EntityType.Builder.m_20704_
                    (Pro_GunHead::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * The field is ALL_MIGHT, but the key is "pro_allmight". The 1.0F,3.0f pair is larger than the
     * 0.5F,2.0f pair of the other pro heroes.
     */
    public static final RegistryObject<EntityType<Pro_AllMight>>ALL_MIGHT=
            register("pro_allmight",EntityType.Builder.m_20704_
                    (Pro_AllMight::new,MobCategory.MONSTER).m_20699_(1.0F,3.0f));
    /**
     * Standard pro hero registration under "pro_presentmic".
     */
    public static final RegistryObject<EntityType<Pro_PresentMic>>PRO_PRESENTMIC=
            register("pro_presentmic",EntityType.Builder.m_20704_
                    (Pro_PresentMic::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_eraserhead".
     */
    public static final RegistryObject<EntityType<Pro_EraserHead>>PRO_ERASERHEAD=
            register("pro_eraserhead",EntityType.Builder.m_20704_
                    (Pro_EraserHead::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_ectoplasm".
     */
    public static final RegistryObject<EntityType<Pro_Ectoplasm>>PRO_ECTOPLASM=
            register("pro_ectoplasm",EntityType.Builder.m_20704_
                    (Pro_Ectoplasm::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard pro hero registration under "pro_exless".
     */
    public static final RegistryObject<EntityType<Pro_Exless>>PRO_EXLESS=
            register("pro_exless",EntityType.Builder.m_20704_
                    (Pro_Exless::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));

    /**
     * The category is written fully qualified, but it is the same MobCategory.MONSTER constant the
     * imported name gives. The 6.0F,12.5F pair is the largest among characters except
     * GIGANTO_MACHIA.
     */
    public static final RegistryObject<EntityType<Dragon>>DRAGON =
            register("dragon",
                    EntityType.Builder.m_20704_(Dragon::new,net.minecraft.world.entity.MobCategory.MONSTER)
                            .m_20699_(6.0F,12.5F));



    /**
     * Generic villain type under "villan_mob". The spelling "villan" in the id must match wherever
     * this key is referenced.
     */
    public static final RegistryObject<EntityType<Villan_Mob>>VILLAN_MOB=
            register("villan_mob",EntityType.Builder.m_20704_
                    (Villan_Mob::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));

    /**
     * Its 0.7F,3.0F pair sets it apart from the standard villain pair.
     */
    public static final RegistryObject<EntityType<Villan_Doro>>VILLAN_DORO =
            register("villan_doro",EntityType.Builder.m_20704_(
                    Villan_Doro::new,MobCategory.MONSTER).m_20699_(0.7F,3.0F));

    /**
     * The id "falling_block" lives in the "mhc" namespace, so its full key is "mhc:falling_block".
     * It does not clash with vanilla's "minecraft:falling_block", and the two remain different
     * types.
     */
    public static final RegistryObject<EntityType<FallingBlock>> FALLING =
            register("falling_block",
                    EntityType.Builder.<FallingBlock>m_20704_(FallingBlock::new, MobCategory.MISC)
                            .m_20699_(1.0F, 1.0F));

    /**
     * Start of the "rengo_" villain group. All of its entries share MONSTER and 0.5F,2.0f.
     */
    public static final RegistryObject<EntityType<Villan_Compress>>RENGO_COMPRESS=
            register("rengo_compress",EntityType.Builder.m_20704_
                    (Villan_Compress::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard registration under "rengo_magune".
     */
    public static final RegistryObject<EntityType<Villan_Magune>>RENGO_MAGUNE=
            register("rengo_magune",EntityType.Builder.m_20704_
                    (Villan_Magune::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Base Shigaraki entry. The "_ino" entry below is a separate class and id.
     */
    public static final RegistryObject<EntityType<Villan_Shigaraki>>RENGO_SHIGARAKI=
            register("rengo_shigaraki",EntityType.Builder.m_20704_
                    (Villan_Shigaraki::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Variant with its own class, registered under "rengo_shigaraki_ino".
     */
    public static final RegistryObject<EntityType<Villan_Shigaraki_Ino>>RENGO_SHIGARAKI_INO=
            register("rengo_shigaraki_ino",EntityType.Builder.m_20704_
                    (Villan_Shigaraki_Ino::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Base Dabi entry. Two more Dabi variants follow after the Giganto Machia entry.
     */
    public static final RegistryObject<EntityType<Villan_Dabi>> RENGO_DABI=
            register("rengo_dabi",EntityType.Builder.m_20704_
                    (Villan_Dabi::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * The 9.0F,28.0F pair is the largest pair in the class, exceeding even
     * FIST_BUMP_TO_THE_EARTH's 7.5F,27.0F.
     */
    public static final RegistryObject<EntityType<Villan_GigantoMachia>> GIGANTO_MACHIA=
            register("giganto_machia",EntityType.Builder.m_20704_
                    (Villan_GigantoMachia::new,MobCategory.MONSTER).m_20699_(9.0F,28.0F));
    /**
     * Dabi variant under "rengo_dabi_ino".
     */
    public static final RegistryObject<EntityType<Villan_Dabi_Ino>>RENGO_DABI_INO=
            register("rengo_dabi_ino",EntityType.Builder.m_20704_
                    (Villan_Dabi_Ino::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Third Dabi entry under "rengo_dabi_saishu".
     */
    public static final RegistryObject<EntityType<Villan_Dabi_Saishu>>RENGO_DABI_SAISHU=
            register("rengo_dabi_saishu",EntityType.Builder.m_20704_
                    (Villan_Dabi_Saishu::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Base Toga entry under "rengo_toga".
     */
    public static final RegistryObject<EntityType<Villan_Toga>>RENGO_TOGA=
            register("rengo_toga",EntityType.Builder.m_20704_
                    (Villan_Toga::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Toga variant under "rengo_toga_ino".
     */
    public static final RegistryObject<EntityType<Villan_Toga_Ino>>RENGO_TOGA_INO=
            register("rengo_toga_ino",EntityType.Builder.m_20704_
                    (Villan_Toga_Ino::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard registration under "rengo_kurogiri".
     */
    public static final RegistryObject<EntityType<Villan_Kurogiri>>RENGO_KUROGIRI=
            register("rengo_kurogiri",EntityType.Builder.m_20704_
                    (Villan_Kurogiri::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Base Twice entry. TWICE_PLAYER at the end of the class is a separate type.
     */
    public static final RegistryObject<EntityType<Villan_Twice>>RENGO_TWICE=
            register("rengo_twice",EntityType.Builder.m_20704_
                    (Villan_Twice::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Twice variant under "rengo_twice_ino".
     */
    public static final RegistryObject<EntityType<Villan_Twice_Ino>>RENGO_TWICE_INO=
            register("rengo_twice_ino",EntityType.Builder.m_20704_
                    (Villan_Twice_Ino::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard registration under "rengo_spinner".
     */
    public static final RegistryObject<EntityType<Villan_Spinner>>RENGO_SPINNER=
            register("rengo_spinner",EntityType.Builder.m_20704_
                    (Villan_Spinner::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard registration under "rengo_mustard".
     */
    public static final RegistryObject<EntityType<Villan_Mustard>>RENGO_MUSTARD=
            register("rengo_mustard",EntityType.Builder.m_20704_
                    (Villan_Mustard::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Standard registration under "rengo_muscular".
     */
    public static final RegistryObject<EntityType<Villan_Muscular>>RENGO_MUSCULAR=
            register("rengo_muscular",EntityType.Builder.m_20704_
                    (Villan_Muscular::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * Registered as "all_for_one" with the standard pair. It differs from the "allforone_energy"
     * MISC type by both id and category.
     */
    public static final RegistryObject<EntityType<Villan_AllForOne>>ALL_FOR_ONE=
            register("all_for_one",EntityType.Builder.m_20704_
                    (Villan_AllForOne::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));

    /**
     * The key is "shiehassaikai_overhaul", which does not follow the field name
     * HASSAIKAI_OVERHAUL. Spawn eggs, resources or commands that look this type up must use that
     * exact string.
     */
    public static final RegistryObject<EntityType<Hassaikai_OverHaul>>HASSAIKAI_OVERHAUL=
            register("shiehassaikai_overhaul",EntityType.Builder.m_20704_
                    (Hassaikai_OverHaul::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));
    /**
     * The class comes from the Obj package, where the other classes register as MISC. This one
     * registers under MONSTER with the standard character pair.
     */
    public static final RegistryObject<EntityType<Twice_Player>> TWICE_PLAYER=
            register("twice_player",EntityType.Builder.m_20704_
                    (Twice_Player::new,MobCategory.MONSTER).m_20699_(0.5F,2.0f));

    /**
     * Public overload that shares its name with the private helper and is told apart by its
     * IEventBus parameter. Calling it first initializes the class if nothing has touched it yet.
     * That runs every field initializer above, so the full list is queued before the deferred
     * register is attached.
     */
    public static void register(IEventBus eventBus)
        {
        // Forge's DeferredRegister listens for registry events on the bus it is given, which must
        // be the mod event bus. Only after this call and the event that follows do the handles
        // above resolve to built types.
        ENTITY_TYPES.register(eventBus);
        }
    }
