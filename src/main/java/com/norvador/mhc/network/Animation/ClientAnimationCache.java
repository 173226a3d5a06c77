/*
 * Keeps the latest animation state for each player UUID on the client, one mutable AnimationState
 * per player. updateAnimationState creates the entry the first time a UUID is seen, overwrites
 * every field in place and stamps the wall-clock time in milliseconds. getAnimationState returns
 * null for a UUID that was never stored or has been removed or cleared.
 */
package com.norvador.mhc.network.Animation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * クライアント側: 周囲のプレイヤーの状態をキャッシュ
 */
public class ClientAnimationCache {
    
    /**
     * These defaults last only until the first update, which overwrites every field; punchType
     * starts at 1 while the other numbers start at 0.
     */
    public static class AnimationState {
        public String skill = "";
        public int skillTick = 0;
        public int punchType = 1;
        public boolean isFlying = false;
        public boolean isSprinting = false;
        public boolean isPress = false;
        public boolean isStun = false;
        public float xRot = 0.0f;
        public float yRot = 0.0f;
        public float xRotO = 0.0f;
        public float yRotO = 0.0f;
        public float move = 0.0f;
        public long lastUpdateTime = 0;
    }
    
    /**
     * A plain HashMap with no locking; the packet handler reaches it from work enqueued on the
     * game thread.
     */
    private static final Map<UUID, AnimationState> ANIMATION_CACHE = new HashMap<>();
    
    public static void updateAnimationState(UUID playerUUID, String skill, int skillTick, int punchType, 
                                            boolean isFlying, boolean isSprinting, boolean isPress, boolean isStun,
                                            float xRot, float yRot, float xRotO, float yRotO, float move) {
        // The same object is reused across updates, so a reference returned by getAnimationState
        // also sees later changes.
        AnimationState state = ANIMATION_CACHE.computeIfAbsent(playerUUID, k -> new AnimationState());
        state.skill = skill;
        state.skillTick = skillTick;
        state.punchType = punchType;
        state.isFlying = isFlying;
        state.isSprinting = isSprinting;
        state.isPress = isPress;
        state.isStun = isStun;
        state.xRot = xRot;
        state.yRot = yRot;
        state.xRotO = xRotO;
        state.yRotO = yRotO;
        state.move = move;
        state.lastUpdateTime = System.currentTimeMillis();
    }
    
    public static AnimationState getAnimationState(UUID playerUUID) {
        return ANIMATION_CACHE.get(playerUUID);
    }
    
    public static void clear() {
        ANIMATION_CACHE.clear();
    }
    
    public static void remove(UUID playerUUID) {
        ANIMATION_CACHE.remove(playerUUID);
    }
}
