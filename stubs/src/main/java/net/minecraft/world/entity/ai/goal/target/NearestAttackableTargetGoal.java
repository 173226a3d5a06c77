// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal (not the real class):
// now and then picks the nearest entity of the class within follow range as the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected final int f_26049_;
    protected LivingEntity f_26050_;
    protected TargetingConditions f_26051_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> cls, boolean mustSee) { this(mob, cls, 10, mustSee, false, null); }
    public NearestAttackableTargetGoal(Mob mob, Class<T> cls, boolean mustSee, Predicate<LivingEntity> selector) { this(mob, cls, 10, mustSee, false, selector); }
    public NearestAttackableTargetGoal(Mob mob, Class<T> cls, boolean mustSee, boolean mustReach) { this(mob, cls, 10, mustSee, mustReach, null); }
    public NearestAttackableTargetGoal(Mob mob, Class<T> cls, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee, mustReach);
        this.f_26048_ = cls;
        this.f_26049_ = m_186073_(interval);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        this.f_26051_ = TargetingConditions.m_148352_().m_26883_(this.m_7623_()).m_26888_(selector);
    }

    @Override public boolean m_8036_() {
        if (this.f_26049_ > 0 && this.f_26135_.m_217043_().m_188503_(this.f_26049_) != 0) return false;
        this.m_26073_();
        return this.f_26050_ != null;
    }
    protected AABB m_7255_(double d) { return this.f_26135_.m_20191_().m_82377_(d, 4.0D, d); }
    protected void m_26073_() {
        this.f_26051_.m_26883_(this.m_7623_());
        if (this.f_26048_ != Player.class && this.f_26048_ != net.minecraft.server.level.ServerPlayer.class) {
            this.f_26050_ = this.f_26135_.m_9236_().m_45963_(this.f_26135_.m_9236_().m_6443_(this.f_26048_, this.m_7255_(this.m_7623_()), e -> true),
                this.f_26051_, this.f_26135_, this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
        } else {
            // Builds its own list of the level's players, dropping those for which m_5833_ or
            // m_7500_ is true, and searches it with m_45963_; the real goal uses the level's
            // nearest-player lookup instead.
            java.util.List<Player> players = new java.util.ArrayList<>();
            for (Player p : this.f_26135_.m_9236_().m_6907_()) if (!p.m_5833_() && !p.m_7500_()) players.add(p);
            this.f_26050_ = this.f_26135_.m_9236_().m_45963_(players, this.f_26051_, this.f_26135_, this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
        }
    }
    @Override public void m_8056_() { this.f_26135_.m_6710_(this.f_26050_); super.m_8056_(); }
    public void m_26070_(LivingEntity target) { this.f_26050_ = target; }
}
