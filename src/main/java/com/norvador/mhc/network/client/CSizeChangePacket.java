/*
 * A network message carrying one int, which encode writes and decode reads back with matching
 * writeInt and readInt calls. On receipt, handle queues work on the context that looks up the
 * sending ServerPlayer's capability and calls syncPlayerCap for that player.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CSizeChangePacket
{
    private int id;

    public CSizeChangePacket() {

    }

    public CSizeChangePacket(int status)
    {
        this.id = status;
    }

    public void encode(FriendlyByteBuf buf)
    {
        buf.writeInt(this.id);

    }

    public static CSizeChangePacket decode(FriendlyByteBuf buffer)
    {
        CSizeChangePacket msg = new CSizeChangePacket();

        msg.id = buffer.readInt();

        return msg;
    }

    public static boolean handle(CSizeChangePacket message, Supplier<NetworkEvent.Context> supplier)
    {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() ->
        {
            ServerPlayer player = context.getSender();
            CapabilityRegistry.get(player);
            CapabilityRegistry.EventHandler.syncPlayerCap(player);


        });
        // Returns true as soon as the work is queued; the sync itself runs later, when the queued
        // task executes.
        return true;
    }
}
