/*
 * Routes a skill id string to the ability routine that carries it out, after checking that the
 * entity may act at all. A per-entity persistent counter "cnt1" splits each call into two parts.
 * When the counter is 0, one-time setup runs: the shift flag, the toggled "Right" state, the punch
 * type and the stored skill name. Every accepted call then increments the counter, so repeated
 * calls with the same id see a growing count. Refused calls notify a server player and go through
 * SkillMath.RemoveSkill. Ids that match no branch clear the entity's skill and the START effect,
 * and addEffect ends a skill the same way after applying a hidden effect.
 */
package com.norvador.mhc.Ability;

import com.norvador.mhc.Ability.Kosei.AClass.Acid;
import com.norvador.mhc.Ability.Kosei.AClass.Aoyama;
import com.norvador.mhc.Ability.Kosei.AClass.Bakuha;
import com.norvador.mhc.Ability.Kosei.AClass.Dark;
import com.norvador.mhc.Ability.Kosei.AClass.Iida;
import com.norvador.mhc.Ability.Kosei.AClass.Jiro;
import com.norvador.mhc.Ability.Kosei.AClass.Kaminari;
import com.norvador.mhc.Ability.Kosei.AClass.Kouka;
import com.norvador.mhc.Ability.Kosei.AClass.MogiMogi;
import com.norvador.mhc.Ability.Kosei.AClass.Todoroki;
import com.norvador.mhc.Ability.Kosei.AClass.Tomei;
import com.norvador.mhc.Ability.Kosei.AClass.Uraraka;
import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Ability.Kosei.ArmoredAllMight;
import com.norvador.mhc.Ability.Kosei.BClass.Kendo;
import com.norvador.mhc.Ability.Kosei.BClass.Shiozaki;
import com.norvador.mhc.Ability.Kosei.Big3.Hado;
import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Ability.Kosei.Big3.Toka;
import com.norvador.mhc.Ability.Kosei.Datsugoku.Gashly;
import com.norvador.mhc.Ability.Kosei.Gentle;
import com.norvador.mhc.Ability.Kosei.Gollini.Gollini;
import com.norvador.mhc.Ability.Kosei.Hassaikai.Hassaikai;
import com.norvador.mhc.Ability.Kosei.Hassaikai.OverHaul;
import com.norvador.mhc.Ability.Kosei.Jett;
import com.norvador.mhc.Ability.Kosei.Ketsubutsu.Shindo;
import com.norvador.mhc.Ability.Kosei.Nine.Chimera;
import com.norvador.mhc.Ability.Kosei.OneForAll;
import com.norvador.mhc.Ability.Kosei.Other1;
import com.norvador.mhc.Ability.Kosei.Other2;
import com.norvador.mhc.Ability.Kosei.Pro.Aizawa;
import com.norvador.mhc.Ability.Kosei.Pro.Animal.CentiPeder;
import com.norvador.mhc.Ability.Kosei.Pro.Animal.Goyoku;
import com.norvador.mhc.Ability.Kosei.Pro.Animal.Lion;
import com.norvador.mhc.Ability.Kosei.Pro.Animal.Orca;
import com.norvador.mhc.Ability.Kosei.Pro.Animal.Rabbit;
import com.norvador.mhc.Ability.Kosei.Pro.Animal.Ryukyu;
import com.norvador.mhc.Ability.Kosei.Pro.Animal.Uwabami;
import com.norvador.mhc.Ability.Kosei.Pro.Banjo;
import com.norvador.mhc.Ability.Kosei.Pro.Ectoplasm;
import com.norvador.mhc.Ability.Kosei.Pro.Endeavor;
import com.norvador.mhc.Ability.Kosei.Pro.Exless;
import com.norvador.mhc.Ability.Kosei.Pro.MtLady;
import com.norvador.mhc.Ability.Kosei.Pro.Nagant;
import com.norvador.mhc.Ability.Kosei.Pro.NewOrder;
import com.norvador.mhc.Ability.Kosei.Pro.Shirakumo;
import com.norvador.mhc.Ability.Kosei.Pro.SirNightEye;
import com.norvador.mhc.Ability.Kosei.Pro.Voice;
import com.norvador.mhc.Ability.Kosei.Rengo.Compress;
import com.norvador.mhc.Ability.Kosei.Rengo.Dabi;
import com.norvador.mhc.Ability.Kosei.Rengo.Kurogiri;
import com.norvador.mhc.Ability.Kosei.Rengo.Magune;
import com.norvador.mhc.Ability.Kosei.Rengo.Muscular;
import com.norvador.mhc.Ability.Kosei.Rengo.Shigaraki;
import com.norvador.mhc.Ability.Kosei.Rengo.Toga;
import com.norvador.mhc.Ability.Kosei.Rengo.Twice;
import com.norvador.mhc.Ability.Kosei.Size;
import com.norvador.mhc.Ability.Kosei.Vigilantes.Samazu;
import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Hero.Pro.Pro_AllMight;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CSyncSaigenPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

/**
 * Stateless holder of static entry points; all per-skill state lives in the entity's persistent
 * data, its capability and the SkillMath flags, never in this class.
 */
