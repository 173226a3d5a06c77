/*
 * Supplies default attributes for the mod's entity types while Forge loads the mod. A nested
 * holder class is subscribed to the mod event bus under the id "mhc", so Forge calls its single
 * static handler when it posts EntityAttributeCreationEvent, with no manual listener registration.
 * The handler pairs each type read through get() on a ModEntityType field with the result of a
 * setAttributes() call on one of the entity classes. Many types share one builder, most of them
 * Student_Iida's, so the set of distinct attribute definitions is much smaller than the set of
 * types.
 */
package com.norvador.mhc.entity;

import com.norvador.mhc.entity.Hero.Pro.Pro_AllMight;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Iida;
import com.norvador.mhc.entity.Obj.AllForOne_Energy;
import com.norvador.mhc.entity.Obj.Cloud;
import com.norvador.mhc.entity.Obj.DarkShadow;
import com.norvador.mhc.entity.Obj.Elasticity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;
import com.norvador.mhc.entity.Obj.FlameFist;
import com.norvador.mhc.entity.Obj.Gashly_Child;
import com.norvador.mhc.entity.Obj.Ice;
import com.norvador.mhc.entity.Obj.Kyoko;
import com.norvador.mhc.entity.Obj.Manekin;
import com.norvador.mhc.entity.Obj.Meteor;
import com.norvador.mhc.entity.Obj.Rock_Spike;
import com.norvador.mhc.entity.Obj.Tatsumaki;
import com.norvador.mhc.entity.Obj.Twice_Player;
import com.norvador.mhc.entity.Obj.Vine_Shield;
import com.norvador.mhc.entity.TransForm.Dragon;
import com.norvador.mhc.entity.Villan.Villan_AllForOne;
import com.norvador.mhc.entity.Villan.Villan_GigantoMachia;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

