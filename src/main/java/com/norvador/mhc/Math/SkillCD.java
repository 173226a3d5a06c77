/*
 * Maps a skill id such as "bakugo_3" to a cooldown in game ticks for a living entity. CD splits
 * off the trailing number and branches on the base name. It gets a cooldown in seconds either from
 * a fixed value or from one of the per-character helpers below. Those helpers switch on the number
 * and sometimes read the entity's persistent data, capability data or effects. CD then stretches
 * the time for large entities and for the SLOW effect, and converts seconds to ticks at 20 per
 * second.
 */
package com.norvador.mhc.Math;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.entity.Villan.Villan_GigantoMachia;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import net.minecraft.world.entity.LivingEntity;

/**
 * Has only static methods and no fields, so a result depends only on the arguments and the
 * entity's current data.
 */
public class SkillCD {

   /**
    * An empty id returns 0 before any entity data is read. Otherwise the base name is matched by a
    * run of separate if statements rather than an else-if chain. The compared names are distinct,
    * so at most one branch sets cd. A base name that matches none leaves cd at 0, which stays 0
    * through the scaling and gives 0 ticks.
    */
   public static int CD(LivingEntity player, String skill) {
      if (skill.isEmpty()) {
         return 0;
      } else {
         float cd = 0.0F;
         IEntityData prop = CapabilityRegistry.get(player);
         CapabilityRegistry.playerget(player);
         String name = skill;
         // Skill ids end in "_<number>": split off the number and keep the base name
         String cleaned = name.replaceAll("^.*_(\\d+)$", "$1");
         // The greedy .* keeps only the digits after the last underscore, so "nagant_villain_2"
         // gives 2 and the base "nagant_villain". An id with no trailing _<digits> leaves cleaned
         // as the whole id. parseInt then throws NumberFormatException unless that id is all
         // digits.
         int num = Integer.parseInt(cleaned);
         skill = skill.replaceAll("_\\d+$", "");
         // A Villan_GigantoMachia uses number 73 whatever its suffix. No table here lists 73, so a
         // helper falls to its default; deku, for example, gets OneforAll's 16 seconds.
         if (player instanceof Villan_GigantoMachia) {
            num = 73;
         }

         if (skill.equals("deku")) {
            // OneforAll returns whole seconds as an int, and the cast keeps the value: deku_4
            // gives 20 seconds, or 400 ticks before scaling.
            cd = (float) OneforAll(num);
         }

         if (skill.equals("chimera")) {
            cd = Chimera(num, player);
         }

         if (skill.equals("allmight")) {
            cd = OneforAll_Allmight(num, player);
         }

         if (skill.equals("bakugo")) {
            cd = Bakuha(num, player);
         }

         if (skill.equals("jiro")) {
            cd = Jiro(num);
         }

         if (skill.equals("shigaraki")) {
            cd = Hokai(num);
         }

         if (skill.equals("aizawa")) {
            cd = Massho(num);
         }

         if (skill.equals("hagakure")) {
            cd = Tomei(num);
         }

         if (skill.equals("uraraka")) {
            cd = Gravity0(num);
         }

         if (skill.equals("kirishima")) {
            cd = Koka(player, num);
         }

         if (skill.equals("sato")) {
            cd = SugerDoping(num);
         }

         if (skill.equals("iida")) {
            cd = Engine(player, num);
         }

         if (skill.equals("star")) {
            cd = NewOrder(player, num);
         }

         if (skill.equals("muscular")) {
            cd = Muscular(player, num);
         }

         if (skill.equals("shindo")) {
            cd = Shindo(num);
         }

         if (skill.equals("kendo")) {
            cd = Kendo(num);
         }

         if (skill.equals("tetsutetsu")) {
            cd = Tetsutetsu(player, num);
         }

         if (skill.equals("doro")) {
            cd = Doro(num);
         }

         if (skill.equals("bane")) {
            cd = Bane(num);
         }

         if (skill.equals("oshidasu")) {
            cd = 1.0F;
         }

         if (skill.equals("mustard")) {
            // Ten seconds only while m_21023_ reports ModEffects.GAS on the entity; otherwise
            // mustard has no cooldown.
            cd = player.m_21023_(ModEffects.GAS) ? 10.0F : 0.0F;
         }

         if (skill.equals("koichi_mother")) {
            cd = 0.5F;
         }

         if (skill.equals("deku_mother")) {
            cd = 0.0F;
         }

         if (skill.equals("deku_father")) {
            // Grows with the cnt1 counter in persistent data: a cnt1 of 40 gives 120 / 20 = 6
            // seconds. Float division keeps fractions here.
            cd = (float) (player.getPersistentData().m_128451_("cnt1") * 3);
            cd /= 20.0F;
         }

         if (skill.equals("sirnighteye")) {
            cd = 4.0F;
         }

         if (skill.equals("mineta")) {
            cd = MogiMogi(num);
         }

         if (skill.equals("13")) {
            // One second per 20 counted cnt1, so a cnt1 of 30 gives 1.5 seconds.
            cd = player.getPersistentData().m_128451_("cnt1");
            cd /= 20.0F;
         }

         if (skill.equals("mtlady")) {
            cd = Size(num);
         }

         if (skill.equals("shoda")) {
            cd = 2.0F;
         }

         if (skill.equals("gunhead")) {
            // Half as steep as the "13" branch: a cnt1 of 100 gives 50 / 20 = 2.5 seconds.
            cd = player.getPersistentData().m_128451_("cnt1") * 0.5F;
            cd /= 20.0F;
         }

         if (skill.equals("compress")) {
            cd = Asshuku(num);
         }

         if (skill.equals("magune")) {
            cd = Magune(num);
         }

         if (skill.equals("ashido")) {
            cd = San(player, num);
         }

         if (skill.equals("dabi")) {
            cd = Soen(player, num);
         }

         if (skill.equals("aoyama")) {
            cd = Nevil(num);
         }

         if (skill.equals("gil")) {
            cd = 7.0F;
         }

         if (skill.equals("kojin")) {
            cd = 13.0F;
         }

         // Only sokotsu_1 gets 6 seconds; any other sokotsu number leaves cd at 0.
         if (skill.equals("sokotsu") && num == 1) {
            cd = 6.0F;
         }

         if (skill.equals("byototsu")) {
            cd = 4.0F;
         }

         // Inline tables start from one value and override it for listed numbers. An unlisted
         // number such as ugo_3 keeps the starting 2 seconds.
         if (skill.equals("ugo")) {
            cd = 2.0F;
            if (num == 2) {
               cd = 10.0F;
            }
         }

         if (skill.equals("darkball")) {
            cd = 2.0F;
            if (num == 2) {
               cd = 10.0F;
            }

            if (num == 3) {
               cd = 20.0F;
            }
         }

         // Number 1 and unlisted numbers get 20 seconds, while kaminari_3 drops to 1 second.
         if (skill.equals("kaminari")) {
            cd = 20.0F;
            if (num == 2) {
               cd = 7.0F;
            }

            if (num == 3) {
               cd = 1.0F;
            }

            if (num == 4) {
               cd = 30.0F;
            }
         }

         if (skill.equals("ryukyu")) {
            cd = 7.0F;
            if (num == 2) {
               cd = 15.0F;
            }

            if (num == 3) {
               cd = 20.0F;
            }
         }

         if (skill.equals("uwabami")) {
            cd = 2.0F;
            if (num == 2) {
               cd = 60.0F;
            }
         }

         if (skill.equals("gentle")) {
            cd = 1.0F;
            if (num == 2) {
               cd = 7.0F;
            }

            if (num == 3) {
               cd = 15.0F;
            }

            if (num == 4) {
               cd = 25.0F;
            }
         }

         if (skill.equals("tenso")) {
            cd = 3.0F;
            if (num == 2) {
               cd = 20.0F;
            }
         }

         if (skill.equals("grantorino")) {
            cd = Jett(num);
         }

         if (skill.equals("todoroki")) {
            cd = HanreiHannen(player, num);
         }

         if (skill.equals("recoverygirl")) {
            cd = 4.0F;
         }

         if (skill.equals("hawks")) {
            cd = Goyoku(player, num);
         }

         if (skill.equals("mirko")) {
            cd = Rabbit(num);
         }

         if (skill.equals("gangorca")) {
            cd = Orca(num);
         }

         if (skill.equals("hounddog")) {
            cd = Dog(num);
         }

         if (skill.equals("shishido")) {
            cd = Lion(num);
         }

         if (skill.equals("nagant") || skill.equals("nagant_villain")) {
            cd = Rifle(num);
         }

         if (skill.equals("hado")) {
            cd = Hado(num);
         }

         if (skill.equals("mirio")) {
            cd = Toka(num, player);
         }

         if (skill.equals("amajiki")) {
            cd = Saigen(num);
         }

         if (skill.equals("allforone")) {
            cd = AllForOne(player, num);
         }

         if (skill.equals("kurogiri")) {
            cd = 3.0F;
         }

         if (skill.equals("endeavor")) {
            cd = HellFlame(player, num);
         }

         if (skill.equals("rappa")) {
            cd = 10.0F;
         }

         if (skill.equals("overhaul")) {
            cd = OverHaul(num);
         }

         if (skill.equals("presentmic")) {
            cd = Voice(num);
         }

         if (skill.equals("twice")) {
            cd = Twice(num);
         }

         if (skill.equals("banjo")) {
            cd = 1.0F;
            if (num == 2) {
               cd = 8.0F;
            }

            if (num == 4) {
               cd = 20.0F;
            }

            // Applies after the number table, so a bruce skill count above zero turns banjo_2's 8
            // seconds into 5.6 and banjo_4's 20 into 14.
            if (SkillMath.getSkillCount(player, "bruce") > 0) {
               cd *= 0.7F;
            }
         }

         if (skill.equals("chainsaw_man")) {
            cd = 50.0F;
            if (num == 2) {
               cd = 16.0F;
            }

            if (num == 3) {
               cd = 20.0F;
            }
         }

         if (skill.equals("centipeder")) {
            cd = 7.0F;
            if (num == 2) {
               cd = 12.0F;
            }
         }

         if (skill.equals("kyoko")) {
            cd = 2.0F;
            if (num == 2) {
               cd = 5.0F;
            }

            if (num == 3) {
               cd = 15.0F;
            }
         }

         if (skill.equals("kamaitachi")) {
            cd = 2.0F;
            if (num == 2) {
               cd = 15.0F;
            }
         }

         // These three base names share one fixed value regardless of number.
         if (skill.equals("en") || skill.equals("tabe") || skill.equals("hojo")) {
            cd = 2.0F;
         }

         if (skill.equals("hisho")) {
            cd = 1.0F;
         }

         if (skill.equals("shiozaki")) {
            cd = Shiozaki(num);
         }

         if (skill.equals("machia")) {
         }

         if (skill.equals("tokoyami")) {
            cd = DarkShadow(num);
         }

         if (skill.equals("toga")) {
            cd = Toga(num);
         }

         if (skill.equals("ectoplasm")) {
            cd = 1.0F;
            if (num == 2) {
               cd = 15.0F;
            }

            if (num == 3) {
               cd = 50.0F;
            }
         }

         if (skill.equals("exless") || skill.equals("samazu")) {
            // Float division of cnt1 by 10: a cnt1 of 35 gives 3.5 seconds.
            cd = (float) player.getPersistentData().m_128451_("cnt1") / 10.0F;
         }

         if (skill.equals("dageki") || skill.equals("zangeki") || skill.equals("rangeki")) {
            cd = 0.4F;
         }

         if (skill.equals("marlin")) {
            cd = 2.0F;
         }

         if (skill.equals("scorpion")) {
            cd = 2.0F;
         }

         // Entities larger than scale 1 get a multiplier of scale * 0.5 + 1; scale 1 or less
         // leaves cd unchanged. A scale of 2 doubles the time, so 10 seconds becomes 20. Because
         // of the + 1, a scale just above 1 already gives about 1.5.
         cd *= prop.getScale() > 1.0F ? prop.getScale() * 0.5F + 1.0F : 1.0F;
         if (player.m_21023_(ModEffects.SLOW)) {
            // The multiplier grows by 0.05 for each step of m_19564_ on the SLOW effect: a value
            // of 4 gives 1.2, turning 10 seconds into 12.
            cd *= (float) player.m_21124_(ModEffects.SLOW).m_19564_() * 0.05F + 1.0F;
         }

         // Seconds to ticks at 20 per second; the int cast truncates toward zero, so 2.5 seconds
         // gives 50 ticks.
         return (int) (cd * 20.0F);
      }
   }

