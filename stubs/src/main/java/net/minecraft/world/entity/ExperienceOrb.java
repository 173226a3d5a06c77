// Stand-in for Minecraft's net.minecraft.world.entity.ExperienceOrb (not the real class): experience a player picks up.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public static final EntityType<ExperienceOrb> TYPE = net.minecraft.core.Registry.m_122961_(net.minecraft.core.registries.BuiltInRegistries.f_256780_, "experience_orb",
        EntityType.Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("experience_orb"));
    private int value;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
    public ExperienceOrb(Level level, double x, double y, double z, int value) { this(TYPE, level); this.m_6034_(x, y, z); this.value = value; }

    public int m_20801_() { return value; }
    public int getValue() { return m_20801_(); }
    @Override protected void m_8097_() {}
    @Override public void m_8119_() {
        super.m_8119_();
        if (++age >= 6000) this.m_146870_();
    }
    /**
     * Each server-side touch gives the whole value at once, with no pickup cooldown, Mending
     * repair or orb count, unlike Minecraft.
     */
    @Override public void m_6123_(Player player) {
        if (!this.m_9236_().f_46443_) {
            player.m_7938_(this, 1);
            player.m_6749_(value);
            this.m_146870_();
        }
    }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128376_("Age", (short) age); tag.m_128405_("Value", value); }
    @Override protected void m_7378_(CompoundTag tag) { age = tag.m_128448_("Age"); value = tag.m_128451_("Value"); }
}
