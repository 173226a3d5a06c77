// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (not the real class): the vanilla blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Every block here except glass is a plain Block, and none sets a sound, so all report the stone
 * sound; Minecraft gives air, sand, gravel, water, lava, ice, vine, mud, fire and the concrete
 * powders their own block classes, and gives glass and iron block their own sounds.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_().m_60996_()));
    public static final Block AIR = f_50016_;
    /**
     * Stone, cobblestone and iron block do not require the correct tool for drops here, as they do
     * in Minecraft.
     */
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block STONE = f_50069_;
    public static final Block f_50122_ = register("granite", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_284310_().m_60913_(2.0F, 6.0F)));
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
    public static final Block BEDROCK = f_50752_;
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_60910_().m_60978_(100.0F).m_280170_().m_280596_()));
    public static final Block WATER = f_49990_;
    public static final Block f_49991_ = register("lava", new Block(Properties.m_284310_().m_60910_().m_60978_(100.0F).m_280170_().m_280596_()));
    public static final Block LAVA = f_49991_;
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_49993_ = register("red_sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_49994_ = register("gravel", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50075_ = register("iron_block", new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F)));
    public static final Block f_50126_ = register("ice", new Block(Properties.m_284310_().m_60978_(0.5F).m_60955_()));
    public static final Block f_50191_ = register("vine", new Block(Properties.m_284310_().m_60910_().m_60978_(0.2F)));
    public static final Block f_220843_ = register("mud", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_60910_().m_60966_().m_60953_(s -> 15)));
    public static final Block FIRE = f_50083_;
    public static final Block f_50058_ = register("glass", new GlassBlock(Properties.m_284310_().m_60978_(0.3F).m_60955_()));
    public static final Block GLASS = f_50058_;
    public static final Block f_50506_ = powder("white");
    public static final Block f_50507_ = powder("orange");
    public static final Block f_50508_ = powder("magenta");
    public static final Block f_50509_ = powder("light_blue");
    public static final Block f_50510_ = powder("yellow");
    public static final Block f_50511_ = powder("lime");
    public static final Block f_50512_ = powder("pink");
    public static final Block f_50513_ = powder("gray");
    public static final Block f_50514_ = powder("light_gray");
    public static final Block f_50515_ = powder("cyan");
    public static final Block f_50516_ = powder("purple");
    public static final Block f_50517_ = powder("blue");
    public static final Block f_50518_ = powder("brown");
    public static final Block f_50519_ = powder("green");
    public static final Block f_50573_ = powder("red");
    public static final Block f_50574_ = powder("black");

    private static Block powder(String color) { return register(color + "_concrete_powder", new Block(Properties.m_284310_().m_60978_(0.5F))); }
    private static Block register(String id, Block b) { return Registry.m_122961_(BuiltInRegistries.f_256975_, id, b); }
}
