/*
 * Cycles which entity the sender's twice skill points at. On the server it lists the player's own
 * m_5446_ string first, then the entity ID of every twice entry that differs from it. It moves one
 * step in the scroll direction with wrap-around, stores the result as the now-twice skill and
 * shows the matching text in the action bar. The scroll travels as one double through encode and
 * decode, and the player capability is synced after each change.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CChangeTwicePacket {
    // 変数
    private double scroll;

    // コンストラクタ
    public CChangeTwicePacket() {
    }

    // スクロール情報
    public CChangeTwicePacket(double scroll) {
        this.scroll = scroll;
    }

    // エンコード
    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(scroll);
    }

    // デコード
    public static CChangeTwicePacket decode(FriendlyByteBuf buffer) {
        CChangeTwicePacket msg = new CChangeTwicePacket();
        msg.scroll = buffer.readDouble();
        return msg;
    }

    public static boolean handle(CChangeTwicePacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // プレイヤー取得
            ServerPlayer player = context.getSender();
            // Capability取得
            final IEntityData prop = CapabilityRegistry.get(player);

            final List<IEntityData.TwiceEntry> twiceEntries = prop.getTwiceEntries();
            // The player's own m_5446_ string is entry 0, so the list is never empty and the
            // player can always return to it.
            String mainskill = player.m_5446_().getString();
            String nowskill = prop.getNowTwiceSkill();

            // ストックスキルリストの作成
            List<String> skills = new ArrayList<>();
            skills.add(mainskill);
            for (IEntityData.TwiceEntry entry : twiceEntries) {
                if (!entry.getEntityID().equals(mainskill)) {
                    skills.add(entry.getEntityID());
                }
            }

            // 現在のストックスキルのインデックス
            int currentIndex = skills.indexOf(nowskill);
            if (currentIndex == -1) {
                currentIndex = 0; // 現在のストックスキルが見つからない場合は最初のスキルを選択
            }

            // スクロール方向に応じたインデックスの計算
            int nextIndex = (int) Math.floor(message.scroll) > 0 ? currentIndex + 1 : currentIndex - 1;

            // インデックスの循環
            if (nextIndex >= skills.size()) {
                // With [self, e1] and current e1 at index 1, a positive scroll wraps to 0; an
                // unknown current name counts as index 0, so a negative scroll from it lands on
                // the last entry.
                nextIndex = 0;
            } else if (nextIndex < 0) {
                nextIndex = skills.size() - 1;
            }

            // A null entity ID taken from a twice entry stops the handler before anything is
            // stored, shown or synced.
            if (skills.get(nextIndex) == null) {
                return;
            }

            // 次のストックスキルを設定
            prop.setNowTwiceSkill(skills.get(nextIndex));

            // 選択中のストックスキルを表示
            String koseiName = prop.getNowTwiceSkill();
            Component label = Component
                    .m_237115_("mhc.chat.message.kosei." + koseiName);
            String text = label.getString();
            // Unlike the sub-skill cycle, the cleaned text is shown as it is, without going
            // through SkillMath.getKoseiName.
            text = text.replace("§0", "");
            // ActionBarMessageの表示
            player.m_240418_(Component.m_237113_(text), true);

            CapabilityRegistry.EventHandler.syncPlayerCap(player);

        });
        return true;
    }
}
