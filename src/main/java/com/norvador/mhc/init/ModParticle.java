/*
 * Client-only mod-bus listener that, when Forge asks for particle providers, gives each particle
 * type from ModParticles the factory that turns a spawned particle into something drawable.
 * registerSpriteSet hands each factory the sprite set loaded for that type, so each type needs a
 * particle definition with textures in the assets. The 24 calls cover all 24 types ModParticles
 * declares, both the custom option types and the SimpleParticleType ones. A type added there
 * without a line here has no provider on the client.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.particle.BigMagmaParticles;
import com.norvador.mhc.particle.BigThunderParticles;
import com.norvador.mhc.particle.BombParticles;
import com.norvador.mhc.particle.ClackParticle;
import com.norvador.mhc.particle.Dark.DarkParticles;
import com.norvador.mhc.particle.Flame.FlameParticles;
import com.norvador.mhc.particle.Flame_Fog.FlameFogParticles;
import com.norvador.mhc.particle.GlassParticles;
import com.norvador.mhc.particle.HokaiParticles;
import com.norvador.mhc.particle.Light.LaserParticles;
import com.norvador.mhc.particle.LightParticles;
import com.norvador.mhc.particle.Lightning.LightningParticles;
import com.norvador.mhc.particle.Mad.MadParticles;
import com.norvador.mhc.particle.MagmaParticles;
import com.norvador.mhc.particle.Magnet_NParticles;
import com.norvador.mhc.particle.Magnet_SParticles;
import com.norvador.mhc.particle.MistParticles;
import com.norvador.mhc.particle.Punch_Particle.PunchParticle;
import com.norvador.mhc.particle.Smoke.SmokeParticles;
import com.norvador.mhc.particle.ThunderParticles;
import com.norvador.mhc.particle.Voice.VoiceParticle;
import com.norvador.mhc.particle.Wave.WaveParticle;
import com.norvador.mhc.particle.Wind.WindParticle;
import com.norvador.mhc.particle.Zangeki_Particle.ZangekiParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

//パーティクルを描画するためのクラス
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD,value = Dist.CLIENT)
public class ModParticle {
    /**
     * Each line resolves a ModParticles entry with get(), which relies on the particle types
     * already being registered when this event fires. It then pairs that type with a provider
     * method reference that takes the sprite set. Field and class names do not always match, so
     * check each pair by its field: CRACK goes to ClackParticle, and HOKAI, registered as "decay",
     * goes to HokaiParticles. The order of the lines carries no meaning, and each type appears
     * once.
     */
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {

        //LaserParticleの描画処理の振り分け
        event.registerSpriteSet(ModParticles.LASER.get(), LaserParticles::provider);
        //MadParticleの描画処理
        event.registerSpriteSet(ModParticles.MAD.get(), MadParticles::provider);
        //SmokeParticleの描画処理
        event.registerSpriteSet(ModParticles.SMOKE.get(), SmokeParticles::provider);
        //DarkParticleの描画時の振り分け
        event.registerSpriteSet(ModParticles.DARK.get(), DarkParticles::provider);
        //HokaiParticleの描画時の振り分け
        event.registerSpriteSet(ModParticles.HOKAI.get(), HokaiParticles::provider);
        //MagmaParticleの描画時の振り分け
        event.registerSpriteSet(ModParticles.MAGMA.get(), MagmaParticles::provider);
        //FlameParticleの描画時の振り分け
        event.registerSpriteSet(ModParticles.FLAME.get(), FlameParticles::provider);
        //FlameFogParticleの描画時の振り分け
        event.registerSpriteSet(ModParticles.FLAME_FOG.get(), FlameFogParticles::provider);
        //PunchParticleの描画時の振り分け
        event.registerSpriteSet(ModParticles.PUNCH.get(), PunchParticle::provider);
        //WindParticleの描画時の振り分け
        event.registerSpriteSet(ModParticles.WIND.get(), WindParticle::provider);
        //ZangekiParticleの描画時の振り分け
        event.registerSpriteSet(ModParticles.ZANGEKI.get(), ZangekiParticle::provider);
        //VoiceParticleの描画処理
        event.registerSpriteSet(ModParticles.VOICE.get(), VoiceParticle::provider);
        //WaveParticleの描画処理
        event.registerSpriteSet(ModParticles.WAVE.get(), WaveParticle::provider);
        //BombParticleの描画処理
        event.registerSpriteSet(ModParticles.BOMB.get(), BombParticles::provider);
        //BigMagmaParticleの描画振り分け
        event.registerSpriteSet(ModParticles.BIG_MAGMA.get(), BigMagmaParticles::provider);
        //LightningParticleの描画振り分け
        event.registerSpriteSet(ModParticles.LIGHTNING.get(), LightningParticles::provider);
        //ClackParticleの描画振り分け
        event.registerSpriteSet(ModParticles.CRACK.get(), ClackParticle::provider);
        //GlassParticleの描画振り分け
        event.registerSpriteSet(ModParticles.GLASS.get(), GlassParticles::provider);
        //LightParticleの描画振り分け
        event.registerSpriteSet(ModParticles.LIGHT.get(), LightParticles::provider);
        //MistParticleの描画振り分け
        event.registerSpriteSet(ModParticles.MIST.get(), MistParticles::provider);
        //ThunderParticleの描画の振り分け
        event.registerSpriteSet(ModParticles.THUNDER.get(), ThunderParticles::provider);

        //BigThunderParticleの描写振り分け
        event.registerSpriteSet(ModParticles.BIG_THUNDER.get(),BigThunderParticles::provider);

        //Magnet_SParticleの描写振り分け
        event.registerSpriteSet(ModParticles.MAGNET_S.get(),Magnet_SParticles::provider);

        //Magnet_NParticleの描写振り分け
        event.registerSpriteSet(ModParticles.MAGNET_N.get(),Magnet_NParticles::provider);
    }
}
