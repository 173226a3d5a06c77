/*
 * Declares the mod's costume armor pieces as deferred item entries and hands them to Forge's item
 * registry through one DeferredRegister under the "mhc" namespace. Each static field adds an id
 * and a supplier to ITEMS while the class initializes. The supplier builds the item only when
 * Forge fires the item registration event, and the RegistryObject field then resolves to that
 * instance. Every entry builds its costume class from the shared CostumeArmorMaterials.COSTUME
 * material, an armor slot Type, and a fresh Item.Properties given 500 through m_41503_. register
 * must be called with the mod event bus during mod construction, and that call is also what makes
 * the static fields run first.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Aoyama;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Ashido;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Bakugo_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Hagakure_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Iida_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Kirishima_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Midoriya_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Mineta;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_MtLady;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Star;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Todoroki_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Todoroki_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Uraraka_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Uraraka_ver2;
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
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Magune;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Shigaraki_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Shigaraki_ver2;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Shigaraki_ver3;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Toga_ver1;
import com.norvador.mhc.Item.armor.custom.Costume.Rengo.Costume_Toga_ver2;

import net.minecraft.world.item.ArmorItem.Type;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state and is never instantiated. Fields are added to ITEMS in declaration
 * order as Java runs the static initializer, so every entry exists before the first line of
 * register executes.
 */
public class ModItemsClothes {

