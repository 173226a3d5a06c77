/*
 * Registers one creative-mode tab in the mhc namespace that lists the mod's costume armor pieces.
 * Both steps are lazy: the registry supplier builds the tab when creative tabs are registered, and
 * the item lambda runs later when the tab's contents are gathered, so every ModItemsClothes entry
 * it reads must be registered by then. register must be given the event bus before registration
 * happens, or the tab never appears.
 */
package com.norvador.mhc.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class Tab_Armor
{
	/**
	 * Only queues entries for the creative tab registry under mhc until register hooks it to the
	 * bus.
	 */
	public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "mhc");

	/**
	 * The tab's id is mhc:costume_tab whatever the field is called. The chain takes a supplier of
	 * a Costume_Midoriya chest stack, the component for the key creativetab.costume_tab and the
	 * item lambda, then builds the tab.
	 */
	public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("costume_tab", () -> 
	CreativeModeTab.builder()
	.m_257737_(() -> new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get()))

	.m_257941_(Component.m_237115_("creativetab.costume_tab"))

	.m_257501_((pParameters, pOutput) -> {
		// Items are added in call order, and the tab shows them in that order: 83 pieces grouped
		// by character, one call each. Each get() reads a registry handle when the lambda runs,
		// and RegistryObject.get() throws if its item is not registered yet. The Midoriya set
		// starts at the chest, with no head piece.
		pOutput.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_BAKUGO_HELMET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_BAKUGO_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_BAKUGO_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_BAKUGO_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER1_MASK.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER1_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER1_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER1_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER2_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER2_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER2_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_IIDA_HELMET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_IIDA_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_IIDA_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_IIDA_FEET.get());
		// Uraraka has two head variants before a single chest, leg and feet.
		pOutput.m_246326_(ModItemsClothes.COSTUME_URARAKA_HELMET_VER1.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_URARAKA_HELMET_VER2.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_URARAKA_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_URARAKA_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_URARAKA_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_KIRISHIMA_HELMET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_KIRISHIMA_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_KIRISHIMA_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_KIRISHIMA_FEET.get());
		// Hagakure adds only chest and feet.
		pOutput.m_246326_(ModItemsClothes.COSTUME_HAGAKURE_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_HAGAKURE_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MINETA_HELMET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MINETA_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MINETA_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MINETA_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_ASHIDO_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_ASHIDO_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_ASHIDO_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_AOYAMA_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_AOYAMA_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_AOYAMA_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_STAR_HELMET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_STAR_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_STAR_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_STAR_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MTLADY_HELMET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MTLADY_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MTLADY_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MTLADY_FEET.get());
		// Six head variants come before this set's chest, a separate coat, leg and feet.
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_2.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_3.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_4.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_5.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_6.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_COAT.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_COMPRESS_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MAGUNE_HELMET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MAGUNE_CHEST.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_MAGUNE_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_MAGUNE_FEET.get());		
		// Three Dabi versions, each with chest, leg and feet but no head piece.
		pOutput.m_246326_(ModItemsClothes.COSTUME_DABI_VER_1_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_DABI_VER_1_LEG.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_DABI_VER_1_FEET.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_DABI_VER_2_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_DABI_VER_2_LEG.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_DABI_VER_2_FEET.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_DABI_VER_3_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_DABI_VER_3_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_DABI_VER_3_FEET.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER1_HELMET.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER1_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER1_LEG.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER1_FEET.get());
		// Shigaraki's later versions are partial: the second has head and chest only, the third
		// chest and leg only.
		pOutput.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER2_HELMET.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER2_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER3_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER3_LEG.get());
		// Toga's second version, chest and leg only, ends the list; a new piece added after it
		// shows last in the tab.
		pOutput.m_246326_(ModItemsClothes.COSTUME_TOGA_VER1_CHEST.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_TOGA_VER1_LEG.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_TOGA_VER1_FEET.get());		
		pOutput.m_246326_(ModItemsClothes.COSTUME_TOGA_VER2_CHEST.get());
		pOutput.m_246326_(ModItemsClothes.COSTUME_TOGA_VER2_LEG.get());		
	}).m_257652_());

	/**
	 * Must be called with the mod event bus while the mod is being built, so the queued tab is
	 * registered in time.
	 */
	public static void register(IEventBus eventBus)
	{
		CREATIVE_MODE_TABS.register(eventBus);
	}
}
