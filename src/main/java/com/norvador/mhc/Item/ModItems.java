/*
 * Declares the mod's items through a Forge DeferredRegister in the "mhc" namespace. Each field
 * pairs a registry id with a constructor reference. The constructors run when the item registry
 * event fires, not when the class loads, and only after register has attached ITEMS to the mod
 * event bus. Other code reaches each item through its RegistryObject, whose get works only after
 * registration.
 */
package com.norvador.mhc.Item;

import com.norvador.mhc.Item.food.Clam;
import com.norvador.mhc.Item.food.Crab_Sashimi;
import com.norvador.mhc.Item.food.Food_Set;
import com.norvador.mhc.Item.food.Kajiki_Sashimi;
import com.norvador.mhc.Item.food.PineApple;
import com.norvador.mhc.Item.food.Plastic_Bottles;
import com.norvador.mhc.Item.food.Scorpion;
import com.norvador.mhc.Item.food.Sugar;
import com.norvador.mhc.Item.food.Takoyaki;
import com.norvador.mhc.Item.icon.AllForOne_AllForOne;
import com.norvador.mhc.Item.icon.BattleKit;
import com.norvador.mhc.Item.icon.Kosei_Stocker;
import com.norvador.mhc.Item.icon.kosei_changer;
import com.norvador.mhc.Item.icon.kosei_changer_Hero;
import com.norvador.mhc.Item.icon.kosei_changer_Other;
import com.norvador.mhc.Item.icon.kosei_changer_Student;
import com.norvador.mhc.Item.icon.kosei_changer_Villain;
import com.norvador.mhc.Item.manifest.Manifest_Big_Octopus_Crab;
import com.norvador.mhc.Item.manifest.Manifest_Clam;
import com.norvador.mhc.Item.manifest.Manifest_Club;
import com.norvador.mhc.Item.manifest.Manifest_Marlin;
import com.norvador.mhc.Item.manifest.Manifest_Octopus;
import com.norvador.mhc.Item.manifest.Manifest_Octopus_Crab;
import com.norvador.mhc.Item.manifest.Manifest_Octopus_Crab_Grove;
import com.norvador.mhc.Item.weapon.custom.Ammo;
import com.norvador.mhc.Item.weapon.custom.Ball;
import com.norvador.mhc.Item.weapon.custom.Blood_Case;
import com.norvador.mhc.Item.weapon.custom.Crystal;
import com.norvador.mhc.Item.weapon.custom.Feather_Sword;
import com.norvador.mhc.Item.weapon.custom.Grenade;
import com.norvador.mhc.Item.weapon.custom.Hyper_Density_Seals;
import com.norvador.mhc.Item.weapon.custom.Jishaku;
import com.norvador.mhc.Item.weapon.custom.Knife;
import com.norvador.mhc.Item.weapon.custom.MogiWhip;
import com.norvador.mhc.Item.weapon.custom.Nagant_Ammo;
import com.norvador.mhc.Item.weapon.custom.Revolver;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
	/**
	 * Ids passed to ITEMS.register must be lowercase and unique within this register. A repeated
	 * id is rejected when it is added.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mhc");

    /**
     * The string becomes the full id, here "mhc:grenade". The field name is only the Java handle.
     */
    public static final RegistryObject<Grenade> GRENADE = ITEMS.register("grenade", Grenade::new);
    public static final RegistryObject<Kosei_Stocker> KOSEI_STOCKER = ITEMS.register("kosei_stocker", Kosei_Stocker::new);
    /**
     * There are five changer items: one plain one and one each for hero, student, villain and
     * other. Each has its own id and class.
     */
    public static final RegistryObject<kosei_changer> KOSEI_CHANGER = ITEMS.register("kosei_changer", kosei_changer::new);
    public static final RegistryObject<kosei_changer_Hero> KOSEI_CHANGER_HERO = ITEMS.register("kosei_changer_hero", kosei_changer_Hero::new);
    public static final RegistryObject<kosei_changer_Student> KOSEI_CHANGER_STUDENT = ITEMS.register("kosei_changer_student", kosei_changer_Student::new);
    public static final RegistryObject<kosei_changer_Villain> KOSEI_CHANGER_VILLAIN = ITEMS.register("kosei_changer_villain", kosei_changer_Villain::new);
    public static final RegistryObject<kosei_changer_Other> KOSEI_CHANGER_OTHER = ITEMS.register("kosei_changer_other", kosei_changer_Other::new);
    public static final RegistryObject<Ball> BALL = ITEMS.register("ball", Ball::new);
    public static final RegistryObject<Jishaku> JISHAKU = ITEMS.register("jishaku", Jishaku::new);
    public static final RegistryObject<Hyper_Density_Seals> HYPER_DENSITY_SEALS = ITEMS.register("hyper_density_seals", Hyper_Density_Seals::new);
    public static final RegistryObject<Food_Set> FOOD_SET = ITEMS.register("food_set", Food_Set::new);
    public static final RegistryObject<Blood_Case> BLOOD_CASE = ITEMS.register("blood_case", Blood_Case::new);
    public static final RegistryObject<MogiWhip> MOGI_WHIP = ITEMS.register("mogiwhip", MogiWhip::new);
    /**
     * Game data must use the id "knife_toga", not the field name KNIFE.
     */
    public static final RegistryObject<Knife> KNIFE = ITEMS.register("knife_toga", Knife::new);
    public static final RegistryObject<Sugar> SUGAR = ITEMS.register("sugar",Sugar::new);
    public static final RegistryObject<Feather_Sword> FEATHER_SWORD = ITEMS.register("feather_sword",Feather_Sword::new);
    /**
     * REVOLVER, AMMO and NAGANT_AMMO are three separate registrations, and nothing here links them
     * to one another.
     */
    public static final RegistryObject<Revolver> REVOLVER = ITEMS.register("revolver",Revolver::new);
    public static final RegistryObject<Ammo> AMMO = ITEMS.register("ammo",Ammo::new);
    public static final RegistryObject<Nagant_Ammo> NAGANT_AMMO = ITEMS.register("nagant_ammo",Nagant_Ammo::new);

    //Manifest
    public static final RegistryObject<Manifest_Octopus> MANIFEST_OCTOPUS = ITEMS.register("manifest_octopus",Manifest_Octopus::new);
    public static final RegistryObject<Manifest_Octopus_Crab> MANIFEST_OCTOPUS_CRAB = ITEMS.register("manifest_octopus_crab",Manifest_Octopus_Crab::new);
    /**
     * The id spells "glove" while the class spells "Grove". Models, textures and other resources
     * are keyed by the id.
     */
    public static final RegistryObject<Manifest_Octopus_Crab_Grove> MANIFEST_OCTOPUS_CRAB_GROVE = ITEMS.register("manifest_octopus_crab_glove",Manifest_Octopus_Crab_Grove::new);
    public static final RegistryObject<Manifest_Big_Octopus_Crab> MANIFEST_BIG_OCTOPUS_CRAB = ITEMS.register("manifest_big_octopus_crab",Manifest_Big_Octopus_Crab::new);
    /**
     * MANIFEST_CRAB holds a Manifest_Club instance under the id "manifest_crab", so a search by
     * class name will not lead to this id.
     */
    public static final RegistryObject<Manifest_Club> MANIFEST_CRAB = ITEMS.register("manifest_crab",Manifest_Club::new);
    public static final RegistryObject<Manifest_Clam> MANIFEST_CLAM = ITEMS.register("manifest_clam",Manifest_Clam::new);
    public static final RegistryObject<Manifest_Marlin> MANIFEST_MARLIN = ITEMS.register("manifest_marlin",Manifest_Marlin::new);
    /**
     * The field names and ids use the English words, while the classes Kajiki_Sashimi and
     * Crab_Sashimi use other names. Data files refer to the id.
     */
    public static final RegistryObject<Kajiki_Sashimi> MARLIN_SASHIMI = ITEMS.register("marlin_sashimi",Kajiki_Sashimi::new);
    public static final RegistryObject<Crab_Sashimi> CRAB_FILLET = ITEMS.register("crab_fillet",Crab_Sashimi::new);
    /**
     * The field SCOPION and the id "scorpion" differ. Java code must use the field and data files
     * must use the id.
     */
    public static final RegistryObject<Scorpion> SCOPION = ITEMS.register("scorpion",Scorpion::new);
    public static final RegistryObject<Takoyaki> TAKOYAKI = ITEMS.register("takoyaki",Takoyaki::new);
    public static final RegistryObject<PineApple> PINEAPPLE = ITEMS.register("pineapple",PineApple::new);
    public static final RegistryObject<Clam> CLAM = ITEMS.register("clam",Clam::new);
    public static final RegistryObject<Plastic_Bottles> PLASTIC_BOTTLES = ITEMS.register("plastic_bottles",Plastic_Bottles::new);

    /**
     * These three go into the same register as every other item here, so they share its timing and
     * its lowercase, unique-id rules.
     */
    public static final RegistryObject<AllForOne_AllForOne> ALLFORONE_ALLFORONE = ITEMS.register("allforone_allforone",AllForOne_AllForOne::new);
    public static final RegistryObject<BattleKit> BATTLEKIT = ITEMS.register("battle_kit",BattleKit::new);
    public static final RegistryObject<Crystal> CRYStAL = ITEMS.register("crystal",Crystal::new);

    /**
     * Must be called once with the mod event bus while the mod is being set up. Without this call
     * none of the items above is registered, and get on any of these fields fails.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
