// Stand-in for the host class net.minecraft.client.particle.Particle, not the real one: position, motion, size, colour,
// age and lifetime; tick moves it by its motion with gravity and friction and removes it when its time is up.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    /** level */
    protected final ClientLevel f_107208_;
    /** xo */
    protected double f_107209_;
    /** yo */
    protected double f_107210_;
    /** zo */
    protected double f_107211_;
    /** x */
    protected double f_107212_;
    /** y */
    protected double f_107213_;
    /** z */
    protected double f_107214_;
    /** xd */
    protected double f_107215_;
    /** yd */
    protected double f_107216_;
    /** zd */
    protected double f_107217_;
    /** onGround */
    protected boolean f_107218_;
    /** hasPhysics */
    protected boolean f_107219_ = true;
    /** removed */
    protected boolean f_107220_;
    /** bbWidth */
    protected float f_107221_ = 0.6F;
    /** bbHeight */
    protected float f_107222_ = 1.8F;
    /** random */
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    /** age */
    protected int f_107224_;
    /** lifetime */
    protected int f_107225_;
    /** gravity */
    protected float f_107226_;
    /** rCol */
    protected float f_107227_ = 1.0F;
    /** gCol */
    protected float f_107228_ = 1.0F;
    /** bCol */
    protected float f_107229_ = 1.0F;
    /** alpha */
    protected float f_107230_ = 1.0F;
    /** roll */
    protected float f_107231_;
    /** oRoll */
    protected float f_107204_;
    /** friction */
    protected float f_172258_ = 0.98F;
    /** speedUpWhenYMotionIsBlocked */
    protected boolean f_172259_;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107250_(0.2F, 0.2F);
        m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = (int) (4.0F / (this.f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        this(level, x, y, z);
        this.f_107215_ = dx + (Math.random() * 2.0D - 1.0D) * 0.4F;
        this.f_107216_ = dy + (Math.random() * 2.0D - 1.0D) * 0.4F;
        this.f_107217_ = dz + (Math.random() * 2.0D - 1.0D) * 0.4F;
        double speed = (Math.random() + Math.random() + 1.0D) * 0.15F;
        double length = Math.sqrt(f_107215_ * f_107215_ + f_107216_ * f_107216_ + f_107217_ * f_107217_);
        if (length > 0.0D) {
            this.f_107215_ = f_107215_ / length * speed * 0.4F;
            this.f_107216_ = f_107216_ / length * speed * 0.4F + 0.1F;
            this.f_107217_ = f_107217_ / length * speed * 0.4F;
        }
    }

    /** setPower(multiplier) */
    public Particle m_107268_(float multiplier) {
        this.f_107215_ *= multiplier;
        this.f_107216_ = (this.f_107216_ - 0.1F) * multiplier + 0.1F;
        this.f_107217_ *= multiplier;
        return this;
    }

    /** setParticleSpeed(dx, dy, dz) */
    public void m_172260_(double dx, double dy, double dz) {
        this.f_107215_ = dx;
        this.f_107216_ = dy;
        this.f_107217_ = dz;
    }

    /** scale(scale) */
    public Particle m_6569_(float scale) {
        m_107250_(0.2F * scale, 0.2F * scale);
        return this;
    }

    /** setColor(r, g, b) */
    public void m_107253_(float r, float g, float b) {
        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;
    }

    /** setAlpha(alpha) */
    protected void m_107271_(float alpha) {
        this.f_107230_ = alpha;
    }

    /** setLifetime(lifetime) */
    public void m_107257_(int lifetime) {
        this.f_107225_ = lifetime;
    }

    /** getLifetime() */
    public int m_107273_() {
        return f_107225_;
    }

    /** tick(): ages, falls by gravity, moves by motion and slows by friction. */
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            m_107274_();
        } else {
            this.f_107216_ -= 0.04D * (double) this.f_107226_;
            m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            // Unlike the game, which multiplies horizontal motion by 1.1 when the flag
            // speedUpWhenYMotionIsBlocked is set and y did not change, this tick never reads that
            // flag, so it has no effect in the stub.
            this.f_107215_ *= this.f_172258_;
            this.f_107216_ *= this.f_172258_;
            this.f_107217_ *= this.f_172258_;
            if (this.f_107218_) {
                this.f_107215_ *= 0.7F;
                this.f_107217_ *= 0.7F;
            }
        }
    }

    /** render(consumer, camera, partialTick): draws nothing. */
    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

    /** getRenderType() */
    public abstract ParticleRenderType m_7556_();

    /** remove() */
    public void m_107274_() {
        this.f_107220_ = true;
    }

    /** isAlive() */
    public boolean m_107276_() {
        return !this.f_107220_;
    }

    /** setSize(width, height) */
    protected void m_107250_(float width, float height) {
        this.f_107221_ = width;
        this.f_107222_ = height;
    }

    /** setPos(x, y, z) */
    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    /** move(dx, dy, dz): moves freely (no block collision in the stand-in). */
    public void m_6257_(double dx, double dy, double dz) {
        // The game's move also sets onGround from the clipped vertical motion; this stub never
        // sets it, so the 0.7 ground slowdown in tick runs only if a subclass sets onGround.
        this.f_107212_ += dx;
        this.f_107213_ += dy;
        this.f_107214_ += dz;
    }

    /** getLightColor(partialTick) */
    protected int m_6355_(float partialTick) {
        // The same fixed value at every position, unlike the game, which reads the level's light
        // at the particle's block and gives 0 where that chunk is not loaded.
        return 15728880;
    }

    /** getBoundingBox() */
    public AABB m_107277_() {
        return new AABB(f_107212_ - f_107221_ / 2.0D, f_107213_, f_107214_ - f_107221_ / 2.0D, f_107212_ + f_107221_ / 2.0D, f_107213_ + f_107222_, f_107214_ + f_107221_ / 2.0D);
    }

    public double getX() {
        return f_107212_;
    }

    public double getY() {
        return f_107213_;
    }

    public double getZ() {
        return f_107214_;
    }

    public int getAge() {
        return f_107224_;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ", Pos (" + f_107212_ + "," + f_107213_ + "," + f_107214_ + "), RGBA (" + f_107227_ + "," + f_107228_ + "," + f_107229_ + "," + f_107230_ + "), Age " + f_107224_;
    }
}
