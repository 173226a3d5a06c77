/*
 * Sets up the mod's single SimpleChannel and the table of message types it carries, then offers
 * helpers for sending on it. register creates the channel and registers each message with its
 * encoder, decoder and handler, drawing a discriminator from the shared packetId counter through
 * id(); some messages are instead handed to WyNetwork.registerPacket. The order of id() calls
 * fixes each message's number, so client and server must run the same register in the same order
 * or messages decode as the wrong type. Every send helper goes through INSTANCE, which stays null
 * until register has run.
 */
package com.norvador.mhc.network;

import com.norvador.mhc.network.Animation.AnimationSyncPacket;
import com.norvador.mhc.network.client.CBlinkPacket;
import com.norvador.mhc.network.client.CBombBlinkPacket;
import com.norvador.mhc.network.client.CChangeGivePacket;
import com.norvador.mhc.network.client.CChangeMainSkillPacket;
import com.norvador.mhc.network.client.CChangePercentPacket;
import com.norvador.mhc.network.client.CChangeSubSkillPacket;
import com.norvador.mhc.network.client.CChangeTwicePacket;
import com.norvador.mhc.network.client.CFlyPacket;
import com.norvador.mhc.network.client.CHeroModePacket;
import com.norvador.mhc.network.client.CKoseiChangerPacket;
import com.norvador.mhc.network.client.CKoseiStockerPacket;
import com.norvador.mhc.network.client.COpenAllForOnePacket;
import com.norvador.mhc.network.client.COpenNotePacket;
import com.norvador.mhc.network.client.COpenStatusPacket;
import com.norvador.mhc.network.client.CRequestSlimTypePacket;
import com.norvador.mhc.network.client.CSaigenPacket;
import com.norvador.mhc.network.client.CSetOriginalSkillPacket;
import com.norvador.mhc.network.client.CSkillPacket;
import com.norvador.mhc.network.client.CSpecialPacket;
import com.norvador.mhc.network.client.CSuperJumpPacket;
import com.norvador.mhc.network.client.CSupport_ItemPacket;
import com.norvador.mhc.network.client.CSyncAllForOnePacket;
import com.norvador.mhc.network.client.CSyncSaigenActivePacket;
import com.norvador.mhc.network.client.CSyncSaigenPacket;
import com.norvador.mhc.network.client.CSyncSkillActivePacket;
import com.norvador.mhc.network.client.CSyncSkillCountPacket;
import com.norvador.mhc.network.client.CSyncStockSkillPacket;
import com.norvador.mhc.network.client.CSyncTwicePacket;
import com.norvador.mhc.network.client.MoveInputPacket;
import com.norvador.mhc.network.client.SprintKeyPacket;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.network.server.SSlimSyncPacket;
import com.norvador.mhc.network.server.SSyncEntityStatsPacket;
import com.norvador.mhc.network.server.SSyncPlayerStatsPacket;
import com.norvador.mhc.network.server.STotemAnimationPacket;
import com.norvador.mhc.network.server.SyncRefreshDimensionsPacket;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    /**
     * Assigned only inside register; each send helper dereferences it, so calling one before
     * register throws NullPointerException.
     */
    public static SimpleChannel INSTANCE;
    public static final String PROTOCOL_VERSION = "2";
    /**
     * Next discriminator to hand out; it is public and mutable and nothing here resets it, so a
     * second register call, or any outside change, shifts every later id.
     */
    public static int packetId = 0;
    /**
     * Returns the current value and then increments it: the first call yields 0, the second 1, and
     * so on.
     */
    public static int id() {return packetId++;}
    /**
     * Must run once on both sides before any message is sent; besides creating INSTANCE it fixes
     * the id of every message registered directly here.
     */
    public static void register() {
        // The channel is named mhc:messages; the version supplier reports "1.0" and both
        // acceptance predicates return true, so a peer reporting any version string is let
        // through.
        INSTANCE = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("mhc", "messages"),
                () -> "1.0",
                s -> true,
                s -> true);

        // Builder form with no direction; consumerMainThread runs SprintKeyPacket.handle on the
        // main game thread. Provided nothing called id() before register, this message takes id 0
        // and CBlinkPacket on the next line takes 1.
        INSTANCE.messageBuilder(SprintKeyPacket.class, id()).encoder(SprintKeyPacket::write).decoder(SprintKeyPacket::new).consumerMainThread(SprintKeyPacket::handle).add();
        // Passing PLAY_TO_SERVER means the channel accepts this message only when it travels from
        // client to server; the same holds for every registration below that passes this argument.
        INSTANCE.registerMessage(id(), CBlinkPacket.class, CBlinkPacket::encode, CBlinkPacket::decode, CBlinkPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        // This call does not itself draw from id(); which channel and number the message gets is
        // decided inside WyNetwork, and the same holds for the other WyNetwork.registerPacket
        // lines.
        WyNetwork.registerPacket(SSlimSyncPacket.class, SSlimSyncPacket::toBytes, SSlimSyncPacket::new, SSlimSyncPacket::handle);
        WyNetwork.registerPacket(CRequestSlimTypePacket.class, CRequestSlimTypePacket::toBytes, CRequestSlimTypePacket::new, CRequestSlimTypePacket::handle);
        INSTANCE.registerMessage(id(), COpenStatusPacket.class, COpenStatusPacket::encode, COpenStatusPacket::decode, COpenStatusPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), COpenNotePacket.class, COpenNotePacket::encode, COpenNotePacket::decode, COpenNotePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), COpenAllForOnePacket.class, COpenAllForOnePacket::encode, COpenAllForOnePacket::decode, COpenAllForOnePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CChangeMainSkillPacket.class, CChangeMainSkillPacket::encode, CChangeMainSkillPacket::decode, CChangeMainSkillPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CBombBlinkPacket.class, CBombBlinkPacket::encode, CBombBlinkPacket::decode, CBombBlinkPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CChangeSubSkillPacket.class, CChangeSubSkillPacket::encode, CChangeSubSkillPacket::decode, CChangeSubSkillPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CChangeTwicePacket.class, CChangeTwicePacket::encode, CChangeTwicePacket::decode, CChangeTwicePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CChangeGivePacket.class, CChangeGivePacket::encode, CChangeGivePacket::decode, CChangeGivePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CChangePercentPacket.class, CChangePercentPacket::encode, CChangePercentPacket::decode, CChangePercentPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CSkillPacket.class, CSkillPacket::encode, CSkillPacket::decode, CSkillPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        // Here the encoder is toBytes and the decoder is the constructor that reads from a
        // FriendlyByteBuf, so the write order in toBytes must match the read order in the
        // constructor; CHeroModePacket follows the same pattern.
        INSTANCE.registerMessage(id(), CSpecialPacket.class, CSpecialPacket::toBytes, CSpecialPacket::new, CSpecialPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CSupport_ItemPacket.class, CSupport_ItemPacket::encode, CSupport_ItemPacket::decode, CSupport_ItemPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CHeroModePacket.class, CHeroModePacket::toBytes, CHeroModePacket::new, CHeroModePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CFlyPacket.class, CFlyPacket::encode, CFlyPacket::decode, CFlyPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CChangePercentPacket.class, CChangePercentPacket::encode, CChangePercentPacket::decode, CChangePercentPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        WyNetwork.registerPacket(SMovementPacket.class, SMovementPacket::encode, SMovementPacket::decode, SMovementPacket::handle);
        WyNetwork.registerPacket(SPushPacket.class, SPushPacket::encode, SPushPacket::decode, SPushPacket::handle);
        INSTANCE.registerMessage(id(), CKoseiChangerPacket.class, CKoseiChangerPacket::encode,CKoseiChangerPacket::decode, CKoseiChangerPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CKoseiStockerPacket.class, CKoseiStockerPacket::encode,CKoseiStockerPacket::decode, CKoseiStockerPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), MoveInputPacket.class, MoveInputPacket::encode, MoveInputPacket::decode, MoveInputPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id(), CSuperJumpPacket.class, CSuperJumpPacket::encode, CSuperJumpPacket::decode, CSuperJumpPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        // From here to CSaigenPacket the calls pass no direction, so the channel accepts these
        // messages either way and any direction check is left to the handler, as
        // EntitySyncMessage.handle does with its own test.
        INSTANCE.registerMessage(id(), SSyncEntityStatsPacket.class, SSyncEntityStatsPacket::encode, SSyncEntityStatsPacket::new, SSyncEntityStatsPacket::handle);
        INSTANCE.registerMessage(id(), SSyncPlayerStatsPacket.class, SSyncPlayerStatsPacket::encode, SSyncPlayerStatsPacket::new,SSyncPlayerStatsPacket::handle);
        INSTANCE.registerMessage(id(), CSyncAllForOnePacket.class, CSyncAllForOnePacket::encode,CSyncAllForOnePacket::decode, CSyncAllForOnePacket::handle);
        INSTANCE.registerMessage(id(), CSyncSkillCountPacket.class, CSyncSkillCountPacket::encode,CSyncSkillCountPacket::decode, CSyncSkillCountPacket::handle);
        INSTANCE.registerMessage(id(), CSyncSkillActivePacket.class,CSyncSkillActivePacket::encode,CSyncSkillActivePacket::decode,CSyncSkillActivePacket::handle);
        INSTANCE.registerMessage(id(), CSyncSaigenPacket.class, CSyncSaigenPacket::encode,CSyncSaigenPacket::decode, CSyncSaigenPacket::handle);
        INSTANCE.registerMessage(id(), CSyncTwicePacket.class,CSyncTwicePacket::encode,CSyncTwicePacket::decode,CSyncTwicePacket::handle);
        INSTANCE.registerMessage(id(), CSetOriginalSkillPacket.class,CSetOriginalSkillPacket::encode,CSetOriginalSkillPacket::decode,CSetOriginalSkillPacket::handle);
        INSTANCE.registerMessage(id(), CSyncStockSkillPacket.class,CSyncStockSkillPacket::encode,CSyncStockSkillPacket::decode,CSyncStockSkillPacket::handle);
        INSTANCE.registerMessage(id(), CSyncSaigenActivePacket.class,CSyncSaigenActivePacket::encode,CSyncSaigenActivePacket::decode,CSyncSaigenActivePacket::handle);
        INSTANCE.registerMessage(id(), CSaigenPacket.class,CSaigenPacket::encode,CSaigenPacket::decode,CSaigenPacket::handle);
        // Restricted to PLAY_TO_CLIENT, so only the client side decodes and handles it;
        // consumerMainThread runs the handler on the main thread.
        INSTANCE.messageBuilder(AnimationSyncPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).encoder(AnimationSyncPacket::encode).decoder(AnimationSyncPacket::decode).consumerMainThread(AnimationSyncPacket::handle).add();
        //Sync Entity
        WyNetwork.registerPacket(EntitySyncMessage.class, EntitySyncMessage::encode, EntitySyncMessage::decode, EntitySyncMessage::handle);
        WyNetwork.registerPacket(SyncRefreshDimensionsPacket.class, SyncRefreshDimensionsPacket::encode, SyncRefreshDimensionsPacket::decode, SyncRefreshDimensionsPacket::handle);
        WyNetwork.registerPacket(SMovementPacket.class, SMovementPacket::encode, SMovementPacket::decode, SMovementPacket::handle);
        WyNetwork.registerPacket(STotemAnimationPacket.class, STotemAnimationPacket::encode, STotemAnimationPacket::decode, STotemAnimationPacket::handle);
        // Goes through the private helper below, which draws the next id() and registers with no
        // direction; the handler is the static handle of the nested Handler class.
        registerMessage(PacketShrink.class, PacketShrink::encode, PacketShrink::decode, PacketShrink.Handler::handle);
    }
    /**
     * The shared type parameter MSG ties the class, encoder, decoder and consumer to one message
     * type, so a mismatched method reference fails to compile.
     */
    private static <MSG> void registerMessage(Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
        INSTANCE.registerMessage(id(), type, encoder, decoder, consumer);
    }
    /**
     * Sends to the connection of one given player, with no check for FakePlayer.
     */
    public static void sendToPlayer(Object msg, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
    /**
     * Same as sendToPlayer except that FakePlayer instances, which have no client on the other
     * end, are skipped and the message is dropped silently.
     */
    public static void sendToClient(Object msg, ServerPlayer player) {
        if (!(player instanceof FakePlayer)) INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
    /**
     * Sends from the client to the server; generic only so callers can pass any registered message
     * type.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * Accepts any PacketTarget, so the caller chooses who receives it; typed to PacketShrink, the
     * one message registered through the private helper.
     */
    public static void send(PacketDistributor.PacketTarget target, PacketShrink message) {
        ModMessages.INSTANCE.send(target, message);
    }
}
