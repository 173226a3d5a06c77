/*
 * Declares every wearable costume piece and accessory part of the mod as a static handle in one
 * Forge DeferredRegister for items under the namespace mhc. Each field calls ITEMS.register with a
 * registry path and a supplier lambda; the lambda is stored, not run, and Forge invokes it later
 * while the item registry is being filled, so no item object exists while this class initializes.
 * Every lambda calls a constructor that takes a material, an ArmorItem.Type choosing the worn
 * slot, and a fresh Item.Properties. Because of this, one costume class is reused by several
 * fields that differ only in slot and path. Loading the class queues all entries in declaration
 * order, and register then hooks ITEMS to the mod event bus. A field's get() returns an item only
 * after the registration event has run.
 */
package com.norvador.mhc.Item;

import com.norvador.mhc.Item.Parts.Parts_Bokuto;
import com.norvador.mhc.Item.Parts.Parts_Byo;
import com.norvador.mhc.Item.Parts.Parts_Byototsu;
import com.norvador.mhc.Item.Parts.Parts_Byototsu_Strong;
import com.norvador.mhc.Item.Parts.Parts_CentiPeder;
import com.norvador.mhc.Item.Parts.Parts_ChainsawMan;
import com.norvador.mhc.Item.Parts.Parts_Chimera;
import com.norvador.mhc.Item.Parts.Parts_Chimera_Kakusei;
import com.norvador.mhc.Item.Parts.Parts_EarPhone;
import com.norvador.mhc.Item.Parts.Parts_Endeavor_Mask;
import com.norvador.mhc.Item.Parts.Parts_Endeavor_Ver1;
import com.norvador.mhc.Item.Parts.Parts_Engine;
import com.norvador.mhc.Item.Parts.Parts_FlameBoots;
import com.norvador.mhc.Item.Parts.Parts_Gyokasen;
import com.norvador.mhc.Item.Parts.Parts_HadoBoots;
import com.norvador.mhc.Item.Parts.Parts_HawksWing;
import com.norvador.mhc.Item.Parts.Parts_Ignited_Arrow;
import com.norvador.mhc.Item.Parts.Parts_Kojun;
import com.norvador.mhc.Item.Parts.Parts_Koka;
import com.norvador.mhc.Item.Parts.Parts_Koka_Unbreakable;
import com.norvador.mhc.Item.Parts.Parts_Kokusa;
import com.norvador.mhc.Item.Parts.Parts_Kuromuchi;
import com.norvador.mhc.Item.Parts.Parts_Kyoko;
import com.norvador.mhc.Item.Parts.Parts_Mirko;
import com.norvador.mhc.Item.Parts.Parts_Muscle;
import com.norvador.mhc.Item.Parts.Parts_Orca;
import com.norvador.mhc.Item.Parts.Parts_Rifle;
import com.norvador.mhc.Item.Parts.Parts_Rifle_Scope;
import com.norvador.mhc.Item.Parts.Parts_Rin_Dabi;
import com.norvador.mhc.Item.Parts.Parts_Rin_Todoroki;
import com.norvador.mhc.Item.Parts.Parts_SneakHair;
import com.norvador.mhc.Item.Parts.Parts_Sokotsu;
import com.norvador.mhc.Item.Parts.Parts_Sokotsu2;
import com.norvador.mhc.Item.Parts.Parts_TakahiroWing;
import com.norvador.mhc.Item.Parts.Parts_TsubasaWing;
import com.norvador.mhc.Item.Parts.Parts_Vine;
import com.norvador.mhc.Item.Parts.Parts_Zoshoku;
import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.GigantoMachiaArmorMaterials;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_AllForOne;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_AllMight;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Armored_AllMight;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Cementoss;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Ectoplasm;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Endeavor;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Exless;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_GangOrca;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Gentle;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_GunHead;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Hatsume;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Hawks;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Kaminari;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Kaminari_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_LadyNagant;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_LunchRush;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Mirko;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_MtLady;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_PowerLoader;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Ryukyu;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Shishido;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_SirNightEye;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Star;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Thirteen;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Hojo;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Katsukame;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Kurono;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Nemoto;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_OverHaul;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Rappa;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Sakaki;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Setsuno;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Tabe;
import com.norvador.mhc.Item.armor.custom.Costume.Hassaikai.Costume_Tengai;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_Edgeshot;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_Eraser;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_Grantorino;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_Jeanist;
import com.norvador.mhc.Item.armor.custom.Costume.Pro.Costume_PresentMic;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Compress;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Compress_Coat;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Compress_Mask2;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Compress_Mask3;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Compress_Mask4;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Compress_Mask5;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Compress_Mask6;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Dabi_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Dabi_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Dabi_ver3;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_GigantoMachia;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Kurogiri;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Magune;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Muscular;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Mustard;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Shigaraki_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Shigaraki_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Shigaraki_ver3;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Spinner;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Toga_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Toga_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Toga_ver3;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Twice;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Aoyama;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Ashido;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Bakugo_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Bakugo_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Bakugo_ver3;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Hagakure_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Iida_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Kirishima_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Midoriya_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Midoriya_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Midoriya_ver3;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Mineta;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Todoroki_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Todoroki_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Uraraka_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Uraraka_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Student.B.Costume_Shiozaki;
import com.norvador.mhc.Item.armor.custom.Costume.Student.Costume_Amajiki;
import com.norvador.mhc.Item.armor.custom.Costume.Student.Costume_Hado;
import com.norvador.mhc.Item.armor.custom.Costume.Student.Costume_Togata;
import com.norvador.mhc.Item.armor.other.UA_PE_Uniform;
import com.norvador.mhc.Item.armor.other.UA_Uniform;
import com.norvador.mhc.Item.manifest.Parts_Chicken;
import com.norvador.mhc.Item.manifest.Parts_Clam;
import com.norvador.mhc.Item.manifest.Parts_Clam_Armor;
import com.norvador.mhc.Item.manifest.Parts_Cow;
import com.norvador.mhc.Item.manifest.Parts_Crab;
import com.norvador.mhc.Item.manifest.Parts_Kraken;
import com.norvador.mhc.Item.manifest.Parts_Marlin;
import com.norvador.mhc.Item.manifest.Parts_Octopus;
import com.norvador.mhc.Item.manifest.Parts_Octopus_Crab;
import com.norvador.mhc.Item.manifest.Parts_Octopus_Crab_Glove;
import com.norvador.mhc.Item.manifest.Parts_Pineapple;
import com.norvador.mhc.Item.manifest.Parts_Scorpion;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItemsClothes {
    /**
     * The single deferred register for every entry in this class, bound to the item registry and
     * the namespace mhc, so each path given to register becomes an id such as mhc:parts_takahiro.
     * It must be declared before all other fields because Java runs static initializers in textual
     * order and every later initializer calls ITEMS.register; placed lower, it would still be null
     * there. Paths must be unique within this register, and a repeated path makes Forge throw
     * during static initialization, which surfaces as an ExceptionInInitializerError and leaves
     * the whole class unusable.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mhc");

    /**
     * The path string, not the field name, is what saved worlds, inventories and resources refer
     * to. For this entry the translation key is item.mhc.parts_takahiro and the item model is
     * looked up at assets/mhc/models/item/parts_takahiro.json. Renaming the string makes stacks
     * saved under the old id stop resolving to this item, while renaming the Java field only
     * affects callers in code. The constructor in the lambda does not run here; Forge calls the
     * supplier when items are registered.
     */
    public static final RegistryObject<Parts_TakahiroWing> PARTS_TAKAHIRO = ITEMS.register("parts_takahiro",
            () -> new Parts_TakahiroWing(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * ArmorItem.Type.CHESTPLATE maps to the chest equipment slot in the base ArmorItem, and that
     * slot holds one stack at a time. This part therefore competes for the same slot with every
     * other CHESTPLATE entry in this class, costume chests included, unless its own class changes
     * how the slot is chosen.
     */
    public static final RegistryObject<Parts_TsubasaWing> PARTS_TSUBASA = ITEMS.register("parts_tsubasa",
            () -> new Parts_TsubasaWing(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Fields are typed with the concrete class rather than Item, so code needing the subtype can
     * call PARTS_BOKUTO.get() and use Parts_Bokuto members without a cast. Calling get() before
     * the item registration event has populated the handle throws rather than returning null, so
     * lookups belong in code that runs after registration.
     */
    public static final RegistryObject<Parts_Bokuto> PARTS_BOKUTO = ITEMS.register("parts_bokuto",
            () -> new Parts_Bokuto(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Each supplier builds its own new Item.Properties. The properties object is a mutable builder
     * that the item constructor reads and adjusts, so sharing one instance across entries would
     * let a setting made for one item carry over into the next.
     */
    public static final RegistryObject<Parts_Muscle> PARTS_MUSCLE = ITEMS.register("parts_muscle",
            () -> new Parts_Muscle(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Like the entries around it, this passes the shared CostumeArmorMaterials.COSTUME constant.
     * Any defence, durability or other material-driven value for a given slot is therefore the
     * same as for every other entry that uses that material and slot, and per-item differences can
     * only come from the item class.
     */
    public static final RegistryObject<Parts_Gyokasen> PARTS_GYOKASEN = ITEMS.register("parts_gyokasen",
            () -> new Parts_Gyokasen(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Kojun> PARTS_KOJUN = ITEMS.register("parts_kojun",
            () -> new Parts_Kojun(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Kyoko> PARTS_KYOKO = ITEMS.register("parts_kyoko",
            () -> new Parts_Kyoko(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Registered as parts_kuromuchi in the chest slot. The lambda captures nothing, so each call
     * Forge makes to it yields a fresh Parts_Kuromuchi built only from the three arguments shown.
     */
    public static final RegistryObject<Parts_Kuromuchi> PARTS_KUROMUCHI = ITEMS.register("parts_kuromuchi",
            () -> new Parts_Kuromuchi(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Kokusa> PARTS_KOKUSA = ITEMS.register("parts_kokusa",
            () -> new Parts_Kokusa(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * First head-slot part in the list. ArmorItem.Type.HELMET equips it on the head, so it and
     * every later HELMET entry, including the costume masks further down, displace one another in
     * the normal head slot.
     */
    public static final RegistryObject<Parts_Vine> PARTS_VINE = ITEMS.register("parts_vine",
            () -> new Parts_Vine(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Head-slot part with id mhc:parts_centipeder. The path is written in lowercase while the
     * class name mixes case; the id always follows the string, never the class name.
     */
    public static final RegistryObject<Parts_CentiPeder> PARTS_CENTIPEDER = ITEMS.register("parts_centipeder",
            () -> new Parts_CentiPeder(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * The underscores carry into the id mhc:parts_chainsaw_man. Paths may contain only lowercase
     * letters, digits, underscores, hyphens, dots and slashes. An uppercase letter or a space here
     * would make the resource location invalid and fail class initialization for the whole
     * register.
     */
    public static final RegistryObject<Parts_ChainsawMan> PARTS_CHAINSAW_MAN = ITEMS.register("parts_chainsaw_man",
            () -> new Parts_ChainsawMan(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * This is the only LEGGINGS entry among the parts declared in this block, so it occupies the
     * leg slot and cannot be worn together with any costume leggings declared below.
     */
    public static final RegistryObject<Parts_Engine> PARTS_ENGINE = ITEMS.register("parts_engine",
            () -> new Parts_Engine(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    /**
     * Chest-slot part with id mhc:parts_byo; the Parts_Byo class is distinct from Parts_Byototsu
     * further down, and the two ids share only a prefix.
     */
    public static final RegistryObject<Parts_Byo> PARTS_BYO = ITEMS.register("parts_byo",
            () -> new Parts_Byo(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Zoshoku> PARTS_ZOSHOKU = ITEMS.register("parts_zoshoku",
            () -> new Parts_Zoshoku(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Parts_Sokotsu goes to the chest slot; the next entry, a separate class, goes to the head
     * slot.
     */
    public static final RegistryObject<Parts_Sokotsu> PARTS_SOKOTSU = ITEMS.register("parts_sokotsu",
            () -> new Parts_Sokotsu(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Parts_Sokotsu2 is its own class declared with HELMET, while Parts_Sokotsu above is a
     * CHESTPLATE. The two therefore sit in different slots and can be worn at the same time, head
     * and chest.
     */
    public static final RegistryObject<Parts_Sokotsu2> PARTS_SOKOTSU2 = ITEMS.register("parts_sokotsu2",
            () -> new Parts_Sokotsu2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Parts_Byototsu> PARTS_BYOTOTSU = ITEMS.register("parts_byototsu",
            () -> new Parts_Byototsu(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Parts_Byototsu_Strong is a distinct class from Parts_Byototsu, not the same class with
     * another argument. Both are chest items, so at most one of them fills the chest slot at once.
     */
    public static final RegistryObject<Parts_Byototsu_Strong> PARTS_BYOTOTSU_STRONG = ITEMS.register("parts_byototsu_strong",
            () -> new Parts_Byototsu_Strong(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * The manifest group is imported from the manifest package. Its paths carry a parts_manifest_
     * prefix matching the PARTS_MANIFEST_ field names, and all twelve entries from here through
     * PARTS_MANIFEST_KRAKEN are declared with CHESTPLATE.
     */
    public static final RegistryObject<Parts_Octopus> PARTS_MANIFEST_OCTOPUS = ITEMS.register("parts_manifest_octopus",
            () -> new Parts_Octopus(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Parts_Octopus_Crab is a class separate from both Parts_Octopus and Parts_Crab. Its id
     * mhc:parts_manifest_octopus_crab is not derived from either of theirs, and all three take the
     * chest slot.
     */
    public static final RegistryObject<Parts_Octopus_Crab> PARTS_MANIFEST_OCTOPUS_CRAB = ITEMS.register("parts_manifest_octopus_crab",
            () -> new Parts_Octopus_Crab(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * The glove entry is also declared with CHESTPLATE, so under the base slot rule it is worn in
     * the chest slot and replaces, rather than joins, any other manifest part already there.
     */
    public static final RegistryObject<Parts_Octopus_Crab_Glove> PARTS_MANIFEST_OCTOPUS_CRAB_GLOVE = ITEMS.register("parts_manifest_octopus_crab_glove",
            () -> new Parts_Octopus_Crab_Glove(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Crab> PARTS_MANIFEST_CRAB = ITEMS.register("parts_manifest_crab", 
            () -> new Parts_Crab(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Marlin> PARTS_MANIFEST_MARLIN = ITEMS.register("parts_manifest_marlin",
            () -> new Parts_Marlin(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Parts_Clam and the next entry, Parts_Clam_Armor, are two classes with two ids. They share
     * the material constant and the chest slot, so any difference between them lives in their
     * classes.
     */
    public static final RegistryObject<Parts_Clam> PARTS_MANIFEST_CLAM = ITEMS.register("parts_manifest_clam",
            () -> new Parts_Clam(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Clam_Armor> PARTS_MANIFEST_CLAM_ARMOR = ITEMS.register("parts_manifest_clam_armor",
            () -> new Parts_Clam_Armor(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Chest-slot manifest part with id mhc:parts_manifest_chicken. Like the rest of this group it
     * is built from CostumeArmorMaterials.COSTUME and a fresh properties object.
     */
    public static final RegistryObject<Parts_Chicken> PARTS_MANIFEST_CHICKEN = ITEMS.register("parts_manifest_chicken",
            () -> new Parts_Chicken(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Cow> PARTS_MANIFEST_COW = ITEMS.register("parts_manifest_cow",
            () -> new Parts_Cow(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Scorpion> PARTS_MANIFEST_SCORPION = ITEMS.register("parts_manifest_scorpion",
            () -> new Parts_Scorpion(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Pineapple> PARTS_MANIFEST_PINEAPPLE = ITEMS.register("parts_manifest_pineapple",
            () -> new Parts_Pineapple(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Last entry of the manifest group. The entries after it return to plain parts_ paths and
     * classes from the Parts package.
     */
    public static final RegistryObject<Parts_Kraken> PARTS_MANIFEST_KRAKEN = ITEMS.register("parts_manifest_kraken",
            () -> new Parts_Kraken(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Registered as parts_ignited_arrow and declared with CHESTPLATE, so under the base rules this
     * item is worn in the chest slot rather than held.
     */
    public static final RegistryObject<Parts_Ignited_Arrow> PARTS_IGNITED_ARROW = ITEMS.register("parts_ignited_arrow",
            () -> new Parts_Ignited_Arrow(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Head-slot item registered as parts_endeavor_mask. The Costume_Endeavor and
     * Parts_Endeavor_Ver1 entries further down cover only the chest, leggings and boots, so this
     * is the only Endeavor-named entry declared for the head slot.
     */
    public static final RegistryObject<Parts_Endeavor_Mask> PARTS_ENDEAVOR_MASK = ITEMS.register("parts_endeavor_mask",
            () -> new Parts_Endeavor_Mask(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Parts_Rifle and the following Parts_Rifle_Scope are distinct classes registered as
     * parts_rifle and parts_rifle_scope. Both use CHESTPLATE, so they share the chest slot and
     * cannot be worn together there.
     */
    public static final RegistryObject<Parts_Rifle> PARTS_RIFLE = ITEMS.register("parts_rifle",
            () -> new Parts_Rifle(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Rifle_Scope> PARTS_RIFLE_SCOPE = ITEMS.register("parts_rifle_scope",
            () -> new Parts_Rifle_Scope(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Head-slot part registered as parts_sneak_hair; it competes with the costume masks for the
     * head slot.
     */
    public static final RegistryObject<Parts_SneakHair> PARTS_SNEAK_HAIR = ITEMS.register("parts_sneak_hair",
            () -> new Parts_SneakHair(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Chest-slot part. COSTUME_HAWKS_CHEST further down also uses the chest slot, so the wing part
     * and that costume chest replace each other when equipped through the armor slots.
     */
    public static final RegistryObject<Parts_HawksWing> PARTS_HAWKS_WING = ITEMS.register("parts_hawks_wing",
            () -> new Parts_HawksWing(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * First BOOTS entry in the list. ArmorItem.Type.BOOTS equips it on the feet, so it displaces,
     * and is displaced by, any costume boots, including COSTUME_HADO_FEET below.
     */
    public static final RegistryObject<Parts_HadoBoots> PARTS_HADO_BOOTS = ITEMS.register("parts_hado_boots",
            () -> new Parts_HadoBoots(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * Feet-slot part registered as parts_flame_boots, built from the same material and properties
     * pattern as the other parts.
     */
    public static final RegistryObject<Parts_FlameBoots> PARTS_FLAME_BOOTS = ITEMS.register("parts_flame_boots",
            () -> new Parts_FlameBoots(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * Parts_Rin_Todoroki and the next entry, Parts_Rin_Dabi, are separate classes registered under
     * separate ids; both are chest items and so exclude each other in that slot.
     */
    public static final RegistryObject<Parts_Rin_Todoroki> PARTS_RIN_TODOROKI = ITEMS.register("parts_rin_todoroki",
            () -> new Parts_Rin_Todoroki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Rin_Dabi> PARTS_RIN_DABI = ITEMS.register("parts_rin_dabi",
            () -> new Parts_Rin_Dabi(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Parts_Koka and Parts_Koka_Unbreakable are two classes, not one class with a flag. Both use
     * the shared material and the chest slot, so any difference in how they break or behave comes
     * from the classes themselves.
     */
    public static final RegistryObject<Parts_Koka> PARTS_KOKA = ITEMS.register("parts_koka",
            () -> new Parts_Koka(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Parts_Koka_Unbreakable> PARTS_KOKA_UNBREAKABLE = ITEMS.register("parts_koka_unbreakable",
            () -> new Parts_Koka_Unbreakable(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Parts_Chimera is registered once, for the chest, under the path parts_chimera_chest; the
     * Parts_Chimera_Kakusei entries that follow are a different class.
     */
    public static final RegistryObject<Parts_Chimera> PARTS_CHIMERA_CHEST = ITEMS.register("parts_chimera_chest",
            () -> new Parts_Chimera(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Parts_Chimera_Kakusei is built three times with different slots. Each supplier creates a
     * separate Item object, so the head, chest and boots versions are three distinct items with
     * three ids that share class code and differ only in the Type passed in.
     */
    public static final RegistryObject<Parts_Chimera_Kakusei> PARTS_CHIMERA_KAKUSEI_HEAD = ITEMS.register("parts_chimera_kakusei_head",
            () -> new Parts_Chimera_Kakusei(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Chest version of the same class. It can be worn together with the head and boots versions
     * because each sits in a different slot.
     */
    public static final RegistryObject<Parts_Chimera_Kakusei> PARTS_CHIMERA_KAKUSEI_CHEST = ITEMS.register("parts_chimera_kakusei_chest",
            () -> new Parts_Chimera_Kakusei(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * The field ends in FEET while the path ends in boots. Code refers to the field, while saves,
     * models and the language file use mhc:parts_chimera_kakusei_boots.
     */
    public static final RegistryObject<Parts_Chimera_Kakusei> PARTS_CHIMERA_KAKUSEI_FEET = ITEMS.register("parts_chimera_kakusei_boots",
            () -> new Parts_Chimera_Kakusei(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * Parts_Mirko is used for two slots, head here and chest next. COSTUME_MIRKO below also has a
     * chest piece, so the part chest and the costume chest take turns in that slot, while this
     * head part can be worn alongside the costume.
     */
    public static final RegistryObject<Parts_Mirko> PARTS_MIRKO_HEAD = ITEMS.register("parts_mirko_head",
            () -> new Parts_Mirko(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Parts_Mirko> PARTS_MIRKO_CHEST = ITEMS.register("parts_mirko_chest",
            () -> new Parts_Mirko(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * Head-slot part registered as parts_earphones; like every HELMET entry it occupies the single
     * head slot.
     */
    public static final RegistryObject<Parts_EarPhone> PARTS_EARPHONES = ITEMS.register("parts_earphones",
            () -> new Parts_EarPhone(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * Last part declared before the costume sets. Declaration order only sets the order in which
     * entries are queued in ITEMS; it does not affect their ids.
     */
    public static final RegistryObject<Parts_Orca> PARTS_ORCA_HEAD = ITEMS.register("parts_orca_head",
            () -> new Parts_Orca(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));

    /**
     * Full four-piece set built from one class. The pattern used by most sets below is mask for
     * HELMET, chest for CHESTPLATE, leggings for LEGGINGS and boots for BOOTS. Each slot gets its
     * own id, so mhc:costume_ryukyu_mask and mhc:costume_ryukyu_chest are separate items that only
     * share code.
     */
    public static final RegistryObject<Costume_Ryukyu> COSTUME_RYUKYU_MASK = ITEMS.register("costume_ryukyu_mask",
            () -> new Costume_Ryukyu(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Ryukyu> COSTUME_RYUKYU_CHEST = ITEMS.register("costume_ryukyu_chest",
            () -> new Costume_Ryukyu(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * The field suffix LEG and the path suffix leggings follow the convention used throughout this
     * class. Resource files must be named after the path, so the model here is
     * costume_ryukyu_leggings.json.
     */
    public static final RegistryObject<Costume_Ryukyu> COSTUME_RYUKYU_LEG = ITEMS.register("costume_ryukyu_leggings",
            () -> new Costume_Ryukyu(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Ryukyu> COSTUME_RYUKYU_FEET = ITEMS.register("costume_ryukyu_boots",
            () -> new Costume_Ryukyu(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * These four paths begin with armored_ rather than costume_. Their lang keys, such as
     * item.mhc.armored_allmight_mask, and their model files follow that spelling, and anything
     * that selects entries by a costume_ id prefix would not include them.
     */
    public static final RegistryObject<Costume_Armored_AllMight> COSTUME_ARMORED_ALLMIGHT_MASK = ITEMS.register("armored_allmight_mask",
            () -> new Costume_Armored_AllMight(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Armored_AllMight> COSTUME_ARMORED_ALLMIGHT_CHEST = ITEMS.register("armored_allmight_chest",
            () -> new Costume_Armored_AllMight(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Armored_AllMight> COSTUME_ARMORED_ALLMIGHT_LEG = ITEMS.register("armored_allmight_leggings",
            () -> new Costume_Armored_AllMight(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Armored_AllMight> COSTUME_ARMORED_ALLMIGHT_FEET = ITEMS.register("armored_allmight_boots",
            () -> new Costume_Armored_AllMight(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Four-piece set for Costume_Kaminari; the next block registers the separate
     * Costume_Kaminari_ver2 class.
     */
    public static final RegistryObject<Costume_Kaminari> COSTUME_KAMINARI_MASK = ITEMS.register("costume_kaminari_mask",
            () -> new Costume_Kaminari(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Kaminari> COSTUME_KAMINARI_CHEST = ITEMS.register("costume_kaminari_chest",
            () -> new Costume_Kaminari(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Kaminari> COSTUME_KAMINARI_LEG = ITEMS.register("costume_kaminari_leggings",
            () -> new Costume_Kaminari(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Kaminari> COSTUME_KAMINARI_FEET = ITEMS.register("costume_kaminari_boots",
            () -> new Costume_Kaminari(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Kaminari_ver2 is registered for three slots only: head, chest and legs. No BOOTS
     * entry is declared for it. The field suffix _VER2 comes after the slot, while the path puts
     * _ver2 before it, as in costume_kaminari_ver2_mask.
     */
    public static final RegistryObject<Costume_Kaminari_ver2> COSTUME_KAMINARI_MASK_VER2 = ITEMS.register("costume_kaminari_ver2_mask",
            () -> new Costume_Kaminari_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Kaminari_ver2> COSTUME_KAMINARI_CHEST_VER2 = ITEMS.register("costume_kaminari_ver2_chest",
            () -> new Costume_Kaminari_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Kaminari_ver2> COSTUME_KAMINARI_LEG_VER2 = ITEMS.register("costume_kaminari_ver2_leggings",
            () -> new Costume_Kaminari_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    /**
     * This set has chest, leggings and boots but no head entry. Its paths include _ver1 even
     * though the class and field names do not, so COSTUME_ALLMIGHT_CHEST resolves to
     * mhc:costume_allmight_ver1_chest.
     */
    public static final RegistryObject<Costume_AllMight> COSTUME_ALLMIGHT_CHEST = ITEMS.register("costume_allmight_ver1_chest",
            () -> new Costume_AllMight(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_AllMight> COSTUME_ALLMIGHT_LEG = ITEMS.register("costume_allmight_ver1_leggings",
            () -> new Costume_AllMight(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_AllMight> COSTUME_ALLMIGHT_FEET = ITEMS.register("costume_allmight_ver1_boots",
            () -> new Costume_AllMight(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The Costume_Midoriya_ver1 fields carry no version marker, so COSTUME_MIDORIYA_MASK resolves
     * to mhc:costume_midoriya_ver1_mask.
     */
    public static final RegistryObject<Costume_Midoriya_ver1> COSTUME_MIDORIYA_MASK = ITEMS.register("costume_midoriya_ver1_mask",
            () -> new Costume_Midoriya_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Midoriya_ver1> COSTUME_MIDORIYA_CHEST = ITEMS.register("costume_midoriya_ver1_chest",
            () -> new Costume_Midoriya_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Midoriya_ver1> COSTUME_MIDORIYA_LEG = ITEMS.register("costume_midoriya_ver1_leggings",
            () -> new Costume_Midoriya_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Midoriya_ver1> COSTUME_MIDORIYA_FEET = ITEMS.register("costume_midoriya_ver1_boots",
            () -> new Costume_Midoriya_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Exless covers all four slots with the standard mask, chest, leggings and boots
     * paths.
     */
    public static final RegistryObject<Costume_Exless> COSTUME_EXLESS_MASK = ITEMS.register("costume_exless_mask",
            () -> new Costume_Exless(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Exless> COSTUME_EXLESS_CHEST = ITEMS.register("costume_exless_chest",
            () -> new Costume_Exless(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Exless> COSTUME_EXLESS_LEG = ITEMS.register("costume_exless_leggings",
            () -> new Costume_Exless(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Exless> COSTUME_EXLESS_FEET = ITEMS.register("costume_exless_boots",
            () -> new Costume_Exless(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The ver3 set is declared before the ver2 set; that order only affects the queue in ITEMS,
     * not the ids. Fields use a _3_ infix, as in COSTUME_MIDORIYA_3_MASK, while paths use _ver3_.
     */
    public static final RegistryObject<Costume_Midoriya_ver3> COSTUME_MIDORIYA_3_MASK = ITEMS.register("costume_midoriya_ver3_mask",
            () -> new Costume_Midoriya_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Midoriya_ver3> COSTUME_MIDORIYA_3_CHEST = ITEMS.register("costume_midoriya_ver3_chest",
            () -> new Costume_Midoriya_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Midoriya_ver3> COSTUME_MIDORIYA_3_LEG = ITEMS.register("costume_midoriya_ver3_leggings",
            () -> new Costume_Midoriya_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Midoriya_ver3> COSTUME_MIDORIYA_3_FEET = ITEMS.register("costume_midoriya_ver3_boots",
            () -> new Costume_Midoriya_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Midoriya_ver2 is registered for chest, leggings and boots. Its fields use a _VER2_
     * infix, unlike the _3_ infix of the set above.
     */
    public static final RegistryObject<Costume_Midoriya_ver2> COSTUME_MIDORIYA_VER2_CHEST = ITEMS.register("costume_midoriya_ver2_chest",
            () -> new Costume_Midoriya_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Midoriya_ver2> COSTUME_MIDORIYA_VER2_LEG = ITEMS.register("costume_midoriya_ver2_leggings",
            () -> new Costume_Midoriya_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Midoriya_ver2> COSTUME_MIDORIYA_VER2_FEET = ITEMS.register("costume_midoriya_ver2_boots",
            () -> new Costume_Midoriya_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The field uses HELMET where the path says mask. Both refer to the head-slot item
     * mhc:costume_bakugo_ver1_mask, and the next three fields complete that four-piece set.
     */
    public static final RegistryObject<Costume_Bakugo_ver1> COSTUME_BAKUGO_HELMET = ITEMS.register("costume_bakugo_ver1_mask",
            () -> new Costume_Bakugo_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Bakugo_ver1> COSTUME_BAKUGO_CHEST = ITEMS.register("costume_bakugo_ver1_chest",
            () -> new Costume_Bakugo_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Bakugo_ver1> COSTUME_BAKUGO_LEG = ITEMS.register("costume_bakugo_ver1_leggings",
            () -> new Costume_Bakugo_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Bakugo_ver1> COSTUME_BAKUGO_FEET = ITEMS.register("costume_bakugo_ver1_boots",
            () -> new Costume_Bakugo_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The ver2 and ver3 classes are each registered only for the chest. Equipping one of them
     * replaces COSTUME_BAKUGO_CHEST in the chest slot, while the ver1 mask, leggings and boots
     * stay where they are.
     */
    public static final RegistryObject<Costume_Bakugo_ver2> COSTUME_BAKUGO_CHEST_VER2 = ITEMS.register("costume_bakugo_ver2_chest",
            () -> new Costume_Bakugo_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    /**
     * Single chest entry for Costume_Bakugo_ver3, registered as costume_bakugo_ver3_chest.
     */
    public static final RegistryObject<Costume_Bakugo_ver3> COSTUME_BAKUGO_CHEST_VER3 = ITEMS.register("costume_bakugo_ver3_chest",
            () -> new Costume_Bakugo_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    /**
     * Imported from the Student.B package, Costume_Shiozaki has chest, leggings and boots entries
     * and no head entry.
     */
    public static final RegistryObject<Costume_Shiozaki> COSTUME_SHIOZAKI_CHEST = ITEMS.register("costume_shiozaki_chest",
            () -> new Costume_Shiozaki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Shiozaki> COSTUME_SHIOZAKI_LEG = ITEMS.register("costume_shiozaki_leggings",
            () -> new Costume_Shiozaki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Shiozaki> COSTUME_SHIOZAKI_FEET = ITEMS.register("costume_shiozaki_boots",
            () -> new Costume_Shiozaki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Grantorino, from the Pro package, is a four-piece set. Its head field is named
     * HELMET and its path mask.
     */
    public static final RegistryObject<Costume_Grantorino> COSTUME_GRANTORINO_HELMET = ITEMS.register("costume_grantorino_mask",
            () -> new Costume_Grantorino(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Grantorino> COSTUME_GRANTORINO_CHEST = ITEMS.register("costume_grantorino_chest",
            () -> new Costume_Grantorino(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Grantorino> COSTUME_GRANTORINO_LEG = ITEMS.register("costume_grantorino_leggings",
            () -> new Costume_Grantorino(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Grantorino> COSTUME_GRANTORINO_FEET = ITEMS.register("costume_grantorino_boots",
            () -> new Costume_Grantorino(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Ectoplasm is registered for head, chest and boots only. The leg slot is left free
     * for any other leggings item.
     */
    public static final RegistryObject<Costume_Ectoplasm> COSTUME_ECTOPLASM_HELMET = ITEMS.register("costume_ectoplasm_mask",
            () -> new Costume_Ectoplasm(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Ectoplasm> COSTUME_ECTOPLASM_CHEST = ITEMS.register("costume_ectoplasm_chest",
            () -> new Costume_Ectoplasm(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Ectoplasm> COSTUME_ECTOPLASM_FEET = ITEMS.register("costume_ectoplasm_boots",
            () -> new Costume_Ectoplasm(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_PowerLoader is a four-piece set whose paths use the lowercase powerloader without a
     * separator.
     */
    public static final RegistryObject<Costume_PowerLoader> COSTUME_POWERLOADER_HELMET = ITEMS.register("costume_powerloader_mask",
            () -> new Costume_PowerLoader(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_PowerLoader> COSTUME_POWERLOADER_CHEST = ITEMS.register("costume_powerloader_chest",
            () -> new Costume_PowerLoader(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_PowerLoader> COSTUME_POWERLOADER_LEG = ITEMS.register("costume_powerloader_leggings",
            () -> new Costume_PowerLoader(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_PowerLoader> COSTUME_POWERLOADER_FEET = ITEMS.register("costume_powerloader_boots",
            () -> new Costume_PowerLoader(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Cementoss covers chest, leggings and boots; no head item is declared for it.
     */
    public static final RegistryObject<Costume_Cementoss> COSTUME_CEMENTOSS_CHEST = ITEMS.register("costume_cementoss_chest",
            () -> new Costume_Cementoss(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Cementoss> COSTUME_CEMENTOSS_LEG = ITEMS.register("costume_cementoss_leggings",
            () -> new Costume_Cementoss(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Cementoss> COSTUME_CEMENTOSS_FEET = ITEMS.register("costume_cementoss_boots",
            () -> new Costume_Cementoss(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Jeanist, from the Pro package, covers chest, leggings and boots.
     */
    public static final RegistryObject<Costume_Jeanist> COSTUME_JEANIST_CHEST = ITEMS.register("costume_jeanist_chest",
            () -> new Costume_Jeanist(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Jeanist> COSTUME_JEANIST_LEG = ITEMS.register("costume_jeanist_leggings",
            () -> new Costume_Jeanist(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Jeanist> COSTUME_JEANIST_FEET = ITEMS.register("costume_jeanist_boots",
            () -> new Costume_Jeanist(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Edgeshot, also from the Pro package, covers chest, leggings and boots.
     */
    public static final RegistryObject<Costume_Edgeshot> COSTUME_EDGESHOT_CHEST = ITEMS.register("costume_edgeshot_chest",
            () -> new Costume_Edgeshot(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Edgeshot> COSTUME_EDGESHOT_LEG = ITEMS.register("costume_edgeshot_leggings",
            () -> new Costume_Edgeshot(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Edgeshot> COSTUME_EDGESHOT_FEET = ITEMS.register("costume_edgeshot_boots",
            () -> new Costume_Edgeshot(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Iida_ver1 is a four-piece set whose paths carry _ver1 while the fields, such as
     * COSTUME_IIDA_HELMET, do not.
     */
    public static final RegistryObject<Costume_Iida_ver1> COSTUME_IIDA_HELMET = ITEMS.register("costume_iida_ver1_mask",
            () -> new Costume_Iida_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Iida_ver1> COSTUME_IIDA_CHEST = ITEMS.register("costume_iida_ver1_chest",
            () -> new Costume_Iida_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Iida_ver1> COSTUME_IIDA_LEG = ITEMS.register("costume_iida_ver1_leggings",
            () -> new Costume_Iida_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Iida_ver1> COSTUME_IIDA_FEET = ITEMS.register("costume_iida_ver1_boots",
            () -> new Costume_Iida_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Kirishima_ver1 is a four-piece set with the same field-without-version,
     * path-with-_ver1 naming as the set above.
     */
    public static final RegistryObject<Costume_Kirishima_ver1> COSTUME_KIRISHIMA_HELMET = ITEMS.register("costume_kirishima_ver1_mask",
            () -> new Costume_Kirishima_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Kirishima_ver1> COSTUME_KIRISHIMA_CHEST = ITEMS.register("costume_kirishima_ver1_chest",
            () -> new Costume_Kirishima_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Kirishima_ver1> COSTUME_KIRISHIMA_LEG = ITEMS.register("costume_kirishima_ver1_leggings",
            () -> new Costume_Kirishima_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Kirishima_ver1> COSTUME_KIRISHIMA_FEET = ITEMS.register("costume_kirishima_ver1_boots",
            () -> new Costume_Kirishima_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Hagakure_ver1 is registered for two slots only, chest and boots, leaving head and
     * legs free for other items.
     */
    public static final RegistryObject<Costume_Hagakure_ver1> COSTUME_HAGAKURE_CHEST = ITEMS.register("costume_hagakure_ver1_chest",
            () -> new Costume_Hagakure_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Hagakure_ver1> COSTUME_HAGAKURE_FEET = ITEMS.register("costume_hagakure_ver1_boots",
            () -> new Costume_Hagakure_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Only the head field of this set carries _VER1, as COSTUME_URARAKA_HELMET_VER1. The chest,
     * leggings and boots fields have no suffix, although all four paths contain _ver1.
     */
    public static final RegistryObject<Costume_Uraraka_ver1> COSTUME_URARAKA_HELMET_VER1 = ITEMS.register("costume_uraraka_ver1_mask",
            () -> new Costume_Uraraka_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Uraraka_ver1> COSTUME_URARAKA_CHEST = ITEMS.register("costume_uraraka_ver1_chest",
            () -> new Costume_Uraraka_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Uraraka_ver1> COSTUME_URARAKA_LEG = ITEMS.register("costume_uraraka_ver1_leggings",
            () -> new Costume_Uraraka_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Uraraka_ver1> COSTUME_URARAKA_FEET = ITEMS.register("costume_uraraka_ver1_boots",
            () -> new Costume_Uraraka_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Uraraka_ver2 has all four slots, and every field ends in _VER2. Because it shares
     * slots with the ver1 set, the two sets' pieces replace one another slot by slot.
     */
    public static final RegistryObject<Costume_Uraraka_ver2> COSTUME_URARAKA_HELMET_VER2 = ITEMS.register("costume_uraraka_ver2_mask",
            () -> new Costume_Uraraka_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Uraraka_ver2> COSTUME_URARAKA_CHEST_VER2 = ITEMS.register("costume_uraraka_ver2_chest",
            () -> new Costume_Uraraka_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Uraraka_ver2> COSTUME_URARAKA_LEG_VER2 = ITEMS.register("costume_uraraka_ver2_leggings",
            () -> new Costume_Uraraka_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Uraraka_ver2> COSTUME_URARAKA_FEET_VER2 = ITEMS.register("costume_uraraka_ver2_boots",
            () -> new Costume_Uraraka_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The Costume_Mineta class has no version in its name, but its paths include _ver1, for
     * example mhc:costume_mineta_ver1_mask.
     */
    public static final RegistryObject<Costume_Mineta> COSTUME_MINETA_HELMET = ITEMS.register("costume_mineta_ver1_mask",
            () -> new Costume_Mineta(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Mineta> COSTUME_MINETA_CHEST = ITEMS.register("costume_mineta_ver1_chest",
            () -> new Costume_Mineta(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Mineta> COSTUME_MINETA_LEG = ITEMS.register("costume_mineta_ver1_leggings",
            () -> new Costume_Mineta(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Mineta> COSTUME_MINETA_FEET = ITEMS.register("costume_mineta_ver1_boots",
            () -> new Costume_Mineta(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Star is a four-piece set using the standard mask, chest, leggings and boots paths.
     */
    public static final RegistryObject<Costume_Star> COSTUME_STAR_HELMET = ITEMS.register("costume_star_mask",
            () -> new Costume_Star(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Star> COSTUME_STAR_CHEST = ITEMS.register("costume_star_chest",
            () -> new Costume_Star(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Star> COSTUME_STAR_LEG = ITEMS.register("costume_star_leggings",
            () -> new Costume_Star(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Star> COSTUME_STAR_FEET = ITEMS.register("costume_star_boots",
            () -> new Costume_Star(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_MtLady is a four-piece set; its paths write mtlady as a single lowercase word.
     */
    public static final RegistryObject<Costume_MtLady> COSTUME_MTLADY_HELMET = ITEMS.register("costume_mtlady_mask",
            () -> new Costume_MtLady(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_MtLady> COSTUME_MTLADY_CHEST = ITEMS.register("costume_mtlady_chest",
            () -> new Costume_MtLady(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_MtLady> COSTUME_MTLADY_LEG = ITEMS.register("costume_mtlady_leggings",
            () -> new Costume_MtLady(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_MtLady> COSTUME_MTLADY_FEET = ITEMS.register("costume_mtlady_boots",
            () -> new Costume_MtLady(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Six HELMET entries follow, with paths numbered _1 to _6. Only the first uses
     * Costume_Compress itself; the other five each use their own Mask class. Since all six target
     * the head slot, only one can be worn at a time, while Costume_Compress is reused below for
     * the chest, leggings and boots.
     */
    public static final RegistryObject<Costume_Compress> COSTUME_COMPRESS_HELMET = ITEMS.register("costume_compress_mask_1",
            () -> new Costume_Compress(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));

    /**
     * COSTUME_COMPRESS_HELMET_2 pairs with the path costume_compress_mask_2. The first head field
     * has no number even though its path ends in _1.
     */
    public static final RegistryObject<Costume_Compress_Mask2> COSTUME_COMPRESS_HELMET_2 = ITEMS.register("costume_compress_mask_2",
            () -> new Costume_Compress_Mask2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Costume_Compress_Mask3> COSTUME_COMPRESS_HELMET_3 = ITEMS.register("costume_compress_mask_3",
            () -> new Costume_Compress_Mask3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Costume_Compress_Mask4> COSTUME_COMPRESS_HELMET_4 = ITEMS.register("costume_compress_mask_4",
            () -> new Costume_Compress_Mask4(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Costume_Compress_Mask5> COSTUME_COMPRESS_HELMET_5 = ITEMS.register("costume_compress_mask_5",
            () -> new Costume_Compress_Mask5(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));

    /**
     * Last of the numbered head variants. Like the others it uses the shared material, so any
     * difference between the six masks comes from their classes.
     */
    public static final RegistryObject<Costume_Compress_Mask6> COSTUME_COMPRESS_HELMET_6 = ITEMS.register("costume_compress_mask_6",
            () -> new Costume_Compress_Mask6(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));

    /**
     * Chest piece of the set, built from the same Costume_Compress class as the _1 mask but with
     * CHESTPLATE, which makes it a separate item with its own id.
     */
    public static final RegistryObject<Costume_Compress> COSTUME_COMPRESS_CHEST = ITEMS.register("costume_compress_chest",
            () -> new Costume_Compress(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * A second chest item for this set, with its own class and id. It shares the chest slot with
     * COSTUME_COMPRESS_CHEST, so wearing the coat takes that slot in place of the plain chest.
     */
    public static final RegistryObject<Costume_Compress_Coat> COSTUME_COMPRESS_COAT = ITEMS.register("costume_compress_coat",
            () -> new Costume_Compress_Coat(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Compress> COSTUME_COMPRESS_LEG = ITEMS.register("costume_compress_leggings",
            () -> new Costume_Compress(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Compress> COSTUME_COMPRESS_FEET = ITEMS.register("costume_compress_boots",
            () -> new Costume_Compress(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The head piece of Costume_Magune uses the path suffix sunglass. The slot comes from HELMET,
     * not from the name, and resource files must use costume_magune_sunglass.
     */
    public static final RegistryObject<Costume_Magune> COSTUME_MAGUNE_HELMET = ITEMS.register("costume_magune_sunglass",
            () -> new Costume_Magune(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Magune> COSTUME_MAGUNE_CHEST = ITEMS.register("costume_magune_chest",
            () -> new Costume_Magune(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Magune> COSTUME_MAGUNE_LEG = ITEMS.register("costume_magune_leggings",
            () -> new Costume_Magune(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Magune> COSTUME_MAGUNE_FEET = ITEMS.register("costume_magune_boots",
            () -> new Costume_Magune(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Three separate Dabi classes each register chest, leggings and boots, nine items in all.
     * Field names put VER_n before the slot, as in COSTUME_DABI_VER_1_CHEST, while paths use
     * _vern_, as in costume_dabi_ver1_chest.
     */
    public static final RegistryObject<Costume_Dabi_ver1> COSTUME_DABI_VER_1_CHEST = ITEMS.register("costume_dabi_ver1_chest",
            () -> new Costume_Dabi_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Dabi_ver1> COSTUME_DABI_VER_1_LEG = ITEMS.register("costume_dabi_ver1_leggings",
            () -> new Costume_Dabi_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Dabi_ver1> COSTUME_DABI_VER_1_FEET = ITEMS.register("costume_dabi_ver1_boots",
            () -> new Costume_Dabi_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The ver2 class fills the same three slots as ver1, so mixing pieces across versions works
     * slot by slot.
     */
    public static final RegistryObject<Costume_Dabi_ver2> COSTUME_DABI_VER_2_CHEST = ITEMS.register("costume_dabi_ver2_chest",
            () -> new Costume_Dabi_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Dabi_ver2> COSTUME_DABI_VER_2_LEG = ITEMS.register("costume_dabi_ver2_leggings",
            () -> new Costume_Dabi_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Dabi_ver2> COSTUME_DABI_VER_2_FEET = ITEMS.register("costume_dabi_ver2_boots",
            () -> new Costume_Dabi_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The ver3 class completes the third parallel set, again with no head entry.
     */
    public static final RegistryObject<Costume_Dabi_ver3> COSTUME_DABI_VER_3_CHEST = ITEMS.register("costume_dabi_ver3_chest",
            () -> new Costume_Dabi_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Dabi_ver3> COSTUME_DABI_VER_3_LEG = ITEMS.register("costume_dabi_ver3_leggings",
            () -> new Costume_Dabi_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Dabi_ver3> COSTUME_DABI_VER_3_FEET = ITEMS.register("costume_dabi_ver3_boots",
            () -> new Costume_Dabi_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The head-slot entry of this set has a path ending in _hand. HELMET decides where it is worn,
     * and its model and lang key use costume_shigaraki_ver1_hand. The other three fields cover
     * chest, leggings and boots.
     */
    public static final RegistryObject<Costume_Shigaraki_ver1> COSTUME_SHIGARAKI_VER1_HELMET = ITEMS.register("costume_shigaraki_ver1_hand",
            () -> new Costume_Shigaraki_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Shigaraki_ver1> COSTUME_SHIGARAKI_VER1_CHEST = ITEMS.register("costume_shigaraki_ver1_chest",
            () -> new Costume_Shigaraki_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Shigaraki_ver1> COSTUME_SHIGARAKI_VER1_LEG = ITEMS.register("costume_shigaraki_ver1_leggings",
            () -> new Costume_Shigaraki_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Shigaraki_ver1> COSTUME_SHIGARAKI_VER1_FEET = ITEMS.register("costume_shigaraki_ver1_boots",
            () -> new Costume_Shigaraki_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Shigaraki_ver2 is registered only for head and chest; its head path also ends in
     * _hand.
     */
    public static final RegistryObject<Costume_Shigaraki_ver2> COSTUME_SHIGARAKI_VER2_HELMET = ITEMS.register("costume_shigaraki_ver2_hand",
            () -> new Costume_Shigaraki_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Shigaraki_ver2> COSTUME_SHIGARAKI_VER2_CHEST = ITEMS.register("costume_shigaraki_ver2_chest",
            () -> new Costume_Shigaraki_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    /**
     * Costume_Shigaraki_ver3 is registered only for chest and leggings.
     */
    public static final RegistryObject<Costume_Shigaraki_ver3> COSTUME_SHIGARAKI_VER3_CHEST = ITEMS.register("costume_shigaraki_ver3_chest",
            () -> new Costume_Shigaraki_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Shigaraki_ver3> COSTUME_SHIGARAKI_VER3_LEG = ITEMS.register("costume_shigaraki_ver3_leggings",
            () -> new Costume_Shigaraki_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    /**
     * Costume_Toga_ver1 covers chest, leggings and boots, with no head piece.
     */
    public static final RegistryObject<Costume_Toga_ver1> COSTUME_TOGA_VER1_CHEST = ITEMS.register("costume_toga_ver1_chest",
            () -> new Costume_Toga_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Toga_ver1> COSTUME_TOGA_VER1_LEG = ITEMS.register("costume_toga_ver1_leggings",
            () -> new Costume_Toga_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Toga_ver1> COSTUME_TOGA_VER1_FEET = ITEMS.register("costume_toga_ver1_boots",
            () -> new Costume_Toga_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Toga_ver2 covers only chest and leggings.
     */
    public static final RegistryObject<Costume_Toga_ver2> COSTUME_TOGA_VER2_CHEST = ITEMS.register("costume_toga_ver2_chest",
            () -> new Costume_Toga_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Toga_ver2> COSTUME_TOGA_VER2_LEG = ITEMS.register("costume_toga_ver2_leggings",
            () -> new Costume_Toga_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    /**
     * Costume_Toga_ver3 returns to the three-slot layout of chest, leggings and boots.
     */
    public static final RegistryObject<Costume_Toga_ver3> COSTUME_TOGA_VER3_CHEST = ITEMS.register("costume_toga_ver3_chest",
            () -> new Costume_Toga_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Toga_ver3> COSTUME_TOGA_VER3_LEG = ITEMS.register("costume_toga_ver3_leggings",
            () -> new Costume_Toga_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Toga_ver3> COSTUME_TOGA_VER3_FEET = ITEMS.register("costume_toga_ver3_boots",
            () -> new Costume_Toga_ver3(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Aoyama, from the Student.A package, is a four-piece set with standard paths.
     */
    public static final RegistryObject<Costume_Aoyama> COSTUME_AOYAMA_MASK = ITEMS.register("costume_aoyama_mask",
            () -> new Costume_Aoyama(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Aoyama> COSTUME_AOYAMA_CHEST = ITEMS.register("costume_aoyama_chest",
            () -> new Costume_Aoyama(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Aoyama> COSTUME_AOYAMA_LEG = ITEMS.register("costume_aoyama_leggings",
            () -> new Costume_Aoyama(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Aoyama> COSTUME_AOYAMA_FEET = ITEMS.register("costume_aoyama_boots",
            () -> new Costume_Aoyama(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Ashido is a four-piece set with standard mask, chest, leggings and boots paths.
     */
    public static final RegistryObject<Costume_Ashido> COSTUME_ASHIDO_MASK = ITEMS.register("costume_ashido_mask",
            () -> new Costume_Ashido(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Ashido> COSTUME_ASHIDO_CHEST = ITEMS.register("costume_ashido_chest",
            () -> new Costume_Ashido(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Ashido> COSTUME_ASHIDO_LEG = ITEMS.register("costume_ashido_leggings",
            () -> new Costume_Ashido(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Ashido> COSTUME_ASHIDO_FEET = ITEMS.register("costume_ashido_boots",
            () -> new Costume_Ashido(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Todoroki_ver1 covers all four slots. The next block uses a separate ver2 class for
     * three of them.
     */
    public static final RegistryObject<Costume_Todoroki_ver1> COSTUME_TODOROKI_VER1_MASK = ITEMS.register("costume_todoroki_ver1_mask",
            () -> new Costume_Todoroki_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Todoroki_ver1> COSTUME_TODOROKI_VER1_CHEST = ITEMS.register("costume_todoroki_ver1_chest",
            () -> new Costume_Todoroki_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Todoroki_ver1> COSTUME_TODOROKI_VER1_LEG = ITEMS.register("costume_todoroki_ver1_leggings",
            () -> new Costume_Todoroki_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Todoroki_ver1> COSTUME_TODOROKI_VER1_FEET = ITEMS.register("costume_todoroki_ver1_boots",
            () -> new Costume_Todoroki_ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Todoroki_ver2 covers chest, leggings and boots, so it can be worn with the ver1 mask
     * on the head.
     */
    public static final RegistryObject<Costume_Todoroki_ver2> COSTUME_TODOROKI_VER2_CHEST = ITEMS.register("costume_todoroki_ver2_chest",
            () -> new Costume_Todoroki_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Todoroki_ver2> COSTUME_TODOROKI_VER2_LEG = ITEMS.register("costume_todoroki_ver2_leggings",
            () -> new Costume_Todoroki_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Todoroki_ver2> COSTUME_TODOROKI_VER2_FEET = ITEMS.register("costume_todoroki_ver2_boots",
            () -> new Costume_Todoroki_ver2(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Shishido is a four-piece set; the head field is named HELMET and its path mask.
     */
    public static final RegistryObject<Costume_Shishido> COSTUME_SHISHIDO_HELMET = ITEMS.register("costume_shishido_mask",
            () -> new Costume_Shishido(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Shishido> COSTUME_SHISHIDO_CHEST = ITEMS.register("costume_shishido_chest",
            () -> new Costume_Shishido(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Shishido> COSTUME_SHISHIDO_LEG = ITEMS.register("costume_shishido_leggings",
            () -> new Costume_Shishido(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Shishido> COSTUME_SHISHIDO_FEET = ITEMS.register("costume_shishido_boots",
            () -> new Costume_Shishido(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Mirko covers chest, leggings and boots. PARTS_MIRKO_HEAD above can fill the head
     * slot alongside these three, whereas PARTS_MIRKO_CHEST and COSTUME_MIRKO_CHEST compete for
     * the chest slot.
     */
    public static final RegistryObject<Costume_Mirko> COSTUME_MIRKO_CHEST = ITEMS.register("costume_mirko_chest",
            () -> new Costume_Mirko(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Mirko> COSTUME_MIRKO_LEG = ITEMS.register("costume_mirko_leggings",
            () -> new Costume_Mirko(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Mirko> COSTUME_MIRKO_FEET = ITEMS.register("costume_mirko_boots",
            () -> new Costume_Mirko(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Hawks is a four-piece set. Its chest shares the slot with PARTS_HAWKS_WING, so those
     * two cannot be worn together in the armor slots.
     */
    public static final RegistryObject<Costume_Hawks> COSTUME_HAWKS_MASK = ITEMS.register("costume_hawks_mask",
            () -> new Costume_Hawks(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Hawks> COSTUME_HAWKS_CHEST = ITEMS.register("costume_hawks_chest",
            () -> new Costume_Hawks(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Hawks> COSTUME_HAWKS_LEG = ITEMS.register("costume_hawks_leggings",
            () -> new Costume_Hawks(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Hawks> COSTUME_HAWKS_FEET = ITEMS.register("costume_hawks_boots",
            () -> new Costume_Hawks(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_GangOrca covers chest, leggings and boots, leaving the head slot to any HELMET item.
     */
    public static final RegistryObject<Costume_GangOrca> COSTUME_GANGORCA_CHEST = ITEMS.register("costume_gangorca_chest",
            () -> new Costume_GangOrca(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_GangOrca> COSTUME_GANGORCA_LEG = ITEMS.register("costume_gangorca_leggings",
            () -> new Costume_GangOrca(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_GangOrca> COSTUME_GANGORCA_FEET = ITEMS.register("costume_gangorca_boots",
            () -> new Costume_GangOrca(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Kurogiri, from the Rengo package, is a four-piece set with standard paths.
     */
    public static final RegistryObject<Costume_Kurogiri> COSTUME_KUROGIRI_MASK = ITEMS.register("costume_kurogiri_mask",
            () -> new Costume_Kurogiri(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Kurogiri> COSTUME_KUROGIRI_CHEST = ITEMS.register("costume_kurogiri_chest",
            () -> new Costume_Kurogiri(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Kurogiri> COSTUME_KUROGIRI_LEG = ITEMS.register("costume_kurogiri_leggings",
            () -> new Costume_Kurogiri(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Kurogiri> COSTUME_KUROGIRI_FEET = ITEMS.register("costume_kurogiri_boots",
            () -> new Costume_Kurogiri(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Muscular covers chest, leggings and boots, with no head entry.
     */
    public static final RegistryObject<Costume_Muscular> COSTUME_MUSCULAR_CHEST = ITEMS.register("costume_muscular_chest",
            () -> new Costume_Muscular(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Muscular> COSTUME_MUSCULAR_LEG = ITEMS.register("costume_muscular_leggings",
            () -> new Costume_Muscular(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Muscular> COSTUME_MUSCULAR_FEET = ITEMS.register("costume_muscular_boots",
            () -> new Costume_Muscular(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Mustard is a four-piece set with standard mask, chest, leggings and boots paths.
     */
    public static final RegistryObject<Costume_Mustard> COSTUME_MUSTARD_MASK = ITEMS.register("costume_mustard_mask",
            () -> new Costume_Mustard(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Mustard> COSTUME_MUSTARD_CHEST = ITEMS.register("costume_mustard_chest",
            () -> new Costume_Mustard(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Mustard> COSTUME_MUSTARD_LEG = ITEMS.register("costume_mustard_leggings",
            () -> new Costume_Mustard(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Mustard> COSTUME_MUSTARD_FEET = ITEMS.register("costume_mustard_boots",
            () -> new Costume_Mustard(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Twice is a four-piece set with standard paths.
     */
    public static final RegistryObject<Costume_Twice> COSTUME_TWICE_MASK = ITEMS.register("costume_twice_mask",
            () -> new Costume_Twice(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Twice> COSTUME_TWICE_CHEST = ITEMS.register("costume_twice_chest",
            () -> new Costume_Twice(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Twice> COSTUME_TWICE_LEG = ITEMS.register("costume_twice_leggings",
            () -> new Costume_Twice(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Twice> COSTUME_TWICE_FEET = ITEMS.register("costume_twice_boots",
            () -> new Costume_Twice(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Spinner is a four-piece set with standard paths.
     */
    public static final RegistryObject<Costume_Spinner> COSTUME_SPINNER_MASK = ITEMS.register("costume_spinner_mask",
            () -> new Costume_Spinner(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Spinner> COSTUME_SPINNER_CHEST = ITEMS.register("costume_spinner_chest",
            () -> new Costume_Spinner(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Spinner> COSTUME_SPINNER_LEG = ITEMS.register("costume_spinner_leggings",
            () -> new Costume_Spinner(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Spinner> COSTUME_SPINNER_FEET = ITEMS.register("costume_spinner_boots",
            () -> new Costume_Spinner(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * The head field is named HEAD and its path ends in _helmet, unlike most sets, whose head
     * paths end in _mask. The id is mhc:costume_lady_nagant_helmet.
     */
    public static final RegistryObject<Costume_LadyNagant> COSTUME_LADY_NAGANT_HEAD = ITEMS.register("costume_lady_nagant_helmet",
            () -> new Costume_LadyNagant(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_LadyNagant> COSTUME_LADY_NAGANT_CHEST = ITEMS.register("costume_lady_nagant_chest",
            () -> new Costume_LadyNagant(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_LadyNagant> COSTUME_LADY_NAGANT_LEG = ITEMS.register("costume_lady_nagant_leggings",
            () -> new Costume_LadyNagant(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_LadyNagant> COSTUME_LADY_NAGANT_FEET = ITEMS.register("costume_lady_nagant_boots",
            () -> new Costume_LadyNagant(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Togata, from the Student package itself rather than a class subpackage, is a
     * four-piece set.
     */
    public static final RegistryObject<Costume_Togata> COSTUME_TOGATA_MASK = ITEMS.register("costume_togata_mask",
            () -> new Costume_Togata(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Togata> COSTUME_TOGATA_CHEST = ITEMS.register("costume_togata_chest",
            () -> new Costume_Togata(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Togata> COSTUME_TOGATA_LEG = ITEMS.register("costume_togata_leggings",
            () -> new Costume_Togata(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Togata> COSTUME_TOGATA_FEET = ITEMS.register("costume_togata_boots",
            () -> new Costume_Togata(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Hado covers chest, leggings and boots. COSTUME_HADO_FEET and PARTS_HADO_BOOTS both
     * take the feet slot, so they replace each other.
     */
    public static final RegistryObject<Costume_Hado> COSTUME_HADO_CHEST = ITEMS.register("costume_hado_chest",
            () -> new Costume_Hado(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Hado> COSTUME_HADO_LEG = ITEMS.register("costume_hado_leggings",
            () -> new Costume_Hado(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Hado> COSTUME_HADO_FEET = ITEMS.register("costume_hado_boots",
            () -> new Costume_Hado(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Amajiki covers head, chest and legs; no boots entry is declared.
     */
    public static final RegistryObject<Costume_Amajiki> COSTUME_AMAJIKI_MASK = ITEMS.register("costume_amajiki_mask",
            () -> new Costume_Amajiki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Amajiki> COSTUME_AMAJIKI_CHEST = ITEMS.register("costume_amajiki_chest",
            () -> new Costume_Amajiki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Amajiki> COSTUME_AMAJIKI_LEG = ITEMS.register("costume_amajiki_leggings",
            () -> new Costume_Amajiki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    /**
     * The paths spell the name as all_for_one with separators, while the fields use ALLFORONE, so
     * COSTUME_ALLFORONE_MASK resolves to mhc:costume_all_for_one_mask.
     */
    public static final RegistryObject<Costume_AllForOne> COSTUME_ALLFORONE_MASK = ITEMS.register("costume_all_for_one_mask",
            () -> new Costume_AllForOne(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_AllForOne> COSTUME_ALLFORONE_CHEST = ITEMS.register("costume_all_for_one_chest",
            () -> new Costume_AllForOne(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_AllForOne> COSTUME_ALLFORONE_LEG = ITEMS.register("costume_all_for_one_leggings",
            () -> new Costume_AllForOne(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_AllForOne> COSTUME_ALLFORONE_FEET = ITEMS.register("costume_all_for_one_boots",
            () -> new Costume_AllForOne(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_SirNightEye is a four-piece set whose paths use the lowercase sirnighteye without
     * separators.
     */
    public static final RegistryObject<Costume_SirNightEye> COSTUME_SIRNIGHTEYE_MASK = ITEMS.register("costume_sirnighteye_mask",
            () -> new Costume_SirNightEye(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_SirNightEye> COSTUME_SIRNIGHTEYE_CHEST = ITEMS.register("costume_sirnighteye_chest",
            () -> new Costume_SirNightEye(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_SirNightEye> COSTUME_SIRNIGHTEYE_LEG = ITEMS.register("costume_sirnighteye_leggings",
            () -> new Costume_SirNightEye(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_SirNightEye> COSTUME_SIRNIGHTEYE_FEET = ITEMS.register("costume_sirnighteye_boots",
            () -> new Costume_SirNightEye(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Thirteen is a four-piece set with standard paths.
     */
    public static final RegistryObject<Costume_Thirteen> COSTUME_THIRTEEN_MASK = ITEMS.register("costume_thirteen_mask",
            () -> new Costume_Thirteen(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Thirteen> COSTUME_THIRTEEN_CHEST = ITEMS.register("costume_thirteen_chest",
            () -> new Costume_Thirteen(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Thirteen> COSTUME_THIRTEEN_LEG = ITEMS.register("costume_thirteen_leggings",
            () -> new Costume_Thirteen(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Thirteen> COSTUME_THIRTEEN_FEET = ITEMS.register("costume_thirteen_boots",
            () -> new Costume_Thirteen(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_GunHead is a four-piece set with standard paths.
     */
    public static final RegistryObject<Costume_GunHead> COSTUME_GUNHEAD_MASK = ITEMS.register("costume_gunhead_mask",
            () -> new Costume_GunHead(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_GunHead> COSTUME_GUNHEAD_CHEST = ITEMS.register("costume_gunhead_chest",
            () -> new Costume_GunHead(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_GunHead> COSTUME_GUNHEAD_LEG = ITEMS.register("costume_gunhead_leggings",
            () -> new Costume_GunHead(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_GunHead> COSTUME_GUNHEAD_FEET = ITEMS.register("costume_gunhead_boots",
            () -> new Costume_GunHead(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Endeavor covers chest, leggings and boots. Its head item is the separately
     * registered PARTS_ENDEAVOR_MASK.
     */
    public static final RegistryObject<Costume_Endeavor> COSTUME_ENDEAVOR_CHEST = ITEMS.register("costume_endeavor_chest",
            () -> new Costume_Endeavor(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Endeavor> COSTUME_ENDEAVOR_LEG = ITEMS.register("costume_endeavor_leggings",
            () -> new Costume_Endeavor(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Endeavor> COSTUME_ENDEAVOR_FEET = ITEMS.register("costume_endeavor_boots",
            () -> new Costume_Endeavor(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));
    /**
     * Although these two fields start with COSTUME_ENDEAVOR, they are built from
     * Parts_Endeavor_Ver1 with parts_ paths. The chest one shares the chest slot with
     * COSTUME_ENDEAVOR_CHEST, and the boots one shares the feet slot with COSTUME_ENDEAVOR_FEET.
     */
    public static final RegistryObject<Parts_Endeavor_Ver1> COSTUME_ENDEAVOR_CHEST_GLOW = ITEMS.register("parts_endeavor_chest_glow",
            () -> new Parts_Endeavor_Ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * The feet counterpart, registered as mhc:parts_endeavor_boots_glow.
     */
    public static final RegistryObject<Parts_Endeavor_Ver1> COSTUME_ENDEAVOR_FEET_GLOW = ITEMS.register("parts_endeavor_boots_glow",
            () -> new Parts_Endeavor_Ver1(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * From here through COSTUME_SETSUNO_FEET, ten classes from the Hassaikai package each register
     * a full four-piece set, forty items in all, with the standard mask, chest, leggings and boots
     * paths.
     */
    public static final RegistryObject<Costume_OverHaul> COSTUME_OVERHAUL_MASK = ITEMS.register("costume_overhaul_mask",
            () -> new Costume_OverHaul(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_OverHaul> COSTUME_OVERHAUL_CHEST = ITEMS.register("costume_overhaul_chest",
            () -> new Costume_OverHaul(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_OverHaul> COSTUME_OVERHAUL_LEG = ITEMS.register("costume_overhaul_leggings",
            () -> new Costume_OverHaul(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_OverHaul> COSTUME_OVERHAUL_FEET = ITEMS.register("costume_overhaul_boots",
            () -> new Costume_OverHaul(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Sakaki is a four-piece set of the Hassaikai group.
     */
    public static final RegistryObject<Costume_Sakaki> COSTUME_SAKAKI_MASK = ITEMS.register("costume_sakaki_mask",
            () -> new Costume_Sakaki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Sakaki> COSTUME_SAKAKI_CHEST = ITEMS.register("costume_sakaki_chest",
            () -> new Costume_Sakaki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Sakaki> COSTUME_SAKAKI_LEG = ITEMS.register("costume_sakaki_leggings",
            () -> new Costume_Sakaki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Sakaki> COSTUME_SAKAKI_FEET = ITEMS.register("costume_sakaki_boots",
            () -> new Costume_Sakaki(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Rappa is a four-piece set of the Hassaikai group.
     */
    public static final RegistryObject<Costume_Rappa> COSTUME_RAPPA_MASK = ITEMS.register("costume_rappa_mask",
            () -> new Costume_Rappa(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Rappa> COSTUME_RAPPA_CHEST = ITEMS.register("costume_rappa_chest",
            () -> new Costume_Rappa(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Rappa> COSTUME_RAPPA_LEG = ITEMS.register("costume_rappa_leggings",
            () -> new Costume_Rappa(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Rappa> COSTUME_RAPPA_FEET = ITEMS.register("costume_rappa_boots",
            () -> new Costume_Rappa(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Tengai is a four-piece set of the Hassaikai group.
     */
    public static final RegistryObject<Costume_Tengai> COSTUME_TENGAI_MASK = ITEMS.register("costume_tengai_mask",
            () -> new Costume_Tengai(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Tengai> COSTUME_TENGAI_CHEST = ITEMS.register("costume_tengai_chest",
            () -> new Costume_Tengai(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Tengai> COSTUME_TENGAI_LEG = ITEMS.register("costume_tengai_leggings",
            () -> new Costume_Tengai(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Tengai> COSTUME_TENGAI_FEET = ITEMS.register("costume_tengai_boots",
            () -> new Costume_Tengai(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Kurono is a four-piece set of the Hassaikai group.
     */
    public static final RegistryObject<Costume_Kurono> COSTUME_KURONO_MASK = ITEMS.register("costume_kurono_mask",
            () -> new Costume_Kurono(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Kurono> COSTUME_KURONO_CHEST = ITEMS.register("costume_kurono_chest",
            () -> new Costume_Kurono(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Kurono> COSTUME_KURONO_LEG = ITEMS.register("costume_kurono_leggings",
            () -> new Costume_Kurono(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Kurono> COSTUME_KURONO_FEET = ITEMS.register("costume_kurono_boots",
            () -> new Costume_Kurono(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Nemoto is a four-piece set of the Hassaikai group.
     */
    public static final RegistryObject<Costume_Nemoto> COSTUME_NEMOTO_MASK = ITEMS.register("costume_nemoto_mask",
            () -> new Costume_Nemoto(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Nemoto> COSTUME_NEMOTO_CHEST = ITEMS.register("costume_nemoto_chest",
            () -> new Costume_Nemoto(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Nemoto> COSTUME_NEMOTO_LEG = ITEMS.register("costume_nemoto_leggings",
            () -> new Costume_Nemoto(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Nemoto> COSTUME_NEMOTO_FEET = ITEMS.register("costume_nemoto_boots",
            () -> new Costume_Nemoto(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Katsukame is a four-piece set of the Hassaikai group.
     */
    public static final RegistryObject<Costume_Katsukame> COSTUME_KATSUKAME_MASK = ITEMS.register("costume_katsukame_mask",
            () -> new Costume_Katsukame(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Katsukame> COSTUME_KATSUKAME_CHEST = ITEMS.register("costume_katsukame_chest",
            () -> new Costume_Katsukame(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Katsukame> COSTUME_KATSUKAME_LEG = ITEMS.register("costume_katsukame_leggings",
            () -> new Costume_Katsukame(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Katsukame> COSTUME_KATSUKAME_FEET = ITEMS.register("costume_katsukame_boots",
            () -> new Costume_Katsukame(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Hojo is a four-piece set of the Hassaikai group.
     */
    public static final RegistryObject<Costume_Hojo> COSTUME_HOJO_MASK = ITEMS.register("costume_hojo_mask",
            () -> new Costume_Hojo(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Hojo> COSTUME_HOJO_CHEST = ITEMS.register("costume_hojo_chest",
            () -> new Costume_Hojo(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Hojo> COSTUME_HOJO_LEG = ITEMS.register("costume_hojo_leggings",
            () -> new Costume_Hojo(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Hojo> COSTUME_HOJO_FEET = ITEMS.register("costume_hojo_boots",
            () -> new Costume_Hojo(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Tabe is a four-piece set of the Hassaikai group.
     */
    public static final RegistryObject<Costume_Tabe> COSTUME_TABE_MASK = ITEMS.register("costume_tabe_mask",
            () -> new Costume_Tabe(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Tabe> COSTUME_TABE_CHEST = ITEMS.register("costume_tabe_chest",
            () -> new Costume_Tabe(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Tabe> COSTUME_TABE_LEG = ITEMS.register("costume_tabe_leggings",
            () -> new Costume_Tabe(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Tabe> COSTUME_TABE_FEET = ITEMS.register("costume_tabe_boots",
            () -> new Costume_Tabe(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Setsuno is the last four-piece set of the Hassaikai group.
     */
    public static final RegistryObject<Costume_Setsuno> COSTUME_SETSUNO_MASK = ITEMS.register("costume_setsuno_mask",
            () -> new Costume_Setsuno(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Setsuno> COSTUME_SETSUNO_CHEST = ITEMS.register("costume_setsuno_chest",
            () -> new Costume_Setsuno(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Setsuno> COSTUME_SETSUNO_LEG = ITEMS.register("costume_setsuno_leggings",
            () -> new Costume_Setsuno(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Setsuno> COSTUME_SETSUNO_FEET = ITEMS.register("costume_setsuno_boots",
            () -> new Costume_Setsuno(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));
    
    /**
     * The Costume_Eraser fields map to paths spelled eraserhead, for example
     * mhc:costume_eraserhead_chest. The set covers chest, leggings and boots only.
     */
    public static final RegistryObject<Costume_Eraser> COSTUME_ERASER_CHEST = ITEMS.register("costume_eraserhead_chest",
            () -> new Costume_Eraser(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Eraser> COSTUME_ERASER_LEG = ITEMS.register("costume_eraserhead_leggings",
            () -> new Costume_Eraser(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Eraser> COSTUME_ERASER_FEET = ITEMS.register("costume_eraserhead_boots",
            () -> new Costume_Eraser(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));
    
    /**
     * The head field is spelled COSTUME_PRESENTMIC_SUNGlASSES, with a lowercase l, and must be
     * referenced exactly that way. Its path is costume_presentmic_sunglasses, and the slot comes
     * from HELMET.
     */
    public static final RegistryObject<Costume_PresentMic> COSTUME_PRESENTMIC_SUNGlASSES = ITEMS.register("costume_presentmic_sunglasses",
            () -> new Costume_PresentMic(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_PresentMic> COSTUME_PRESENTMIC_CHEST = ITEMS.register("costume_presentmic_chest",
            () -> new Costume_PresentMic(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_PresentMic> COSTUME_PRESENTMIC_LEG = ITEMS.register("costume_presentmic_leggings",
            () -> new Costume_PresentMic(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_PresentMic> COSTUME_PRESENTMIC_FEET = ITEMS.register("costume_presentmic_boots",
            () -> new Costume_PresentMic(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));
    
    
    /**
     * These three entries alone use GigantoMachiaArmorMaterials.COSTUME instead of
     * CostumeArmorMaterials.COSTUME. Because ArmorItem takes defence and durability per slot from
     * its material, their values can differ from every other entry here. The head field is named
     * SUNGlASSES while its path ends in _mask, and the set covers head, chest and legs.
     */
    public static final RegistryObject<Costume_GigantoMachia> COSTUME_GIGANTOMACHIA_SUNGlASSES = ITEMS.register("costume_gigantomachia_mask",
            () -> new Costume_GigantoMachia(GigantoMachiaArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_GigantoMachia> COSTUME_GIGANTOMACHIA_CHEST = ITEMS.register("costume_gigantomachia_chest",
            () -> new Costume_GigantoMachia(GigantoMachiaArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_GigantoMachia> COSTUME_GIGANTOMACHIA_LEG = ITEMS.register("costume_gigantomachia_leggings",
            () -> new Costume_GigantoMachia(GigantoMachiaArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));



    /**
     * UA_PE_Uniform comes from the armor.other package and is registered for chest and leggings.
     * Its paths start with ua_ instead of costume_.
     */
    public static final RegistryObject<UA_PE_Uniform> UA_UNIFORM_PE_CHEST = ITEMS.register("ua_uniform_pe_chest",
            () -> new UA_PE_Uniform(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<UA_PE_Uniform> UA_UNIFORM_PE_LEG = ITEMS.register("ua_uniform_pe_leggings",
            () -> new UA_PE_Uniform(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    /**
     * The UA_Uniform fields carry no season word, but their paths do, so UA_UNIFORM_CHEST resolves
     * to mhc:ua_uniform_winter_chest.
     */
    public static final RegistryObject<UA_Uniform> UA_UNIFORM_CHEST = ITEMS.register("ua_uniform_winter_chest",
            () -> new UA_Uniform(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<UA_Uniform> UA_UNIFORM_LEG = ITEMS.register("ua_uniform_winter_leggings",
            () -> new UA_Uniform(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    /**
     * Costume_Gentle covers chest, leggings and boots, with no head entry.
     */
    public static final RegistryObject<Costume_Gentle> COSTUME_GENTLE_CHEST = ITEMS.register("costume_gentle_chest",
            () -> new Costume_Gentle(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Gentle> COSTUME_GENTLE_LEG = ITEMS.register("costume_gentle_leggings",
            () -> new Costume_Gentle(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Gentle> COSTUME_GENTLE_FEET = ITEMS.register("costume_gentle_boots",
            () -> new Costume_Gentle(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));


    /**
     * Costume_LunchRush is a four-piece set whose paths use the lowercase lunchrush.
     */
    public static final RegistryObject<Costume_LunchRush> COSTUME_LUNCHRUSH_MASK = ITEMS.register("costume_lunchrush_mask",
            () -> new Costume_LunchRush(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_LunchRush> COSTUME_LUNCHRUSH_CHEST = ITEMS.register("costume_lunchrush_chest",
            () -> new Costume_LunchRush(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_LunchRush> COSTUME_LUNCHRUSH_LEG = ITEMS.register("costume_lunchrush_leggings",
            () -> new Costume_LunchRush(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_LunchRush> COSTUME_LUNCHRUSH_FEET = ITEMS.register("costume_lunchrush_boots",
            () -> new Costume_LunchRush(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Costume_Hatsume is the last set declared, so its four entries are the last ones queued in
     * ITEMS before register attaches the register to the bus.
     */
    public static final RegistryObject<Costume_Hatsume> COSTUME_HATSUME_MASK = ITEMS.register("costume_hatsume_mask",
            () -> new Costume_Hatsume(CostumeArmorMaterials.COSTUME, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Costume_Hatsume> COSTUME_HATSUME_CHEST = ITEMS.register("costume_hatsume_chest",
            () -> new Costume_Hatsume(CostumeArmorMaterials.COSTUME, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Costume_Hatsume> COSTUME_HATSUME_LEG = ITEMS.register("costume_hatsume_leggings",
            () -> new Costume_Hatsume(CostumeArmorMaterials.COSTUME, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Costume_Hatsume> COSTUME_HATSUME_FEET = ITEMS.register("costume_hatsume_boots",
            () -> new Costume_Hatsume(CostumeArmorMaterials.COSTUME, ArmorItem.Type.BOOTS, new Item.Properties()));




    /**
     * Call this once with the mod event bus during mod construction. Calling it first triggers
     * this class's static initialization if that has not already happened, so every entry above is
     * queued before the register is attached. If it is never called, none of these items exist,
     * and every get() on the fields throws.
     */
    public static void register(IEventBus eventBus){
        // Subscribes ITEMS to the registry events fired on the given bus, where Forge then runs
        // each queued supplier and fills the matching handle. Registry events are fired on the mod
        // bus, so passing the game-wide event bus instead would leave every entry unregistered.
        ITEMS.register(eventBus);
    }
}
