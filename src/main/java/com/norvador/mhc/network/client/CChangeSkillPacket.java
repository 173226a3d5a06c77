/*
 * Client-to-server message that carries a single double scroll amount. On the server thread,
 * handle reads the sender's current skill index from the capability, passes both to
 * Skills.KoseiList, and then resyncs the player's capability.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.network.Skills.Skills;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CChangeSkillPacket {

    private double scroll;

    public CChangeSkillPacket() {
    }

    public CChangeSkillPacket(double i) {
        this.scroll = i;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(scroll);
    }

    /**
     * The only field is read back as the one double that encode wrote, so encode and decode must
     * change together.
     */
    public static CChangeSkillPacket decode(FriendlyByteBuf buffer) {
        CChangeSkillPacket msg = new CChangeSkillPacket();

        msg.scroll = buffer.readDouble();

        return msg;
    }

    public static boolean handle(final CChangeSkillPacket message, final Supplier<NetworkEvent.Context> supplier) {
        final NetworkEvent.Context context = supplier.get();

        // The capability lookup, the skill change and the sync are queued as work on the context
        // instead of running directly inside handle.
        context.enqueueWork(() -> {
            final ServerPlayer player = context.getSender();
            final IEntityData prop = CapabilityRegistry.get(player);


            double scroll = message.scroll;
            // The skill index is read when this work runs, so the scroll applies to whichever
            // skill is selected at that moment.
            int skillname = prop.getSkill();

            Skills.KoseiList(player,scroll,skillname);

            //キャパ同期
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        });
        return true;
    }
}