//Mod속성을 가진 함수를 자동으로 EventBus에 등록해주는 클래스
public class ModEvents {
    @Mod.EventBusSubscriber(modid = "mhc",bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEventBusEvents{
        /**
         * Forge routes the event here by the parameter type. The method has to stay public static
         * because the holder is subscribed as a class, not as an instance.
         */
        @SubscribeEvent
        public static void entityAttributeEvent(EntityAttributeCreationEvent event){
            // Each put pairs one entity type with the value its chosen class's setAttributes()
            // returns. A type left out of this method gets no default attributes from it. The
            // order of the calls carries no meaning, since every line targets a different type.
            event.put(ModEntityType.ICE.get(), Ice.setAttributes());
            event.put(ModEntityType.ALLFORONE_ENERGY.get(), AllForOne_Energy.setAttributes());
            event.put(ModEntityType.ELASTICITY.get(), Elasticity.setAttributes());
            event.put(ModEntityType.KYOKO.get(), Kyoko.setAttributes());
            event.put(ModEntityType.ROCK_SPIKE.get(), Rock_Spike.setAttributes());
            // Dragon takes its attributes from its own class in the TransForm package, apart from
            // the Obj classes around it.
            event.put(ModEntityType.DRAGON.get(), Dragon.setAttributes());
            event.put(ModEntityType.CLOUD.get(), Cloud.setAttributes());
            event.put(ModEntityType.VINE_SHIELD.get(), Vine_Shield.setAttributes());
            event.put(ModEntityType.MANEKIN.get(), Manekin.setAttributes());
            // OVERHAUL_SPIKE has no class of its own here and reuses Rock_Spike's builder. Editing
            // Rock_Spike.setAttributes() therefore changes both spike types at once.
            event.put(ModEntityType.OVERHAUL_SPIKE.get(), Rock_Spike.setAttributes());
            event.put(ModEntityType.METEOR.get(), Meteor.setAttributes());
            event.put(ModEntityType.FLAMEFIST.get(), FlameFist.setAttributes());

            //STUDENT
            event.put(ModEntityType.STUDENT_MIDORIYA.get(), Student_Iida.setAttributes());
            // The numbered variants (_2, _3) and nearly every character type below share
            // Student_Iida.setAttributes(). A change to that one method shifts the stats of dozens
            // of types. To give one character distinct stats, point its line at another class's
            // setAttributes() instead.
            event.put(ModEntityType.STUDENT_MIDORIYA_2.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_MIDORIYA_3.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_TODOROKI.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_TODOROKI_2.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_TODOROKI_3.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_MINETA.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_MINETA_2.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_MINETA_3.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_BAKUGO.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_BAKUGO_2.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_BAKUGO_3.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_KIRISHIMA.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_KIRISHIMA_2.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_KIRISHIMA_3.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_HAGAKURE.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_HAGAKURE_2.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_HAGAKURE_3.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_URARAKA.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_URARAKA_2.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_URARAKA_3.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_IIDA.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_IIDA_2.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_IIDA_3.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_ASHIDO.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_AOYAMA.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_AOYAMA_2.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_AOYAMA_3.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_AMAJIKI.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_TOGATA.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_HADO.get(), Student_Iida.setAttributes());

            //Professional
            event.put(ModEntityType.PRO_STAR.get(), Student_Iida.setAttributes());
            // ALL_MIGHT, a few lines down, is the only type in this professional block that uses
            // its own class's builder. The rest share the student set, as does the STUDENT_HATSUME
            // entry placed here.
            event.put(ModEntityType.PRO_MTLADY.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_LADYNAGANT.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.ALL_MIGHT.get(), Pro_AllMight.setAttributes());
            event.put(ModEntityType.PRO_SHISHIDO.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_GANGORCA.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_HAWKS.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_MIRKO.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_SIRNIGHTEYE.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_THIRTEEN.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_GUNHEAD.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_ENDEAVOR.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_ERASERHEAD.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_ECTOPLASM.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_EXLESS.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_PRESENTMIC.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.STUDENT_HATSUME.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.PRO_LUNCHRUSH.get(), Student_Iida.setAttributes());


            //==Villan Team
            event.put(ModEntityType.VILLAN_MOB.get(), Student_Iida.setAttributes());
            // Both villain mob types reuse the shared student attribute set as well.
            event.put(ModEntityType.VILLAN_DORO.get(), Student_Iida.setAttributes());

            //Skill
            event.put(ModEntityType.FALLING.get(), FallingBlock.setAttributes());
            // The skill entities, the falling block and Tatsumaki, get attributes from their own
            // classes. DARKSHADOW and GASHLY_CHILD below do the same.
            event.put(ModEntityType.TATSUMAKI.get(), Tatsumaki.setAttributes());

            //body model
            event.put(ModEntityType.DARKSHADOW.get(), DarkShadow.setAttributes());

            //item model
            event.put(ModEntityType.GASHLY_CHILD.get(), Gashly_Child.setAttributes());

            //RENGO
            event.put(ModEntityType.RENGO_COMPRESS.get(), Student_Iida.setAttributes());
            // Every RENGO type in this block, including the _INO variants, shares the student set.
            event.put(ModEntityType.RENGO_MAGUNE.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_SHIGARAKI.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_DABI.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_TOGA.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_TOGA_INO.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_TWICE.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_TWICE_INO.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_SPINNER.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_MUSCULAR.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_MUSTARD.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_KUROGIRI.get(), Student_Iida.setAttributes());

            //VILLAN
            event.put(ModEntityType.GIGANTO_MACHIA.get(), Villan_GigantoMachia.setAttributes());
            // GIGANTO_MACHIA above and ALL_FOR_ONE below use their own Villan classes. The RENGO
            // variants between them keep the shared student set.
            event.put(ModEntityType.RENGO_DABI_INO.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_SHIGARAKI_INO.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.RENGO_DABI_SAISHU.get(), Student_Iida.setAttributes());
            event.put(ModEntityType.ALL_FOR_ONE.get(), Villan_AllForOne.setAttributes());

            event.put(ModEntityType.FIST_BUMP_TO_THE_EARTH.get(), Fist_Bump_To_The_Earth.setAttributes());
            // NEWOEDER_EARTH reuses Fist_Bump_To_The_Earth's builder, so the two earth types share
            // one attribute definition. Of the last two entries, HASSAIKAI_OVERHAUL falls back to
            // the student set and TWICE_PLAYER uses its own class.
            event.put(ModEntityType.NEWOEDER_EARTH.get(), Fist_Bump_To_The_Earth.setAttributes());

            //TRANING
            event.put(ModEntityType.HASSAIKAI_OVERHAUL.get(), Student_Iida.setAttributes());

            //ETC
            event.put(ModEntityType.TWICE_PLAYER.get(), Twice_Player.setAttributes());
        }
    }
}