   /**
    * 0.4 seconds by default, 5 for number 2 and 15 for number 3.
    */
   public static float DGK(LivingEntity player, float skill) {
      float cd = 0.0F;
      cd = 0.4F;
      if (skill == 2.0F) {
         cd = 5.0F;
      } else if (skill == 3.0F) {
         cd = 15.0F;
      }

      return cd;
   }

   /**
    * Returns the same values as DGK for every input.
    */
   public static float Other(LivingEntity player, float skill) {
      float cd = 0.0F;
      cd = 0.4F;
      if (skill == 2.0F) {
         cd = 5.0F;
      } else if (skill == 3.0F) {
         cd = 15.0F;
      }

      return cd;
   }

   /**
    * Returns the same values as DGK and Other for every input.
    */
   public static float ZGK(LivingEntity player, float skill) {
      float cd = 0.0F;
      cd = 0.4F;
      if (skill == 2.0F) {
         cd = 5.0F;
      } else if (skill == 3.0F) {
         cd = 15.0F;
      }

      return cd;
   }

   /**
    * Number 1 and any unlisted number give 16 seconds; numbers 2 and 5 give 2, and number 8 gives
    * none.
    */
   public static int OneforAll(float skill) {
      int cd = 16;
      if (skill == 2.0F) {
         cd = 2;
      } else if (skill == 3.0F) {
         cd = 10;
      } else if (skill == 5.0F) {
         cd = 2;
      } else if (skill == 4.0F) {
         cd = 20;
      } else if (skill == 6.0F) {
         cd = 15;
      } else if (skill == 7.0F) {
         cd = 15;
      } else if (skill == 8.0F) {
         cd = 0;
      }

      return cd;
   }

