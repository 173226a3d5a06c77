/*
 * Checks that Hassaikai.Barrier on the test player toggles a shell of barrier blocks around them.
 * The first call must place at least one barrier block, and each one must carry a
 * BarrierBlockEntity. The second call must remove them all. A helper scans a fixed cube around the
 * player's starting position. It also clears a shared flag when any barrier lacks its block
 * entity.
 */
package com.norvador.mhc.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.norvador.mhc.Ability.Kosei.Hassaikai.Hassaikai;
import com.norvador.mhc.client.TestGame;
import com.norvador.mhc.init.ModBlock;

import net.minecraft.core.BlockPos;

class BarrierTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    /**
     * Counts barrier blocks between the corners offset -11 and +11 from centre on each axis.
     * withEntity is a one-element array so the scan can report back: it is ANDed per block, so
     * once any barrier lacks a BarrierBlockEntity it stays false.
     */
    private static int barriers(BlockPos centre, boolean[] withEntity) {
        int n = 0;
        for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-11, -11, -11), centre.m_7918_(11, 11, 11))) {
            if (TestGame.level.m_8055_(pos).m_60713_(ModBlock.BARRIER.get())) {
                n++;
                withEntity[0] &= TestGame.level.m_7702_(pos) instanceof BarrierBlockEntity;
            }
        }
        return n;
    }

    @Test
    void barrierBuildsAShellOfBarrierBlocksAndTakesItDownAgain() {
        // Read once, so both scans cover the same cube.
        BlockPos centre = TestGame.dev.m_20183_();
        boolean[] withEntity = {true};

        Hassaikai.Barrier(TestGame.dev, TestGame.level);
        assertTrue(barriers(centre, withEntity) > 0);
        assertTrue(withEntity[0], "every barrier block has its block entity");

        // A second call on the same player takes the shell down, so the same cube must now hold no
        // barrier blocks.
        Hassaikai.Barrier(TestGame.dev, TestGame.level);
        assertEquals(0, barriers(centre, withEntity));
    }
}
