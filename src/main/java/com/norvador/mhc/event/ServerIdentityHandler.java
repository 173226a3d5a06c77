/*
 * Mirrors a player's Dragon transformation on the server and sends its animation state to nearby
 * players. At the end of each server player tick, while the "Dragon" skill is active, it creates
 * or reuses one BaseMonsterIdentity for each player UUID and copies the player's animation state
 * into it. When that player's countdown reaches zero, it builds an AnimationSyncPacket and sends
 * it to other players in the same level within 128 blocks. Three static maps keyed by UUID hold
 * the identity, the countdown and the last position used for speed. The entries are removed when
 * the skill ends, when the player logs out, and when the server stops.
 */
package com.norvador.mhc.event;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.TransForm.BaseMonsterIdentity;
import com.norvador.mhc.entity.TransForm.Dragon;
import com.norvador.mhc.network.Animation.AnimationSyncPacket;
import com.norvador.mhc.network.ModMessages;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "mhc")
public class ServerIdentityHandler {
    // 服务器端身份缓存
    private static final Map<UUID, BaseMonsterIdentity> IDENTITY_CACHE = new HashMap<>();
    /**
     * The countdown before the next sync. The sync branch always stores 0 and no other code here
     * stores a larger value, so a sync is sent on every tick.
     */
    private static final Map<UUID, Integer> SYNC_TIMER = new HashMap<>();
    private static final Map<UUID, Vec3> LAST_POSITION = new HashMap<>();
    private static final int SYNC_INTERVAL = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The END phase is used, so the copy and the packet see the player's state after this
        // tick's update.
        if (event.phase != TickEvent.Phase.END) return;
        // Only server players get through, so client ticks never touch these maps.
        if (!(event.player instanceof ServerPlayer serverPlayer)) return;

        if (SkillMath.isSkillActive(serverPlayer, "Dragon")) {
            // 获取或创建身份
            BaseMonsterIdentity identity = IDENTITY_CACHE.computeIfAbsent(
                    serverPlayer.m_20148_(),
                    uuid -> {
                        // The Dragon is created only on the first active tick for this UUID. Later
                        // ticks reuse the cached identity until the entry is removed.
                        Dragon entity = ModEntityType.DRAGON.get().m_20615_(serverPlayer.m_9236_());
                        return new BaseMonsterIdentity(entity);
                    }
            );

            // 复制完整动画状态
            identity.copyFromPlayerServer(serverPlayer);

            // 定期同步到其他玩家
            int timer = SYNC_TIMER.getOrDefault(serverPlayer.m_20148_(), 0);
            // Worked example: the stored value is 0, so this branch syncs and stores 0 again, and
            // the next tick does the same.
            if (timer <= 0) {
        syncAnimationToClients(serverPlayer, identity);
             SYNC_TIMER.put(serverPlayer.m_20148_(), 0);
            } else {
                SYNC_TIMER.put(serverPlayer.m_20148_(), timer - 1);
            }
        } else {
            // 清理缓存
            IDENTITY_CACHE.remove(event.player.m_20148_());
            SYNC_TIMER.remove(event.player.m_20148_());
            LAST_POSITION.remove(event.player.m_20148_());
        }
    }

    /**
     * Returns the horizontal distance moved since the previous call for this player. The first
     * call only records the position and returns 0. For example, a move from (0,64,0) to (3,70,4)
     * gives sqrt(9+16) = 5 and ignores the height change of 6. The method is public and shares
     * LAST_POSITION, so a call from anywhere else would move the baseline that the sync relies on.
     */
    public static float calculateMovementSpeed(ServerPlayer player) {
        Vec3 currentPos = player.m_20182_();
        Vec3 lastPos = LAST_POSITION.get(player.m_20148_());

        if (lastPos == null) {
            LAST_POSITION.put(player.m_20148_(), currentPos);
            return 0f;
        }

        // 计算水平移动（忽略垂直移动）
        double dx = currentPos.f_82479_ - lastPos.f_82479_;
        double dz = currentPos.f_82481_ - lastPos.f_82481_;

        // 更新记录位置
        LAST_POSITION.put(player.m_20148_(), currentPos);

        // 计算速度（格/次同步）
        return (float) Math.sqrt(dx * dx + dz * dz);
    }

    private static void syncAnimationToClients(ServerPlayer player, BaseMonsterIdentity identity) {
        Dragon entity = (Dragon) identity.getEntity();
        // If the cached entity is missing, nothing is sent and the speed baseline is not moved on
        // this tick.
        if (entity == null) return;

        // The speed is worked out before the packet is built because the packet's constructor
        // takes it as its last field.
        float moveSpeed = calculateMovementSpeed(player);
        // 构建动画同步包
        AnimationSyncPacket packet = new AnimationSyncPacket(
                player.m_20148_(),           // 玩家UUID
                entity.getSkill(),           // 当前技能
                entity.getSkillTick(),       // 技能tick
                entity.getPunchType(),       // 攻击类型
                entity.isFly(),              // 是否飞行
                player.m_20142_(),             // 是否奔跑
                entity.isPress(),            // 是否按压
                entity.isStun(),             // 是否眩晕
                player.m_146909_(),               // 俯仰角
                player.m_146908_(),               // 偏航角
                player.f_19860_,    // 上一tick俯仰角
                player.f_19859_,    // 上一tick偏航角
                moveSpeed                   // 移动速度
        );

        // 发送给附近的其他玩家
        for (ServerPlayer trackingPlayer : player.m_20194_().m_6846_().m_11314_()) {
            if (trackingPlayer != player && trackingPlayer.m_9236_() == player.m_9236_()) {
                // 检查距离（128格内）
                double distance = trackingPlayer.m_20280_(player);
                // The squared distance is compared with 16384, which is 128 times 128. A player
                // exactly 128 blocks away is left out.
                if (distance < 128 * 128) { // 距离平方

                    // 只发送给该玩家
                    ModMessages.INSTANCE.send(
                            PacketDistributor.PLAYER.with(() -> trackingPlayer),
                            packet
                    );
                }
            }
        }
    }
    // 服务器关闭时清理所有数据
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // All three maps are cleared together so that no entry is left without its matching
        // entries in the others.
        IDENTITY_CACHE.clear();
        SYNC_TIMER.clear();
        LAST_POSITION.clear();
    }
    // 清理离线玩家数据
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // The same three maps are cleared per UUID as in the inactive branch of onPlayerTick.
        UUID uuid = event.getEntity().m_20148_();
        IDENTITY_CACHE.remove(uuid);
        SYNC_TIMER.remove(uuid);
        LAST_POSITION.remove(uuid);
    }
}