   /**
    * Numbers outside 2 to 4 give 5 seconds.
    */
   public static int Shiozaki(float skill) {
      int cd = 5;
      if (skill == 2.0F) {
         cd = 13;
      } else if (skill == 3.0F) {
         cd = 10;
      } else if (skill == 4.0F) {
         cd = 15;
      }

      return cd;
   }

   /**
    * Numbers 6 and 8 scale with cnt1 and are truncated to whole seconds by the int division, so a
    * cnt1 of 15 gives 30 / 20 = 1. Number 7 is the longest at 180 seconds.
    */
   public static int Chimera(float skill, LivingEntity player) {
      int cd = 5;
      if (skill == 2.0F) {
         cd = 20;
      } else if (skill == 3.0F) {
         cd = 9;
      } else if (skill == 4.0F) {
         cd = 10;
      } else if (skill == 5.0F) {
         cd = 10;
      } else if (skill == 6.0F) {
         cd = 2 * player.getPersistentData().m_128451_("cnt1");
         cd /= 20;
      } else if (skill == 7.0F) {
         cd = 180;
      } else if (skill == 8.0F) {
         cd = 2 * player.getPersistentData().m_128451_("cnt1");
         cd /= 20;
      } else if (skill == 9.0F) {
         cd = 3;
      }

      return cd;
   }

