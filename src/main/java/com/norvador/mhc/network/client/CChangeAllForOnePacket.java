/*
 * Takes a scroll amount from the client and moves the player's stock selection to the next entry
 * with a positive count in that direction, wrapping at either end of the list. On a hit it stores
 * the entry's index and skill, resets the main scroll to 1 and passes m_240418_ a text made of the
 * "mhc.chat.message.kosei" key plus the skill, a colon and the count; if no entry qualifies the
 * stock skill is cleared. The capability is synced afterwards.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CChangeAllForOnePacket {
    //C 2 S

    private double scroll;

    public CChangeAllForOnePacket() {
    }

    public CChangeAllForOnePacket(double scroll) {
        this.scroll = scroll;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(this.scroll);
    }

    public static CChangeAllForOnePacket decode(FriendlyByteBuf buffer) {
        CChangeAllForOnePacket msg = new CChangeAllForOnePacket();
        msg.scroll = buffer.readDouble();

        return msg;
    }

    public static boolean handle(CChangeAllForOnePacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            IEntityData prop = CapabilityRegistry.get(player);
            IPlayerData plprop = CapabilityRegistry.playerget(player);
            List<IEntityData.StockEntry> allforoneEntries = prop.getStockEntries();
            boolean tes = false;
            int SkillNum = allforoneEntries.size() - 1;
            // Only the sign is used, so 3.0 and 0.2 both step forward once; zero or an empty list
            // returns before any change or sync.
            int direction = (int)Math.signum(message.scroll);
            if (direction == 0 || allforoneEntries.isEmpty()) {
                return;
            }
            // Begins one step past the current index with wrap-around: with 3 entries (SkillNum
            // 2), forward from 2 starts at 0 and backward from 0 starts at 2.
            int start = direction > 0 ? prop.getNowStockScroll() + 1 : prop.getNowStockScroll() - 1;
            if (start > SkillNum) start = 0;
            else if (start < 0) start = SkillNum;
            int end = direction > 0 ? SkillNum : 0;

            plprop.setMainScroll(1);

            // Every visited index is written to NowStockScroll. The loop stops at the first count
            // above 0, or after reaching end (which sets tes) and coming back to start. With
            // counts 0,0,0 going forward from index 2 it visits 0, 1, 2 (tes set), then 0 again,
            // where NowStockSkill is cleared and the scroll rests at 0.
            for (int i = start; ; ) {
                if (i > SkillNum) i = 0;
                else if (i < 0) i = SkillNum;

                prop.setNowStockScroll(i);

                IEntityData.StockEntry allforoneEntry = allforoneEntries.get(i);

                if (allforoneEntry.getCount() > 0) {
                    prop.setNowStockSkill(allforoneEntry.getSkill());
                    player.m_240418_(
                            Component.m_237113_(
                                    Component.m_237115_("mhc.chat.message.kosei" + allforoneEntry.getSkill()).getString() + ":"
                                            + allforoneEntry.getCount()
                            )
                            , true
                    );
                    break;
                } else if (i == start && tes) {
                    prop.setNowStockSkill("");
                    break;
                } else if (i == end && !tes) {
                    tes = true;
                }

                i += direction;
            }
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        });
        return true;
    }
}
