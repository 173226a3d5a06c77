// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundAddEntityPacket (not the real class).
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;
    private final EntityType<?> type;
    private final double x, y, z;
    private final float xRot, yRot, yHeadRot;
    private final int data;
    private final double xa, ya, za;

    public ClientboundAddEntityPacket(Entity e) { this(e, 0); }
    public ClientboundAddEntityPacket(Entity e, int data) {
        this(e.m_19879_(), e.m_20148_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146909_(), e.m_146908_(), e.m_6095_(), data, e.m_20184_(), e.m_6080_());
    }
    public ClientboundAddEntityPacket(int id, UUID uuid, double x, double y, double z, float xRot, float yRot, EntityType<?> type, int data, net.minecraft.world.phys.Vec3 motion, double yHeadRot) {
        this.id = id; this.uuid = uuid; this.x = x; this.y = y; this.z = z; this.xRot = xRot; this.yRot = yRot; this.type = type; this.data = data;
        // Motion is stored unclamped; Minecraft clamps each component to ±3.9.
        this.xa = motion.f_82479_; this.ya = motion.f_82480_; this.za = motion.f_82481_; this.yHeadRot = (float) yHeadRot;
    }

    /**
     * Writes no entity type or motion, and writes angles as full floats; Minecraft also sends the
     * type and motion, and packs the angles into bytes.
     */
    @Override public void m_5779_(FriendlyByteBuf buf) {
        buf.m_130130_(id); buf.m_130077_(uuid); buf.writeDouble(x); buf.writeDouble(y); buf.writeDouble(z);
        buf.writeFloat(xRot); buf.writeFloat(yRot); buf.writeFloat(yHeadRot); buf.m_130130_(data);
    }
    @Override public void m_5797_(ClientGamePacketListener l) { l.m_5620_(this); }
    public int m_131496_() { return id; }
    public UUID m_131497_() { return uuid; }
    public EntityType<?> m_131508_() { return type; }
    public double m_131500_() { return x; }
    public double m_131501_() { return y; }
    public double m_131502_() { return z; }
    public double m_131503_() { return xa; }
    public double m_131504_() { return ya; }
    public float m_131505_() { return xRot; }
    public float m_131506_() { return yRot; }
    public float m_237856_() { return yHeadRot; }
    public int m_131509_() { return data; }
}
