/*
 * Declares the mod's non-armor items in one deferred item register under the mhc namespace. Each
 * field is a handle whose supplier builds the item only when the item registry fills, so get()
 * works only after that. register attaches the queue to the event bus and must run before
 * registration happens, or none of these items exist.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.Item.icon.kosei_changer;
import com.norvador.mhc.Item.weapon.custom.Ball;
import com.norvador.mhc.Item.weapon.custom.Jishaku;
import com.norvador.mhc.Item.weapon.custom.Knife;
import com.norvador.mhc.Item.weapon.custom.MogiWhip;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems 
{
    //レジストリ郡
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mhc");
    public static final RegistryObject<kosei_changer> KOSEI_CHANGER = ITEMS.register("kosei_changer", () -> new kosei_changer());
    public static final RegistryObject<Ball> BALL = ITEMS.register("ball", () -> new Ball());
    public static final RegistryObject<Jishaku> JISHAKU = ITEMS.register("jishaku", () -> new Jishaku());
    /**
     * The id is mhc:mogiwhip, all lowercase, unlike the class and field names.
     */
    public static final RegistryObject<MogiWhip> MOGI_WHIP = ITEMS.register("mogiwhip", () -> new MogiWhip());
    public static final RegistryObject<Knife> KNIFE = ITEMS.register("knife", () -> new Knife());

    //レジスト部
    public static void register(IEventBus eventBus)
    {
        ITEMS.register(eventBus);
    }
}
