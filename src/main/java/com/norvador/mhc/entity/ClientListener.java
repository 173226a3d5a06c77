/*
 * Binds client-side renderers to the mod's entity types and to one block entity type during
 * Forge's renderer registration phase. Forge finds the class through its subscriber annotation and
 * passes the registration event to the single static handler. The handler pairs each registered
 * type with a renderer factory. Most types whose constants name students, pros or villains share
 * one generic factory, while most other types get a class of their own. No state is kept between
 * calls; every pairing goes straight into the event.
 */
package com.norvador.mhc.entity;

import static com.norvador.mhc.entity.ModEntityType.*;

import com.norvador.mhc.block.model.BarrierRenderer;
import com.norvador.mhc.entity.Hero.Pro.client.Pro_AllMightRenderer;
import com.norvador.mhc.entity.Hero.Pro.client.Pro_HeroRenderer;
import com.norvador.mhc.entity.Obj.ArmoredAllMight.client.ArmoredAllMightRenderer;
import com.norvador.mhc.entity.Obj.client.Ab_AmmoRenderer;
import com.norvador.mhc.entity.Obj.client.Ab_DarkBallRenderer;
import com.norvador.mhc.entity.Obj.client.Ab_GrenadeRenderer;
import com.norvador.mhc.entity.Obj.client.Ad_OverHaul_SpikeRenderer;
import com.norvador.mhc.entity.Obj.client.AirProjectileRenderer;
import com.norvador.mhc.entity.Obj.client.AllForOne_EnergyRenderer;
import com.norvador.mhc.entity.Obj.client.BallRenderer;
import com.norvador.mhc.entity.Obj.client.CentiPederRenderer;
import com.norvador.mhc.entity.Obj.client.CloudRenderer;
import com.norvador.mhc.entity.Obj.client.DarkShadowRenderer;
import com.norvador.mhc.entity.Obj.client.ElasticityRenderer;
import com.norvador.mhc.entity.Obj.client.FallingEntityRenderer;
import com.norvador.mhc.entity.Obj.client.FeatherRenderer;
import com.norvador.mhc.entity.Obj.client.FlameFistRenderer;
import com.norvador.mhc.entity.Obj.client.FlameProjectileRenderer;
import com.norvador.mhc.entity.Obj.client.Gashly_ChildRenderer;
import com.norvador.mhc.entity.Obj.client.HadoRenderer;
import com.norvador.mhc.entity.Obj.client.HeatRayRenderer;
import com.norvador.mhc.entity.Obj.client.HobakufuRenderer;
import com.norvador.mhc.entity.Obj.client.Hyper_Density_SealsRenderer;
import com.norvador.mhc.entity.Obj.client.IceRenderer;
import com.norvador.mhc.entity.Obj.client.KamaitachiRenderer;
import com.norvador.mhc.entity.Obj.client.KnifeRenderer;
import com.norvador.mhc.entity.Obj.client.KuroMuchiRenderer;
import com.norvador.mhc.entity.Obj.client.KyokoRenderer;
import com.norvador.mhc.entity.Obj.client.MeteorRenderer;
import com.norvador.mhc.entity.Obj.client.MogiRenderer;
import com.norvador.mhc.entity.Obj.client.Nagant_AmmoRenderer;
import com.norvador.mhc.entity.Obj.client.NewOrder_AirRenderer;
import com.norvador.mhc.entity.Obj.client.NewOrder_EarthRenderer;
import com.norvador.mhc.entity.Obj.client.OctopusRenderer;
import com.norvador.mhc.entity.Obj.client.OnpaRenderer;
import com.norvador.mhc.entity.Obj.client.OverHaul_SpikeRenderer;
import com.norvador.mhc.entity.Obj.client.RockSpearRenderer;
import com.norvador.mhc.entity.Obj.client.Rock_SpikeRenderer;
import com.norvador.mhc.entity.Obj.client.SanProjectileRenderer;
import com.norvador.mhc.entity.Obj.client.ScorpionRenderer;
import com.norvador.mhc.entity.Obj.client.SyringeRenderer;
import com.norvador.mhc.entity.Obj.client.TargetElectricRenderer;
import com.norvador.mhc.entity.Obj.client.TatsumakiRenderer;
import com.norvador.mhc.entity.Obj.client.VineRenderer;
import com.norvador.mhc.entity.Obj.client.VineShieldRenderer;
import com.norvador.mhc.entity.Obj.client.WarpRenderer;
import com.norvador.mhc.entity.TransForm.client.DragonRenderer;
import com.norvador.mhc.entity.Villan.client.Villan_DoroRenderer;
import com.norvador.mhc.init.ModBlockEntity;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registering on the mod bus with value Dist.CLIENT keeps this subscriber off a dedicated server,
 * where the client rendering classes it references do not exist. The modid must match the mod's id
 * for Forge to attach it.
 */