   /**
    * Number 5 counts cnt1 the same way as Chimera 6 and 8, and number 8 gives 90 seconds. Number 1
    * and unlisted numbers give 8.
    */
   public static int OneforAll_Allmight(float skill, LivingEntity player) {
      int cd = 8;
      if (skill == 2.0F) {
         cd = 10;
      } else if (skill == 3.0F) {
         cd = 2;
      } else if (skill == 4.0F) {
         cd = 20;
      } else if (skill == 5.0F) {
         cd = 2 * player.getPersistentData().m_128451_("cnt1");
         cd /= 20;
      } else if (skill == 6.0F) {
         cd = 20;
      } else if (skill == 7.0F) {
         cd = 5;
      } else if (skill == 8.0F) {
         cd = 90;
      }

      return cd;
   }

   /**
    * Seven seconds for every number.
    */
   public static int Tomei(float skill) {
      return 7;
   }

   /**
    * Numbers outside 2 to 5 give 1 second.
    */
   public static int Gravity0(float skill) {
      int cd = 1;
      if (skill == 2.0F) {
         cd = 2;
      } else if (skill == 3.0F) {
         cd = 7;
      } else if (skill == 4.0F) {
         cd = 3;
      } else if (skill == 5.0F) {
         cd = 10;
      }

      return cd;
   }

   /**
    * Number 1 and unlisted numbers give 0, so aizawa_1 has no cooldown even after scaling.
    */
   public static int Massho(float skill) {
      int cd = 0;
      if (skill == 2.0F) {
         cd = 2;
      } else if (skill == 3.0F) {
         cd = 18;
      }

      return cd;
   }

   /**
    * One second for every number.
    */
   public static float Kininiku(float skill) {
      return 1.0F;
   }

   /**
    * Works in whole seconds and widens the result to float; numbers 3 and 5 share 6 seconds.
    */
   public static float Hokai(float skill) {
      int cd = 2;
      if (skill == 2.0F) {
         cd = 3;
      } else if (skill == 3.0F) {
         cd = 6;
      } else if (skill == 4.0F) {
         cd = 20;
      } else if (skill == 5.0F) {
         cd = 6;
      } else if (skill == 6.0F) {
         cd = 15;
      }

      return (float) cd;
   }

   /**
    * One second unless the number is 2 or 3.
    */
   public static float MogiMogi(float skill) {
      int cd = 1;
      if (skill == 2.0F) {
         cd = 8;
      } else if (skill == 3.0F) {
         cd = 15;
      }

      return (float) cd;
   }

   /**
    * The default comes from the absolute Amount_kirishima value: an amount of -7 gives 70 / 20 = 3
    * whole seconds. Numbers 2 to 5 replace it with fixed values.
    */
   public static float Koka(LivingEntity player, float skill) {
      int amount = player.getPersistentData().m_128451_("Amount_kirishima");
      int cd = amount < 0 ? amount * -10 : amount * 10;
      cd /= 20;
      if (skill == 2.0F) {
         cd = 2;
      } else if (skill == 3.0F) {
         cd = 8;
      } else if (skill == 4.0F) {
         cd = 15;
      } else if (skill == 5.0F) {
         cd = 20;
      }

      return (float) cd;
   }

   /**
    * Number 1 gives 8 seconds, 2 gives 16, and any other number 1.
    */
   public static float SugerDoping(float skill) {
      int cd = 1;
      if (skill == 1.0F) {
         cd = 8;
      } else if (skill == 2.0F) {
         cd = 16;
      }

      return (float) cd;
   }

