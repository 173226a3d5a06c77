/*
 * Lets a client set a string named saigen on its player's entity data on the server. Sending the
 * same value again toggles it off. The value travels as a single UTF string, and handle applies it
 * on the server thread only when a sender is present.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CSaigenPacket {
   private final String saigen;
   
   public CSaigenPacket(String saigen) {
	   this.saigen = saigen;
   }
   
   public static void encode(CSaigenPacket msg, FriendlyByteBuf buf) {
	   buf.m_130070_(msg.saigen);
   }

   public static CSaigenPacket decode(FriendlyByteBuf buf) {
       return new CSaigenPacket(buf.m_130277_());
   }

   public static void handle(CSaigenPacket msg, Supplier<NetworkEvent.Context> ctx) {
       ctx.get().enqueueWork(() -> {
    	   ServerPlayer player = ctx.get().getSender();
           if (player != null) {
       			IEntityData prop = CapabilityRegistry.get(player);
               String type = msg.saigen;
               // SUPER_INVISIBLE is removed on every change, before the new value is stored.
               player.m_21195_(ModEffects.SUPER_INVISIBLE);
               // Stored "a" with message "a" gives "", stored "a" with message "b" gives "b", and
               // an empty message always stores "".
               if(prop.getSaigen().equals(msg.saigen))type = "";
               prop.setSaigen(type);
               // Each change also raises NoSkill and closes the player's open container.
               player.getPersistentData().m_128379_("NoSkill", true);
               player.m_6915_();
           }
       });
       ctx.get().setPacketHandled(true);
   }
}