	/**
	 * Every entry below goes through this single instance, and each id is namespaced by "mhc",
	 * giving ids such as mhc:costume_midoriya_ver1_chest. Forge's DeferredRegister throws
	 * IllegalArgumentException on a duplicate id. That would happen inside the static initializer
	 * and fail class loading, so every id string in this file must stay unique.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mhc");

//Midoriya
	public static final RegistryObject<Costume_Midoriya_ver1> COSTUME_MIDORIYA_CHEST = ITEMS.register("costume_midoriya_ver1_chest", 
			() -> new Costume_Midoriya_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	/**
	 * The Midoriya set has no HELMET entry here. The chest above and these two pieces all
	 * construct Costume_Midoriya_ver1, and only the Type argument decides which armor slot each
	 * resulting item fits. So one class yields three separate Item objects.
	 */
	public static final RegistryObject<Costume_Midoriya_ver1> COSTUME_MIDORIYA_LEG = ITEMS.register("costume_midoriya_ver1_leggins", 
			() -> new Costume_Midoriya_ver1(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
	/**
	 * Ids such as "costume_midoriya_ver1_boots" are the keys that resource files and saved item
	 * stacks use to find an item. Renaming one, spelling included, leaves existing references
	 * pointing at an id that no longer exists.
	 */
	public static final RegistryObject<Costume_Midoriya_ver1> COSTUME_MIDORIYA_FEET = ITEMS.register("costume_midoriya_ver1_boots", 
			() -> new Costume_Midoriya_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
//Bakugo
	public static final RegistryObject<Costume_Bakugo_ver1> COSTUME_BAKUGO_HELMET = ITEMS.register("costume_bakugo_ver1_mask", 
			() -> new Costume_Bakugo_ver1(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	/**
	 * The lambda is a Supplier, so no costume object is built when this field initializes. Calling
	 * COSTUME_BAKUGO_CHEST.get() before Forge has fired the item registration event throws,
	 * because the RegistryObject is not yet bound to an instance.
	 */
	public static final RegistryObject<Costume_Bakugo_ver1> COSTUME_BAKUGO_CHEST = ITEMS.register("costume_bakugo_ver1_chest", 
			() -> new Costume_Bakugo_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	/**
	 * Each supplier creates its own new Item.Properties, so builder calls such as m_41503_ affect
	 * only the item being built. Hoisting one shared Properties object out of the lambdas would
	 * let one item's builder state reach every other item built from it.
	 */
	public static final RegistryObject<Costume_Bakugo_ver1> COSTUME_BAKUGO_LEG = ITEMS.register("costume_bakugo_ver1_leggins", 
			() -> new Costume_Bakugo_ver1(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
	/**
	 * The field's type argument is the concrete costume class, not Item, so get() returns
	 * Costume_Bakugo_ver1 without a cast. DeferredRegister.register only accepts a supplier whose
	 * result is that class or a subclass of it, so the field type and the constructed class must
	 * agree.
	 */
	public static final RegistryObject<Costume_Bakugo_ver1> COSTUME_BAKUGO_FEET = ITEMS.register("costume_bakugo_ver1_boots", 
			() -> new Costume_Bakugo_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
//Iida
	public static final RegistryObject<Costume_Iida_ver1> COSTUME_IIDA_HELMET = ITEMS.register("costume_iida_ver1_mask", 
			() -> new Costume_Iida_ver1(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	/**
	 * HELMET entries in this file end their id in "_mask", and others below use "_sunglass" or
	 * "_hand". The suffix is only part of the id text; the slot comes solely from the Type
	 * constant passed to the constructor.
	 */
	public static final RegistryObject<Costume_Iida_ver1> COSTUME_IIDA_CHEST = ITEMS.register("costume_iida_ver1_chest", 
			() -> new Costume_Iida_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Iida_ver1> COSTUME_IIDA_LEG = ITEMS.register("costume_iida_ver1_leggins", 
			() -> new Costume_Iida_ver1(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
	/**
	 * The Iida set follows the full four-slot pattern: one class, four items, each with the same
	 * material and the same 500 passed to m_41503_.
	 */
	public static final RegistryObject<Costume_Iida_ver1> COSTUME_IIDA_FEET = ITEMS.register("costume_iida_ver1_boots", 
			() -> new Costume_Iida_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
//Kirishima
	public static final RegistryObject<Costume_Kirishima_ver1> COSTUME_KIRISHIMA_HELMET = ITEMS.register("costume_kirishima_ver1_mask", 
			() -> new Costume_Kirishima_ver1(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	/**
	 * When a set is added by copying a block like this one, both the Java field name and the id
	 * string must change. A repeated field name fails compilation, while a repeated id compiles
	 * but throws when ITEMS receives it during static initialization.
	 */
	public static final RegistryObject<Costume_Kirishima_ver1> COSTUME_KIRISHIMA_CHEST = ITEMS.register("costume_kirishima_ver1_chest", 
			() -> new Costume_Kirishima_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Kirishima_ver1> COSTUME_KIRISHIMA_LEG = ITEMS.register("costume_kirishima_ver1_leggins", 
			() -> new Costume_Kirishima_ver1(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Kirishima_ver1> COSTUME_KIRISHIMA_FEET = ITEMS.register("costume_kirishima_ver1_boots", 
			() -> new Costume_Kirishima_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
//Hagakure
	public static final RegistryObject<Costume_Hagakure_ver1> COSTUME_HAGAKURE_CHEST = ITEMS.register("costume_hagakure_ver1_chest", 
			() -> new Costume_Hagakure_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	/**
	 * Only CHESTPLATE and BOOTS are registered for Costume_Hagakure_ver1 in this file. Nothing
	 * here supplies a head or leg piece for that set.
	 */
	public static final RegistryObject<Costume_Hagakure_ver1> COSTUME_HAGAKURE_FEET = ITEMS.register("costume_hagakure_ver1_boots", 
			() -> new Costume_Hagakure_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));	
	
//Uraraka
	public static final RegistryObject<Costume_Uraraka_ver1> COSTUME_URARAKA_HELMET_VER1= ITEMS.register("costume_uraraka_ver1_mask", 
			() -> new Costume_Uraraka_ver1(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	/**
	 * Uraraka has two HELMET items. The "ver2" mask uses its own class, Costume_Uraraka_ver2,
	 * while the chest, leggings and boots below all use Costume_Uraraka_ver1. Either mask
	 * therefore pairs with the same single body set, and the two masks differ by class and id, not
	 * by slot.
	 */
	public static final RegistryObject<Costume_Uraraka_ver2> COSTUME_URARAKA_HELMET_VER2 = ITEMS.register("costume_uraraka_ver2_mask", 
			() -> new Costume_Uraraka_ver2(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));

	/**
	 * This ver1 chest is a different Item from the ver1 mask above, even though both are built
	 * from Costume_Uraraka_ver1. Each register call produces its own instance.
	 */
	public static final RegistryObject<Costume_Uraraka_ver1> COSTUME_URARAKA_CHEST = ITEMS.register("costume_uraraka_ver1_chest", 
			() -> new Costume_Uraraka_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Uraraka_ver1> COSTUME_URARAKA_LEG = ITEMS.register("costume_uraraka_ver1_leggins", 
			() -> new Costume_Uraraka_ver1(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Uraraka_ver1> COSTUME_URARAKA_FEET = ITEMS.register("costume_uraraka_ver1_boots", 
			() -> new Costume_Uraraka_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));

	
	//Mineta
	public static final RegistryObject<Costume_Mineta> COSTUME_MINETA_HELMET = ITEMS.register("costume_mineta_ver1_mask", 
			() -> new Costume_Mineta(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	/**
	 * The class Costume_Mineta carries no version in its name, yet its ids carry "_ver1". Class
	 * names, field names and id strings are independent of one another, and only the id string is
	 * what the registry stores.
	 */
	public static final RegistryObject<Costume_Mineta> COSTUME_MINETA_CHEST = ITEMS.register("costume_mineta_ver1_chest", 
			() -> new Costume_Mineta(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Mineta> COSTUME_MINETA_LEG = ITEMS.register("costume_mineta_ver1_leggins", 
			() -> new Costume_Mineta(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Mineta> COSTUME_MINETA_FEET = ITEMS.register("costume_mineta_ver1_boots", 
			() -> new Costume_Mineta(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));

	//Star
	public static final RegistryObject<Costume_Star> COSTUME_STAR_HELMET = ITEMS.register("costume_star_mask", 
			() -> new Costume_Star(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	/**
	 * Star ids omit any version segment, so a later second Star variant would need ids that still
	 * differ from "costume_star_chest" and its siblings.
	 */
	public static final RegistryObject<Costume_Star> COSTUME_STAR_CHEST = ITEMS.register("costume_star_chest", 
			() -> new Costume_Star(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Star> COSTUME_STAR_LEG = ITEMS.register("costume_star_leggins", 
			() -> new Costume_Star(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Star> COSTUME_STAR_FEET = ITEMS.register("costume_star_boots", 
			() -> new Costume_Star(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
	//Mt Lady 
	public static final RegistryObject<Costume_MtLady> COSTUME_MTLADY_HELMET = ITEMS.register("costume_mtlady_mask", 
			() -> new Costume_MtLady(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	/**
	 * Mt Lady registers all four slots with one class, like the other four-piece sets. Every entry
	 * in this file uses the same COSTUME material, so per-set differences can only come from each
	 * costume class itself.
	 */
	public static final RegistryObject<Costume_MtLady> COSTUME_MTLADY_CHEST = ITEMS.register("costume_mtlady_chest", 
			() -> new Costume_MtLady(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_MtLady> COSTUME_MTLADY_LEG = ITEMS.register("costume_mtlady_leggins", 
			() -> new Costume_MtLady(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_MtLady> COSTUME_MTLADY_FEET = ITEMS.register("costume_mtlady_boots", 
			() -> new Costume_MtLady(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
//Rengo Costume
	
	//Compress
	public static final RegistryObject<Costume_Compress> COSTUME_COMPRESS_HELMET = ITEMS.register("costume_compress_mask_1", 
			() -> new Costume_Compress(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	/**
	 * Compress has six HELMET items. Mask 1 above is the same Costume_Compress class used for the
	 * chest, leggings and boots below, while masks 2 through 6 each construct their own class. The
	 * numeric suffix in each id keeps the six entries from colliding.
	 */
	public static final RegistryObject<Costume_Compress_Mask2> COSTUME_COMPRESS_HELMET_2 = ITEMS.register("costume_compress_mask_2", 
			() -> new Costume_Compress_Mask2(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Compress_Mask3> COSTUME_COMPRESS_HELMET_3 = ITEMS.register("costume_compress_mask_3", 
			() -> new Costume_Compress_Mask3(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Compress_Mask4> COSTUME_COMPRESS_HELMET_4 = ITEMS.register("costume_compress_mask_4", 
			() -> new Costume_Compress_Mask4(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Compress_Mask5> COSTUME_COMPRESS_HELMET_5 = ITEMS.register("costume_compress_mask_5", 
			() -> new Costume_Compress_Mask5(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Compress_Mask6> COSTUME_COMPRESS_HELMET_6 = ITEMS.register("costume_compress_mask_6", 
			() -> new Costume_Compress_Mask6(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
	
	/**
	 * This Costume_Compress chest shares its class with mask 1, the leggings and the boots. The
	 * next entry is a second chest item built from a different class.
	 */
	public static final RegistryObject<Costume_Compress> COSTUME_COMPRESS_CHEST = ITEMS.register("costume_compress_chest", 
			() -> new Costume_Compress(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	/**
	 * The coat is also Type.CHESTPLATE, so it and costume_compress_chest compete for the same
	 * equipment slot. A player can wear only one of them at a time, since each armor slot holds a
	 * single item.
	 */
	public static final RegistryObject<Costume_Compress_Coat> COSTUME_COMPRESS_COAT = ITEMS.register("costume_compress_coat", 
			() -> new Costume_Compress_Coat(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	public static final RegistryObject<Costume_Compress> COSTUME_COMPRESS_LEG = ITEMS.register("costume_compress_leggins", 
			() -> new Costume_Compress(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
	/**
	 * The Compress block ends here with four Costume_Compress items, five single-slot mask classes
	 * and one coat class, all sharing the COSTUME material.
	 */
	public static final RegistryObject<Costume_Compress> COSTUME_COMPRESS_FEET = ITEMS.register("costume_compress_boots", 
			() -> new Costume_Compress(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
	//Magune
		public static final RegistryObject<Costume_Magune> COSTUME_MAGUNE_HELMET = ITEMS.register("costume_magune_sunglass", 
				() -> new Costume_Magune(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
		/**
		 * The "sunglass" entry above uses Type.HELMET, so despite its id it occupies the head
		 * slot. The rest of the Magune set follows the same class in the chest, leg and feet
		 * slots.
		 */
		public static final RegistryObject<Costume_Magune> COSTUME_MAGUNE_CHEST = ITEMS.register("costume_magune_chest", 
				() -> new Costume_Magune(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Magune> COSTUME_MAGUNE_LEG = ITEMS.register("costume_magune_leggins", 
				() -> new Costume_Magune(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Magune> COSTUME_MAGUNE_FEET = ITEMS.register("costume_magune_boots", 
				() -> new Costume_Magune(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
		//Dabi
		public static final RegistryObject<Costume_Dabi_ver1> COSTUME_DABI_VER_1_CHEST = ITEMS.register("costume_dabi_ver1_chest", 
				() -> new Costume_Dabi_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		/**
		 * Dabi appears in three variants, each with its own class. None of the three registers a
		 * HELMET, and each covers chest, leggings and boots.
		 */
		public static final RegistryObject<Costume_Dabi_ver1> COSTUME_DABI_VER_1_LEG = ITEMS.register("costume_dabi_ver1_leggins", 
				() -> new Costume_Dabi_ver1(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Dabi_ver1> COSTUME_DABI_VER_1_FEET = ITEMS.register("costume_dabi_ver1_boots", 
				() -> new Costume_Dabi_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
		
		/**
		 * Costume_Dabi_ver2 items are separate classes from ver1, so code that checks `instanceof
		 * Costume_Dabi_ver1` does not match these pieces.
		 */
		public static final RegistryObject<Costume_Dabi_ver2> COSTUME_DABI_VER_2_CHEST = ITEMS.register("costume_dabi_ver2_chest", 
				() -> new Costume_Dabi_ver2(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Dabi_ver2> COSTUME_DABI_VER_2_LEG = ITEMS.register("costume_dabi_ver2_leggins", 
				() -> new Costume_Dabi_ver2(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Dabi_ver2> COSTUME_DABI_VER_2_FEET = ITEMS.register("costume_dabi_ver2_boots", 
				() -> new Costume_Dabi_ver2(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
		
		/**
		 * The third Dabi variant repeats the same three slots with Costume_Dabi_ver3. Its ids
		 * differ from the other variants only in the "ver3" segment.
		 */
		public static final RegistryObject<Costume_Dabi_ver3> COSTUME_DABI_VER_3_CHEST = ITEMS.register("costume_dabi_ver3_chest", 
				() -> new Costume_Dabi_ver3(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Dabi_ver3> COSTUME_DABI_VER_3_LEG = ITEMS.register("costume_dabi_ver3_leggins", 
				() -> new Costume_Dabi_ver3(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Dabi_ver3> COSTUME_DABI_VER_3_FEET = ITEMS.register("costume_dabi_ver3_boots", 
				() -> new Costume_Dabi_ver3(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
		//Shigaraki
		public static final RegistryObject<Costume_Shigaraki_ver1> COSTUME_SHIGARAKI_VER1_HELMET = ITEMS.register("costume_shigaraki_ver1_hand", 
				() -> new Costume_Shigaraki_ver1(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
		/**
		 * The ver1 "hand" entry above is built with Type.HELMET, so it is equipped in the head
		 * slot like any other helmet in this file. This chest and the next two pieces complete a
		 * four-slot Shigaraki ver1 set.
		 */
		public static final RegistryObject<Costume_Shigaraki_ver1> COSTUME_SHIGARAKI_VER1_CHEST = ITEMS.register("costume_shigaraki_ver1_chest", 
				() -> new Costume_Shigaraki_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Shigaraki_ver1> COSTUME_SHIGARAKI_VER1_LEG = ITEMS.register("costume_shigaraki_ver1_leggins", 
				() -> new Costume_Shigaraki_ver1(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Shigaraki_ver1> COSTUME_SHIGARAKI_VER1_FEET = ITEMS.register("costume_shigaraki_ver1_boots", 
				() -> new Costume_Shigaraki_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
		/**
		 * Shigaraki ver2 registers only a head piece, again named "hand", and the chest below. No
		 * ver2 leggings or boots exist here.
		 */
		public static final RegistryObject<Costume_Shigaraki_ver2> COSTUME_SHIGARAKI_VER2_HELMET = ITEMS.register("costume_shigaraki_ver2_hand", 
				() -> new Costume_Shigaraki_ver2(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Shigaraki_ver2> COSTUME_SHIGARAKI_VER2_CHEST = ITEMS.register("costume_shigaraki_ver2_chest", 
				() -> new Costume_Shigaraki_ver2(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
	
		/**
		 * Shigaraki ver3 covers only CHESTPLATE and LEGGINGS, so each Shigaraki variant fills a
		 * different subset of slots.
		 */
		public static final RegistryObject<Costume_Shigaraki_ver3> COSTUME_SHIGARAKI_VER3_CHEST = ITEMS.register("costume_shigaraki_ver3_chest", 
				() -> new Costume_Shigaraki_ver3(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Shigaraki_ver3> COSTUME_SHIGARAKI_VER3_LEG = ITEMS.register("costume_shigaraki_ver3_leggins", 
				() -> new Costume_Shigaraki_ver3(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		
		//Toga
		public static final RegistryObject<Costume_Toga_ver1> COSTUME_TOGA_VER1_CHEST = ITEMS.register("costume_toga_ver1_chest", 
				() -> new Costume_Toga_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		/**
		 * Toga ver1 has chest, leggings and boots from one class and no head piece.
		 */
		public static final RegistryObject<Costume_Toga_ver1> COSTUME_TOGA_VER1_LEG = ITEMS.register("costume_toga_ver1_leggins", 
				() -> new Costume_Toga_ver1(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Toga_ver1> COSTUME_TOGA_VER1_FEET = ITEMS.register("costume_toga_ver1_boots", 
				() -> new Costume_Toga_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));

		/**
		 * Toga ver2 uses a separate class and registers only chest and leggings. A ver2 outfit
		 * therefore has no boots from this file.
		 */
		public static final RegistryObject<Costume_Toga_ver2> COSTUME_TOGA_VER2_CHEST = ITEMS.register("costume_toga_ver2_chest", 
				() -> new Costume_Toga_ver2(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Toga_ver2> COSTUME_TOGA_VER2_LEG = ITEMS.register("costume_toga_ver2_leggins", 
				() -> new Costume_Toga_ver2(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		
		/**
		 * Aoyama and the entries after it sit below the "Rengo" comment, but the comments group
		 * nothing at runtime. Each entry is independent, and only its id and class matter to the
		 * registry.
		 */
		public static final RegistryObject<Costume_Aoyama> COSTUME_AOYAMA_CHEST = ITEMS.register("costume_aoyama_chest", 
				() -> new Costume_Aoyama(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Aoyama> COSTUME_AOYAMA_LEG = ITEMS.register("costume_aoyama_leggins", 
				() -> new Costume_Aoyama(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Aoyama> COSTUME_AOYAMA_FEET = ITEMS.register("costume_aoyama_boots", 
				() -> new Costume_Aoyama(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
		
		/**
		 * Ashido, like Aoyama, registers chest, leggings and boots from a single class with no
		 * head piece.
		 */
		public static final RegistryObject<Costume_Ashido> COSTUME_ASHIDO_CHEST = ITEMS.register("costume_ashido_chest", 
				() -> new Costume_Ashido(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Ashido> COSTUME_ASHIDO_LEG = ITEMS.register("costume_ashido_leggins", 
				() -> new Costume_Ashido(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Ashido> COSTUME_ASHIDO_FEET = ITEMS.register("costume_ashido_boots", 
				() -> new Costume_Ashido(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));

		public static final RegistryObject<Costume_Todoroki_ver1> COSTUME_TODOROKI_VER1_MASK = ITEMS.register("costume_todoroki_ver1_mask", 
				() -> new Costume_Todoroki_ver1(CostumeArmorMaterials.COSTUME, Type.HELMET, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Todoroki_ver1> COSTUME_TODOROKI_VER1_CHEST = ITEMS.register("costume_todoroki_ver1_chest", 
				() -> new Costume_Todoroki_ver1(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Todoroki_ver1> COSTUME_TODOROKI_VER1_LEG = ITEMS.register("costume_todoroki_ver1_leggins", 
				() -> new Costume_Todoroki_ver1(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Todoroki_ver1> COSTUME_TODOROKI_VER1_FEET = ITEMS.register("costume_todoroki_ver1_boots", 
				() -> new Costume_Todoroki_ver1(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
	
		public static final RegistryObject<Costume_Todoroki_ver2> COSTUME_TODOROKI_VER2_CHEST = ITEMS.register("costume_todoroki_ver2_chest", 
				() -> new Costume_Todoroki_ver2(CostumeArmorMaterials.COSTUME, Type.CHESTPLATE, new Item.Properties().m_41503_(500)));
		public static final RegistryObject<Costume_Todoroki_ver2> COSTUME_TODOROKI_VER2_LEG = ITEMS.register("costume_todoroki_ver2_leggins", 
				() -> new Costume_Todoroki_ver2(CostumeArmorMaterials.COSTUME, Type.LEGGINGS, new Item.Properties().m_41503_(500)));
		/**
		 * Last entry added to ITEMS. Any new costume must also be declared as a static field of
		 * this class, before register runs, so that it is in ITEMS when the registration event
		 * fires.
		 */
		public static final RegistryObject<Costume_Todoroki_ver2> COSTUME_TODOROKI_VER2_FEET = ITEMS.register("costume_todoroki_ver2_boots", 
				() -> new Costume_Todoroki_ver2(CostumeArmorMaterials.COSTUME, Type.BOOTS, new Item.Properties().m_41503_(500)));
			
	/**
	 * Must be called once with the mod's event bus during mod construction, because Forge posts
	 * registry events on that bus. Invoking this static method first initializes the class, so all
	 * the field initializers above run and fill ITEMS before the next line subscribes it.
	 */
	public static void register(IEventBus eventBus) {
		 // Hands ITEMS to the bus so it can answer the registry event. Only then are the suppliers
		 // run and the RegistryObject fields bound, and entries added after that event has fired
		 // are rejected by Forge.
		 ITEMS.register(eventBus);
	}
	
}
