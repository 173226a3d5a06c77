/*
 * Carries one player's animation and view state from the server to clients, which keep it in
 * ClientAnimationCache. encode writes the thirteen fields in constructor order and decode reads
 * them back in that same order, so the two methods must change together. handle defers its work to
 * the game's work queue. There it drops the packet if no level or local player exists, or if the
 * packet describes the local player; otherwise it passes every field to
 * ClientAnimationCache.updateAnimationState.
 */
package com.norvador.mhc.network.Animation;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * サーバー -> クライアント: Animation状態同期
 */
public class AnimationSyncPacket {
    private final UUID playerUUID;
    private final String skill;
    private final int skillTick;
    private final int punchType;
    private final boolean isFlying;
    private final boolean isSprinting;
    private final boolean isPress;
    private final boolean isStun;
    private final float xRot;
    private final float yRot;
    private final float xRotO;
    private final float yRotO;
    private final float move;

    public AnimationSyncPacket(UUID playerUUID, String skill, int skillTick, int punchType, boolean isFlying,
                               boolean isSprinting, boolean isPress, boolean isStun, float xRot, float yRot,
                               float xRotO, float yRotO, float move) {
        this.playerUUID = playerUUID;
        this.skill = skill;
        this.skillTick = skillTick;
        this.punchType = punchType;
        this.isFlying = isFlying;
        this.isSprinting = isSprinting;
        this.isPress = isPress;
        this.isStun = isStun;
        this.xRot = xRot;
        this.yRot = yRot;
        this.xRotO = xRotO;
        this.yRotO = yRotO;
        this.move = move;
    }

    public static void encode(AnimationSyncPacket msg, FriendlyByteBuf buf) {
        // The UUID goes first and the string second; decode reads them at the same positions, and
        // reordering any write here misaligns every later field.
        buf.m_130077_(msg.playerUUID);
        buf.m_130070_(msg.skill);
        buf.writeInt(msg.skillTick);
        buf.writeInt(msg.punchType);
        buf.writeBoolean(msg.isFlying);
        buf.writeBoolean(msg.isSprinting);
        buf.writeBoolean(msg.isPress);
        buf.writeBoolean(msg.isStun);
        buf.writeFloat(msg.xRot);
        buf.writeFloat(msg.yRot);
        buf.writeFloat(msg.xRotO);
        buf.writeFloat(msg.yRotO);
        buf.writeFloat(msg.move);
    }

    /**
     * Java evaluates constructor arguments left to right, so each read lines up with the parameter
     * at the same position.
     */
    public static AnimationSyncPacket decode(FriendlyByteBuf buf) {
        return new AnimationSyncPacket(
            buf.m_130259_(),
            buf.m_130277_(),
            buf.readInt(),
            buf.readInt(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readBoolean(),
            buf.readFloat(),
            buf.readFloat(),
            buf.readFloat(),
            buf.readFloat(),
            buf.readFloat()
        );
    }

    public static void handle(AnimationSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // Without both a level and a local player, the packet is dropped before anything is
            // cached.
            if (mc.f_91073_ == null || mc.f_91074_ == null) return;
            
            // Packets about the local player are ignored, so this handler never caches the local
            // player's own state.
            if (msg.playerUUID.equals(mc.f_91074_.m_20148_())) {
                return;
            }
            
            ClientAnimationCache.updateAnimationState(
                msg.playerUUID, msg.skill, msg.skillTick, msg.punchType,
                msg.isFlying, msg.isSprinting, msg.isPress, msg.isStun,
                msg.xRot, msg.yRot, msg.xRotO, msg.yRotO, msg.move
            );
        });
        // Marked handled at once; the enqueued update runs later.
        ctx.get().setPacketHandled(true);
    }
}
