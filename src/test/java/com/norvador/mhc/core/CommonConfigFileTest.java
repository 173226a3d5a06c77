/*
 * Checks that a common config file in the game directory reaches the mod when it loads. A TOML
 * file that turns Kosei on is written into a temporary game folder. user.dir points at that folder
 * while CoreHarness boots. Setting the deku quirk by command must then give level 1 and 5 skill
 * slots.
 */
package com.norvador.mhc.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.variable.CapabilityRegistry;

/** The common config file in the game's config folder reaches the mod when it loads. */
class CommonConfigFileTest {
    @Test
    void koseiSetInTheFileOffersAllOfDekusSlotsAtLevelOne(@TempDir Path gameDir) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/mhc-common.toml"), "[\"Configs for MHC Mod\".\"個性の設定/Kosei Settings\"]\nKosei = true\n", StandardCharsets.UTF_8);
        String workingDir = System.getProperty("user.dir");
        // user.dir is swapped only for the boot and restored in finally, even if boot throws.
        // CoreHarness boots only once per JVM, so the file is read only when this test is the
        // first to boot it.
        System.setProperty("user.dir", gameDir.toString());
        try {
            CoreHarness.boot();
        } finally {
            System.setProperty("user.dir", workingDir);
        }

        CoreHarness.command("/mhc SetQuirk Dev deku");

        assertEquals(1, CapabilityRegistry.get(CoreHarness.dev).getLevel());
        // Without the file, deku offers 2 slots at level 1.
        assertEquals(5, MaxSkills.getMaxSkills(CoreHarness.dev));
    }
}
