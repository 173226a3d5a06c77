// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries (not the real class): the registries
// Forge's DeferredRegisters fill (Registry.register) and the mod reads. The damage type registry is here too:
// entries come from ModDamageTypes-style bootstraps, data/<ns>/damage_type/<path>.json on the class path, or,
// for a key nobody defined, a plain type named after the key's path.
package net.minecraft.core.registries;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageScaling;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> ALL = new LinkedHashMap<>();

    public static final Registry<Block> f_256975_ = add(new MappedRegistry<>(Registries.f_256747_));
    public static final Registry<Block> BLOCK = f_256975_;
    public static final Registry<Item> f_257033_ = add(new MappedRegistry<>(Registries.f_256913_));
    public static final Registry<Item> ITEM = f_257033_;
    public static final Registry<EntityType<?>> f_256780_ = add(new MappedRegistry<>(Registries.f_256939_));
    public static final Registry<EntityType<?>> ENTITY_TYPE = f_256780_;
    public static final Registry<MobEffect> f_256974_ = add(new MappedRegistry<>(Registries.f_256929_));
    public static final Registry<MobEffect> MOB_EFFECT = f_256974_;
    public static final Registry<SoundEvent> f_256894_ = add(new MappedRegistry<>(Registries.f_256840_));
    public static final Registry<SoundEvent> SOUND_EVENT = f_256894_;
    public static final Registry<ParticleType<?>> f_257034_ = add(new MappedRegistry<>(Registries.f_256890_));
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = f_257034_;
    public static final Registry<Attribute> f_256951_ = add(new MappedRegistry<>(Registries.f_256728_));
    public static final Registry<Attribute> ATTRIBUTE = f_256951_;
    public static final Registry<MenuType<?>> f_256818_ = add(new MappedRegistry<>(Registries.f_256798_));
    public static final Registry<MenuType<?>> MENU = f_256818_;
    public static final Registry<BlockEntityType<?>> f_257049_ = add(new MappedRegistry<>(Registries.f_256922_));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = f_257049_;
    public static final Registry<CreativeModeTab> f_279662_ = add(new MappedRegistry<>(Registries.f_279569_));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = f_279662_;
    /**
     * Damage types and biomes are data-driven registries that Minecraft keeps out of
     * BuiltInRegistries; here they are global and make entries for unknown keys.
     */
    public static final Registry<DamageType> DAMAGE_TYPE = add(new MappedRegistry<>(Registries.f_268580_, BuiltInRegistries::loadDamageType));
    /**
     * Any biome key with no entry gets a new default Biome.
     */
    public static final Registry<Biome> BIOME = add(new MappedRegistry<>(Registries.f_256952_, k -> new Biome()));

    static {
        bootstrap();
    }

    /** Loads the vanilla holders so their entries are in the registries before anything looks them up by id. */
    private static void bootstrap() {
        Object[] touch = {
            net.minecraft.world.entity.ai.attributes.Attributes.f_22276_, net.minecraft.world.effect.MobEffects.f_19596_,
            net.minecraft.sounds.SoundEvents.f_11669_, net.minecraft.core.particles.ParticleTypes.f_123744_,
            net.minecraft.world.level.block.Blocks.f_50016_, net.minecraft.world.item.Items.f_41852_,
            net.minecraft.world.entity.EntityType.f_20532_, net.minecraft.world.entity.ExperienceOrb.TYPE
        };
    }

    private static <T> Registry<T> add(Registry<T> r) {
        ALL.put(r.m_123023_().m_135782_(), r);
        return r;
    }

    public static Registry<?> byKey(ResourceKey<?> registryKey) { return ALL.get(registryKey.m_135782_()); }

    private static DamageType loadDamageType(ResourceKey<DamageType> key) {
        ResourceLocation id = key.m_135782_();
        String path = "data/" + id.m_135827_() + "/damage_type/" + id.m_135815_() + ".json";
        try (InputStream in = BuiltInRegistries.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                DamageScaling scaling = DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER;
                if (o.has("scaling")) {
                    for (DamageScaling s : DamageScaling.values()) if (s.m_7912_().equals(o.get("scaling").getAsString())) scaling = s;
                }
                // A missing scaling becomes WHEN_CAUSED_BY_LIVING_NON_PLAYER and a missing
                // exhaustion 0, and no other fields are read; Minecraft's damage type codec
                // requires both scaling and exhaustion.
                return new DamageType(o.get("message_id").getAsString(), scaling, o.has("exhaustion") ? o.get("exhaustion").getAsFloat() : 0.0F);
            }
        } catch (Exception e) {
            // fall through to the plain type
        }
        // A key with no readable file still gets a type, with the key's path as message id and
        // exhaustion 0.1, where Minecraft would have no such entry.
        return new DamageType(id.m_135815_(), 0.1F);
    }
}
