/*
 * Server-to-client packet that changes an entity's velocity. It carries an entity id, a vector and
 * a mode string. The client handler finds the entity in the client level and subtracts, adds,
 * multiplies component-wise or replaces its motion, then sets f_19812_ on it. Work is queued only
 * for packets travelling in the PLAY_TO_CLIENT direction.
 */
package com.norvador.mhc.network.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SPushPacket {

    private int entityId;
    private double x;
    private double y;
    private double z;
    private String moveType;

    /**
     * Empty constructor used by decode, which then fills each field from the buffer.
     */
    public SPushPacket() {
    }

    public SPushPacket(int entityId, double x, double y, double z, String moveType){
        this.x = x;
        this.y = y;
        this.z = z;
        this.entityId = entityId;
        this.moveType = moveType;
    }

    /**
     * The write order is x, y, z, entity id, mode; decode reads in that same order.
     */
    public void encode(FriendlyByteBuf buffer){
        buffer.writeDouble(x);
        buffer.writeDouble(y);
        buffer.writeDouble(z);
        buffer.writeInt(entityId);
        buffer.m_130070_(moveType);
    }

    public static SPushPacket decode(FriendlyByteBuf buffer){
        SPushPacket msg = new SPushPacket();

        msg.x = buffer.readDouble();
        msg.y = buffer.readDouble();
        msg.z = buffer.readDouble();
        msg.entityId = buffer.readInt();
        msg.moveType = buffer.m_130277_();

        return msg;
    }

    public static void handle(SPushPacket message, Supplier<NetworkEvent.Context> ctx) {
        // A packet arriving in any other direction is marked handled without changing anything.
        if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            ctx.get().enqueueWork(() -> ClientHandler.handle(message));
        }
        ctx.get().setPacketHandled(true);
    }

    public static class ClientHandler {

        @OnlyIn(Dist.CLIENT)
        public static void handle(SPushPacket message) {
            Entity player = Minecraft.m_91087_().f_91073_.m_6815_(message.entityId);
            // This also covers an id that is not in the client level, because instanceof is false
            // for null.
            if (!(player instanceof LivingEntity)) {
                return;
            }
            // Mode matching is exact and case-sensitive. Any unlisted string, such as "set",
            // replaces the motion outright. Example: with "multiply", motion (0.2, 0.5, 0) and
            // vector (2, 0, 2) gives (0.4, 0, 0).
            if(message.moveType.equals("subtract")){
                player.m_20256_(player.m_20184_().m_82492_(message.x, message.y, message.z));
            }
            else if(message.moveType.equals("add")){
                player.m_20256_(player.m_20184_().m_82520_(message.x, message.y, message.z));
            }
            else if(message.moveType.equals("multiply")){
                player.m_20256_(player.m_20184_().m_82542_(message.x, message.y, message.z));
            }
            else{
                player.m_20256_(new Vec3(message.x, message.y, message.z));
            }
            player.f_19812_ = true;
        }
    }
}
