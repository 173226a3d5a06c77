/*
 * Registers one creative-mode tab under the "mhc" namespace and fills it with the clothing items
 * held in ModItemsClothes. A DeferredRegister holds the tab until register(IEventBus) hooks it
 * onto an event bus; only then does the registry build the tab from the supplier given to
 * CREATIVE_MODE_TABS.register. None of the builder's lambdas runs when the class loads, so every
 * ModItemsClothes lookup inside them waits until the lambda is invoked. The only shared state is
 * the two static fields. The code needs the clothing items registered and register(eventBus)
 * called before anything uses the built tab or the list it produces.
 */
package com.norvador.mhc.Item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static, so loading the class creates the DeferredRegister and the RegistryObject
 * handle but builds no tab; building waits for the registry event that register(IEventBus)
 * subscribes to.
 */
public class Tab_Armor {
    /**
     * Deferred register whose element type is CreativeModeTab, so the key in the first argument
     * must name the registry for that same type, and "mhc" becomes the namespace of every entry
     * added through it. It must be this same instance that register(IEventBus) attaches later,
     * because an entry added to any other DeferredRegister would never be registered by this
     * class.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "mhc");


    /**
     * Handle to the tab registered as "costume_tab", so its full id is "mhc:costume_tab" and the
     * field name plays no part in it. The supplier here runs when the registry fills entries, and
     * the handle's get() yields the tab only after that. The builder chain gets a supplier that
     * wraps COSTUME_MIDORIYA_CHEST in a fresh ItemStack, a Component made from the key
     * "creativetab.costume_tab", and the consumer below; the last call, m_257652_, must return the
     * CreativeModeTab the supplier hands back.
     */
    public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("costume_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get()))
            .m_257941_(Component.m_237115_("creativetab.costume_tab"))
            .m_257501_((itemDisplayParameters, output) -> {
                // Receives itemDisplayParameters and output, and never reads the parameter, so
                // every call produces the same list. Each line hands one item to output.m_246326_,
                // and the calls run top to bottom, so the source order is the order in which items
                // reach output. Each get() resolves a RegistryObject from ModItemsClothes when
                // this lambda runs, so an item not yet registered makes the call fail here rather
                // than at class load.
                output.m_246326_(ModItemsClothes.UA_UNIFORM_CHEST.get());
                output.m_246326_(ModItemsClothes.UA_UNIFORM_LEG.get());

                // Blank lines between groups are only for reading; no check or branch sits between
                // the groups, so moving a group changes only its position in the output.
                output.m_246326_(ModItemsClothes.UA_UNIFORM_PE_CHEST.get());
                output.m_246326_(ModItemsClothes.UA_UNIFORM_PE_LEG.get());


                // Each group shares a name prefix and follows the order MASK or HELMET, CHEST,
                // LEG, FEET for the pieces it has. This group has three entries, so it runs CHEST,
                // LEG, FEET.
                output.m_246326_(ModItemsClothes.COSTUME_ALLMIGHT_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_ALLMIGHT_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_ALLMIGHT_FEET.get());

                // COSTUME_MIDORIYA_CHEST here is the same item the supplier above wraps in an
                // ItemStack, so the item used there also appears in this list.
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_FEET.get());

                // Names that differ only by suffixes such as VER2 or _3 are separate
                // RegistryObjects, so each needs its own line; removing one line drops only that
                // item from output.
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_VER2_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_VER2_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_VER2_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_3_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_3_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_3_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIDORIYA_3_FEET.get());

                // Some groups use HELMET rather than MASK for their first piece. Field names must
                // match their declarations in ModItemsClothes exactly, so a misspelled name here
                // fails at compile time, not at run time.
                output.m_246326_(ModItemsClothes.COSTUME_BAKUGO_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_BAKUGO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_BAKUGO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_BAKUGO_FEET.get());

                // This pair holds only chest entries, the VER2 and VER3 variants, so not every
                // group is a full set; the two calls add two items.
                output.m_246326_(ModItemsClothes.COSTUME_BAKUGO_CHEST_VER2.get());
                output.m_246326_(ModItemsClothes.COSTUME_BAKUGO_CHEST_VER3.get());

                output.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER1_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER1_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER1_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER1_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER2_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER2_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_TODOROKI_VER2_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_IIDA_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_IIDA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_IIDA_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_IIDA_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_URARAKA_HELMET_VER1.get());
                output.m_246326_(ModItemsClothes.COSTUME_URARAKA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_URARAKA_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_URARAKA_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_URARAKA_HELMET_VER2.get());
                output.m_246326_(ModItemsClothes.COSTUME_URARAKA_CHEST_VER2.get());
                output.m_246326_(ModItemsClothes.COSTUME_URARAKA_LEG_VER2.get());
                output.m_246326_(ModItemsClothes.COSTUME_URARAKA_FEET_VER2.get());

