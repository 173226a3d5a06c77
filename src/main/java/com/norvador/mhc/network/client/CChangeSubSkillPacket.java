/*
 * Cycles the sender's selected stocked skill when a scroll packet arrives. The server builds a
 * list that starts with the player's own skill, followed by every stock entry with a positive
 * count. It steps one place forward or back with wrap-around, stores the choice as the now-stock
 * skill and shows its name in the action bar. The scroll arrives as one double written by encode
 * and read by decode. Nothing changes while m_21023_ reports START or WAIT, and the capability is
 * synced only after a change.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CChangeSubSkillPacket {
    // 変数
    private double scroll;

    // コンストラクタ
    public CChangeSubSkillPacket() {
    }

    // スクロール情報
    public CChangeSubSkillPacket(double scroll) {
        this.scroll = scroll;
    }

    // エンコード
    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(scroll);
    }

    // デコード
    public static CChangeSubSkillPacket decode(FriendlyByteBuf buffer) {
        CChangeSubSkillPacket msg = new CChangeSubSkillPacket();
        msg.scroll = buffer.readDouble();
        return msg;
    }

    public static boolean handle(CChangeSubSkillPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // プレイヤー取得
            ServerPlayer player = context.getSender();
            // Capability取得
            final IEntityData prop = CapabilityRegistry.get(player);
            // プレイヤーCapability取得
            final IPlayerData plprop = CapabilityRegistry.playerget(player);

            // ストックスキルの取得
            List<IEntityData.StockEntry> allforoneEntries = prop.getStockEntries();
            // 選択中の個性
            String mainskill = prop.getSkill();
            // 現在のストックスキル
            String nowskill = prop.getNowStockSkill();

            // エフェクトが付いていないか
            if (!player.m_21023_(ModEffects.START) && !player.m_21023_(ModEffects.WAIT)) {
                // ストックスキルリストの作成
                List<String> skills = new ArrayList<>();
                // The own skill is always index 0, so it stays selectable even with no stocks;
                // stock entries equal to it are skipped so it appears only once.
                skills.add(mainskill);
                for (IEntityData.StockEntry entry : allforoneEntries) {
                    if (!entry.getSkill().equals(mainskill) && entry.getCount() > 0) {
                        skills.add(entry.getSkill());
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
                    // Wrap example: with skills [main, a, b] and the current skill b at index 2, a
                    // positive scroll gives 3, which wraps to 0; a scroll of 0.5 floors to 0 and
                    // so steps back to index 1 instead.
                    nextIndex = 0;
                } else if (nextIndex < 0) {
                    nextIndex = skills.size() - 1;
                }
                // 次のストックスキルを設定
                prop.setNowStockSkill(skills.get(nextIndex));

                // 設定を反映
                String koseiName = prop.getNowStockSkill();
                Component label = Component
                        .m_237115_("mhc.chat.message.kosei." + koseiName);
                String text = label.getString();
                // The text of the mhc.chat.message.kosei. key has its §0 code removed before
                // SkillMath.getKoseiName produces the shown name.
                text = text.replace("§0", "");
                // ActionBarMessageの表示
                player.m_240418_(Component.m_237113_(SkillMath.getKoseiName(text)), true);

                plprop.setMainScroll(Math.min(plprop.getMainScroll(), MaxSkills.getMaxSkills(player)));

                // The main scroll ends at 2 when MaxSkills reports more than one, and at 1
                // otherwise.
                if (MaxSkills.getMaxSkills(player) > 1) {
                    plprop.setMainScroll(2);
                } else {
                    plprop.setMainScroll(1);
                }

                CapabilityRegistry.EventHandler.syncPlayerCap(player);
            }

        });
        return true;
    }
}