   /**
    * Times climb from 2 seconds for number 1 to 30 for number 6; unlisted numbers give 2.
    */
   public static float Jiro(float skill) {
      float cd = 2.0F;
      if (skill == 2.0F) {
         cd = 3.0F;
      } else if (skill == 3.0F) {
         cd = 8.0F;
      } else if (skill == 4.0F) {
         cd = 15.0F;
      } else if (skill == 5.0F) {
         cd = 23.0F;
      } else if (skill == 6.0F) {
         cd = 30.0F;
      }

      return cd;
   }

   /**
    * Depends only on the number; numbers 4 and 8 both give 20 seconds.
    */
   public static float Bakuha(float skill, LivingEntity player) {
      float cd = 1.0F;
      if (skill == 2.0F) {
         cd = 2.0F;
      } else if (skill == 3.0F) {
         cd = 8.0F;
      } else if (skill == 4.0F) {
         cd = 20.0F;
      } else if (skill == 5.0F) {
         cd = 5.0F;
      } else if (skill == 6.0F) {
         cd = 3.0F;
      } else if (skill == 7.0F) {
         cd = 30.0F;
      } else if (skill == 8.0F) {
         cd = 20.0F;
      }

      return cd;
   }

   /**
    * Numbers other than 2 and 3 give 1 second.
    */
   public static float Toga(float skill) {
      float cd = 1.0F;
      if (skill == 2.0F) {
         cd = 4.0F;
      } else if (skill == 3.0F) {
         cd = 15.0F;
      }

      return cd;
   }

   /**
    * The cnt1 / 10 value applies to number 1 and to unlisted numbers; numbers 2 to 4 are fixed.
    */
   public static float Engine(LivingEntity player, float skill) {
      float cd = (float) player.getPersistentData().m_128451_("cnt1") / 10.0F;
      if (skill == 2.0F) {
         cd = 3.0F;
      } else if (skill == 3.0F) {
         cd = 5.0F;
      } else if (skill == 4.0F) {
         cd = 12.0F;
      }

      return cd;
   }

   /**
    * cnt1 / 10 for every number: a cnt1 of 35 gives 3.5 seconds.
    */
   public static float Exless(LivingEntity player, float skill) {
      return (float) player.getPersistentData().m_128451_("cnt1") / 10.0F;
   }

   /**
    * Number 4 gives 30 seconds only once the capability's press count reaches 40, else 0. Numbers
    * 5 and 7 give 12000 and 2400 seconds, or 240000 and 48000 ticks before scaling.
    */
   public static float NewOrder(LivingEntity player, float skill) {
      IEntityData prop = CapabilityRegistry.get(player);
      int cd = 0;
      if (skill == 2.0F) {
         cd = 15;
      } else if (skill == 3.0F) {
         cd = 10;
      } else if (skill == 4.0F) {
         if (prop.getPressCount() >= 40) {
            cd = 30;
         }
      } else if (skill == 5.0F) {
         cd = 12000;
      } else if (skill == 6.0F) {
         // Twice the ticks held, as chimera_6/8 and allmight_5 count it: a cnt1 of 20 gives 2 seconds.
         cd = 2 * player.getPersistentData().m_128451_("cnt1");
         cd /= 20;
      } else if (skill == 7.0F) {
         cd = 2400;
      }

      return (float) cd;
   }

   /**
    * Number 2 gives 15 seconds; all others give 1.
    */
   public static float Doro(float skill) {
      int cd = 1;
      if (skill == 2.0F) {
         cd = 15;
      }

      return (float) cd;
   }

   /**
    * Number 2 gives 6 seconds; all others give 10.
    */
   public static float Bane(float skill) {
      int cd = 10;
      if (skill == 2.0F) {
         cd = 6;
      }

      return (float) cd;
   }

   /**
    * Number 5 gives no cooldown; number 1 and unlisted numbers give 1 second.
    */
   public static float Rifle(float skill) {
      float cd = 1.0F;
      if (skill == 2.0F) {
         cd = 5.0F;
      } else if (skill == 3.0F) {
         cd = 20.0F;
      } else if (skill == 4.0F) {
         cd = 40.0F;
      } else if (skill == 5.0F) {
         cd = 0.0F;
      }

      return cd;
   }

   /**
    * The default is cnt1 in whole seconds by int division, so a cnt1 of 50 gives 2. Numbers 2 to 4
    * overwrite it with fixed times.
    */
   public static float Toka(float skill, LivingEntity player) {
      int cd = player.getPersistentData().m_128451_("cnt1");
      cd /= 20;
      if (skill == 2.0F) {
         cd = 8;
      }

      if (skill == 3.0F) {
         cd = 12;
      }

      if (skill == 4.0F) {
         cd = 20;
      }

      return (float) cd;
   }

