/*
 * Decides whether an animation name counts as active. Six exact names give false and any other
 * name gives true, so "animation.jjkk.fly" gives false and "animation.mhc.skill_1" gives true. A
 * null name throws, because equals is called on it.
 */
package com.norvador.mhc.Animation.Action;

public class Animations {
    public static boolean ActiveAniamtion(String animation){
        boolean active = true;
        if(animation.equals("animation.jjkk.fly")){
            active = false;
        }
        if(animation.equals("animation.jjkk.fly_walk")){
            active = false;
        }
        if(animation.equals("animation.jjkk.fly_dash")){
            active = false;
        }
        if(animation.equals("animation.jjkk.fly_backwalk")){
            active = false;
        }
        if(animation.equals("animation.mhc.skill_91")){
            active = false;
        }
        if(animation.equals("animation.mhc.allmight_6_1")){
            active = false;
        }
        return active;
    }
}
