/*
 * Records speed trails on the client for players whose "kudo" skill count is above zero. At the
 * end of each client player tick, a running player gets one new point on each of eight trails. The
 * points circle a spot behind the player at staggered heights. Points older than the lifetime are
 * pruned on every tick, and the player's entry is dropped when the skill is gone or every trail is
 * empty. TrailPoint supplies the width and the time-based alpha that the ribbon drawing uses.
 */
package com.norvador.mhc.PlayerModel.Renderer;

import com.norvador.mhc.Math.SkillMath;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mhc")
public class SpeedForceEvent {
    
    /**
     * Weak keys let an entry vanish once its Player object is no longer referenced elsewhere.
     * Entries are created, filled and removed only by the tick handler.
     */
    public static final Map<Player, TrailData> PLAYER_TRAILS = new WeakHashMap<>();
    
    /**
     * Cap on points per trail list. The oldest point is dropped first.
     */
    private static final int MAX_TRAIL_POINTS = 10;
    /**
     * Speed in blocks per tick above which a non-sprinting player still counts as running.
     */
    private static final double MIN_SPEED_THRESHOLD = 0.3;
    /**
     * Age limit in game ticks, measured as current game time minus the point's timestamp.
     */
    private static final int TRAIL_LIFETIME = 20;
    /**
     * Number of parallel trails. It also sets the angle spacing around the ring and the height
     * spread.
     */
    private static final int TRAIL_COUNT = 8;
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The handler runs only after movement has been applied and only on the logical client.
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.CLIENT) return;
        
        Player player = event.player;

        if (SkillMath.getSkillCount(player, "kudo") > 0) {
            Level level = player.m_9236_();
            
            Vec3 velocity = player.m_20184_();
            double speed = velocity.m_82553_();
            float headYaw = player.m_6080_();
            
            // Negative so the anchor falls behind the player and moves further back with speed. It
            // is 1 block at rest and 1.7 blocks at speed 1.
            double dis = -(1.0 + speed * 0.7);
            
            double radians = Math.toRadians(headYaw);
            // (-sin yaw, cos yaw) is the facing direction, so scaling it by the negative distance
            // steps backward. At yaw 0 and rest this gives x = 0 and z = -1, one block behind.
            double x = -Math.sin(radians) * dis;
            double z = Math.cos(radians) * dis;
            
            Vec3 pos = new Vec3(
                player.m_20185_() + x,
                player.m_20186_(),
                player.m_20189_() + z
            );

            // Lifts the anchor 0.9 blocks above the player's feet.
            Vec3 currentPos = pos.m_82520_(0, 0.9, 0);
            
            boolean isRunning = player.m_20142_() || speed > MIN_SPEED_THRESHOLD;
            
            // An entry is created even while standing still. updateTrail then removes it on the
            // same tick if no points remain.
            TrailData trailData = PLAYER_TRAILS.computeIfAbsent(player, k -> new TrailData());
            
            // New points are added only while running, but ageing below still runs every tick, so
            // the trails fade out after the player stops.
            if (isRunning) {
                for (int i = 0; i < TRAIL_COUNT; i++) {
                    Vec3 offsetPos = calculateTrailOffset(currentPos, velocity, i, level.m_46467_());
                    addTrailPoint(trailData, i, offsetPos, velocity, level.m_46467_());
                }
            }
            
            updateTrail(player, trailData, level.m_46467_());
        } else {
            PLAYER_TRAILS.remove(player);
        }
    }
    
    /**
     * Trail i sits at 45° × i on a 0.3-block ring that turns 0.05 rad per game tick. Its base
     * height rises evenly from -0.9 for index 0 to -0.9 + 1.7 = 0.8 for index 7. A sine bob of
     * ±0.15, phase-shifted by index, is added on top. With the 0.9 lift, the trails span about 0
     * to 1.7 blocks above the feet.
     */
    private static Vec3 calculateTrailOffset(Vec3 basePos, Vec3 velocity, int trailIndex, long gameTime) {
        double angle = (Math.PI * 2.0 / TRAIL_COUNT) * trailIndex;
        
        double radius = 0.3;
        
        double rotation = gameTime * 0.05 + angle;

        double offsetX = Math.cos(rotation) * radius;
        double offsetZ = Math.sin(rotation) * radius;
        
        double baseHeight = -0.9 + (trailIndex / (double)(TRAIL_COUNT - 1)) * 1.7;
        double offsetY = baseHeight + Math.sin(gameTime * 0.1 + trailIndex) * 0.15;
        
        return basePos.m_82520_(offsetX, offsetY, offsetZ);
    }
    
    private static void addTrailPoint(TrailData trailData, int trailIndex, Vec3 position, Vec3 velocity, long gameTime) {
        // Grows the outer list until the index exists, so trails can be filled in any index order.
        while (trailData.trails.size() <= trailIndex) {
            trailData.trails.add(new ArrayList<>());
        }
        
        List<TrailPoint> trail = trailData.trails.get(trailIndex);
        
        if (!trail.isEmpty()) {
            Vec3 lastPos = trail.get(trail.size() - 1).position;
            // A point within 0.1 blocks of the previous one is discarded, which avoids stacking
            // points while the anchor barely moves.
            if (lastPos.m_82554_(position) < 0.1) {
                return;
            }
        }
        
        TrailPoint point = new TrailPoint(position, velocity, gameTime);
        trail.add(point);
        
        if (trail.size() > MAX_TRAIL_POINTS) {
            trail.remove(0);
        }
    }
    
    /**
     * A point is removed once its age exceeds 20 ticks, which means at a difference of 21. Its
     * alpha has already reached 0 at a difference of 20.
     */
    private static void updateTrail(Player player, TrailData trailData, long currentTime) {
        boolean hasAnyPoints = false;
        
        for (List<TrailPoint> trail : trailData.trails) {
            Iterator<TrailPoint> iterator = trail.iterator();
            while (iterator.hasNext()) {
                TrailPoint point = iterator.next();
                if (currentTime - point.timestamp > TRAIL_LIFETIME) {
                    iterator.remove();
                }
            }
            
            if (!trail.isEmpty()) {
                hasAnyPoints = true;
            }
        }
        
        // An empty list left inside a non-empty entry is kept. The entry is removed only when
        // every list is empty.
        if (!hasAnyPoints) {
            PLAYER_TRAILS.remove(player);
        }
    }
    
    /**
     * The outer list is indexed by trail number, and each inner list runs from oldest to newest.
     */
    public static class TrailData {
        public final List<List<TrailPoint>> trails = new ArrayList<>();
    }
    
    public static class TrailPoint {
        public final Vec3 position;
        public final Vec3 velocity;
        public final long timestamp;
        public final float width;
        
        public TrailPoint(Vec3 position, Vec3 velocity, long timestamp) {
            this.position = position;
            // The velocity is stored as a unit direction, but width uses the raw speed, so a speed
            // of 1.0 gives 0.02 + 0.01 = 0.03.
            this.velocity = velocity.m_82541_();
            this.timestamp = timestamp;
            this.width = 0.02f + (float)(velocity.m_82553_() * 0.01f);
        }
        
        /**
         * Divides the tick difference by 20.
         */
        public float getAge(long currentTime) {
            return (currentTime - timestamp) / 20.0f;
        }
        
        /**
         * Alpha is 1 at creation, 0.5 after 10 ticks, and clamped to 0 from 20 ticks onward.
         */
        public float getAlpha(long currentTime) {
            float age = getAge(currentTime);
            return Math.max(0, 1.0f - age);
        }
    }
}
