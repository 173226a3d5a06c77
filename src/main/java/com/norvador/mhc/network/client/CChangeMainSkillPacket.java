/*
 * Moves the sender's selected slot one step per scroll on the server and sends the new choice to
 * the player as a message. With dgk set, it cycles the DGK counter through 1 to 3 and picks a
 * message key from the player's items and current skill. Otherwise it cycles the main counter
 * through 1 to MaxSkills.getMaxSkills, showing the skill name and its cooldown. A positive scroll
 * moves the counter down and any other value moves it up, wrapping at both ends. Both paths end by
 * syncing the player capability, except for the early return when there are no slots or no skill.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Item.manifest.Manifest_Octopus;
import com.norvador.mhc.Item.manifest.Manifest_Octopus_Crab;
import com.norvador.mhc.Item.weapon.custom.Nagant_Ammo;
import com.norvador.mhc.Item.weapon.custom.Revolver;
import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.network.NetworkEvent;

public class CChangeMainSkillPacket {
    private double scroll;
    private boolean dgk;

    public CChangeMainSkillPacket() {
    }

    public CChangeMainSkillPacket(double scroll, boolean dgk) {
        this.scroll = scroll;
        this.dgk = dgk;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(this.scroll);
        buf.writeBoolean(this.dgk);
    }

    public static CChangeMainSkillPacket decode(FriendlyByteBuf buffer) {
        CChangeMainSkillPacket msg = new CChangeMainSkillPacket();
        msg.scroll = buffer.readDouble();
        msg.dgk = buffer.readBoolean();
        return msg;
    }

    public static boolean handle(CChangeMainSkillPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            IPlayerData prop = CapabilityRegistry.playerget(player);
            CapabilityRegistry.get(player);
            int SkillNum = MaxSkills.getMaxSkills(player);
            // Only the sign is used, so a scroll of 2.5 gives direction 1 and the counter drops by
            // one; a zero scroll takes the plus-one branch.
            int direction = (int) Math.signum(message.scroll);
            int start = 0;

            String nowSkill = SkillMath.getSkill(player);
            if (message.dgk) {
                SkillNum = 3;
                // Wrapping is checked after storing: from 1 with a positive scroll the counter
                // becomes 0 and wraps to 3; from 3 with a negative scroll it becomes 4 and wraps
                // to 1.
                start = direction > 0 ? prop.getDGKScroll() - 1 : prop.getDGKScroll() + 1;
                prop.setDGKScroll(start);
                if (prop.getDGKScroll() > SkillNum) {
                    prop.setDGKScroll(1);
                } else if (prop.getDGKScroll() <= 0) {
                    prop.setDGKScroll(SkillNum);
                }
                String st = ChatFormatting.BOLD + Component.m_237115_("mhc.chat.message.dageki" + prop.getDGKScroll()).getString();
                // Each later match overwrites st, so the last matching rule decides the key; with
                // no match, the dageki key stays.
                if (player.m_21205_().m_41720_() instanceof SwordItem) {
                    st = ChatFormatting.BOLD + Component.m_237115_("mhc.chat.message.sword" + prop.getDGKScroll()).getString();
                }
                if (player.m_21205_().m_41720_() instanceof Revolver) {
                    st = ChatFormatting.BOLD + Component.m_237115_("mhc.chat.message.pistol" + prop.getDGKScroll()).getString();
                }
                // This rule also needs the current skill to be "nagant".
                if (player.m_21206_().m_41720_() instanceof Nagant_Ammo && nowSkill.equals("nagant")) {
                    st = ChatFormatting.BOLD + Component.m_237115_("mhc.chat.message.sniper" + prop.getDGKScroll()).getString();
                }

                if (player.m_21205_().m_41720_() instanceof Manifest_Octopus_Crab || player.m_21205_().m_41720_() instanceof Manifest_Octopus) {
                    st = ChatFormatting.BOLD + Component.m_237115_("mhc.chat.message.whip" + prop.getDGKScroll()).getString();
                }
                player.m_240418_(Component.m_237113_(st), true);
            } else {
                // The new value is computed before the guard but stored only after it, so the
                // early return leaves the counter unchanged and skips the sync.
                start = direction > 0 ? prop.getMainScroll() - 1 : prop.getMainScroll() + 1;
                if (MaxSkills.getMaxSkills(player) <= 0 || SkillMath.getSkill(player).isEmpty()) {
                    return;
                }

                prop.setMainScroll(start);
                // For example, with 4 slots, a positive scroll from 1 gives 0 and wraps to 4.
                if (prop.getMainScroll() > SkillNum) {
                    prop.setMainScroll(1);
                } else if (prop.getMainScroll() <= 0) {
                    prop.setMainScroll(SkillNum);
                }

                // The name key and the cooldown key both use the counter minus one, the skill that
                // slot runs: counter 3 shows "<skill>_2" with the cooldown of "<skill>_2".
                int KoseiSkill = prop.getMainScroll() - 1;
                String skillname = Component.m_237115_("mhc.chat.message." + nowSkill + "_" + KoseiSkill).getString();
                String skill = nowSkill + "_" + KoseiSkill;

                // Counter 1 always uses dageki_1, whatever the current skill, for both the shown
                // name and the cooldown lookup.
                if (prop.getMainScroll() == 1) {
                    skillname = Component.m_237115_("mhc.chat.message.dageki_1").getString();
                    skill = "dageki_1";

                }

                // For allforone, counters 3 through 9 (KoseiSkill 2 to 8) take their name from
                // AllForOne.getOriginalSkillName, while the cooldown key still uses "allforone_"
                // plus KoseiSkill.
                if (SkillMath.getSkill(player).equals("allforone")) {
                    if (KoseiSkill >= 2 && KoseiSkill <= 8) {
                        skillname = AllForOne.getOriginalSkillName(player, prop.getMainScroll());
                    }
                }

                // The value from SkillCD.CD for the chosen key is divided by 20 before it is
                // shown.
                player.m_240418_(Component.m_237113_(ChatFormatting.BOLD + skillname + " " + ChatFormatting.BOLD
                        + Component.m_237115_("mhc.chat.message.cd").getString() + ChatFormatting.BOLD + SkillCD.CD(player, skill) / 20), true);
            }


            // Runs after either branch so the changed counter reaches the client; the early return
            // above skips it.
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        });
        return true;
    }
}
