/*
 * Computes how many skill slots an entity gets for its current skill string. The count comes from
 * the level in its capability data, the KOSEILV common config switch and, for a few skills, extra
 * checks on the entity. The one-argument overload fetches the skill through SkillMath and
 * delegates to the two-argument form. With KOSEILV on, most branches return a fixed count at once;
 * otherwise each branch raises a counter at level thresholds, and one final increment is added
 * before returning.
 */
package com.norvador.mhc.Math;

import com.norvador.mhc.Ability.Kosei.Pro.NewOrder;
import com.norvador.mhc.config.JJKKCommonConfigs;
import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class MaxSkills{
    /**
     * Delegates with the skill string returned by SkillMath.getSkill, so the count follows
     * whatever skill the entity holds at the time of the call.
     */
    public static int getMaxSkills(LivingEntity player){
        CapabilityRegistry.get(player);
        String skill = SkillMath.getSkill(player);
        return getMaxSkills(player, skill);
    }
    /**
     * The branches are separate ifs rather than else-if, but each tests distinct string literals,
     * so at most one matches. A skill matching none keeps max at 1 and returns 2 after the final
     * increment. skill must be non-null, since equals is called on it.
     */
    public static int getMaxSkills(LivingEntity player, String skill){ //レベルごとにスキルの数を設定する
        IEntityData prop = CapabilityRegistry.get(player);
        //基本的に1

        int max = 1;


        // Example with KOSEILV off at level 4: three thresholds raise max from 1 to 4, and the
        // final increment makes 5, the same value this branch returns in config mode.
        if(skill.equals("deku")){
            // Every early return skips the final increment at the end of the method, so each
            // config-mode value is the complete count.
            if(JJKKCommonConfigs.KOSEILV.get())return 5;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
        }
        if(skill.equals("kaminari")){
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
        }
        if(skill.equals("ectoplasm")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 7) max++;
        }
        // With KOSEILV off at level 8, seven thresholds raise max to 8 and the method returns 9;
        // config mode returns 6.
        if(skill.equals("allmight")){
            if(JJKKCommonConfigs.KOSEILV.get())return 6;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 7) max++;
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("chimera")){
            // Chimera starts from 2 instead of the default 1.
            max = 2;
            if(JJKKCommonConfigs.KOSEILV.get()){
                max = 7;
                // In config mode the base is 7, raised to 9 when m_21023_ is true for
                // ModEffects.CHIMERA.
                if(player.m_21023_(ModEffects.CHIMERA))max = max + 2;
                return max;
            };

            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            // Two checks share the level 6 threshold, so reaching level 6 adds two at once.
            // Example at level 7 with m_21023_ true for CHIMERA: 2 + 3 + 2 + 2 = 9, and 10 after
            // the final increment.
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 7){
                if(player.m_21023_(ModEffects.CHIMERA))max = max + 2;
            }

        }
        // mtlady and mineta share one table: level 7 gives 3 and returns 4.
        if(skill.equals("mtlady") || skill.equals("mineta")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("uwabami")){
            if(JJKKCommonConfigs.KOSEILV.get())return 2;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("bakugo")){
            if(JJKKCommonConfigs.KOSEILV.get())return 7;
            if(prop.getLevel() >= 2) max++;
            // Two checks share level 2, so bakugo gains two slots there. At level 8 the counter
            // reaches 7 and the method returns 8; config mode returns 7.
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 7) max++;
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("shigaraki")){
            max = 1;
            if(JJKKCommonConfigs.KOSEILV.get())return 6;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("uraraka")){
            if(JJKKCommonConfigs.KOSEILV.get())return 5;
            // This check passes at any level of 1 or more, and level 3 adds two. At level 3 the
            // counter is 5 and the method returns 6.
            if(prop.getLevel() >= 1) max++;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 3) max++;
        }
        if(skill.equals("muscular")){
            if(JJKKCommonConfigs.KOSEILV.get()){
                // In config mode the count depends only on m_21023_ for ModEffects.KINNIKU: 4 when
                // true, 1 when false.
                if(player.m_21023_(ModEffects.KINNIKU)) return 4;
                else {
                    return 1;
                }
            }
            // When m_21023_ is false for KINNIKU, the level is ignored and the method returns 2.
            // When it is true, level 7 gives a counter of 4 and a result of 5.
            if(player.m_21023_(ModEffects.KINNIKU)){
                if(prop.getLevel() >= 3) max++;
                if(prop.getLevel() >= 5) max++;
                if(prop.getLevel() >= 7) max++;
            }
        }
        if(skill.equals("iida")){
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
        }
        if(skill.equals("shirakumo")){
            if(JJKKCommonConfigs.KOSEILV.get())return 2;
            if(prop.getLevel() >= 4) max++;
        }
        if(skill.equals("kirishima")){
            // Kirishima starts from 2: level 6 gives 5 and returns 6, while config mode returns 5.
            max = 2;
            if(JJKKCommonConfigs.KOSEILV.get())return 5;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("chainsaw_man")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
        }
        if(skill.equals("sokotsu")){
            if(JJKKCommonConfigs.KOSEILV.get())return 2;
            if(prop.getLevel() >= 3) max++;
        }
        if(skill.equals("kyoko")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("sato") || skill.equals("kamaitachi")){
            if(JJKKCommonConfigs.KOSEILV.get())return 2;
            if(prop.getLevel() >= 4) max++;
        }
        if(skill.equals("darkball")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("star")){
            // The result of findAir is only tested for null. A non-null result unlocks the level 6
            // bonus in config mode and the level 7 and 8 increments otherwise.
            Fist_Bump_To_The_Earth fist = NewOrder.findAir(player, player.m_9236_());

            if(JJKKCommonConfigs.KOSEILV.get()){
                max = 5;
                if(prop.getLevel() >= 6 && fist != null) max = max + 2;
                return max;
            }
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
            // At level 8 with a non-null result the counter is 7 and the method returns 8. With
            // null it stops at 5 and returns 6.
            if(prop.getLevel() >= 7 && fist != null) max++;
            if(prop.getLevel() >= 8 && fist != null) max++;
        }
        if(skill.equals("ryoryoku") || skill.equals("sekigaisen") || skill.equals("denpa")|| skill.equals("hakko")
                || skill.equals("captain") || skill.equals("shimura") || skill.equals("shinomori")
                || skill.equals("shunpatsu") || skill.equals("bane") || skill.equals("sessei")
                || skill.equals("chosaisei")|| skill.equals("kyushu") || skill.equals("pop")
                || skill.equals("juka")|| skill.equals("tsubasa") || skill.equals("takahiro")
                || skill.equals("namimaru")){
            // These skills are set to 0, so the final increment leaves exactly 1. The config
            // switch is never checked for them.
            max = 0;
        }
        if(skill.equals("aizawa")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
        }

        if(skill.equals("banjo")){
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("kendo")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            // Kendo reaches 5 at level 7 and returns 6, though config mode returns 3.
            if(prop.getLevel() >= 7) max++;

        }
        if(skill.equals("magune")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 6) max++;

        }
        if(skill.equals("tenso") || skill.equals("shindo") || skill.equals("ugo")){
            if(JJKKCommonConfigs.KOSEILV.get())return 2;
            if(prop.getLevel() >= 4) max++;
        }
        if(skill.equals("compress")){
            if(JJKKCommonConfigs.KOSEILV.get())return 5;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 8) max++;


        }
        if(skill.equals("jiro")){
            if(JJKKCommonConfigs.KOSEILV.get())return 6;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("ashido")){
            if(JJKKCommonConfigs.KOSEILV.get())return 5;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("dabi")){
            if(JJKKCommonConfigs.KOSEILV.get())return 8;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 7) max++;
            if(prop.getLevel() >= 8) max++;
            // Two checks share level 8, so dabi at level 8 counts 7 and returns 8, matching config
            // mode.
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("aoyama")){
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("tetsutetsu")){
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("toga")){
            max = 2;
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 3) max++;
        }
        if(skill.equals("grantorino")){
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 5) max++;
        }
        if(skill.equals("todoroki")){
            max = 2;
            // Config mode gives 7 when m_21023_ is true for ModEffects.RIN, and 6 otherwise.
            if(JJKKCommonConfigs.KOSEILV.get()){
                if(player.m_21023_(ModEffects.RIN)){
                    return 7;
                }
                return 6;
            }
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            // Level 7 with m_21023_ true for RIN gives 2 + 4 + 1 = 7 and returns 8.
            if(prop.getLevel() >= 7) max++;
            if(prop.getLevel() >= 7){
                if(player.m_21023_(ModEffects.RIN)){
                    max++;
                }
            }

        }
        if(skill.equals("hawks")){
            max = 1;
            if(JJKKCommonConfigs.KOSEILV.get())return 5;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("mirko")){
            max = 1;
            if(JJKKCommonConfigs.KOSEILV.get())return 6;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("gangorca")){
            max = 1;
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("shishido")){
            max = 1;
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("kurogiri")){
            if(JJKKCommonConfigs.KOSEILV.get())return 5;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("nagant")){
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("hado")){
            max = 1;
            if(JJKKCommonConfigs.KOSEILV.get())return 5;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("mirio")){
            max = 2;
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("amajiki")){
            max = 2;
            if(JJKKCommonConfigs.KOSEILV.get())return 8;
            if(prop.getLevel() >= 2) max++;
            // Two checks share level 2. At level 6 amajiki counts 2 + 6 = 8 and returns 9; config
            // mode returns 8.
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("allforone")){
            // All-for-one starts at 3, reaches 9 at level 8 and returns 10; config mode returns 9.
            max = 3;
            if(JJKKCommonConfigs.KOSEILV.get())return 9;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 7) max++;
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("endeavor")){
            if(JJKKCommonConfigs.KOSEILV.get())return 9;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
            // Level 6 adds two here, so endeavor counts 9 at level 8 and returns 10.
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 7) max++;
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("overhaul")){
            if(JJKKCommonConfigs.KOSEILV.get())return 8;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 6) max++;
            if(prop.getLevel() >= 7) max++;
            if(prop.getLevel() >= 8) max++;
        }
        if(skill.equals("twice")){
            max = 2;
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("shiozaki")){
            max = 1;
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("presentmic")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 6) max++;
        }
        if(skill.equals("machia")){
            // Fixed at 2 with no config or level check, so machia always yields 3.
            max = 2;
        }
        if(skill.equals("tokoyami")){
            if(JJKKCommonConfigs.KOSEILV.get())return 5;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 3) max++;
            // Level 3 adds two, so tokoyami at level 4 counts 5 and returns 6.
            if(prop.getLevel() >= 3) max++;
            if(prop.getLevel() >= 4) max++;
        }
        if(skill.equals("gentle")){
            if(JJKKCommonConfigs.KOSEILV.get())return 4;
            if(prop.getLevel() >= 2) max++;
            if(prop.getLevel() >= 5) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("ryukyu")){
            if(JJKKCommonConfigs.KOSEILV.get())return 3;
            if(prop.getLevel() >= 4) max++;
            if(prop.getLevel() >= 7) max++;
        }
        if(skill.equals("sirnighteye") || skill.equals("centipeder")){
            if(JJKKCommonConfigs.KOSEILV.get())return 2;
            if(prop.getLevel() >= 4) max++;
        }



        // Reached by every path that did not return early. For example, uwabami at level 6 counts
        // 2 and returns 3, while its config path returns 2.
        max++;


        return max;
    }
    /**
     * Always returns 3, whatever player is passed.
     */
    public static int getMaxDGKs(Player player){
        int max = 3;
        CapabilityRegistry.get(player);

        return max;
    }

}