                output.m_246326_(ModItemsClothes.COSTUME_KIRISHIMA_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_KIRISHIMA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_KIRISHIMA_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_KIRISHIMA_FEET.get());

                // COSTUME_HAGAKURE has only CHEST and FEET, so this group adds two items and has
                // no LEG line.
                output.m_246326_(ModItemsClothes.COSTUME_HAGAKURE_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_HAGAKURE_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_MINETA_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_MINETA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_MINETA_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_MINETA_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_ASHIDO_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_ASHIDO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_ASHIDO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_ASHIDO_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_AOYAMA_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_AOYAMA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_AOYAMA_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_AOYAMA_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_KAMINARI_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_KAMINARI_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_KAMINARI_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_KAMINARI_FEET.get());

                // The VER2 group for COSTUME_KAMINARI stops at LEG, so it adds three items where
                // the group above adds four.
                output.m_246326_(ModItemsClothes.COSTUME_KAMINARI_MASK_VER2.get());
                output.m_246326_(ModItemsClothes.COSTUME_KAMINARI_CHEST_VER2.get());
                output.m_246326_(ModItemsClothes.COSTUME_KAMINARI_LEG_VER2.get());


                output.m_246326_(ModItemsClothes.COSTUME_SHIOZAKI_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHIOZAKI_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHIOZAKI_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_TOGATA_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_TOGATA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_TOGATA_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_TOGATA_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_HADO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_HADO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_HADO_FEET.get());

                // Three entries, ending at LEG with no FEET line.
                output.m_246326_(ModItemsClothes.COSTUME_AMAJIKI_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_AMAJIKI_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_AMAJIKI_LEG.get());

                output.m_246326_(ModItemsClothes.COSTUME_HATSUME_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_HATSUME_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_HATSUME_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_HATSUME_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_STAR_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_STAR_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_STAR_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_STAR_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_MTLADY_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_MTLADY_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_MTLADY_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_MTLADY_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_RYUKYU_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_RYUKYU_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_RYUKYU_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_RYUKYU_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_SHISHIDO_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHISHIDO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHISHIDO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHISHIDO_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_MIRKO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIRKO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_MIRKO_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_HAWKS_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_HAWKS_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_HAWKS_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_HAWKS_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_GANGORCA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_GANGORCA_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_GANGORCA_FEET.get());

                // COSTUME_LADY_NAGANT uses HEAD for its first piece, a third spelling next to MASK
                // and HELMET, and the name is used exactly as declared.
                output.m_246326_(ModItemsClothes.COSTUME_LADY_NAGANT_HEAD.get());
                output.m_246326_(ModItemsClothes.COSTUME_LADY_NAGANT_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_LADY_NAGANT_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_LADY_NAGANT_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_GUNHEAD_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_GUNHEAD_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_GUNHEAD_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_GUNHEAD_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_THIRTEEN_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_THIRTEEN_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_THIRTEEN_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_THIRTEEN_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_SIRNIGHTEYE_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_SIRNIGHTEYE_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_SIRNIGHTEYE_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_SIRNIGHTEYE_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_ENDEAVOR_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_ENDEAVOR_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_ENDEAVOR_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_ERASER_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_ERASER_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_ERASER_FEET.get());

                // COSTUME_PRESENTMIC_SUNGlASSES is written with a lowercase l, as declared. Java
                // names are case-sensitive, so changing its case here alone would not compile;
                // COSTUME_GIGANTOMACHIA_SUNGlASSES further down uses the same spelling.
                output.m_246326_(ModItemsClothes.COSTUME_PRESENTMIC_SUNGlASSES.get());
                output.m_246326_(ModItemsClothes.COSTUME_PRESENTMIC_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_PRESENTMIC_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_PRESENTMIC_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_GRANTORINO_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_GRANTORINO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_GRANTORINO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_GRANTORINO_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_JEANIST_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_JEANIST_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_JEANIST_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_EDGESHOT_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_EDGESHOT_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_EDGESHOT_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_POWERLOADER_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_POWERLOADER_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_POWERLOADER_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_POWERLOADER_FEET.get());

                // COSTUME_ECTOPLASM has no LEG entry: HELMET, CHEST, FEET, three items.
                output.m_246326_(ModItemsClothes.COSTUME_ECTOPLASM_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_ECTOPLASM_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_ECTOPLASM_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_CEMENTOSS_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_CEMENTOSS_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_CEMENTOSS_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_EXLESS_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_EXLESS_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_EXLESS_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_EXLESS_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_LUNCHRUSH_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_LUNCHRUSH_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_LUNCHRUSH_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_LUNCHRUSH_FEET.get());

