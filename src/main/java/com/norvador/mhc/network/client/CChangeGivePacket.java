/*
 * Sends a scroll amount from the client to the server, where it is passed with the sending player
 * to SkillMath.ChangeGive on the work queue.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Math.SkillMath;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CChangeGivePacket {
    private double scroll;

    public CChangeGivePacket() {
    }

    public CChangeGivePacket(double scroll) {
        this.scroll = scroll;
    }

    public void encode(FriendlyByteBuf buf) {
        // Sent as a full double, so fractional scroll amounts reach the server unchanged.
        buf.writeDouble(this.scroll);
    }

    public static CChangeGivePacket decode(FriendlyByteBuf buffer) {
        CChangeGivePacket msg = new CChangeGivePacket();
        msg.scroll = buffer.readDouble();
        return msg;
    }

    public static boolean handle(CChangeGivePacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            context.enqueueWork(() -> {
                SkillMath.ChangeGive(player, message.scroll);
            });
        });
        return true;
    }
}
