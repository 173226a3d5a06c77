// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities (not the real class).
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean f_35938_ = true;
    private float flyingSpeed = 0.05F;
    private float walkingSpeed = 0.1F;

    public float m_35942_() { return flyingSpeed; }
    public float getFlyingSpeed() { return m_35942_(); }
    public void m_35943_(float v) { this.flyingSpeed = v; }
    public float m_35947_() { return walkingSpeed; }
    public void m_35948_(float v) { this.walkingSpeed = v; }
    public void m_35945_(CompoundTag tag) {
        CompoundTag t = new CompoundTag();
        t.m_128379_("invulnerable", f_35934_);
        t.m_128379_("flying", f_35935_);
        t.m_128379_("mayfly", f_35936_);
        t.m_128379_("instabuild", f_35937_);
        t.m_128379_("mayBuild", f_35938_);
        t.m_128350_("flySpeed", flyingSpeed);
        t.m_128350_("walkSpeed", walkingSpeed);
        tag.m_128365_("abilities", t);
    }
    public void m_35950_(CompoundTag tag) {
        if (tag.m_128425_("abilities", 10)) {
            CompoundTag t = tag.m_128469_("abilities");
            f_35934_ = t.m_128471_("invulnerable");
            f_35935_ = t.m_128471_("flying");
            f_35936_ = t.m_128471_("mayfly");
            f_35937_ = t.m_128471_("instabuild");
            if (t.m_128441_("flySpeed")) flyingSpeed = t.m_128457_("flySpeed");
            if (t.m_128441_("walkSpeed")) walkingSpeed = t.m_128457_("walkSpeed");
            if (t.m_128441_("mayBuild")) f_35938_ = t.m_128471_("mayBuild");
        }
    }
}
