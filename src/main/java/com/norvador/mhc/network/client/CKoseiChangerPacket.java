/*
 * Applies a quirk chosen from the changer screen. The server accepts it only from a
 * client-to-server packet, with a kosei changer item in hand, and with a name past index 0 of
 * SkillMath.KoseiList or equal to nagant_villain. It then tears down the old state
 * (transformation, All For One stocks, cooldowns and original skills for slots 1 to 10, stock
 * fields, current skill) and sets the new quirk with per-quirk extras. Finally it syncs the
 * capability and uses one changer unless m_7500_ is true. The name travels as one string through
 * encode and decode.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Ability.Kosei.Rengo.Twice;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.LevelUp;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.Collections;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class CKoseiChangerPacket {
    // 変数
    private String status;

    // コンストラクタ
    public CKoseiChangerPacket() {
    }

    // キーワード
    public CKoseiChangerPacket(String status) {
        this.status = status;
    }

    // エンコード
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(status);
    }

    // デコード
    public static CKoseiChangerPacket decode(FriendlyByteBuf buffer) {
        CKoseiChangerPacket msg = new CKoseiChangerPacket();
        msg.status = buffer.m_130277_();
        return msg;
    }

    // ハンドル
    public static void handle(CKoseiChangerPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Packets arriving in the other direction are marked handled and dropped without touching
        // game state.
        if (context.getDirection() != NetworkDirection.PLAY_TO_SERVER) {
            context.setPacketHandled(true);
            return;
        }
        context.enqueueWork(() -> {
            // プレイヤー取得
            ServerPlayer player = context.getSender();
            if (player == null)
                return;

            // Capability取得
            final IEntityData prop = CapabilityRegistry.get(player);

            String skill = message.status;
            // 個性チェンジャーを手 (メイン、なければオフハンド) に持ち、一覧の個性 (0番の"random"を除く) を選んだときだけ
            Predicate<ItemStack> changer = stack -> stack.m_150930_(ModItems.KOSEI_CHANGER.get()) || stack.m_150930_(ModItems.KOSEI_CHANGER_HERO.get())
                    || stack.m_150930_(ModItems.KOSEI_CHANGER_VILLAIN.get()) || stack.m_150930_(ModItems.KOSEI_CHANGER_STUDENT.get())
                    || stack.m_150930_(ModItems.KOSEI_CHANGER_OTHER.get());
            // The main hand is used if it holds any changer; otherwise the off hand is taken, and
            // it is tested again on the next line.
            ItemStack held = changer.test(player.m_21205_()) ? player.m_21205_() : player.m_21206_();
            if (!changer.test(held) || (SkillMath.KoseiList().indexOf(skill) < 1 && !skill.equals("nagant_villain")))
                return;
            // Choosing the quirk already held replaces the name with an empty string, so the
            // player ends up with an empty skill.
            if (skill.equals(prop.getSkill()))
                skill = "";

            // プレイヤーCapability取得
            final IPlayerData plprop = CapabilityRegistry.playerget(player);

            // プレイヤーCapability設定
            plprop.setMainScroll(1);

            // 変身解除 (while a stocked quirk in use still counts as held)
            SkillMath.Disable(player, true);
            // オール・フォー・ワンのリセット
            AllForOne.resetAllForOne(player);
            // ナガンのヴィラン版の場合
            if (skill.equals("nagant_villain")) {
                // ナガンに変更
                skill = "nagant";
                // ヴィランの技を付与
                AllForOne.setAllForOne(player, "airwalk", 1);
            }

            // 個性の設定
            prop.setSkill(skill);
            // 全スロットのクールタイムとオリジナルスキルをリセット
            for (int i = 1; i < 11; i++) {
                // Slots 1 through 10 get a cooldown of 0 and a none original skill with an empty
                // list.
                plprop.setCoolDown(i, 0);
                AllForOne.setOriginalSkill(player, i, "none", Collections.emptyList());
            }

            // 個性がマキアの場合
            if (skill.equals("machia")) {
                // 衣装アイテムの付与
                player.m_36356_(ModItemsClothes.COSTUME_GIGANTOMACHIA_SUNGlASSES.get()
                        .m_7968_());
                player.m_36356_(ModItemsClothes.COSTUME_GIGANTOMACHIA_CHEST.get()
                        .m_7968_());
                player.m_36356_(ModItemsClothes.COSTUME_GIGANTOMACHIA_LEG.get()
                        .m_7968_());

            }

            // 個性がトゥワイスの場合
            if (skill.equals("twice")) {
                Twice.setTwice(player, player);
                // A twice user starts with its own m_5446_ string as the selected twice target,
                // the same first entry the twice cycle uses.
                prop.setNowTwiceSkill(player.m_5446_().getString());
            }

            // 個性ストックのリセット
            prop.setGiveSkill("");
            prop.setNowStockSkill("");
            // LevelUp.Deku runs only if SkillMath.isSkillStock still reports deku after the give
            // and now-stock fields have been cleared.
            if (SkillMath.isSkillStock(player, "deku")) {
                LevelUp.Deku(player);
            }

            // ステータスエフェクト解除
            player.m_21195_(MobEffects.f_19609_);
            // 今の個性のリセット
            prop.setNowSkill("");
            // プレイヤーのステータスリセット
            SkillMath.ResetProps(player);
            // プレイヤーのアビリティ更新
            player.m_6915_();

            CapabilityRegistry.EventHandler.syncPlayerCap(player);
            // アイテムの消費
            if (!player.m_7500_()) {
                // One item is taken from the stack chosen in the hand check unless m_7500_ is
                // true.
                held.m_41774_(1);
            }
        });
        // The packet is marked handled immediately, before the queued work runs.
        context.setPacketHandled(true);
    }
}
