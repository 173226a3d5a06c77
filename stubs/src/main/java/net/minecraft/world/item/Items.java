// Stand-in for Minecraft's net.minecraft.world.item.Items (not the real class): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item AIR = f_41852_;
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item EMERALD = f_42616_;
    public static final Item f_42579_ = register("beef", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final Item BEEF = f_42579_;
    public static final Item f_42581_ = register("chicken", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F)
        .m_38762_(new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.3F).m_38757_().m_38767_())));
    public static final Item CHICKEN = f_42581_;
    /**
     * A plain Item with no crafting remainder, where Minecraft uses its milk bucket class and
     * leaves an empty bucket.
     */
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item MILK_BUCKET = f_42455_;

    private static Item register(String id, Item item) { return Registry.m_122961_(BuiltInRegistries.f_257033_, id, item); }
}