public class KoseiSkills {
    /**
     * Runs one step of a skill for any living entity, player or mob. The skill string must not be
     * null, because the isEmpty call throws NullPointerException on it. Each dispatched routine
     * receives the same entity and world, and some receive only the entity. The routines can read
     * "cnt1", "isShift", "Right" and "skill" from persistent data, because those are written here
     * before the dispatch.
     */
    public static void Skill(LivingEntity player,Level world,String skill){
        // Accepts the call only when every gate passes: the id is non-empty, there is no STUN
        // effect and the entity is alive. Under DISABLE, only ids containing dageki, zangeki,
        // rangeki or shageki get through; for example "bakugo_1" is refused while "dageki_1" runs.
        // The check uses contains, so any id holding one of those words anywhere bypasses DISABLE.
        // Any failed gate falls to the cancel branch at the bottom.
        if(!skill.isEmpty()&&!player.m_21023_(ModEffects.STUN)&&player.m_6084_()&&!(player.m_21023_(ModEffects.DISABLE)&&!(skill.contains("dageki")||skill.contains("zangeki")||skill.contains("rangeki")||skill.contains("shageki")))){
            // Mob-type MHCEntity users turn to face their current target before acting, so
            // directional skills fire toward it.
            if(player instanceof MHCEntity mhc){
                if(mhc.m_5448_()!=null){
                    // Aims at the middle of the target's height rather than its feet. For a target
                    // standing at y = 64 with height 1.8, the aim point is y = 64 + 0.9 = 64.9.
                    SkillMath.lookAtTarget(mhc,mhc.m_5448_().m_20185_(),mhc.m_5448_().m_20186_()+mhc.m_5448_().m_20206_()/2,mhc.m_5448_().m_20189_());
                }
            }
            CapabilityRegistry.playerget(player);
            // The capability data fetched here is used only further down, by the amajiki packet,
            // and it is read on every call, not just the first.
            IEntityData prop = CapabilityRegistry.get(player);
            // Setup runs only while cnt1 is 0, that is, on the first call of a skill run. This
            // method only ever increments cnt1. Setup repeats only after something else puts the
            // counter back to 0.
            if(player.getPersistentData().m_128451_("cnt1")==0){
                // Players record whether they are sneaking. A Mob has no shift key, so it gets a
                // random choice: nextFloat above 0.8 gives about a 20% chance of the shift
                // variant. An entity that is neither a player nor a Mob records its own shift
                // state.
                player.getPersistentData().m_128379_("isShift",player.m_6144_()||(player instanceof Mob mob&&mob.m_9236_().f_46441_.m_188501_()>0.8));
                // Flips the SkillMath "Right" flag once per skill run, so that consecutive runs
                // alternate between the two states.
                SkillMath.setSkillActive(player,"Right", !SkillMath.isSkillActive(player,"Right"));
                if(player instanceof MHCEntity mhc){
                    // Punch animation selection applies only to dageki ids and only to MHCEntity
                    // users; players keep whatever punch type they already have.
                    if(skill.contains("dageki")){
                        if(!(mhc instanceof Fist_Bump_To_The_Earth)){
                            // nextInt(12) gives a punch type from 0 to 11 inclusive. The
                            // Fist_Bump_To_The_Earth entity is excluded from this random pick.
                            mhc.setPunchType(world.f_46441_.m_188503_(12));
                        }
                        // Pro_AllMight overrides the random type set just above. This is why the
                        // check comes after it: swapping the two blocks would let the random value
                        // win.
                        if(mhc instanceof Pro_AllMight){
                            // Toggles a persistent "Right" boolean that is separate from the
                            // SkillMath flag. A missing tag reads as false, so the first punch
                            // flips it to true and gets type 1, the next gets type 2, and so on,
                            // alternating.
                            player.getPersistentData().m_128379_("Right",!player.getPersistentData().m_128471_("Right"));
                            mhc.setPunchType(player.getPersistentData().m_128471_("Right")?1:2);
                        }
                    }
                }
                // Stores the id of the run, so later code can tell which skill the counter belongs
                // to.
                player.getPersistentData().m_128359_("skill",skill);
            }
            // Any id containing "amajiki" resends the saigen value on every call, not only the
            // first, so that tracking clients stay in step while the skill runs.
            if(skill.contains("amajiki")){
                // Sends to the clients tracking this entity, carrying the entity's network id and
                // the current saigen value from its capability data.
                ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), new CSyncSaigenPacket(player.m_19879_(), prop.getSaigen()));
            }
            // Incremented before dispatch, so a routine sees cnt1 = 1 on its first call, 2 on its
            // second, and so on. Setup above has already seen the pre-increment value of 0.
            player.getPersistentData().m_128405_("cnt1",player.getPersistentData().m_128451_("cnt1")+1);
            // Dispatch uses exact equals, and the first matching branch wins. The order matters
            // only for the single contains-based branch, "nagant", further down. An id that
            // matches nothing reaches the final else.
            if (skill.equals("deku_1")) {
                OneForAll.DetroitSmash(player, world);
            } else if (skill.equals("deku_2")) {
                OneForAll.DelawareSmash(player, world);
            } else if (skill.equals("deku_3")) {
                OneForAll.SaintLouis(player, world);
            } else if (skill.equals("deku_4")) {
                OneForAll.Manchester(player, world);
            } else if (skill.equals("en_1")) {
                OneForAll.Enmaku(player, world);
            } else if (skill.equals("bruce_1")) {
                OneForAll.Hakkei(player, world);
            } else if (skill.equals("kaminari_1")) {
                Kaminari.Musabetsu130(player, world);
            } else if (skill.equals("kaminari_2")) {
                Kaminari.StunGun(player, world);
            } else if (skill.equals("kaminari_3")) {
                Kaminari.Target_Electric(player, world);
            } else if (skill.equals("kaminari_4")) {
                Kaminari.ElectricField(player, world);
            } else if (skill.equals("kaminari_chest")) {
                Kaminari.Throw_Target_Electric(player, world);
            } else if (skill.equals("banjo_1")) {
                Banjo.Kuromuchi(player, world);
            } else if (skill.equals("banjo_2")) {
                Banjo.KuroMuchi_Harau(player, world);
            } else if (skill.equals("banjo_3")) {
                // Some ids route to the shared Other1.ActiveSkill with a key string instead of a
                // dedicated routine. Here the key is "banjo".
                Other1.ActiveSkill(player, world, "banjo");
            } else if (skill.equals("banjo_4")) {
                Banjo.Kuromuchi_Fuku(player, world);
            } else if (skill.equals("ryukyu_1")) {
                Ryukyu.FuriHarau(player, world);
            } else if (skill.equals("ryukyu_2")) {
                Ryukyu.WingSlash(player, world);
            } else if (skill.equals("ryukyu_3")) {
                Ryukyu.Dragoon(player, world);
            } else if (skill.equals("allmight_1")) {
                OneForAll.DetroitSmash_AllMight(player, world);
            } else if (skill.equals("allmight_2")) {
                OneForAll.Carolina(player, world);
            } else if (skill.equals("allmight_3")) {
                // A few routines take only the entity and no world argument. Changing such a call
                // to pass a world needs a matching signature in the target class.
                OneForAll.Texas(player);
            } else if (skill.equals("allmight_4")) {
                OneForAll.Rush(player, world);
            } else if (skill.equals("allmight_5")) {
                OneForAll.Ocrahoma(player, world);
            } else if (skill.equals("allmight_6")) {
                OneForAll.California(player, world);
            } else if (skill.equals("allmight_7")) {
                OneForAll.New(player, world);
            } else if (skill.equals("allmight_8")) {
                OneForAll.United(player, world);
            } else if (skill.equals("ectoplasm_1")) {
                Ectoplasm.Bunshin(player, world);
            } else if (skill.equals("ectoplasm_2")) {
                Ectoplasm.Bunshin_Fukusu(player, world);
            } else if (skill.equals("ectoplasm_3")) {
                Ectoplasm.GiantBite(player, world);
            } else if (skill.equals("bakugo_1")) {
                // Explosion routines are split between entity-only and entity-plus-world
                // signatures, as the surrounding calls show.
                Bakuha.Bakuha(player);
            } else if (skill.equals("bakugo_2")) {
                Bakuha.BakusokuTurbo(player, world);
            } else if (skill.equals("bakugo_3")) {
                Bakuha.StunGranade(player);
            } else if (skill.equals("bakugo_4")) {
                Bakuha.Grenade(player, world);
            } else if (skill.equals("bakugo_5")) {
                Bakuha.Hauza(player, world);
            } else if (skill.equals("bakugo_6")) {
                Bakuha.APShoot(player);
            } else if (skill.equals("bakugo_7")) {
                Bakuha.Jirai(player);
            } else if (skill.equals("bakugo_chest")) {
                Bakuha.Panzer(player);
            } else if (skill.equals("armored_allmight_helmet_pinky")) {
                ArmoredAllMight.Pinky(player, world);
            } else if (skill.equals("armored_allmight_chest_blackwhip")) {
                ArmoredAllMight.BlackWhip(player, world);
            } else if (skill.equals("armored_allmight_chest_shoto_flame")) {
                ArmoredAllMight.Shoto_Flame(player, world);
            } else if (skill.equals("armored_allmight_boots_grapejuice")) {
                ArmoredAllMight.GrapeJuice(player, world);
            } else if (skill.equals("shigaraki_1")) {
                Shigaraki.BrakeHand(player, world);
            } else if (skill.equals("shigaraki_2")) {
                Shigaraki.GroundHack(player, world);
            } else if (skill.equals("shigaraki_3")) {
                Shigaraki.DeathPenalty(player, world);
            } else if (skill.equals("shigaraki_4")) {
                Shigaraki.CheatArea(player, world);
            } else if (skill.equals("shigaraki_5")) {
                Shigaraki.EarthClack(player, world);
            } else if (skill.equals("shigaraki_6")) {
                Shigaraki.GlitchArea(player, world);
            } else if (skill.equals("aizawa_1")) {
                Aizawa.Massho(player);
            } else if (skill.equals("aizawa_2")) {
                Aizawa.Hobakufu(player, world);
            } else if (skill.equals("aizawa_3")) {
                Aizawa.KyoshuRengeki(player, world);
            } else if (skill.equals("uwabami_1")) {
                Uwabami.Pit(player, world);
            } else if (skill.equals("uwabami_2")) {
                Uwabami.Kirihanashi(player, world);
            } else if (skill.equals("hagakure_1")) {
                Tomei.Kussetsu(player);
            } else if (skill.equals("uraraka_1")) {
                Uraraka.GravityTouch(player, world);
            } else if (skill.equals("uraraka_2")) {
                Uraraka.Volley(player, world);
            } else if (skill.equals("uraraka_3")) {
                Uraraka.HomeRun(player, world);
            } else if (skill.equals("uraraka_4")) {
                Uraraka.Space(player, world);
            } else if (skill.equals("uraraka_5")) {
                Uraraka.Stage(player, world);
            } else if (skill.equals("kirishima_1")) {
                Kouka.Kouka(player);
            } else if (skill.equals("kirishima_2")) {
                Kouka.Guntret(player, world);
            } else if (skill.equals("kirishima_3")) {
                Kouka.Counter(player, world);
            } else if (skill.equals("kirishima_4")) {
                Kouka.Chanbara(player, world);
            } else if (skill.equals("kirishima_5")) {
                Kouka.Burst(player, world);
            } else if (skill.equals("sato_1")) {
                Tomei.ShugerNuckle(player, world);
            } else if (skill.equals("sato_2")) {
                Tomei.ShugerRush(player, world);
            } else if (skill.equals("iida_1")) {
                Iida.Engine(player, world);
            } else if (skill.equals("iida_2")) {
                Iida.Extend(player, world);
            } else if (skill.equals("iida_3")) {
                Iida.Upshift(player, world);
            } else if (skill.equals("iida_4")) {
                Iida.wheel(player, world);
            } else if (skill.equals("star_1")) {
                NewOrder.Kyoka(player);
            } else if (skill.equals("star_2")) {
                NewOrder.Taiki(player, world);
            } else if (skill.equals("star_3")) {
                NewOrder.Daichi(player);
            } else if (skill.equals("star_4")) {
                NewOrder.Death(player, world);
            } else if (skill.equals("star_5")) {
                NewOrder.Fist(player, world);
            } else if (skill.equals("star_6")) {
                NewOrder.Keraunos(player, world);
            } else if (skill.equals("star_7")) {
                NewOrder.MissilePunch(player, world);
            } else if (skill.equals("doro_1")) {
                Other1.DoroNage(player);
            } else if (skill.equals("doro_2")) {
                Other1.DoroDash(player, world);
            } else if (skill.equals("muscular_1")) {
                Muscular.Beast(player);
            } else if (skill.equals("muscular_2")) {
                Muscular.BullCombat(player, world);
            } else if (skill.equals("muscular_3")) {
                Muscular.DinoBuster(player, world);
            } else if (skill.equals("muscular_4")) {
                Muscular.Rush(player, world);
            } else if (skill.equals("oshidasu_1")) {
                Other1.KukiHo(player);
            } else if (skill.equals("koichi_mother_1")) {
                Other1.HaeTataki(player, world);
            } else if (skill.equals("deku_mother_1")) {
                Other1.Hikiyoseru(player, world);
            } else if (skill.equals("deku_father_1")) {
                Other2.Ibuki(player, world);
            } else if (skill.equals("mineta_1")) {
                MogiMogi.Mogi(player);
            } else if (skill.equals("mineta_2")) {
                MogiMogi.MogiRush(player);
            } else if (skill.equals("mineta_3")) {
                MogiMogi.MogiWhip(player);
            } else if (skill.equals("mtlady_1")) {
                MtLady.Big(player);
            } else if (skill.equals("mtlady_2")) {
                MtLady.Cannon(player, world);
            } else if (skill.equals("mtlady_3")) {
                MtLady.Karudera(player);
            } else if (skill.equals("shoda_1")) {
                Size.fire(player);
            } else if (skill.equals("gunhead_1")) {
                MtLady.gatling(player);
            } else if (skill.equals("centipeder_1")) {
                CentiPeder.NagiHarau(player, world);
            } else if (skill.equals("centipeder_2")) {
                CentiPeder.CentiCoil(player, world);
            } else if (skill.equals("jiro_1")) {
                Jiro.Heart8Beat(player, world);
            } else if (skill.equals("jiro_2")) {
                Jiro.SoundWave(player, world);
            } else if (skill.equals("jiro_3")) {
                Jiro.HeartBeatWall(player, world);
            } else if (skill.equals("jiro_4")) {
                Jiro.Blacking(player, world);
            } else if (skill.equals("jiro_5")) {
                Jiro.Portamento_Dive(player, world);
            } else if (skill.equals("jiro_6")) {
                Jiro.HeartBeatFuzz(player, world);
            } else if (skill.equals("compress_1")) {
                Compress.AsshukuTouch(player, world);
            } else if (skill.equals("compress_2")) {
                Compress.Production_Magic(player, world);
            } else if (skill.equals("compress_3")) {
                Compress.Thurston_Bomb(player, world);
            } else if (skill.equals("compress_4")) {
                Compress.SliHandMagic(player, world);
            } else if (skill.equals("compress_5")) {
                Compress.Choice(player);
            } else if (skill.equals("magune_1")) {
                Magune.JikiHuka(player);
            } else if (skill.equals("magune_2")) {
                Magune.JikiNaguri(player);
            } else if (skill.equals("magune_3")) {
                Magune.YonigeHo(player);
            } else if (skill.equals("ashido_1")) {
                Acid.AcidShot(player, world);
            } else if (skill.equals("ashido_2")) {
                Acid.Acidveil(player, world);
            } else if (skill.equals("ashido_3")) {
                Acid.AcidRain(player, world);
            } else if (skill.equals("ashido_4")) {
                Acid.Screw(player, world);
            } else if (skill.equals("ashido_5")) {
                Acid.AcidMan(player);
            } else if (skill.equals("dabi_1")) {
                Dabi.Homura(player, world);
            } else if (skill.equals("dabi_2")) {
                Dabi.KaenHosha(player, world);
            } else if (skill.equals("dabi_3")) {
                Dabi.Shokyaku(player, world);
            } else if (skill.equals("dabi_4")) {
                Dabi.JettBurn(player, world);
            } else if (skill.equals("dabi_5")) {
                Dabi.HellSpider(player, world);
            } else if (skill.equals("dabi_6")) {
                Dabi.BurningJettBurn(player, world);
            } else if (skill.equals("dabi_7")) {
                Dabi.Rin(player);
            } else if (skill.equals("aoyama_1")) {
                Aoyama.NavelLaser(player);
            } else if (skill.equals("aoyama_2")) {
                Aoyama.NavelShoot(player);
            } else if (skill.equals("aoyama_3")) {
                Aoyama.NavelSunRise(player, world);
            } else if (skill.equals("aoyama_4")) {
                Aoyama.SuperNova(player);
            } else if (skill.equals("tetsutetsu_1")) {
                Kouka.Steel(player);
            } else if (skill.equals("tetsutetsu_2")) {
                Kouka.OreTetsu(player, world);
            } else if (skill.equals("tetsutetsu_3")) {
                Kouka.TetsuAtama(player, world);
            } else if (skill.equals("tetsutetsu_4")) {
                Kouka.OreTotsugeki(player, world);
            } else if (skill.equals("kendo_1")) {
                Kendo.Sotaiken(player, world);
            } else if (skill.equals("kendo_2")) {
                Kendo.UnTaiken(player, world);
            } else if (skill.equals("kendo_3")) {
                Kendo.Kyotaiken(player, world);
            } else if (skill.equals("kendo_4")) {
                Kendo.Furimawasu(player, world);
            } else if (skill.equals("kendo_5")) {
                Kendo.SaiTaiken(player, world);
            } else if (skill.equals("grantorino_1")) {
                Jett.Jett(player, world);
            } else if (skill.equals("grantorino_2")) {
                Jett.Wide(player, world);
            } else if (skill.equals("grantorino_3")) {
                Jett.Leap(player, world);
            } else if (skill.equals("grantorino_4")) {
                Jett.V8(player, world);
            } else if (skill.equals("todoroki_1")) {
                Todoroki.Hyojun(player);
            } else if (skill.equals("todoroki_2")) {
                Todoroki.Ibuki(player, world);
            } else if (skill.equals("todoroki_3")) {
                Todoroki.GatenHyoheki(player);
            } else if (skill.equals("todoroki_4")) {
                Todoroki.Moka(player, world);
            } else if (skill.equals("todoroki_5")) {
                Todoroki.Funryu(player, world);
            } else if (skill.equals("todoroki_6")) {
                Todoroki.Rin(player);
            } else if (skill.equals("todoroki_7")) {
                Todoroki.Daihyo(player);
            } else if (skill.equals("shirakumo_1")) {
                Shirakumo.CloudControl(player, world);
            } else if (skill.equals("shirakumo_2")) {
                Shirakumo.MeKuramashi(player, world);
            } else if (skill.equals("recoverygirl_1")) {
                Other2.Iyashi(player, world);
            } else if (skill.equals("exless_1")) {
                Exless.Laser(player);
            } else if (skill.equals("shindo_1")) {
                Shindo.Shindo(player, world);
            } else if (skill.equals("shindo_2")) {
                Shindo.ShindenDochi(player, world);
            } else if (skill.equals("hawks_1")) {
                Goyoku.Kazekiri(player, world);
            } else if (skill.equals("hawks_2")) {
                Goyoku.Kazewatari(player, world);
            } else if (skill.equals("hawks_3")) {
                Goyoku.Kazami(player, world);
            } else if (skill.equals("hawks_4")) {
                Goyoku.Senba(player, world);
            } else if (skill.equals("hawks_5")) {
                Goyoku.KazekirinoTachi(player, world);
            } else if (skill.equals("mirko_1")) {
                Rabbit.RunaRing(player, world);
            } else if (skill.equals("mirko_2")) {
                Rabbit.RunaFall(player, world);
            } else if (skill.equals("mirko_3")) {
                Rabbit.RunaTiara(player, world);
            } else if (skill.equals("mirko_4")) {
                Rabbit.RunaArc(player, world);
            } else if (skill.equals("mirko_5")) {
                Rabbit.RunaRush(player, world);
            } else if (skill.equals("gangorca_1")) {
                Orca.Hangeki(player, world);
            } else if (skill.equals("gangorca_2")) {
                Orca.Choonpa(player, world);
            } else if (skill.equals("gangorca_3")) {
                Orca.Koku(player, world);
            } else if (skill.equals("gangorca_4")) {
                Orca.Hakai(player, world);
            } else if (skill.equals("shishido_1")) {
                Lion.Kirisaku(player, world);
            } else if (skill.equals("shishido_2")) {
                Lion.Kamikudaku(player, world);
            } else if (skill.equals("shishido_3")) {
                Lion.Hoko(player, world);
            } else if (skill.equals("shishido_4")) {
                Lion.ShishiFunjin(player, world);
            } else if (skill.equals("kurogiri_1")) {
                Kurogiri.WarpGate(player, world);
            } else if (skill.equals("kurogiri_2")) {
                Kurogiri.WarpWall(player, world);
            } else if (skill.equals("kurogiri_3")) {
                Kurogiri.WarpShot(player, world);
            } else if (skill.equals("kurogiri_4")) {
                Kurogiri.WarpRaid(player, world);
            } else if (skill.equals("kurogiri_5")) {
                Kurogiri.BalletRain(player, world);
            } else if (skill.equals("mustard_1")) {
                // The mustard id is served by a routine in Kurogiri.
                Kurogiri.Gas(player);
            } else if (skill.equals("nagant_1")) {
                // The ammo type defaults to 0 when the entity is not a Player or holds no ammo
                // item.
                int num=0;
                if(player instanceof Player pl){
                    // Reads the "AmmoType" int from the off-hand item's tag only when that item is
                    // NAGANT_AMMO; any other off-hand item gives 0. For example, an off-hand ammo
                    // stack tagged AmmoType 2 makes Shoot receive 2.
                    num=pl.m_21206_().m_41720_()==ModItems.NAGANT_AMMO.get()?pl.m_21206_().m_41784_().m_128451_("AmmoType"):0;
                }
                Nagant.Shoot(player,world,num);
            } else if (skill.equals("airwalk_1")) {
                Nagant.AirWalk(player);
            } else if (skill.contains("nagant")) {
                // Parses everything after "nagant" plus one separator character. For "nagant_3",
                // substring(7) gives "3", so Ammo gets 3. A non-numeric tail throws
                // NumberFormatException. An id exactly equal to "nagant" throws
                // StringIndexOutOfBoundsException, because index 7 is past its length of 6.
                int num=Integer.parseInt(skill.substring("nagant".length()+1));
                Nagant.Ammo(player,world,num);
            } else if (skill.equals("mirio_1")) {
                Toka.Toka(player,world);
            } else if (skill.equals("mirio_2")) {
                Toka.Blind(player,world);
            } else if (skill.equals("mirio_3")) {
                Toka.Menas(player,world);
            } else if (skill.equals("mirio_4")) {
                Toka.Dive(player,world);
            } else if (skill.equals("hado_1")) {
                Hado.Ballet(player,world);
            } else if (skill.equals("hado_2")) {
                Hado.Wave(player,world);
            } else if (skill.equals("hado_3")) {
                Hado.CheneEtoile(player,world);
            } else if (skill.equals("hado_4")) {
                Hado.Floyd(player,world);
            } else if (skill.equals("hado_5")) {
                Hado.Pike(player,world);
            } else if (skill.equals("scorpion_1")) {
                Saigen.Scorpion_1(player,world);
            } else if (skill.equals("amajiki_1")) {
                Saigen.Saigen(player,world);
            } else if (skill.equals("amajiki_2")||skill.equals("marlin_1")) {
                Saigen.Kajiki(player,world);
            } else if (skill.equals("amajiki_3")) {
                Saigen.Clam(player,world);
            } else if (skill.equals("amajiki_4")) {
                Saigen.Chicken(player,world);
            } else if (skill.equals("amajiki_5")) {
                Saigen.Octopus(player,world);
            } else if (skill.equals("amajiki_6")) {
                Saigen.Scorpion(player,world);
            } else if (skill.equals("amajiki_7")) {
                Saigen.Chimera_Kraken(player,world);
            } else if (skill.equals("amajiki_8")) {
                Saigen.Chimera_Centaur(player,world);
            } else if (skill.equals("amajiki_9")) {
                // Same target as the amajiki_2 and marlin_1 branch above.
                Saigen.Kajiki(player,world);
            } else if (skill.equals("allforone_1")) {
                AllForOne.Take_Give(player,world);
            } else if (skill.equals("allforone_2")||skill.equals("allforone_3")||skill.equals("allforone_4")||skill.equals("allforone_5")||skill.equals("allforone_6")||skill.equals("allforone_7")||skill.equals("allforone_8")) {
                AllForOne.AllForOne_OriginalSkill(player,world);
            } else if (skill.equals("allforone_9")) {
                AllForOne.AllForOne(player,world);
            } else if (skill.equals("tenso_1")) {
                Kurogiri.MadWarp(player,world);
            } else if (skill.equals("tenso_2")) {
                Kurogiri.MadWarp_Hani(player,world);
            } else if (skill.equals("byototsu_1")) {
                Other1.Byototsu(player,world);
            } else if (skill.equals("darkball_1")) {
                Other1.DarkBall(player,world);
            } else if (skill.equals("darkball_2")) {
                Other1.InMetsu(player,world);
            } else if (skill.equals("darkball_3")) {
                Other1.InSei(player,world);
            } else if (skill.equals("kojin_1")) {
                Other1.Kojin(player,world);
            } else if (skill.equals("chainsaw_man_1")) {
                // Uses the shared ActiveSkill routine with the key "chainsaw_man", while the other
                // two chainsaw ids have routines of their own in Other2.
                Other1.ActiveSkill(player,world,"chainsaw_man");
            } else if (skill.equals("chainsaw_man_2")) {
                Other2.Kirikizamu(player,world);
            } else if (skill.equals("chainsaw_man_3")) {
                Other2.TobiGiri(player,world);
            } else if (skill.equals("byo_1")) {
                Other1.ActiveSkill(player,world,"byo");
            } else if (skill.equals("zoshoku_1")) {
                Other1.ActiveSkill(player,world,"zoshoku");
            } else if (skill.equals("hidaika_1")) {
                Other1.ActiveSkill(player,world,"hidaika");
            } else if (skill.equals("sokotsu_1")) {
                Other1.Sokotsu(player,world);
            } else if (skill.equals("sokotsu_2")) {
                Other1.ActiveSkill(player,world,"sokotsu");
            } else if (skill.equals("samazu_1")) {
                Samazu.Laser(player);
            } else if (skill.equals("gyokasen_1")) {
                // The gyokasen and kojun ids both call the same ActiveGage routine with only the
                // entity.
                Other1.ActiveGage(player);
            } else if (skill.equals("kojun_1")) {
                Other1.ActiveGage(player);
            } else if (skill.equals("juka_1")) {
                Other1.ActiveSkill(player,world,"juka");
            } else if (skill.equals("13_1")) {
                Other1.BlackHale(player,world);
            } else if (skill.equals("endeavor_1")) {
                Endeavor.KaenHosha(player,world);
            } else if (skill.equals("endeavor_2")) {
                Endeavor.BurnisingFist(player,world);
            } else if (skill.equals("endeavor_3")) {
                Endeavor.Arrow(player,world);
            } else if (skill.equals("endeavor_4")) {
                Endeavor.HellMine(player,world);
            } else if (skill.equals("endeavor_5")) {
                Endeavor.FireStrom(player,world);
            } else if (skill.equals("endeavor_6")) {
                Endeavor.JettBurn(player,world);
            } else if (skill.equals("endeavor_7")) {
                Endeavor.HellSpider2(player,world);
            } else if (skill.equals("endeavor_8")) {
                Endeavor.BurningJettBurn(player,world);
            } else if (skill.equals("endeavor_9")) {
                Endeavor.ProminenceBurn(player);
            } else if (skill.equals("tabe_1")) {
                Hassaikai.Tabe(player,world);
            } else if (skill.equals("setsuno_1")) {
                Hassaikai.Ubau(player,world);
            } else if (skill.equals("hojo_1")) {
                Hassaikai.Crystal(player,world);
            } else if (skill.equals("katsukame_1")) {
                Hassaikai.Katsuryoku(player,world);
            } else if (skill.equals("tengai_1")) {
                Hassaikai.Barrier(player,world);
            } else if (skill.equals("rappa_1")) {
                Hassaikai.Rush(player,world);
            } else if (skill.equals("sakaki_1")) {
                Hassaikai.Deisui(player,world);
            } else if (skill.equals("overhaul_1")) {
                OverHaul.Touch(player,world);
            } else if (skill.equals("overhaul_2")) {
                OverHaul.YomiKudaki(player,world);
            } else if (skill.equals("overhaul_3")) {
                OverHaul.Ugatsu(player,world);
            } else if (skill.equals("overhaul_4")) {
                OverHaul.Hayanie(player,world);
            } else if (skill.equals("overhaul_5")) {
                OverHaul.Kusabi(player,world);
            } else if (skill.equals("overhaul_6")) {
                OverHaul.TsumiKegare(player,world);
            } else if (skill.equals("overhaul_7")) {
                OverHaul.KamaKubi(player,world);
            } else if (skill.equals("overhaul_8")) {
                OverHaul.Higan(player,world);
            } else if (skill.equals("twice_1")) {
                Twice.Hakari(player,world);
            } else if (skill.equals("twice_2")) {
                Twice.Twice(player,world);
            } else if (skill.equals("twice_3")) {
                Twice.ThrowKnife(player,world);
            } else if (skill.equals("twice_4")) {
                Twice.SadMunsParade(player,world);
            } else if (skill.equals("shiozaki_1")) {
                Shiozaki.Purification(player, world);
            } else if (skill.equals("shiozaki_2")) {
                Shiozaki.ViaDolorosa(player, world);
            } else if (skill.equals("shiozaki_3")) {
                Shiozaki.Crucifixion(player, world);
            } else if (skill.equals("shiozaki_4")) {
                Shiozaki.Faiths_Shield(player, world);
            } else if (skill.equals("presentmic_1")) {
                Voice.ShoutVoice(player, world);
            } else if (skill.equals("presentmic_2")) {
                Voice.LoudVoice(player, world);
            } else if (skill.equals("presentmic_3")) {
                Voice.LoudOutShout(player, world);
            } else if (skill.equals("tokoyami_1")) {
                Dark.DarkShadow(player, world);
            } else if (skill.equals("tokoyami_2")) {
                Dark.BlackAnc(player, world);
            } else if (skill.equals("tokoyami_3")) {
                Dark.Ank_Sabato(player, world);
            } else if (skill.equals("tokoyami_4")) {
                Dark.Ananri(player, world);
            } else if (skill.equals("toga_1")) {
                Toga.ThrowKnife(player, world);
            } else if (skill.equals("toga_2")) {
                Toga.Syringe(player, world);
            } else if (skill.equals("toga_3")) {
                Toga.KillerKnife(player, world);
            } else if (skill.equals("chimera_1")) {
                Chimera.Iwanage(player, world);
            } else if (skill.equals("chimera_2")) {
                Chimera.Chodageki(player, world);
            } else if (skill.equals("chimera_3")) {
                Chimera.Fugeki(player, world);
            } else if (skill.equals("chimera_4")) {
                Chimera.Higeki(player, world);
            } else if (skill.equals("chimera_5")) {
                Chimera.Saigeki(player, world);
            } else if (skill.equals("chimera_6")) {
                Chimera.Ibuki(player, world);
            } else if (skill.equals("chimera_7")) {
                Chimera.Chimera(player);
            } else if (skill.equals("chimera_8")) {
                Chimera.Nessen(player);
            } else if (skill.equals("chimera_9")) {
                Chimera.Nessen_Ammo(player);
            } else if (skill.equals("gil_1")) {
                Gollini.Teleport(player, world);
            } else if (skill.equals("ugo_1")) {
                Gollini.Telekinesis(player, world);
            } else if (skill.equals("ugo_2")) {
                Gollini.Telekinesis_Full(player, world);
            } else if (skill.equals("sirnighteye_1")) {
                SirNightEye.Yochi(player, world);
            } else if (skill.equals("sirnighteye_2")) {
                SirNightEye.ChoShitsuRyoIn(player, world);
            } else if (skill.equals("gashly_1")) {
                Gashly.Seisei(player, world);
            } else if (skill.equals("gentle_1")) {
                Gentle.Trampoline(player, world);
            } else if (skill.equals("gentle_2")) {
                Gentle.Rebound(player, world);
            } else if (skill.equals("gentle_3")) {
                Gentle.Avan(player, world);
            } else if (skill.equals("gentle_4")) {
                Gentle.Sandwich(player, world);
            } else if (skill.equals("hisho_1")) {
                Other2.Suishin(player, world);
            } else if (skill.equals("kamaitachi_1")) {
                Other2.Kamaitachi(player, world);
            } else if (skill.equals("kamaitachi_2")) {
                Other2.Kamaitachi_Fuku(player, world);
            } else if (skill.equals("kyoko_1")) {
                Other2.Kyoko(player, world);
            } else if (skill.equals("kyoko_2")) {
                Other2.Tangami(player, world);
            } else if (skill.equals("kyoko_3")) {
                Other2.Rangami(player, world);
            } else if (skill.equals("dageki_1")) {
                Taijutsu.Dageki(player, world);
            } else if (skill.equals("zangeki_1")) {
                // Zangeki2 takes an extra boolean, passed here as false.
                Taijutsu.Zangeki2(player, world, false);
            } else if (skill.equals("rangeki_1")) {
                Taijutsu.Rangeki(player, world);
            } else if (skill.equals("shageki_1")) {
                Taijutsu.Shageki(player, world);
            }else if (skill.equals("shageki_3")) {
                Taijutsu.Reload(player, world);
            }else{
                if(player instanceof MHCEntity mhc){
                    // Clearing the MHCEntity skill id stops the entity from being asked to run
                    // this unknown id again.
                    mhc.setSkill("");
                }
                // Removing START undoes the effect that marks a skill as started, so the entity is
                // no longer treated as mid-skill.
                player.m_21195_(ModEffects.START);
            }
        }else{
            // Only server-side players get feedback. Mobs and client-side entities are cancelled
            // without a message.
            if(player instanceof ServerPlayer player1){
                // Shows the translated cancel text in the action bar (overlay flag true) rather
                // than in chat. Resolving it with getString and wrapping it as a literal sends the
                // text already resolved on the server.
                player1.m_240418_(Component.m_237113_(Component.m_237115_("mhc.chat.message.cancel").getString()), true);
            }
            // Cleanup for a refused call is left to SkillMath.RemoveSkill. This method's own
            // counters and tags are not reset here.
            SkillMath.RemoveSkill(player);
        }
    }
    /**
     * Applies an effect for dur ticks and then ends the current skill, in the same way as the
     * unknown-id fallback above. The effect always has amplifier 0, so level I.
     */
    public static void addEffect(LivingEntity player, MobEffect effect,int dur){
        // Built with ambient false and visible false, so it shows no particles. A dur of 0 or less
        // gives an effect that has no time left.
        MobEffectInstance mobEffectInstance=new MobEffectInstance(effect,dur,0,false,false);
        player.m_7292_(mobEffectInstance);
        // START is removed after the new effect is added. If the effect passed in were START
        // itself, it would be removed straight away.
        player.m_21195_(ModEffects.START);
        // Only MHCEntity users have a skill id field to clear. Players rely on removing START
        // alone.
        if(player instanceof MHCEntity mhc){
            mhc.setSkill("");
        }
    }
}
