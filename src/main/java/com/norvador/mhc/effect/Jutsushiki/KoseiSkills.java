/*
 * Maps a numeric skill id to the static ability or close-combat method that performs it, and adds
 * a helper that grants an effect while ending the current activation. Skill handles id 0 as a
 * cancel and turns an MHCEntity toward its target. On a call where the persistent counter cnt1 is
 * zero, it records the shift flag and the id in the entity's persistent data. It then increments
 * cnt1 and runs exactly one branch of a single if/else chain. The close-combat branches read that
 * stored isShift flag, and any id without a branch ends the activation by removing START.
 */
package com.norvador.mhc.effect.Jutsushiki;

import com.norvador.mhc.Ability.Kosei.Acid;
import com.norvador.mhc.Ability.Kosei.Animal.Goyoku;
import com.norvador.mhc.Ability.Kosei.Animal.Lion;
import com.norvador.mhc.Ability.Kosei.Animal.Orca;
import com.norvador.mhc.Ability.Kosei.Animal.Rabbit;
import com.norvador.mhc.Ability.Kosei.Asshuku;
import com.norvador.mhc.Ability.Kosei.Bakuha;
import com.norvador.mhc.Ability.Kosei.Big3.Hado;
import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Ability.Kosei.Big3.Toka;
import com.norvador.mhc.Ability.Kosei.Engine;
import com.norvador.mhc.Ability.Kosei.HanreiHannen;
import com.norvador.mhc.Ability.Kosei.Hokai;
import com.norvador.mhc.Ability.Kosei.Jett;
import com.norvador.mhc.Ability.Kosei.Kouka;
import com.norvador.mhc.Ability.Kosei.Massho;
import com.norvador.mhc.Ability.Kosei.MogiMogi;
import com.norvador.mhc.Ability.Kosei.NewOrder;
import com.norvador.mhc.Ability.Kosei.OneForAll;
import com.norvador.mhc.Ability.Kosei.Other1;
import com.norvador.mhc.Ability.Kosei.Other2;
import com.norvador.mhc.Ability.Kosei.Rengo.WarpGate;
import com.norvador.mhc.Ability.Kosei.Rifle;
import com.norvador.mhc.Ability.Kosei.Size;
import com.norvador.mhc.Ability.Kosei.Soen;
import com.norvador.mhc.Ability.Kosei.Tomei;
import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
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

public class KoseiSkills {