   /**
    * The default is 0.7 seconds; numbers 4 and 5 both give 30.
    */
   public static float Hado(float skill) {
      float cd = 0.7F;
      if (skill == 2.0F) {
         cd = 8.0F;
      } else if (skill == 3.0F) {
         cd = 15.0F;
      } else if (skill == 4.0F) {
         cd = 30.0F;
      } else if (skill == 5.0F) {
         cd = 30.0F;
      }

      return cd;
   }

   /**
    * Number 1 and unlisted numbers give no cooldown.
    */
   public static float Size(float skill) {
      int cd = 0;
      if (skill == 2.0F) {
         cd = 10;
      } else if (skill == 3.0F) {
         cd = 8;
      }

      return (float) cd;
   }

   /**
    * Nine numbered entries; number 1 gives 0 and number 9 gives 60 seconds.
    */
   public static float Saigen(float skill) {
      int cd = 0;
      if (skill == 2.0F) {
         cd = 2;
      } else if (skill == 3.0F) {
         cd = 10;
      } else if (skill == 4.0F) {
         cd = 8;
      } else if (skill == 5.0F) {
         cd = 2;
      } else if (skill == 6.0F) {
         cd = 14;
      } else if (skill == 7.0F) {
         cd = 15;
      } else if (skill == 8.0F) {
         cd = 15;
      } else if (skill == 9.0F) {
         cd = 60;
      }

      return (float) cd;
   }

   public static float AllForOne(LivingEntity player, float skill) {
      IPlayerData plprop = CapabilityRegistry.playerget(player);
      if (SkillMath.getSkill(player).equals("allforone") && plprop.getMainScroll() > 1 && plprop.getMainScroll() < 9) {
      }

      // The default is twice the max stock count of the skill's slot (allforone_n runs on slot
      // n + 1). Only numbers 1 and 9 have fixed values.
      int cd = AllForOne.getOriginalSkillStockMAXCount(player, (int) skill + 1) * 2;
      if (skill == 1.0F) {
         cd = 2;
      } else if (skill == 9.0F) {
         cd = 90;
      }

      return (float) cd;
   }

   /**
    * The cnt1 / 10 value covers number 1 and unlisted numbers, so a cnt1 of 45 gives 4.5 seconds.
    * Numbers 2 to 9 are fixed, up to 90.
    */
   public static float HellFlame(LivingEntity player, float skill) {
      float cd = (float) player.getPersistentData().m_128451_("cnt1") / 10.0F;
      if (skill == 2.0F) {
         cd = 5.0F;
      } else if (skill == 3.0F) {
         cd = 8.0F;
      } else if (skill == 4.0F) {
         cd = 10.0F;
      } else if (skill == 5.0F) {
         cd = 20.0F;
      } else if (skill == 6.0F) {
         cd = 30.0F;
      } else if (skill == 7.0F) {
         cd = 20.0F;
      } else if (skill == 8.0F) {
         cd = 60.0F;
      } else if (skill == 9.0F) {
         cd = 90.0F;
      }

      return cd;
   }

   /**
    * Number 3 gives 3.5 seconds, or 70 ticks before scaling; number 1 and unlisted numbers give 4.
    */
   public static float OverHaul(float skill) {
      float cd = 4.0F;
      if (skill == 2.0F) {
         cd = 2.0F;
      } else if (skill == 3.0F) {
         cd = 3.5F;
      } else if (skill == 4.0F) {
         cd = 7.0F;
      } else if (skill == 5.0F) {
         cd = 30.0F;
      } else if (skill == 6.0F) {
         cd = 20.0F;
      } else if (skill == 7.0F) {
         cd = 3.0F;
      } else if (skill == 8.0F) {
         cd = 30.0F;
      }

      return cd;
   }

   /**
    * Numbers 2 and 4 share 2 seconds; number 1 and unlisted numbers give 4.
    */
   public static float Asshuku(float skill) {
      int cd = 4;
      if (skill == 2.0F) {
         cd = 2;
      } else if (skill == 3.0F) {
         cd = 10;
      } else if (skill == 4.0F) {
         cd = 2;
      } else if (skill == 5.0F) {
         cd = 20;
      }

      return (float) cd;
   }

   /**
    * Numbers other than 2 and 3 give 1 second.
    */
   public static float Voice(float skill) {
      int cd = 1;
      if (skill == 2.0F) {
         cd = 7;
      } else if (skill == 3.0F) {
         cd = 20;
      }

      return (float) cd;
   }

   /**
    * Only numbers 3 and 4 differ from the 1-second default.
    */
   public static float Twice(float skill) {
      int cd = 1;
      if (skill == 4.0F) {
         cd = 120;
      }

      if (skill == 3.0F) {
         cd = 3;
      }

      return (float) cd;
   }

