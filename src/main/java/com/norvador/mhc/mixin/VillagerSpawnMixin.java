/*
 * After a villager's finalizeSpawn returns for a STRUCTURE spawn, rolls once per 64-by-64
 * horizontal region for a 30% chance to place a Student_Hatsume near that villager. Regions are
 * remembered in a static map that is shared by all villagers in every level. The map is wiped once
 * it grows past 100 entries, which lets regions roll again.
 */
package com.norvador.mhc.mixin;

import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Other.Student_Hatsume;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Villager.class)
public class VillagerSpawnMixin {
    /**
     * Keys are region corners with Y fixed at 0; the value is only ever true, so the map works as
     * a set.
     */
    private static final Map<BlockPos, Boolean> spawnedAtVillage = new HashMap<>();

    @Inject(method = "finalizeSpawn", at = @At("RETURN"))
    private void onVillagerFinalize(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag, CallbackInfoReturnable<SpawnGroupData> cir) {
        // Villagers from spawn eggs, breeding or natural spawning never trigger the extra mob.
        if (reason != MobSpawnType.STRUCTURE) return;

        {
            Villager villager = (Villager) (Object) this;
            BlockPos pos = villager.m_20183_();

            // Shifting right then left by 6 clears the low six bits, which floors each coordinate
            // to a multiple of 64 even when it is negative. For example, x = 130 gives 128 and x =
            // -1 gives -64.
            BlockPos villageKey = new BlockPos(pos.m_123341_() >> 6 << 6, 0, pos.m_123343_() >> 6 << 6);
            if (!spawnedAtVillage.getOrDefault(villageKey, false)) {
                if (level.m_213780_().m_188501_() < 0.3f) spawnCustomMob(level, pos);

                // The region is marked even when the roll fails, so each region gets a single 30%
                // chance.
                spawnedAtVillage.put(villageKey, true);

                if (spawnedAtVillage.size() > 100) {
                    // Clearing drops every region at once, so after the 101st region any earlier
                    // village can roll again.
                    spawnedAtVillage.clear();
                }
            }
        }
    }

    private static void spawnCustomMob(ServerLevelAccessor level, BlockPos nearPos) {
        Student_Hatsume customMob = ModEntityType.STUDENT_HATSUME.get().m_20615_(level.m_6018_());
        if (customMob != null) {
            // The offsets are the m_188503_(21) result minus 10; for results 0 through 20 they
            // span -10 to 10 blocks.
            int offsetX = level.m_213780_().m_188503_(21) - 10;
            int offsetZ = level.m_213780_().m_188503_(21) - 10;
            // Only the column matters here: the height comes from the WORLD_SURFACE heightmap at
            // the offset X and Z.
            BlockPos spawnPos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, nearPos.m_7918_(offsetX, 0, offsetZ));

            // Adding 0.5 places the mob at the centre of the block rather than on its corner.
            customMob.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0.0F, 0.0F);
            customMob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.STRUCTURE, null, null);
            customMob.m_21530_();
            level.m_7967_(customMob);
        }
    }
}
