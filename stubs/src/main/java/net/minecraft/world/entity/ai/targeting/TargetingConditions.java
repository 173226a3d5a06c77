// Stand-in for Minecraft's net.minecraft.world.entity.ai.targeting.TargetingConditions (not the real class).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_();
    public static final TargetingConditions DEFAULT = f_26872_;
    private final boolean isCombat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) { this.isCombat = isCombat; }
    public static TargetingConditions m_148352_() { return new TargetingConditions(true); }
    public static TargetingConditions forCombat() { return m_148352_(); }
    public static TargetingConditions m_148353_() { return new TargetingConditions(false); }
    public static TargetingConditions forNonCombat() { return m_148353_(); }

    public TargetingConditions m_148354_() { TargetingConditions c = new TargetingConditions(isCombat); c.range = range; c.checkLineOfSight = checkLineOfSight; c.testInvisible = testInvisible; c.selector = selector; return c; }
    public TargetingConditions m_26883_(double r) { this.range = r; return this; }
    public TargetingConditions range(double r) { return m_26883_(r); }
    public TargetingConditions m_148355_() { this.checkLineOfSight = false; return this; }
    public TargetingConditions m_26893_() { this.testInvisible = false; return this; }
    public TargetingConditions m_26888_(Predicate<LivingEntity> p) { this.selector = p; return this; }
    public TargetingConditions selector(Predicate<LivingEntity> p) { return m_26888_(p); }

    public boolean m_26885_(LivingEntity self, LivingEntity target) {
        if (self == target) return false;
        if (!target.m_142066_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (self == null) return !isCombat || !target.m_20147_() && target.m_9236_().m_46791_() != net.minecraft.world.Difficulty.PEACEFUL;
        if (isCombat && (!self.m_6779_(target) || self.m_7307_(target))) return false;
        // checkLineOfSight is never tested, so m_148355_ changes nothing, unlike Minecraft, where
        // a mob's sensing must see the target.
        if (range > 0.0D) {
            double r = Math.max(range * (testInvisible ? visibility(target) : 1.0D), 2.0D);
            if (self.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > r * r) return false;
        }
        return true;
    }
    public boolean test(LivingEntity self, LivingEntity target) { return m_26885_(self, target); }

    /** How far the target is seen: less crouching (0.8), far less invisible (0.7 times the share of its armour slots worn, at least 0.1). */
    private static double visibility(LivingEntity target) {
        // Worn mob heads give no reduction here, unlike Minecraft, where a head matching the
        // looker's kind halves the range.
        double v = target.m_6047_() ? 0.8D : 1.0D;
        if (target.m_20145_()) {
            int worn = 0, slots = 0;
            for (ItemStack stack : target.m_6168_()) { slots++; if (!stack.m_41619_()) worn++; }
            v *= 0.7D * Math.max(slots == 0 ? 0 : (double) worn / slots, 0.1D);
        }
        return v;
    }
}