   /**
    * Numbers 2, 4 and 5 are listed; number 3 and others fall back to 1 second.
    */
   public static float DarkShadow(float skill) {
      int cd = 1;
      if (skill == 2.0F) {
         cd = 60;
      }

      if (skill == 4.0F) {
         cd = 10;
      }

      if (skill == 5.0F) {
         cd = 8;
      }

      return (float) cd;
   }

   /**
    * Same values as Voice: 1, 7 for number 2, and 20 for number 3.
    */
   public static float Magune(float skill) {
      int cd = 1;
      if (skill == 2.0F) {
         cd = 7;
      } else if (skill == 3.0F) {
         cd = 20;
      }

      return (float) cd;
   }

   /**
    * Numbers 3 and 4 grow with cnt1 at different rates: a cnt1 of 60 gives 6 seconds for number 3
    * and 10 for number 4. Number 5 gives none.
    */
   public static float San(LivingEntity player, float skill) {
      float cd = 1.0F;
      if (skill == 2.0F) {
         cd = 5.0F;
      } else if (skill == 3.0F) {
         cd = (float) player.getPersistentData().m_128451_("cnt1") / 10.0F;
      } else if (skill == 4.0F) {
         cd = (float) player.getPersistentData().m_128451_("cnt1") / 6.0F;
      } else if (skill == 5.0F) {
         cd = 0.0F;
      }

      return cd;
   }

   /**
    * Only number 2 reads cnt1, as cnt1 / 10; number 8 gives none and unlisted numbers give 2.
    */
   public static float Soen(LivingEntity player, float skill) {
      float cd = 2.0F;
      if (skill == 2.0F) {
         cd = (float) player.getPersistentData().m_128451_("cnt1") / 10.0F;
      } else if (skill == 3.0F) {
         cd = 15.0F;
      } else if (skill == 4.0F) {
         cd = 10.0F;
      } else if (skill == 5.0F) {
         cd = 20.0F;
      } else if (skill == 6.0F) {
         cd = 30.0F;
      } else if (skill == 7.0F) {
         cd = 45.0F;
      } else if (skill == 8.0F) {
         cd = 0.0F;
      }

      return cd;
   }

   /**
    * Times rise from 1 second for number 1 to 26 for number 4.
    */
   public static float Nevil(float skill) {
      int cd = 1;
      if (skill == 2.0F) {
         cd = 4;
      } else if (skill == 3.0F) {
         cd = 14;
      } else if (skill == 4.0F) {
         cd = 26;
      }

      return (float) cd;
   }

   /**
    * No cooldown for any number.
    */
   public static float Kochiku(float skill) {
      return 0.0F;
   }

   /**
    * Number 1 and unlisted numbers give 2 seconds; number 4 gives 30.
    */
   public static float Jett(float skill) {
      int cd = 2;
      if (skill == 2.0F) {
         cd = 5;
      } else if (skill == 3.0F) {
         cd = 10;
      } else if (skill == 4.0F) {
         cd = 30;
      }

      return (float) cd;
   }

   /**
    * The cnt1 / 8 default covers number 1 and unlisted numbers, so a cnt1 of 80 gives 10 seconds.
    * Number 2 is set first and left alone by the later chain, because that chain only tests 3 to
    * 7.
    */
   public static float HanreiHannen(LivingEntity player, float skill) {
      float cd = (float) player.getPersistentData().m_128451_("cnt1") / 8.0F;
      if (skill == 2.0F) {
         cd = 4.0F;
      }

      if (skill == 3.0F) {
         cd = 30.0F;
      } else if (skill == 4.0F) {
         cd = 30.0F;
      } else if (skill == 5.0F) {
         cd = 20.0F;
      } else if (skill == 6.0F) {
         cd = 0.0F;
      } else if (skill == 7.0F) {
         cd = 60.0F;
      }

      return cd;
   }

   /**
    * No cooldown for any number.
    */
   public static float Hakuna(float skill) {
      return 0.0F;
   }

   /**
    * Number 2 gives 20 seconds; all others give 2.
    */
   public static float Heart(float skill) {
      int cd = 2;
      if (skill == 2.0F) {
         cd = 20;
      }

      return (float) cd;
   }

   /**
    * One second for every number.
    */
   public static float Koshu(float skill) {
      return 1.0F;
   }

   /**
    * Number 5 is the shortest at 0.3 seconds, or 6 ticks; number 1 and unlisted numbers give 4.
    */
   public static float Physical(float skill) {
      float cd = 4.0F;
      if (skill == 2.0F) {
         cd = 5.0F;
      } else if (skill == 3.0F) {
         cd = 5.0F;
      } else if (skill == 4.0F) {
         cd = 9.0F;
      } else if (skill == 5.0F) {
         cd = 0.3F;
      }

      return cd;
   }

