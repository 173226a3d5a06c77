/*
 * Server-to-client packet carrying an item stack and an entity id. On the client the entity is
 * looked up and must be a LivingEntity. The stack is then handed to m_109113_ on the client's
 * f_91063_ renderer. Work is queued only for packets in the PLAY_TO_CLIENT direction.
 */
package com.norvador.mhc.network.server;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class STotemAnimationPacket {

    private int entityId;
    private ItemStack stack;

    public STotemAnimationPacket(){}

    public STotemAnimationPacket(int entityId, ItemStack stack) {
        this.stack = stack;
        this.entityId = entityId;
    }

    /**
     * The stack is written before the id, and decode reads them in that same order.
     */
    public void encode(FriendlyByteBuf buffer){
        buffer.m_130055_(stack);
        buffer.writeInt(entityId);
    }

    public static STotemAnimationPacket decode(FriendlyByteBuf buffer){
        STotemAnimationPacket msg = new STotemAnimationPacket();

        msg.stack = buffer.m_130267_();
        msg.entityId = buffer.readInt();
        return msg;
    }

    public static void handle(STotemAnimationPacket message, Supplier<NetworkEvent.Context> ctx) {
        if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            ctx.get().enqueueWork(() -> ClientHandler.handle(message));
        }
        ctx.get().setPacketHandled(true);
    }

    public static class ClientHandler {

        @OnlyIn(Dist.CLIENT)
        public static void handle(STotemAnimationPacket message) {
            Entity player = Minecraft.m_91087_().f_91073_.m_6815_(message.entityId);
            // The entity serves only as a check: the call below takes the stack alone, with no
            // link to this entity.
            if (player == null || !(player instanceof LivingEntity)) {
                return;
            }
            Minecraft.m_91087_().f_91063_.m_109113_(message.stack);
        }
    }
}
