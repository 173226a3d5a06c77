/*
 * Defines two Forge capabilities and the event handlers that attach, copy and synchronize them:
 * MANA_CAPABILITY holds IEntityData and PLAYER_CAPABILITY holds IPlayerData. Players and MHCEntity
 * instances, except FallingBlock and Gashly_Child, receive IEntityData; only players also receive
 * IPlayerData. When a player is cloned, both payloads move from the old player object to the new
 * one by an NBT round trip. On login, respawn and dimension change, and after each clone copy,
 * syncPlayerCap serializes both and sends them to the player and to everyone tracking it.
 */
package com.norvador.mhc.variable;

import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.FallingBlock;
import com.norvador.mhc.entity.Obj.Gashly_Child;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.server.SSyncEntityStatsPacket;
import com.norvador.mhc.network.server.SSyncPlayerStatsPacket;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;
import com.norvador.mhc.variable.entity.JJKCap;
import com.norvador.mhc.variable.entity.PlayerCap;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

public class CapabilityRegistry {


    /**
     * The anonymous CapabilityToken subclasses keep the generic type, which lets
     * CapabilityManager.get find the capabilities that registerCapabilities registers for
     * IEntityData and IPlayerData.
     */
    public static final Capability<IEntityData> MANA_CAPABILITY = CapabilityManager.get(new CapabilityToken<IEntityData>() {});
    public static final Capability<IPlayerData> PLAYER_CAPABILITY = CapabilityManager.get(new CapabilityToken<IPlayerData>() {});









    public final static Direction DEFAULT_FACING = null;

    public static IEntityData get(LivingEntity entity){
        // If the capability is absent, the result is a new JJKCap built for the entity and not
        // stored on it; because orElse takes a value rather than a supplier, that fallback is
        // constructed on every call, even when the capability exists.
        return entity.getCapability(CapabilityRegistry.MANA_CAPABILITY, DEFAULT_FACING).orElse(new JJKCap(entity));
    }

    public static IPlayerData playerget(LivingEntity entity){
        return entity.getCapability(CapabilityRegistry.PLAYER_CAPABILITY, DEFAULT_FACING).orElse(new PlayerCap(entity));
    }
    /**
     * Unlike get, a null entity or a missing capability gives an empty LazyOptional, so ifPresent
     * blocks run only when real data is attached.
     */
    public static LazyOptional<IEntityData> getData(LivingEntity entity) {
        if (entity == null) {
            return LazyOptional.empty();
        }
        return entity.getCapability(MANA_CAPABILITY);
    }

    public static LazyOptional<IPlayerData> getData2(LivingEntity entity) {
        if (entity == null) {
            return LazyOptional.empty();
        }
        return entity.getCapability(PLAYER_CAPABILITY);
    }

    @Mod.EventBusSubscriber(modid = "mhc")
    public static class EventHandler {

        /**
         * リスポーン地点やディメンション変更時のmanaデータ共有処理
         * プレイヤーのキャップ情報をコピー先に同期
         * @param event プレイヤーがクローンされたことで発火
         */
        @SubscribeEvent
        public static void playerClone(final PlayerEvent.Clone event) {

            Player oldPlayer = event.getOriginal();
            // Forge invalidates a removed entity's capabilities, and revive makes the original's
            // capabilities readable again so the getData calls below find the old data.
            oldPlayer.revive(); //古い情報の復活

            //死亡時にリスポーン地点の情報としてコピーするデータを作る
            CapabilityRegistry.getData(oldPlayer).ifPresent(oldPlayerCap -> {

                //新しい情報を取得
                IEntityData playerDataCap = CapabilityRegistry.get(event.getEntity());

                //Playerのデータをコピーして保存する
                CompoundTag tag = oldPlayerCap.serializeNBT();
                // The old IEntityData tag replaces the new player's data for deaths and dimension
                // returns alike, since the handler never checks whether the clone came from a
                // death.
                playerDataCap.deserializeNBT(tag);

                // syncPlayerCap runs here and again after the IPlayerData copy, so a player
                // holding both capabilities gets both packets sent twice.
                syncPlayerCap(event.getEntity());
            });


            CapabilityRegistry.getData2(oldPlayer).ifPresent(oldPlayerCap -> {

                //新しい情報を取得
                IPlayerData playerDataCap = CapabilityRegistry.playerget(event.getEntity());

                //Playerのデータをコピーして保存する
                CompoundTag tag = oldPlayerCap.serializeNBT();
                playerDataCap.deserializeNBT(tag);

                syncPlayerCap(event.getEntity());
            });



            // This comes last because both reads above need the original's capabilities to still
            // be valid.
            event.getOriginal().invalidateCaps();
        }

        @SubscribeEvent
        public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Entities that are neither Player nor MHCEntity leave here, and FallingBlock and
            // Gashly_Child are then skipped, so everything left gets IEntityData from
            // JJKCapAttacher and players also get IPlayerData.
            if (!(event.getObject() instanceof Player) && !(event.getObject() instanceof MHCEntity)) {
                return;
            }
            if (event.getObject() instanceof FallingBlock) {
                return;
            }
            if (event.getObject() instanceof Gashly_Child) {
                return;
            }

            JJKCapAttacher.attach(event);

            if (event.getObject() instanceof Player) {
                PlayerCapAttacher.attach(event);
            }
        }

        //Capabilityの追加
        @SubscribeEvent
        public static void registerCapabilities(final RegisterCapabilitiesEvent event) {
            event.register(IEntityData.class);
            event.register(IPlayerData.class);

        }


        @SubscribeEvent
        public static void onPlayerLoginEvent(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer){
                syncPlayerCap(event.getEntity());
            }
        }

        @SubscribeEvent
        public static void respawnEvent(PlayerEvent.PlayerRespawnEvent event) {
            if (event.getEntity() instanceof ServerPlayer){
                syncPlayerCap(event.getEntity());
            }

        }

        @SubscribeEvent
        public static void onPlayerDimChangedEvent(PlayerEvent.PlayerChangedDimensionEvent event) {

            if (event.getEntity() instanceof ServerPlayer){
                syncPlayerCap(event.getEntity());
            }

        }

        //キャップ同期処理
        public static void syncPlayerCap(Player player) {

            // Both payloads are read with fallbacks, so a player missing a capability sends the
            // NBT of a freshly built JJKCap or PlayerCap instead of failing.
            IEntityData cap  = CapabilityRegistry.getData(player).orElse(new JJKCap(player));
            IPlayerData plcap  = CapabilityRegistry.playerget(player);
            CompoundTag tag = cap.serializeNBT();
            CompoundTag pltag = plcap.serializeNBT();

            // Only the server side sends; on a client Player the method serializes the tags and
            // then does nothing with them.
            if (player instanceof ServerPlayer){
                ServerPlayer serverPlayer = (ServerPlayer) player;
                //キャップ情報をNBTタグで送信
                SSyncEntityStatsPacket entityPacket = new SSyncEntityStatsPacket(player.m_19879_(), tag);
                SSyncPlayerStatsPacket playerPacket = new SSyncPlayerStatsPacket(player.m_19879_(), pltag);
                ModMessages.sendToPlayer(entityPacket, serverPlayer); //クライアントにエンティティ情報を送信
                ModMessages.sendToPlayer(playerPacket, serverPlayer); //クライアントにプレイヤー情報を送信
                //キャップ情報を周りに送信(このエンティティを表示している全プレイヤーに送信される)
                ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(()-> serverPlayer), entityPacket);
                ModMessages.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(()-> serverPlayer), playerPacket);
            }

        }
    }
}
