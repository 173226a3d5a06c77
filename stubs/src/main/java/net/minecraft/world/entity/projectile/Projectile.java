// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile (not the real class): an owner, shooting by
// direction or rotation, and hit dispatch (subclasses move themselves).
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private int ownerNetworkId;
    private Entity cachedOwner;
    private boolean leftOwner;
    private boolean hasBeenShot;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.ownerNetworkId = owner.m_19879_();
            this.cachedOwner = owner;
        }
    }
    public void setOwner(Entity owner) { m_5602_(owner); }
    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) return this.cachedOwner;
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel s) {
            this.cachedOwner = s.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return this.ownerNetworkId != 0 ? this.m_9236_().m_6815_(this.ownerNetworkId) : null;
    }
    public Entity getOwner() { return m_19749_(); }
    @Override protected void m_7380_(CompoundTag tag) {
        if (this.ownerUUID != null) tag.m_128362_("Owner", this.ownerUUID);
        if (this.leftOwner) tag.m_128379_("LeftOwner", true);
        tag.m_128379_("HasBeenShot", this.hasBeenShot);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) { this.ownerUUID = tag.m_128342_("Owner"); this.cachedOwner = null; }
        this.leftOwner = tag.m_128471_("LeftOwner");
        this.hasBeenShot = tag.m_128471_("HasBeenShot");
    }
    @Override public void m_8119_() {
        // The game also sends a projectile-shoot game event the first time this flag is set.
        if (!this.hasBeenShot) this.hasBeenShot = true;
        if (!this.leftOwner) this.leftOwner = this.checkLeftOwner();
        super.m_8119_();
    }
    /** True once nothing riding with the owner is in the box the projectile sweeps this tick. */
    private boolean checkLeftOwner() {
        Entity owner = this.m_19749_();
        if (owner != null) {
            for (Entity e : this.m_9236_().m_6249_(this, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), e -> !e.m_5833_() && e.m_6087_())) {
                if (e.m_20201_() == owner.m_20201_()) return false;
            }
        }
        return true;
    }
    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(this.f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy), this.f_19796_.m_216328_(0.0D, 0.0172275D * inaccuracy)).m_82490_(speed);
        this.m_20256_(v);
        double h = v.m_165924_();
        this.m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * (180F / (float) Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(v.f_82480_, h) * (180F / (float) Math.PI)));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }
    public void shoot(double x, double y, double z, float speed, float inaccuracy) { m_6686_(x, y, z, speed, inaccuracy); }
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        float f = -Mth.m_14031_(yRot * ((float) Math.PI / 180F)) * Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        float f1 = -Mth.m_14031_((xRot + roll) * ((float) Math.PI / 180F));
        float f2 = Mth.m_14089_(yRot * ((float) Math.PI / 180F)) * Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        this.m_6686_(f, f1, f2, speed, inaccuracy);
        Vec3 m = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(m.f_82479_, shooter.m_20096_() ? 0.0D : m.f_82480_, m.f_82481_));
    }
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) { m_37251_(shooter, xRot, yRot, roll, speed, inaccuracy); }
    protected void m_6532_(HitResult hit) {
        HitResult.Type t = hit.m_6662_();
        if (t == HitResult.Type.ENTITY) this.m_5790_((EntityHitResult) hit);
        else if (t == HitResult.Type.BLOCK) this.m_8060_((BlockHitResult) hit);
    }
    protected void onHit(HitResult hit) { m_6532_(hit); }
    protected void m_5790_(EntityHitResult hit) {}
    /**
     * Empty here; the game lets the struck block state react to the projectile.
     */
    protected void m_8060_(BlockHitResult hit) {}
    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) return false;
        Entity owner = this.m_19749_();
        return owner == null || this.leftOwner || !owner.m_20365_(target);
    }
    protected void m_37283_() {
        Vec3 v = this.m_20184_();
        double h = v.m_165924_();
        this.m_146926_(m_37273_(this.f_19860_, (float) (Mth.m_14136_(v.f_82480_, h) * (180F / (float) Math.PI))));
        this.m_146922_(m_37273_(this.f_19859_, (float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * (180F / (float) Math.PI))));
    }
    protected static float m_37273_(float from, float to) {
        while (to - from < -180.0F) from -= 360.0F;
        while (to - from >= 180.0F) from += 360.0F;
        return Mth.m_14179_(0.2F, from, to);
    }
    @Override public boolean m_7313_(Entity attacker) { return false; }
}
