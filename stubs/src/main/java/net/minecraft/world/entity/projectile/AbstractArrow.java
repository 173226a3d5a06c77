// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow (not the real class): flies by its
// motion with gravity, hits the first entity or block on its path, and sticks in blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    protected int f_36704_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    public int f_36706_;
    private double baseDamage = 2.0D;
    private int knockback;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) { this(type, level); this.m_6034_(x, y, z); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        this(type, owner.m_20185_(), owner.m_20188_() - 0.1D, owner.m_20189_(), level);
        this.m_5602_(owner);
        if (owner instanceof Player p) this.f_36705_ = p.m_150110_().f_35937_ ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
    }

    @Override protected void m_8097_() {}
    /**
     * Abstract in the game; here it gives an empty stack unless getPickupItem is overridden.
     */
    protected ItemStack m_7941_() { return this.getPickupItem(); }
    /** Mojang name of m_7941_ (the stack given back on pick-up). */
    protected ItemStack getPickupItem() { return ItemStack.f_41583_; }
    public void m_36781_(double d) { this.baseDamage = d; }
    public double m_36789_() { return baseDamage; }
    public void m_36735_(int k) { this.knockback = k; }
    /**
     * Always false here; the game reads a synced flag and adds random bonus damage to crit arrows.
     */
    public boolean m_36797_() { return false; }

    @Override public void m_8119_() {
        super.m_8119_();
        // An arrow in the ground never despawns or falls here; the game removes it after 1200
        // ticks and lets it fall once its block is gone.
        if (this.f_36703_) { ++this.f_36704_; return; }
        Vec3 m = this.m_20184_();
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(m);
        HitResult hit = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        EntityHitResult eh = ProjectileUtil.m_37304_(this.m_9236_(), this, from, to, this.m_20191_().m_82369_(m).m_82400_(1.0D), this::m_5603_);
        if (eh != null) hit = eh;
        if (hit.m_6662_() != HitResult.Type.MISS && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, hit)) {
            this.m_6532_(hit);
            this.f_19812_ = true;
        }
        if (this.m_213877_()) return;
        if (!this.f_36703_) {
            this.m_6034_(this.m_20185_() + m.f_82479_, this.m_20186_() + m.f_82480_, this.m_20189_() + m.f_82481_);
            this.m_37283_();
            // Drag is always 0.99 here; the game slows arrows in water more.
            Vec3 nm = m.m_82490_(0.99D);
            if (!this.m_20068_()) nm = nm.m_82520_(0.0D, -0.05D, 0.0D);
            this.m_20256_(nm);
        }
    }
    @Override protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        float f = (float) this.m_20184_().m_82553_();
        int damage = Mth.m_14165_(Mth.m_14008_((double) f * this.baseDamage, 0.0D, 2.147483647E9D));
        Entity owner = this.m_19749_();
        net.minecraft.world.damagesource.DamageSource src = this.m_269291_().m_269418_(this, owner == null ? this : owner);
        if (target.m_6469_(src, (float) damage)) {
            if (target instanceof LivingEntity living && this.knockback > 0) {
                Vec3 v = this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(this.knockback * 0.6D);
                if (v.m_82556_() > 0.0D) living.m_5997_(v.f_82479_, 0.1D, v.f_82481_);
            }
            this.m_146870_();
        } else {
            this.m_20256_(this.m_20184_().m_82490_(-0.1D));
        }
    }
    @Override protected void m_8060_(BlockHitResult hit) {
        Vec3 d = hit.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        this.m_20256_(d);
        this.m_6034_(hit.m_82450_().f_82479_, hit.m_82450_().f_82480_, hit.m_82450_().f_82481_);
        this.f_36703_ = true;
    }
    @Override public void m_6123_(Player player) {
        if (!this.m_9236_().f_46443_ && this.f_36703_ && this.f_36705_ != Pickup.DISALLOWED) {
            // CREATIVE_ONLY arrows vanish when any player touches them here; the game requires
            // creative mode and waits until the arrow stops shaking.
            if (this.f_36705_ == Pickup.CREATIVE_ONLY || player.m_150109_().m_36054_(this.m_7941_())) this.m_146870_();
        }
    }
    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128376_("life", (short) this.f_36704_);
        tag.m_128379_("inGround", this.f_36703_);
        tag.m_128344_("pickup", (byte) this.f_36705_.ordinal());
        tag.m_128347_("damage", this.baseDamage);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_36704_ = tag.m_128448_("life");
        this.f_36703_ = tag.m_128471_("inGround");
        if (tag.m_128441_("damage")) this.baseDamage = tag.m_128459_("damage");
        this.f_36705_ = Pickup.values()[Math.max(0, Math.min(2, tag.m_128445_("pickup")))];
    }

    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
}
