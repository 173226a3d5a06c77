// Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState (not the real class).
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public void m_267771_(float v) { this.speed = v; }
    public void setSpeed(float v) { m_267771_(v); }
    public void m_267566_(float target, float factor) {
        this.speedOld = this.speed;
        this.speed += (target - this.speed) * factor;
        this.position += this.speed;
    }
    public void update(float target, float factor) { m_267566_(target, factor); }
    public float m_267731_() { return speed; }
    public float speed() { return m_267731_(); }
    public float m_267711_(float partial) { return Mth.m_14179_(partial, speedOld, speed); }
    public float speed(float partial) { return m_267711_(partial); }
    public float m_267756_() { return position; }
    public float position() { return m_267756_(); }
    public float m_267590_(float partial) { return position - speed * (1.0F - partial); }
    public float position(float partial) { return m_267590_(partial); }
    public boolean m_267780_() { return speed > 1.0E-5F; }
}