   public static float Muscular(LivingEntity player, float skill) {
      int amount = player.getPersistentData().m_128451_("Amount_muscular");
      // Whole seconds after integer division, as in Tetsutetsu: a max of 100 and an amount of 40
      // give 600 / 20 = 30. When the amount exceeds the max, the result is negative.
      int cd = (SkillMath.getMaxSkillCount(player) - amount) * 10;
      cd /= 20;
      if (skill == 2.0F) {
         cd = 10;
      }

      if (skill == 3.0F) {
         cd = 30;
      }

      if (skill == 4.0F) {
         cd = 40;
      }

      return (float) cd;
   }

   /**
    * Same default formula as Muscular but with Amount_tetsutetsu. Numbers 2 to 4 replace it with
    * 6, 20 and 30 seconds.
    */
   public static float Tetsutetsu(LivingEntity player, float skill) {
      int amount = player.getPersistentData().m_128451_("Amount_tetsutetsu");
      int cd = (SkillMath.getMaxSkillCount(player) - amount) * 10;
      cd /= 20;
      if (skill == 2.0F) {
         cd = 6;
      }

      if (skill == 3.0F) {
         cd = 20;
      }

      if (skill == 4.0F) {
         cd = 30;
      }

      return (float) cd;
   }

   /**
    * Independent ifs on the number; number 1 and unlisted numbers keep 4 seconds.
    */
   public static float Kendo(float skill) {
      int cd = 4;
      if (skill == 2.0F) {
         cd = 6;
      }

      if (skill == 3.0F) {
         cd = 10;
      }

      if (skill == 4.0F) {
         cd = 15;
      }

      if (skill == 5.0F) {
         cd = 8;
      }

      return (float) cd;
   }

   /**
    * Number 2 gives 35 seconds; all others give 7.
    */
   public static float Shindo(float skill) {
      int cd = 7;
      if (skill == 2.0F) {
         cd = 35;
      }

      return (float) cd;
   }

   /**
    * Takes the number as an int. The default is cnt1 / 12, so 120 gives 10 seconds; number 2 uses
    * cnt1 / 6, giving 20 for the same count. Numbers 3 and 5 are fixed.
    */
   public static float Goyoku(LivingEntity player, int skill) {
      float cd = (float) player.getPersistentData().m_128451_("cnt1") / 12.0F;
      if (skill == 5) {
         cd = 30.0F;
      }

      if (skill == 2) {
         cd = (float) player.getPersistentData().m_128451_("cnt1") / 6.0F;
      }

      if (skill == 3) {
         cd = 10.0F;
      }

      return cd;
   }

   /**
    * Times rise from 1 second for number 1 to 30 for number 6.
    */
   public static float Rabbit(float skill) {
      int cd = 1;
      if (skill == 2.0F) {
         cd = 3;
      }

      if (skill == 3.0F) {
         cd = 8;
      }

      if (skill == 4.0F) {
         cd = 14;
      }

      if (skill == 5.0F) {
         cd = 24;
      }

      if (skill == 6.0F) {
         cd = 30;
      }

      return (float) cd;
   }

   /**
    * Numbers other than 2 and 3 give 2 seconds.
    */
   public static float Onrei(float skill) {
      int cd = 2;
      if (skill == 2.0F) {
         cd = 6;
      }

      if (skill == 3.0F) {
         cd = 16;
      }

      return (float) cd;
   }

   /**
    * Number 1 and unlisted numbers give 3 seconds; number 3 gives 30.
    */
   public static float Dog(float skill) {
      int cd = 3;
      if (skill == 2.0F) {
         cd = 15;
      }

      if (skill == 3.0F) {
         cd = 30;
      }

      return (float) cd;
   }

   /**
    * Times rise from 3 seconds to 30 for number 4.
    */
   public static float Orca(float skill) {
      int cd = 3;
      if (skill == 2.0F) {
         cd = 5;
      }

      if (skill == 3.0F) {
         cd = 15;
      }

      if (skill == 4.0F) {
         cd = 30;
      }

      return (float) cd;
   }

   /**
    * Like Orca but starting at 4 seconds and giving 6 for number 2.
    */
   public static float Lion(float skill) {
      int cd = 4;
      if (skill == 2.0F) {
         cd = 6;
      }

      if (skill == 3.0F) {
         cd = 15;
      }

      if (skill == 4.0F) {
         cd = 30;
      }

      return (float) cd;
   }

   /**
    * Number 1 and unlisted numbers give no cooldown; number 7 gives 60 seconds.
    */
   public static float Midushi(float skill) {
      int cd = 0;
      if (skill == 2.0F) {
         cd = 2;
      }

      if (skill == 3.0F) {
         cd = 4;
      }

      if (skill == 4.0F) {
         cd = 6;
      }

      if (skill == 5.0F) {
         cd = 15;
      }

      if (skill == 6.0F) {
         cd = 20;
      }

      if (skill == 7.0F) {
         cd = 60;
      }

      return (float) cd;
   }
}
