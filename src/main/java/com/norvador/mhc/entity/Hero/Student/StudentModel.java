/*
 * Supplies GeckoLib geometry, texture and animation paths for the student entities, chosen by an
 * instanceof chain on the entity's class. On each animation pass it also turns the entity's head
 * pitch and yaw into rotations on the RotHead bone. The geometry and texture chains test classes
 * in different orders and end in different defaults, so a class missing from one chain gets that
 * chain's fallback. Every entity shares one animation file.
 */
package com.norvador.mhc.entity.Hero.Student;

import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Aoyama;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Ashido;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Bakugo;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Hagakure;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Iida;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Kirishima;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Midoriya;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Mineta;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Todoroki;
import com.norvador.mhc.entity.Hero.Student.ClassA.Student_Uraraka;
import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Amajiki;
import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Hado;
import com.norvador.mhc.entity.Hero.Student.Grade3.Student_Togata;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class StudentModel<T extends LivingEntity & GeoEntity> extends DefaultedEntityGeoModel<T> {
    public StudentModel() {
        // The three resource getters below each return fixed paths rather than ones built from
        // this base path.
        super(new ResourceLocation("mhc", "jutsushi_itadori"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        // The first match wins. Student_Aoyama and Student_Uraraka both get the uraraka geometry,
        // and Student_Hado gets the nejire file. Every class not tested here, Student_Iida and
        // Student_Todoroki included, falls to the iida geometry. A new ResourceLocation is built
        // on each call.
        if (object instanceof Student_Aoyama) {
            return new ResourceLocation("mhc", "geo/student_uraraka.geo.json");
        } else if (object instanceof  Student_Uraraka) {
            return new ResourceLocation("mhc", "geo/student_uraraka.geo.json");
        } else if (object instanceof Student_Ashido) {
            return new ResourceLocation("mhc", "geo/student_ashido.geo.json");
        } else if (object instanceof Student_Bakugo) {
            return new ResourceLocation("mhc", "geo/student_bakugo.geo.json");
        } else if (object instanceof Student_Hagakure) {
            return new ResourceLocation("mhc", "geo/student_hagakure.geo.json");
        } else if (object instanceof Student_Kirishima) {
            return new ResourceLocation("mhc", "geo/student_kirishima.geo.json");
        } else if (object instanceof Student_Midoriya) {
            return new ResourceLocation("mhc", "geo/student_midoriya.geo.json");
        } else if (object instanceof Student_Mineta) {
            return new ResourceLocation("mhc", "geo/student_mineta.geo.json");
        } else if (object instanceof Student_Togata) {
            return new ResourceLocation("mhc", "geo/student_togata.geo.json");
        } else if (object instanceof Student_Hado) {
            return new ResourceLocation("mhc", "geo/student_nejire.geo.json");
        } else if (object instanceof Student_Amajiki) {
            return new ResourceLocation("mhc", "geo/student_amajiki.geo.json");
        } else {
            return new ResourceLocation("mhc", "geo/student_iida.geo.json");
        }
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        // Student_Aoyama has no branch here and reaches the final else, as does any entity not
        // listed. Student_Todoroki maps to torodoki.png, and Student_Hado maps to nejire.png.
        if(object instanceof Student_Uraraka) {
            return new ResourceLocation("mhc", "textures/student/uraraka.png");
        } else if(object instanceof Student_Ashido) {
            return new ResourceLocation("mhc", "textures/student/ashido.png");
        } else if(object instanceof Student_Bakugo) {
            return new ResourceLocation("mhc", "textures/student/bakugo.png");
        } else if(object instanceof Student_Hagakure) {
            return new ResourceLocation("mhc", "textures/student/hagakure_2.png");
        } else if(object instanceof Student_Kirishima) {
            return new ResourceLocation("mhc", "textures/student/kirishima.png");
        } else if(object instanceof Student_Midoriya) {
            return new ResourceLocation("mhc", "textures/student/midoriya.png");
        } else if(object instanceof Student_Mineta) {
            return new ResourceLocation("mhc", "textures/student/mineta.png");
        } else if(object instanceof Student_Todoroki) {
            return new ResourceLocation("mhc", "textures/student/torodoki.png");
        } else if(object instanceof Student_Iida) {
            return new ResourceLocation("mhc", "textures/student/iida.png");
        } else if(object instanceof Student_Togata) {
            return new ResourceLocation("mhc", "textures/student/togata.png");
        } else if(object instanceof Student_Hado) {
            return new ResourceLocation("mhc", "textures/student/nejire.png");
        } else if(object instanceof Student_Amajiki) {
            return new ResourceLocation("mhc", "textures/student/amajiki.png");
        } else {
            return new ResourceLocation("mhc", "textures/student/aoyama.png");
        }
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        // Builds the same path for every entity: the concatenation gives
        // animations/mhc.animation.json.
        return new ResourceLocation("mhc", "animations/" + "mhc" + ".animation.json");
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // The parent runs first, so the head rotation set below overrides whatever it left on
        // RotHead.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // head and entityData are used without null checks. The baked model must therefore contain
        // a bone named RotHead, and the animation state must carry ENTITY_MODEL_DATA.
        CoreGeoBone head = this.getAnimationProcessor().getBone("RotHead");

        EntityModelData entityData = (EntityModelData) animationState.getExtraData().get(DataTickets.ENTITY_MODEL_DATA);

        // Pitch and yaw use different factors. For example, headPitch 30 gives 30 × 0.010453292 =
        // 0.31359876 on X, and netHeadYaw 30 gives 30 × 0.015453292 = 0.46359876 on Y.
        head.setRotX(entityData.headPitch() * 0.010453292f);
        head.setRotY(entityData.netHeadYaw() * 0.015453292f);
    }
}
