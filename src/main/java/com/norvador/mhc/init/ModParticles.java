package com.norvador.mhc.init;

import com.norvador.mhc.particle.Dark.DarkParticleOptions;
import com.norvador.mhc.particle.Dark.DarkParticleType;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.Flame.FlameParticleType;
import com.norvador.mhc.particle.Flame_Fog.FlameFogParticleOptions;
import com.norvador.mhc.particle.Flame_Fog.FlameFogParticleType;
import com.norvador.mhc.particle.Light.LaserParticleOptions;
import com.norvador.mhc.particle.Light.LaserParticleType;
import com.norvador.mhc.particle.Lightning.LightningParticleOptions;
import com.norvador.mhc.particle.Lightning.LightningParticleType;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.particle.Mad.MadParticleType;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleType;
import com.norvador.mhc.particle.Smoke.SmokeParticleOptions;
import com.norvador.mhc.particle.Smoke.SmokeParticleType;
import com.norvador.mhc.particle.Voice.VoiceParticleOptions;
import com.norvador.mhc.particle.Voice.VoiceParticleType;
import com.norvador.mhc.particle.Wave.WaveParticleOptions;
import com.norvador.mhc.particle.Wave.WaveParticleType;
import com.norvador.mhc.particle.Wind.WindParticleOptions;
import com.norvador.mhc.particle.Wind.WindParticleType;
import com.norvador.mhc.particle.Zangeki_Particle.ZangekiParticleOptions;
import com.norvador.mhc.particle.Zangeki_Particle.ZangekiParticleType;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

//パーティクルのオプションのレジスト
public class ModParticles {
    //Registryをここで取っておく。
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "mhc");

    //FlameParticleTypeの初期化
    public static final RegistryObject<ParticleType<FlameParticleOptions>> FLAME = REGISTRY.register("flame", FlameParticleType::new);
    //FlameFogParticleOptionsの初期化
    public static final RegistryObject<ParticleType<FlameFogParticleOptions>> FLAME_FOG = REGISTRY.register("flame_fog", FlameFogParticleType::new);

    //WindParticleOptionsの初期化
    public static final RegistryObject<ParticleType<WindParticleOptions>> WIND = REGISTRY.register("wind", WindParticleType::new);

    //PunchParticleOptionsの初期化
    public static final RegistryObject<ParticleType<PunchParticleOptions>> PUNCH = REGISTRY.register("punch", PunchParticleType::new);

    //VoiceParticleOptionsの初期化
    public static final RegistryObject<ParticleType<VoiceParticleOptions>> VOICE = REGISTRY.register("voice", VoiceParticleType::new);

    //WaveParticleOptionsの初期化
    public static final RegistryObject<ParticleType<WaveParticleOptions>> WAVE = REGISTRY.register("wave", WaveParticleType::new);

    //LaserParticleOptionsの初期化
    public static final RegistryObject<ParticleType<LaserParticleOptions>> LASER = REGISTRY.register("laser", LaserParticleType::new);

    //DarkParticleOptionsの初期化
    public static final RegistryObject<ParticleType<DarkParticleOptions>> DARK = REGISTRY.register("dark", DarkParticleType::new);

    //ZangekiParticleOptionsの初期化
    public static final RegistryObject<ParticleType<ZangekiParticleOptions>> ZANGEKI = REGISTRY.register("zangeki", ZangekiParticleType::new);

    //MadParticleOptionsの初期化
    public static final RegistryObject<ParticleType<MadParticleOptions>> MAD = REGISTRY.register("mad", MadParticleType::new);

    //SmokeParticleOptionsの初期化
    public static final RegistryObject<ParticleType<SmokeParticleOptions>> SMOKE = REGISTRY.register("smoke", SmokeParticleType::new);

    //LightningParticleOptionsの初期化
    public static final RegistryObject<ParticleType<LightningParticleOptions>> LIGHTNING = REGISTRY.register("lightning", LightningParticleType::new);

    //magmaParticleの初期化
    public static final RegistryObject<SimpleParticleType> MAGMA = REGISTRY.register("magma_particle", () -> new SimpleParticleType(true));

    //decayParticleの初期化
    public static final RegistryObject<SimpleParticleType> HOKAI = REGISTRY.register("decay", () -> new SimpleParticleType(false));

    //BombParticleの初期化
    public static final RegistryObject<SimpleParticleType> BOMB = REGISTRY.register("bomb", () -> new SimpleParticleType(true));
    //BigMagmaParticleの初期化
    public static final RegistryObject<SimpleParticleType> BIG_MAGMA = REGISTRY.register("big_magma_particle", () -> new SimpleParticleType(true));

    //MistParticleの初期化
    public static final RegistryObject<SimpleParticleType> MIST = REGISTRY.register("mist_particles", () -> new SimpleParticleType(true));

    //GlassParticleの初期化
    public static final RegistryObject<SimpleParticleType> GLASS = REGISTRY.register("glass_particle", () -> new SimpleParticleType(true));

    //ThunderParticleの初期化
    public static final RegistryObject<SimpleParticleType> THUNDER = REGISTRY.register("thunder_particles", () -> new SimpleParticleType(false));

    //BigThunderParticleの初期化
    public static final RegistryObject<SimpleParticleType> BIG_THUNDER = REGISTRY.register("big_thunder_particles", () -> new SimpleParticleType(false));

    //LightParticleの初期化
    public static final RegistryObject<SimpleParticleType> LIGHT = REGISTRY.register("light_particle", () -> new SimpleParticleType(false));

    //MagnetSParticleの初期化
    public static final RegistryObject<SimpleParticleType> MAGNET_S = REGISTRY.register("magnet_s", () -> new SimpleParticleType(true));

    //MagnetNParticleの初期化
    public static final RegistryObject<SimpleParticleType> MAGNET_N = REGISTRY.register("magnet_n", () -> new SimpleParticleType(true));

    //ClackParticleの初期化
    public static final RegistryObject<SimpleParticleType> CRACK = REGISTRY.register("crack_particle", () -> new SimpleParticleType(false));
}
