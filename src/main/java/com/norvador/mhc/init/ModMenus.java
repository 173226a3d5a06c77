/*
 * Declares the menu types behind the mod's container screens in one deferred register under
 * namespace "mhc". Each entry wraps a menu constructor in IForgeMenuType.create. Its factory also
 * receives a network buffer, so the server can send extra data when a menu opens, and the client
 * builds its copy of the menu from that data.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.gui.AllForOne_Menu;
import com.norvador.mhc.gui.KochikuGuis.KochikuMenu;
import com.norvador.mhc.gui.KoseiChangerMenu;
import com.norvador.mhc.gui.KoseiChanger_HeroMenu;
import com.norvador.mhc.gui.KoseiChanger_OtherMenu;
import com.norvador.mhc.gui.KoseiChanger_StudentMenu;
import com.norvador.mhc.gui.KoseiChanger_VillainMenu;
import com.norvador.mhc.gui.KoseiNoteMenu;
import com.norvador.mhc.gui.KoseiStockerMenu;
import com.norvador.mhc.gui.PlayerStatusMenu;
import com.norvador.mhc.gui.SaigenMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    /**
     * Entries exist only once REGISTRY is registered on the mod event bus. Calling get() on a
     * field before menu types are registered fails.
     */
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "mhc");

    /**
     * Each supplier runs only when menu types are registered. The constructor reference must fit
     * the factory taking a window id, the player inventory and the buffer.
     */
    public static final RegistryObject<MenuType<KochikuMenu>> KOCHIKU = REGISTRY.register("kochiku",
            () -> IForgeMenuType.create(KochikuMenu::new));

    /**
     * The field name and registry name differ here: STATUS is stored as "player_status".
     */
    public static final RegistryObject<MenuType<PlayerStatusMenu>> STATUS = REGISTRY.register("player_status",
            () -> IForgeMenuType.create(PlayerStatusMenu::new));

    public static final RegistryObject<MenuType<KoseiChangerMenu>> KOSEICHANGER = REGISTRY.register("koseichanger",
            () -> IForgeMenuType.create(KoseiChangerMenu::new));

    /**
     * The four KOSEICHANGER_* entries are separate menu types with their own classes, told apart
     * by the same suffix in field and registry name.
     */
    public static final RegistryObject<MenuType<KoseiChanger_HeroMenu>> KOSEICHANGER_HERO = REGISTRY.register("koseichanger_hero",
            () -> IForgeMenuType.create(KoseiChanger_HeroMenu::new));

    public static final RegistryObject<MenuType<KoseiChanger_VillainMenu>> KOSEICHANGER_VILLAIN = REGISTRY.register("koseichanger_villain",
            () -> IForgeMenuType.create(KoseiChanger_VillainMenu::new));
    public static final RegistryObject<MenuType<KoseiChanger_StudentMenu>> KOSEICHANGER_STUDENT = REGISTRY.register("koseichanger_student",
            () -> IForgeMenuType.create(KoseiChanger_StudentMenu::new));
    public static final RegistryObject<MenuType<KoseiChanger_OtherMenu>> KOSEICHANGER_OTHER = REGISTRY.register("koseichanger_other",
            () -> IForgeMenuType.create(KoseiChanger_OtherMenu::new));

    /**
     * Like every entry here, the registry name must be unique within "mhc" menu types.
     */
    public static final RegistryObject<MenuType<AllForOne_Menu>> ALLFORONE = REGISTRY.register("allforone",
            () -> IForgeMenuType.create(AllForOne_Menu::new));

    public static final RegistryObject<MenuType<SaigenMenu>> SAIGEN = REGISTRY.register("saigen",
            () -> IForgeMenuType.create(SaigenMenu::new));

    public static final RegistryObject<MenuType<KoseiNoteMenu>> KOSEINOTE = REGISTRY.register("koseinote",
            () -> IForgeMenuType.create(KoseiNoteMenu::new));

    public static final RegistryObject<MenuType<KoseiStockerMenu>> KOSEISTOCKER = REGISTRY.register("koseistocker",
            () -> IForgeMenuType.create(KoseiStockerMenu::new));
}
