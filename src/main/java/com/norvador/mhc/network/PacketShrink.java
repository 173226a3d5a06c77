/*
 * Carries an entity id and a capability tag from server to client. encode and decode must keep the
 * same order, int then tag. On the client the handler queues apply for the main thread, where the
 * tag replaces the entity's capability state and its size is recomputed.
 */
package com.norvador.mhc.network;

import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries an entity's whole capability tag (JJKCap.sync) to the clients that see it. The client
 * reads it into its copy of the entity and refreshes the entity's size, so SizeEvent applies the
 * new scale.
 */
public class PacketShrink {
    private final int entityId;
    private final CompoundTag tag;

    public PacketShrink(int entityId, CompoundTag tag) {
        this.entityId = entityId;
        this.tag = tag;
    }

    public static void encode(PacketShrink msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130079_(msg.tag);
    }

    public static PacketShrink decode(FriendlyByteBuf buf) {
        return new PacketShrink(buf.readInt(), buf.m_130260_());
    }

    public static class Handler {
        public static void handle(PacketShrink msg, Supplier<NetworkEvent.Context> ctx) {
            // Only a packet headed to a client is applied; one arriving the other way is dropped
            // but still marked handled.
            if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
                ctx.get().enqueueWork(() -> apply(msg));
            }
            ctx.get().setPacketHandled(true);
        }

        @OnlyIn(Dist.CLIENT)
        private static void apply(PacketShrink msg) {
            if (Minecraft.m_91087_().f_91073_ == null) {
                return;
            }
            // An id unknown to this client, or one naming a non-living entity, is ignored.
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof LivingEntity living) {
                // If the entity has no capability nothing is read, but its size is still
                // refreshed.
                CapabilityRegistry.getData(living).ifPresent(cap -> cap.deserializeNBT(msg.tag));
                living.m_6210_();
            }
        }
    }
}