                // COSTUME_COMPRESS has six helmet entries (the plain one and _2 through _6) plus
                // CHEST, COAT, LEG and FEET. That makes ten calls, the largest group in the list.
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_2.get());
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_3.get());
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_4.get());
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_5.get());
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_HELMET_6.get());
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_COAT.get());
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_COMPRESS_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_MAGUNE_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_MAGUNE_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_MAGUNE_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_MAGUNE_FEET.get());

                // The three COSTUME_DABI groups each add CHEST, LEG and FEET, nine items in all.
                output.m_246326_(ModItemsClothes.COSTUME_DABI_VER_1_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_DABI_VER_1_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_DABI_VER_1_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_DABI_VER_2_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_DABI_VER_2_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_DABI_VER_2_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_DABI_VER_3_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_DABI_VER_3_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_DABI_VER_3_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER1_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER1_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER1_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER1_FEET.get());

                // COSTUME_SHIGARAKI_VER2 adds only HELMET and CHEST, and VER3 below adds only
                // CHEST and LEG, so the three Shigaraki groups add 4 + 2 + 2 = 8 items.
                output.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER2_HELMET.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER2_CHEST.get());

                output.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER3_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_SHIGARAKI_VER3_LEG.get());

                output.m_246326_(ModItemsClothes.COSTUME_TOGA_VER1_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_TOGA_VER1_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_TOGA_VER1_FEET.get());

                // COSTUME_TOGA_VER2 adds CHEST and LEG only. With VER1 and VER3 at three each, the
                // Toga groups add 3 + 2 + 3 = 8 items.
                output.m_246326_(ModItemsClothes.COSTUME_TOGA_VER2_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_TOGA_VER2_LEG.get());

                output.m_246326_(ModItemsClothes.COSTUME_TOGA_VER3_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_TOGA_VER3_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_TOGA_VER3_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_TWICE_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_TWICE_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_TWICE_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_TWICE_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_SPINNER_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_SPINNER_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_SPINNER_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_SPINNER_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_KUROGIRI_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_KUROGIRI_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_KUROGIRI_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_KUROGIRI_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_MUSTARD_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_MUSTARD_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_MUSTARD_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_MUSTARD_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_MUSCULAR_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_MUSCULAR_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_MUSCULAR_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_ALLFORONE_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_ALLFORONE_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_ALLFORONE_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_ALLFORONE_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_OVERHAUL_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_OVERHAUL_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_OVERHAUL_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_OVERHAUL_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_KURONO_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_KURONO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_KURONO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_KURONO_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_RAPPA_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_RAPPA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_RAPPA_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_RAPPA_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_SAKAKI_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_SAKAKI_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_SAKAKI_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_SAKAKI_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_TENGAI_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_TENGAI_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_TENGAI_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_TENGAI_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_NEMOTO_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_NEMOTO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_NEMOTO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_NEMOTO_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_KATSUKAME_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_KATSUKAME_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_KATSUKAME_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_KATSUKAME_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_HOJO_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_HOJO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_HOJO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_HOJO_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_SETSUNO_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_SETSUNO_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_SETSUNO_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_SETSUNO_FEET.get());

                output.m_246326_(ModItemsClothes.COSTUME_TABE_MASK.get());
                output.m_246326_(ModItemsClothes.COSTUME_TABE_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_TABE_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_TABE_FEET.get());

                // COSTUME_GENTLE starts at CHEST and has no head piece.
                output.m_246326_(ModItemsClothes.COSTUME_GENTLE_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_GENTLE_LEG.get());
                output.m_246326_(ModItemsClothes.COSTUME_GENTLE_FEET.get());

                // This is the last item passed to output, so it ends the list, and anything
                // appended after this line comes after it. COSTUME_GIGANTOMACHIA has no FEET
                // entry.
                output.m_246326_(ModItemsClothes.COSTUME_GIGANTOMACHIA_SUNGlASSES.get());
                output.m_246326_(ModItemsClothes.COSTUME_GIGANTOMACHIA_CHEST.get());
                output.m_246326_(ModItemsClothes.COSTUME_GIGANTOMACHIA_LEG.get());
            })
            .m_257652_());

    /**
     * Attaches CREATIVE_MODE_TABS to the given bus so that its entries are registered when the
     * registry event fires; until then TUTORIAL_TAB.get() has nothing to return. It should get the
     * bus that carries registry events and be called once, during mod construction, before those
     * events fire. The ModItemsClothes items must also be registered on their own, because this
     * class only reads them.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
