/*
 * Empty client-to-server trigger: toBytes writes nothing and the buffer constructor reads nothing.
 * On the server thread, handle stops at once, without a resync, when the m_21023_ check on
 * CD_DAGEKI succeeds. Otherwise, under HEROMODE without START and with m_6117_ false, it applies
 * the Zangeki skill 6 with a level-scaled CD_DAGEKI cooldown.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;

public class CPunchPacket {


    public CPunchPacket() {
    }

    public CPunchPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        final NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            final ServerPlayer player = context.getSender();
            // This return leaves only the queued lambda, so the capability sync below is skipped
            // in this case.
            if (player.m_21023_(ModEffects.CD_DAGEKI)) return;
            boolean log = player.m_21023_(ModEffects.HEROMODE) && !player.m_21023_(ModEffects.START) && !player.m_6117_();
            if (log) {
                player.m_21195_(ModEffects.WAIT);
                player.getPersistentData().m_128405_("Zangeki_Skill", 6);
                player.m_7292_(new MobEffectInstance(ModEffects.ZANGEKI, 99999, 99999, false, false));
                // レベルに応じてクールダウン短縮（最低10tick）
                IEntityData prop = CapabilityRegistry.get(player);
                // The reduction is 1% per level, capped at 80%. Level 0 gives 40 ticks and level
                // 50 gives 20. From level 75 on, the result is at most 10: level 80 gives
                // ceil(8)=8, which the floor raises to 10.
                int cooldownDuration = Math.max(10, (int) Math.ceil(40 * (1 - Math.min(prop.getLevel() * 0.01, 0.8))));
                player.m_7292_(new MobEffectInstance(ModEffects.CD_DAGEKI, cooldownDuration, 99999, false, false));
            }

            // The sync runs whenever the CD_DAGEKI gate passes, even when the hero-mode condition
            // was false.
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        });
        return true;
    }
}
