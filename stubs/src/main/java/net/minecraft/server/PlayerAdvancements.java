// Stand-in for Minecraft's net.minecraft.server.PlayerAdvancements (not the real class): a player's progress per advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    public AdvancementProgress m_135996_(Advancement a) {
        return progress.computeIfAbsent(a, k -> new AdvancementProgress(k.m_138325_()));
    }
    public AdvancementProgress getOrStartProgress(Advancement a) { return m_135996_(a); }
    public boolean m_135988_(Advancement a, String criterion) {
        AdvancementProgress p = m_135996_(a);
        boolean was = p.m_8193_();
        boolean done = p.m_8196_(criterion);
        // Minecraft sends this to every player, obeys the announceAdvancements game rule and
        // grants rewards; the stub only messages this player.
        if (done && !was && p.m_8193_() && a.announces()) {
            player.m_213846_(net.minecraft.network.chat.Component.m_237110_("chat.type.advancement.task", player.m_5446_(), a.m_138330_()));
        }
        return done;
    }
    public boolean award(Advancement a, String criterion) { return m_135988_(a, criterion); }
    public boolean m_135998_(Advancement a, String criterion) { return m_135996_(a).m_8209_(criterion); }
}
