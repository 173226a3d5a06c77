// Stand-in for Forge's ForgeRegistries, not the real one.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = get("block");
    public static final IForgeRegistry<Item> ITEMS = get("item");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = get("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = get("sound_event");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = get("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = get("block_entity_type");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = get("particle_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = get("menu");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = get("attribute");

    private static <V> IForgeRegistry<V> get(String name) {
        return RegistryManager.get(new ResourceLocation("minecraft", name));
    }

    /**
     * These keys are ResourceLocations, unlike Forge, whose ForgeRegistries.Keys fields are
     * ResourceKey values.
     */
    public static final class Keys {
        public static final ResourceLocation BLOCKS = ForgeRegistries.BLOCKS.getRegistryName();
        public static final ResourceLocation ITEMS = ForgeRegistries.ITEMS.getRegistryName();
    }
}