@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientListener {
    /**
     * Forge calls this with the RegisterRenderers event. It must stay static because the
     * annotation-based subscriber registers the class itself, not an instance.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {

        // Each call resolves the entity type through get(), so the registry entry must already
        // exist when this runs. It also hands over a constructor reference that fits the event's
        // renderer provider. The game later invokes that reference with a renderer context to
        // build the renderer, so no renderer object is created in this method.
        event.registerEntityRenderer(ICE.get(), IceRenderer::new);
        event.registerEntityRenderer(ROCK_SPIKE.get(), Rock_SpikeRenderer::new);
        event.registerEntityRenderer(CLOUD.get(), CloudRenderer::new);
        event.registerEntityRenderer(OVERHAUL_SPIKE.get(), OverHaul_SpikeRenderer::new);
        event.registerEntityRenderer(ROCK_SPEAR.get(), RockSpearRenderer::new);
        event.registerEntityRenderer(AD_ROCK_SPEAR.get(), Ad_OverHaul_SpikeRenderer::new);
        event.registerEntityRenderer(KYOKO.get(), KyokoRenderer::new);
        event.registerEntityRenderer(SYRINGE.get(), SyringeRenderer::new);
        event.registerEntityRenderer(TARGET_ELECTRIC.get(), TargetElectricRenderer::new);
        event.registerEntityRenderer(DARK_BALL.get(), Ab_DarkBallRenderer::new);
        event.registerEntityRenderer(KAMAITACHI.get(), KamaitachiRenderer::new);
        event.registerEntityRenderer(HYPER_DENSITY_SEALS.get(), Hyper_Density_SealsRenderer::new);
        event.registerEntityRenderer(GASHLY_CHILD.get(), Gashly_ChildRenderer::new);
        event.registerEntityRenderer(ELASTICITY.get(), ElasticityRenderer::new);
        event.registerEntityRenderer(HADO.get(), HadoRenderer::new);
        event.registerEntityRenderer(ONPA.get(), OnpaRenderer::new);
        event.registerEntityRenderer(SCORPION.get(), ScorpionRenderer::new);
        event.registerEntityRenderer(OCTOPUS.get(), OctopusRenderer::new);
        event.registerEntityRenderer(WARP.get(), WarpRenderer::new);
        event.registerEntityRenderer(KUROMUCHI.get(), KuroMuchiRenderer::new);
        // VOICE reuses WarpRenderer, the same factory given to WARP, so both entity types get
        // separate instances of one renderer class.
        event.registerEntityRenderer(VOICE.get(), WarpRenderer::new);
        event.registerEntityRenderer(CENTIPEDER.get(), CentiPederRenderer::new);
        event.registerEntityRenderer(HOBAKUFU.get(), HobakufuRenderer::new);
        event.registerEntityRenderer(FLAMEFIST.get(), FlameFistRenderer::new);
        event.registerEntityRenderer(FEATHER.get(), FeatherRenderer::new);
        event.registerEntityRenderer(NAGANT_AMMO.get(), Nagant_AmmoRenderer::new);

        // Every student entry below, including the _2 and _3 variants, shares Pro_HeroRenderer.
        // Adding another character drawn the same way needs only one more line with that factory.
        // An entity that must be drawn differently needs a different factory.
        event.registerEntityRenderer(STUDENT_MIDORIYA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_MIDORIYA_2.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_MIDORIYA_3.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_TODOROKI.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_BAKUGO.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_TODOROKI_2.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_BAKUGO_2.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_TODOROKI_3.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_BAKUGO_3.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_IIDA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_IIDA_2.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_IIDA_3.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_HAGAKURE.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_HAGAKURE_2.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_HAGAKURE_3.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_URARAKA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_URARAKA_2.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_URARAKA_3.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_KIRISHIMA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_MINETA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_KIRISHIMA_2.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_MINETA_2.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_KIRISHIMA_3.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_MINETA_3.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_ASHIDO.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_AOYAMA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_AOYAMA_2.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_AOYAMA_3.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_TOGATA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_AMAJIKI.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(STUDENT_HADO.get(), Pro_HeroRenderer::new);
        // AIR, FLAME and FALLING sit inside the student block but each uses its own renderer.
        // Every call here keys a different entity type, so grouping is only for reading.
        event.registerEntityRenderer(AIR.get(), AirProjectileRenderer::new);
        event.registerEntityRenderer(FLAME.get(), FlameProjectileRenderer::new);
        event.registerEntityRenderer(FALLING.get(), FallingEntityRenderer::new);

        // The pro block also uses the shared Pro_HeroRenderer factory, apart from one entry.
        event.registerEntityRenderer(PRO_STAR.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_MTLADY.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_MIRKO.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_SHISHIDO.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_GANGORCA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_HAWKS.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_LADYNAGANT.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_GUNHEAD.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_SIRNIGHTEYE.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_THIRTEEN.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_ENDEAVOR.get(), Pro_HeroRenderer::new);
        // ALL_MIGHT is bound to its own factory, Pro_AllMightRenderer, rather than the shared one
        // used by the entries around it.
        event.registerEntityRenderer(ALL_MIGHT.get(), Pro_AllMightRenderer::new);
        event.registerEntityRenderer(PRO_ERASERHEAD.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_ECTOPLASM.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_EXLESS.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_PRESENTMIC.get(), Pro_HeroRenderer::new);

        // Each of these types has its own renderer class. DRAGON's comes from the TransForm client
        // package, while the rest come from the Obj client package.
        event.registerEntityRenderer(DARKSHADOW.get(), DarkShadowRenderer::new);
        event.registerEntityRenderer(TATSUMAKI.get(), TatsumakiRenderer::new);
        event.registerEntityRenderer(METEOR.get(), MeteorRenderer::new);
        event.registerEntityRenderer(MOGI.get(), MogiRenderer::new);
        event.registerEntityRenderer(BALL.get(), BallRenderer::new);
        event.registerEntityRenderer(KNIFE.get(), KnifeRenderer::new);
        event.registerEntityRenderer(SAN.get(), SanProjectileRenderer::new);
        event.registerEntityRenderer(DRAGON.get(), DragonRenderer::new);
        event.registerEntityRenderer(GRENADE.get(), Ab_GrenadeRenderer::new);
        event.registerEntityRenderer(HEAT_RAY.get(), HeatRayRenderer::new);
        event.registerEntityRenderer(AMMO.get(), Ab_AmmoRenderer::new);
        event.registerEntityRenderer(ALLFORONE_ENERGY.get(), AllForOne_EnergyRenderer::new);
        event.registerEntityRenderer(VINE.get(), VineRenderer::new);
        event.registerEntityRenderer(VINE_SHIELD.get(), VineShieldRenderer::new);

        // The villain-side types, including GIGANTO_MACHIA and ALL_FOR_ONE, are drawn with the
        // shared Pro_HeroRenderer factory as well.
        event.registerEntityRenderer(VILLAN_MOB.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_MAGUNE.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_COMPRESS.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_SHIGARAKI.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_SHIGARAKI_INO.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_DABI.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_DABI_INO.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(GIGANTO_MACHIA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_DABI_SAISHU.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_TOGA.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_TOGA_INO.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_MUSTARD.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_MUSCULAR.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_TWICE.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_TWICE_INO.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_SPINNER.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(RENGO_KUROGIRI.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(ALL_FOR_ONE.get(), Pro_HeroRenderer::new);

        // Two more character types join the shared factory.
        event.registerEntityRenderer(STUDENT_HATSUME.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(PRO_LUNCHRUSH.get(), Pro_HeroRenderer::new);

        // Three entity types share ArmoredAllMightRenderer. The constant BlACKWHIP keeps its
        // mixed-case spelling, and the name here must match the statically imported field exactly
        // or the class will not compile.
        event.registerEntityRenderer(PINKY.get(), ArmoredAllMightRenderer::new);
        event.registerEntityRenderer(GRAPEJUICE.get(), ArmoredAllMightRenderer::new);
        event.registerEntityRenderer(BlACKWHIP.get(), ArmoredAllMightRenderer::new);

        // HASSAIKAI_OVERHAUL uses the shared factory, while the next three entries each take a
        // specific renderer.
        event.registerEntityRenderer(HASSAIKAI_OVERHAUL.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(VILLAN_DORO.get(), Villan_DoroRenderer::new);
        event.registerEntityRenderer(NEWOEDER_EARTH.get(), NewOrder_EarthRenderer::new);
        // FIST_BUMP_TO_THE_EARTH is paired with NewOrder_AirRenderer.
        event.registerEntityRenderer(FIST_BUMP_TO_THE_EARTH.get(), NewOrder_AirRenderer::new);

        // TWICE_PLAYER and MANEKIN close the entity list, also on the shared factory.
        event.registerEntityRenderer(TWICE_PLAYER.get(), Pro_HeroRenderer::new);
        event.registerEntityRenderer(MANEKIN.get(), Pro_HeroRenderer::new);
        
        // The block entity renderer goes through the same event. The lambda ignores the context it
        // receives and builds a new BarrierRenderer whenever the game asks for one, so
        // BarrierRenderer must keep a no-argument constructor.
        event.registerBlockEntityRenderer(ModBlockEntity.BARRIER.get(), context -> new BarrierRenderer());
    }
}
