// Stand-in for the host class net.minecraft.client.Camera, not the real one: the viewer's entity, position and rotation.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    /** entity */
    private Entity f_90551_;
    /** position */
    private Vec3 f_90552_ = Vec3.f_82478_;
    /** forwards */
    private final Vector3f f_90554_ = new Vector3f(0.0F, 0.0F, 1.0F);
    /** up */
    private final Vector3f f_90555_ = new Vector3f(0.0F, 1.0F, 0.0F);
    /** left */
    private final Vector3f f_90556_ = new Vector3f(1.0F, 0.0F, 0.0F);
    private final Quaternionf rotation = new Quaternionf();
    private float xRot;
    private float yRot;
    private boolean detached;

    /** setup stand-in: follows the entity's eyes. */
    public void setup(Entity entity, boolean detached) {
        // Unlike the game's setup, no partial-tick interpolation and no pull-back behind a
        // detached entity; the camera stays at the eyes.
        this.f_90551_ = entity;
        this.detached = detached;
        if (entity != null) {
            setRotation(entity.m_146908_(), entity.m_146909_());
            m_90581_(new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_()));
        }
    }

    /** setPosition(pos) */
    protected void m_90581_(Vec3 pos) {
        this.f_90552_ = pos;
    }

    protected void setPosition(Vec3 pos) {
        m_90581_(pos);
    }

    /** setRotation(yRot, xRot) */
    protected void setRotation(float yRot, float xRot) {
        this.xRot = xRot;
        this.yRot = yRot;
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
        f_90554_.set(0.0F, 0.0F, 1.0F).rotate(rotation);
        f_90555_.set(0.0F, 1.0F, 0.0F).rotate(rotation);
        f_90556_.set(1.0F, 0.0F, 0.0F).rotate(rotation);
    }

    /** move(forward, up, right) along the camera's axes */
    protected void move(double forward, double up, double right) {
        double x = f_90554_.x() * forward + f_90555_.x() * up - f_90556_.x() * right;
        double y = f_90554_.y() * forward + f_90555_.y() * up - f_90556_.y() * right;
        double z = f_90554_.z() * forward + f_90555_.z() * up - f_90556_.z() * right;
        m_90581_(new Vec3(f_90552_.f_82479_ + x, f_90552_.f_82480_ + y, f_90552_.f_82481_ + z));
    }

    /** getPosition() */
    public Vec3 m_90583_() {
        return f_90552_;
    }

    /** getEntity() */
    public Entity m_90592_() {
        return f_90551_;
    }

    /** isDetached() */
    public boolean m_90594_() {
        return detached;
    }

    /** getXRot() */
    public float m_90589_() {
        return xRot;
    }

    /** getYRot() */
    public float m_90590_() {
        return yRot;
    }

    /** rotation() */
    public Quaternionf m_253121_() {
        return rotation;
    }

    /** getLookVector() */
    public Vector3f m_253058_() {
        return f_90554_;
    }
}