    /**
     * Runs one step of the skill given by id. Ids below 10000 are ability skills, grouped mostly
     * by tens per ability class. Ids from 10001 up are close-combat moves. Every ability method
     * receives the caster, and most also receive the world.
     */
    public static void Skill(LivingEntity player, Level world, int skill) {
        // Cancel returns before cnt1, isShift or the stored skill are touched. It removes START,
        // shows the translated cancel text on a server player's action bar (the true flag), and
        // resets an MHCEntity's skill to 0.
        if (skill == 0) {//キャンセル
            player.m_21195_(ModEffects.START);
            if (player instanceof ServerPlayer _player)
                _player.m_240418_(Component.m_237113_((Component.m_237115_("mhc.chat.message.cancel")).getString()), true);
            if (player instanceof MHCEntity mob) {
                mob.setSkill(0);
            }
            return;
        }

        // Mobs with a target aim at its vertical middle: a target at Y 64 with height 1.8 gives an
        // aim point at Y 64.9. This runs before dispatch, so directional skills fire toward the
        // target.
        if (player instanceof MHCEntity mob && mob.m_5448_() != null) {
            LivingEntity entity = mob.m_5448_();
            SkillMath.lookAtTarget(mob, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2, entity.m_20189_());
        }
        // playerget is called before get, and the IEntityData returned by get is used only by the
        // shooting branch, which checks its own stored skill rather than this method's argument.
        CapabilityRegistry.playerget(player);
        IEntityData prop = CapabilityRegistry.get(player);

        // Because cnt1 rises on every call, this block runs only on a call that finds cnt1 at
        // zero. Later calls see 1, 2 and so on, and keep the isShift and skill values chosen then.
        if (player.getPersistentData().m_128451_("cnt1") == 0) {//スキル発動時一回のみ
            // Players and other living entities count as shifting only while sneaking. A Mob also
            // shifts when nextFloat() exceeds 0.8, which gives roughly a one-in-five chance per
            // activation.
            player.getPersistentData().m_128379_("isShift", (player.m_6144_() || ((player instanceof Mob _mob0 && _mob0.m_9236_().f_46441_.m_188501_() > 0.8)))); //初のものではシフト使用
            // An MHCEntity's skill tick mirrors the flag: 1 for the shift variant and 0 otherwise.
            if(player instanceof MHCEntity mob){
               if(player.getPersistentData().m_128471_("isShift")){
                   mob.setSkillTick(1);
               }else {
                   mob.setSkillTick(0);
               }
            }
            // The id is stored as a double, so anything reading "skill" back from persistent data
            // must read it as a double.
            player.getPersistentData().m_128347_("skill", skill);
        }

        // Incremented after the one-time block, so the first call leaves cnt1 at 1.
        player.getPersistentData().m_128405_("cnt1", (player.getPersistentData().m_128451_("cnt1") + 1));

        // Every test is an exact match except 441–447 and 10031–10033, and no two tests overlap.
        // Branch order therefore never changes which method runs.
        if (skill == 11) {//個性溜め1
            OneForAll.DetroitSmash(player, world);
        } else if (skill == 12) {//個性溜め2
            OneForAll.DelawareSmash(player, world);
        } else if (skill == 13) {//個性溜め3
            OneForAll.Manchester(player, world);
        } else if (skill == 14) {//個性溜め4
            // Ids 14 and 15 both run SaintLouis, and ids 11 and 21 both run DetroitSmash. A shared
            // method can still tell the ids apart only through the "skill" value stored in
            // persistent data.
            OneForAll.SaintLouis(player, world);
        } else if (skill == 15) {//個性溜め5
            OneForAll.SaintLouis(player, world);
        } else if (skill == 21) {//個性放出1
            OneForAll.DetroitSmash(player, world);
        } else if (skill == 22) {//個性放出2
            OneForAll.Carolina(player, world);
        } else if (skill == 23) {//個性放出3
            OneForAll.Texas(player);
        } else if (skill == 24) {//個性放出4
            OneForAll.Ocrahoma(player, world);
        } else if (skill == 25) {//個性放出5
            OneForAll.New(player, world);
        } else if (skill == 26) {//個性放出6
            OneForAll.United(player, world);
        } else if (skill == 31) {//爆破1
            Bakuha.Bakuha(player);
        } else if (skill == 32) {//爆破2
            Bakuha.BakusokuTurbo(player, world);
        } else if (skill == 33) {//爆破3
            Bakuha.StunGranade(player);
        } else if (skill == 34) {//爆破4
            Bakuha.Hauza(player, world);
        } else if (skill == 35) {//爆破5
            Bakuha.APShoot(player);
        } else if (skill == 36) {//爆破6
            Bakuha.Jirai(player);
        } else if (skill == 44) {//崩壊1
            // Id 44 is the only Hokai entry.
            Hokai.HokaiArea(player);
        } else if (skill == 51) {//増切り蹴り
            Massho.Massho(player);
        } else if (skill == 61) {//超高速移動
            Tomei.Kussetsu(player);
        } else if (skill == 71) {//精密操作1
            // Ids 71, 72 and 73 all reach GravityTouch with the same arguments.
            Tomei.GravityTouch(player, world);
        } else if (skill == 72) {//精密操作2
            Tomei.GravityTouch(player, world);
        } else if (skill == 73) {//精密操作3
            Tomei.GravityTouch(player, world);
        } else if (skill == 74) {//精密操作4
            Tomei.RakkaRyusegun(player, world);
        } else if (skill == 81) {//硬化
            Kouka.Kouka(player);
        } else if (skill == 82) {//ガントレット
            Kouka.Guntret(player, world);
        } else if (skill == 83) {//カウンター
            Kouka.Counter(player, world);
        } else if (skill == 84) {//チャンバラ
            Kouka.Chanbara(player, world);
        } else if (skill == 85) {//バースト
            Kouka.Burst(player, world);
        } else if (skill == 91) {//短角ドーピング
            // Ids 91 to 93 are routed to Tomei methods, the same class used by 61 and 71 to 74.
            Tomei.Doping(player);
        } else if (skill == 92) {//シュガーナックル
            Tomei.ShugerNuckle(player, world);
        } else if (skill == 93) {//シュガーラッシュ
            Tomei.ShugerRush(player);
        } else if (skill == 101) {//エンジン
            Engine.Engine(player, world);
        } else if (skill == 102) {//エクステンド
            Engine.Extend(player, world);
        } else if (skill == 103) {//シフトアップ
            Engine.Upshift(player, world);
        } else if (skill == 104) {//ホイール
            Engine.wheel(player, world);
        } else if (skill == 111) {//ネームサイト
            NewOrder.Namae(player, world);
        } else if (skill == 112) {//共鳴
            NewOrder.Kyoka(player);
        } else if (skill == 113) {//荒廃1
            NewOrder.Tsukamu(player);
        } else if (skill == 114) {//掌握
            NewOrder.Daichi(player);
        } else if (skill == 115) {//荒廃2
            NewOrder.Taiki(player, world);
        } else if (skill == 116) {//ノーガード0
            NewOrder.Death(player);
        } else if (skill == 117) {//荒廃3
            NewOrder.Laser(player, world);
        } else if (skill == 118) {//ノーガード1
            NewOrder.Star(player);
        } else if (skill == 119) {//荒廃4
            NewOrder.Fist(player, world);
        } else if (skill == 121) {//土泥投げ
            Other1.DoroNage(player);
        } else if (skill == 122) {//土泥ダッシュ
            Other1.DoroDash(player, world);
        } else if (skill == 131) {//筋肉モリモリマッチョマン
            Other1.Kinniku(player);
        } else if (skill == 151) {//ヒートパンチ
            Other1.BanePunch(player, world);
        } else if (skill == 152) {//毒素
            Other1.BaneChoyaku(player, world);
        } else if (skill == 161) {//空気砲
            Other1.KukiHo(player);
        } else if (skill == 171) {//ハエタタキ
            Other1.HaeTataki(player);
        } else if (skill == 181) {//かまいたち
            Other1.Kamaitachi(player);
        } else if (skill == 191) {//引き寄せる
            Other1.Hikiyoseru(player);
        } else if (skill == 201) {//マネマネ0
            MogiMogi.Mogi(player);
        } else if (skill == 202) {//マネ突撃
            MogiMogi.MogiRush(player);
        } else if (skill == 203) {//マネ鞭
            MogiMogi.MogiWhip(player);
        } else if (skill == 211) {//巨大
            Size.Big(player);
        } else if (skill == 212) {//シーサーペント
            Size.Cannon(player, world);
        } else if (skill == 213) {//百パーセントのドデカ
            Size.Karudera(player);
        } else if (skill == 221) {//炎を放出する
            Size.fire(player);
        } else if (skill == 231) {//発声
            Size.gatling(player);
        } else if (skill == 251) {//瞬間移動
            Asshuku.AsshukuTouch(player, world);
        } else if (skill == 252) {//圧縮魔法(粉)
            Asshuku.ShoshitsuMagic(player);
        } else if (skill == 253) {//圧縮魔法(手品)
            Asshuku.SliHandMagic(player);
        } else if (skill == 254) {//先読み
            Asshuku.Choice(player);
        } else if (skill == 261) {//自機噴火
            Other1.JikiHuka(player);
        } else if (skill == 262) {//全機噴火
            Other1.AllJikiHuka(player);
        } else if (skill == 271) {//酸ダーツ
            Acid.AcidShot(player, world);
        } else if (skill == 272) {//酸ベール
            Acid.Acidveil(player, world);
        } else if (skill == 273) {//酸雨
            Acid.AcidRain(player, world);
        } else if (skill == 274) {//すりおろし
            Acid.Screw(player, world);
        } else if (skill == 275) {//怪人態
            Acid.AcidMan(player);
        } else if (skill == 281) {//焔
            Soen.Homura(player, world);
        } else if (skill == 282) {//怪炎放射
            Soen.KaenHosha(player, world);
        } else if (skill == 283) {//火脚
            Soen.Shokyaku(player, world);
        } else if (skill == 284) {//扇炎
            Soen.Funen(player, world);
        } else if (skill == 285) {//ジェットバーン
            Soen.JettBurn(player);
        } else if (skill == 286) {//ヘルスパイダー
            Soen.HellSpider(player);
        } else if (skill == 287) {//爆炎ジェットバーン
            Soen.BurningJettBurn(player, world);
        } else if (skill == 288) {//凛
            Soen.Rin(player);
        } else if (skill == 291) {//虹炎
            Other2.NavelLaser(player);
        } else if (skill == 292) {//虹炎ミサイル
            Other2.NavelShoot(player);
        } else if (skill == 293) {//太陽拳
            Other2.NavelSunRise(player, world);
        } else if (skill == 294) {//超新星
            Other2.SuperNova(player);
        } else if (skill == 301) {//硬化
            Other2.Steel(player);
        } else if (skill == 302) {//俺、鉄
            Other2.OreTetsu(player, world);
        } else if (skill == 303) {//鉄頭
            Other2.TetsuAtama(player, world);
        } else if (skill == 304) {//俺、突撃
            Other2.OreTotsugeki(player, world);
        } else if (skill == 311) {//噴火
            Jett.Jett(player, world);
        } else if (skill == 312) {//広域攻撃
            Jett.Wide(player, world);
        } else if (skill == 313) {//噴飛
            Jett.Leap(player, world);
        } else if (skill == 314) {//v8
            Jett.V8(player, world);
        } else if (skill == 321) {//標準(音波ノ弓)
            HanreiHannen.Hyojun(player);
        } else if (skill == 322) {//息吹
            HanreiHannen.Ibuki(player, world);
        } else if (skill == 323) {//咬縛兵器
            HanreiHannen.GatenHyoheki(player);
        } else if (skill == 324) {//磨下
            HanreiHannen.Moka(player, world);
        } else if (skill == 325) {//扮竜
            HanreiHannen.Funryu(player);
        } else if (skill == 326) {//凛
            HanreiHannen.Rin(player);
        } else if (skill == 327) {//代表
            HanreiHannen.Daihyo(player);
        } else if (skill == 331) {//鬼道金縛り
            Other2.Kido(player);
        } else if (skill == 341) {//鳳凰拳
            Other2.Ibuki(player, world);
        } else if (skill == 361) {//アフロパンチ(base)
            Other2.Iyashi(player);
        } else if (skill == 371) {//風切り(base)
            Goyoku.Kazekiri(player, world);
        } else if (skill == 372) {//風渡り
            Goyoku.Kazewatari(player, world);
        } else if (skill == 373) {//風巻
            Goyoku.Kazami(player, world);
        } else if (skill == 374) {//千波
            Goyoku.Senba(player, world);
        } else if (skill == 375) {//風切りの太刀
            Goyoku.KazekirinoTachi(player, world);
        } else if (skill == 381) {//鋸月兎跳
            Rabbit.UsagiTobi(player, world);
        } else if (skill == 382) {//破刻輪舞
            Rabbit.RunaRing(player, world);
        } else if (skill == 383) {//花魁墜落
            Rabbit.RunaFall(player, world);
        } else if (skill == 384) {//倶眩瑠斬劇
            Rabbit.RunaTiara(player, world);
        } else if (skill == 385) {//監凛光螺虹
            Rabbit.RunaArc(player, world);
        } else if (skill == 386) {//唖喰凄時駆
            Rabbit.RunaRash(player, world);
        } else if (skill == 391) {//反撃
            Orca.Hangeki(player, world);
        } else if (skill == 392) {//跳破
            Orca.Choonpa(player, world);
        } else if (skill == 393) {//虚空
            Orca.Koku(player, world);
        } else if (skill == 394) {//破壊
            Orca.Hakai(player, world);
        } else if (skill == 411) {//看々斬・華
            Lion.Kirisaku(player, world);
        } else if (skill == 412) {//噛々砕・花
            Lion.Kamikudaku(player, world);
        } else if (skill == 413) {//咆虎
            Lion.Hoko(player, world);
        } else if (skill == 414) {//獅雷殲塵
            Lion.ShishiFunjin(player, world);
        } else if (skill == 421) {//1
            WarpGate.WarpGate(player, world);
        } else if (skill == 422) {//2
            WarpGate.WarpWall(player, world);
        } else if (skill == 423) {//3
            WarpGate.WarpShot(player, world);
        } else if (skill == 424) {//4
            WarpGate.WarpRecall(player, world);
        } else if (skill == 425) {//5
            WarpGate.WarpRaid(player, world);
        } else if (skill == 426) {//6
            WarpGate.BalletRain(player, world);
        } else if (skill == 431) {//死蘭排気
            WarpGate.Gas(player);
        } else if (441 <= skill && skill <= 447) {//クイックローダー
            Rifle.Ammo(player, world, skill - 440);
        } else if (skill == 461) {
            // The 461–464 group is listed before 451–455. That order has no effect, because every
            // test here is an exact match.
            Toka.Toka(player, world);
        } else if (skill == 462) {
            Toka.Blind(player, world);
        } else if (skill == 463) {
            Toka.Menas(player, world);
        } else if (skill == 464) {
            Toka.Dive(player, world);
        } else if (skill == 451) {
            Hado.Ballet(player, world);
        } else if (skill == 452) {
            Hado.Wave(player, world);
        } else if (skill == 453) {
            Hado.CheneEtoile(player, world);
        } else if (skill == 454) {
            Hado.Floyd(player, world);
        } else if (skill == 455) {
            Hado.Pike(player, world);
        } else if (skill == 471) {
            // Ids 471, 472 and 479 all run Kajiki.
            Saigen.Kajiki(player, world);
        } else if (skill == 472) {
            Saigen.Kajiki(player, world);
        } else if (skill == 473) {
            Saigen.Clam(player, world);
        } else if (skill == 474) {
            Saigen.Chicken(player, world);
        } else if (skill == 475) {
            Saigen.Octopus(player, world);
        } else if (skill == 476) {
            Saigen.Scorpion(player, world);
        } else if (skill == 477) {
            Saigen.Chimera_Kraken(player, world);
        } else if (skill == 478) {
            Saigen.Chimera_Centaur(player, world);
        } else if (skill == 479) {
            Saigen.Kajiki(player, world);
        }


        /**
         * 格闘術
         */
        else if (skill == 10001 || skill == 10061) {//打撃
            // Ids 10001 and 10061 share the basic strike.
            Taijutsu.Dageki(player, world);
        } else if (skill == 10002) {//連撃
            // The shift flag comes from the stored isShift, not the current sneak state, so the
            // variant picked at the first call stays for the whole activation.
            if (player.getPersistentData().m_128471_("isShift")) {
                Taijutsu.UpperCut(player, world);
            } else Taijutsu.RenzokuDageki(player);
        } else if (skill == 10003) {//強撃
            if (player.getPersistentData().m_128471_("isShift")) {
                Taijutsu.Tackle(player, world);
            } else Taijutsu.KyoDageki(player, world);
        } else if (skill == 10011) {//斬撃
            Taijutsu.Zangeki(player);
        } else if (skill == 10012) {//連撃2
            Taijutsu.Rengeki(player, world);
        } else if (skill == 10013) {//突き
            Taijutsu.Tsuki(player, world);
        } else if (skill == 10022) {//射撃
            // A rifle shot needs the capability's skill to be 44, the stored shift flag, and a
            // NAGANT_AMMO item in the off hand. Otherwise the plain Shageki shot is used.
            if (prop.getSkill() == 44 && player.getPersistentData().m_128471_("isShift") && player.m_21206_().m_41720_() == ModItems.NAGANT_AMMO.get()) {
                int num = 0;
                // Only a Player reads the ammo type. Other entities that pass the check shoot with
                // type 0.
                if (player instanceof Player pl) {
                    if (pl.m_21206_().m_41720_() == ModItems.NAGANT_AMMO.get())
                        num = pl.m_21206_().m_41784_().m_128451_("AmmoType");
                }
                Rifle.Shoot(player, world, num);
            } else {
                Taijutsu.Shageki(player, world);
            }
        } else if (skill == 10023) {//リロード
            Taijutsu.Reload(player, world);
        } else if (10031 <= skill && skill <= 10033) {//銃
            int num = 0;
            if (player instanceof Player pl) {
                if (pl.m_21206_().m_41720_() == ModItems.NAGANT_AMMO.get())
                    num = pl.m_21206_().m_41784_().m_128451_("AmmoType");
            }
            Rifle.Shoot(player, world, num);
        } else if (skill == 10041) {//リバウンド
            Taijutsu.Whip(player);
        } else if (skill == 10042) {//振り回す
            Taijutsu.Whip_Furimawasu(player);
        } else if (skill == 10043) {//兇震
            Taijutsu.Whip_KyoShin(player, world);
        } else {
            // An unknown id ends the activation like a cancel but shows no message. By now cnt1
            // has already been incremented, and on a first call isShift and skill have been
            // stored.
            if (player instanceof MHCEntity mob) {
                mob.setSkill(0);
            }
            player.m_21195_(ModEffects.START);
        }

    }

    /**
     * Adds the effect for dur ticks at amplifier 0 with particles hidden, then removes START and
     * resets an MHCEntity's skill. One call therefore both grants the effect and ends the current
     * skill. For example, dur 100 lasts five seconds at 20 ticks per second.
     */
    public static void addEffect(LivingEntity player, MobEffect effect, int dur) {
        MobEffectInstance mobEffectInstance = new MobEffectInstance(effect, dur, 0, false, false);
        player.m_7292_(mobEffectInstance);
        player.m_21195_(ModEffects.START);
        if (player instanceof MHCEntity mob) {
            mob.setSkill(0);
        }
    }


}
