// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (not the real class): the vanilla particles the mod names.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.Block;
import org.joml.Vector3f;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = simple("crit");
    public static final SimpleParticleType f_123745_ = simple("damage_indicator");
    public static final SimpleParticleType f_123747_ = simple("explosion");
    public static final SimpleParticleType f_123759_ = simple("flame");
    public static final SimpleParticleType f_123760_ = simple("heart");
    public static final SimpleParticleType f_123762_ = simple("large_smoke");
    public static final SimpleParticleType f_123766_ = simple("item_snowball");
    public static final SimpleParticleType f_123777_ = simple("note");
    public static final SimpleParticleType f_123778_ = simple("poof");
    public static final SimpleParticleType f_123796_ = simple("cloud");
    public static final SimpleParticleType f_123797_ = simple("sweep_attack");
    public static final SimpleParticleType f_123813_ = simple("explosion_emitter");
    public static final SimpleParticleType f_123815_ = simple("smoke");
    public static final SimpleParticleType f_175828_ = simple("electric_spark");
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<BlockParticleOption>(false, new ParticleOptions.Deserializer<BlockParticleOption>() {
        // Ignores the reader and always gives one fixed block's default state, whereas Minecraft
        // parses the block state from the command text.
        @Override public BlockParticleOption m_5739_(ParticleType<BlockParticleOption> type, StringReader reader) { return new BlockParticleOption(type, net.minecraft.world.level.block.Blocks.f_50069_.m_49966_()); }
        @Override public BlockParticleOption m_6507_(ParticleType<BlockParticleOption> type, FriendlyByteBuf buf) { return new BlockParticleOption(type, Block.m_49803_(buf.m_130242_())); }
    }) {
        @Override public Codec<BlockParticleOption> m_7652_() { return new Codec.Primitive<>(BlockParticleOption.class); }
    });
    public static final ParticleType<DustParticleOptions> f_123811_ = register("dust", new ParticleType<DustParticleOptions>(false, new ParticleOptions.Deserializer<DustParticleOptions>() {
        @Override public DustParticleOptions m_5739_(ParticleType<DustParticleOptions> type, StringReader reader) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
            reader.expect(' '); float r = reader.readFloat(); reader.expect(' '); float g = reader.readFloat(); reader.expect(' '); float b = reader.readFloat();
            reader.expect(' '); float s = reader.readFloat();
            return new DustParticleOptions(new Vector3f(r, g, b), s);
        }
        @Override public DustParticleOptions m_6507_(ParticleType<DustParticleOptions> type, FriendlyByteBuf buf) {
            return new DustParticleOptions(new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()), buf.readFloat());
        }
    }) {
        @Override public Codec<DustParticleOptions> m_7652_() { return new Codec.Primitive<>(DustParticleOptions.class); }
    });
    public static final ParticleType<DustParticleOptions> DUST = f_123811_;

    private static SimpleParticleType simple(String id) { return register(id, new SimpleParticleType(false)); }
    private static <T extends ParticleType<?>> T register(String id, T type) { return Registry.m_122961_(BuiltInRegistries.f_257034_, id, type); }
}
