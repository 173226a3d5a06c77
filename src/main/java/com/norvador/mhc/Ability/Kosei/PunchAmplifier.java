/*
 * Immutable bundle of five punch tuning values (attack power, knockback, range, distance and
 * size), set once in the constructor; empty() gives an all-zero instance.
 */
package com.norvador.mhc.Ability.Kosei;

public class PunchAmplifier {
    public final double attackPower, knockbackPower, attackRange, attackDistance;
    public final float size;

    public PunchAmplifier(double attackPower, double knockbackPower, double attackRange, double attackDistance, float size){
        this.attackPower = attackPower;
        this.knockbackPower = knockbackPower;
        this.attackRange = attackRange;
        this.attackDistance = attackDistance;
        this.size = size;
    }

    public static PunchAmplifier empty(){
        return new PunchAmplifier(0,0,0,0,0);
    }
}
