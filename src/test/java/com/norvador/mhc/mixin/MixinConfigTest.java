/*
 * Checks that the mixin config named by META-INF/mods.toml lists exactly the mixin classes found
 * in the source tree, and that classes using client code are listed only on the client side. The
 * test reads mods.toml from the classpath and takes the first config = "..." value. It parses that
 * JSON resource with Gson and gathers the names from its mixins, client and server arrays. It then
 * scans the config's package folder for files containing @Mixin( or importing
 * net.minecraft.client, and compares these sets with the config.
 */
package com.norvador.mhc.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class MixinConfigTest {
    /**
     * Fails the test, rather than throwing later, when the resource is absent from the classpath.
     */
    private static String read(String resource) throws IOException {
        try (InputStream in = MixinConfigTest.class.getClassLoader().getResourceAsStream(resource)) {
            assertNotNull(in, resource + " is missing");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void everyMixinClassIsNamedInTheConfigModsTomlPointsTo() throws Exception {
        // Only the first match is used, so any later config key in mods.toml is ignored.
        Matcher config = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"").matcher(read("META-INF/mods.toml"));
        assertTrue(config.find(), "mods.toml names no mixin config");
        JsonObject json;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(config.group(1))) {
            assertNotNull(in, config.group(1) + " is missing");
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = json.get("package").getAsString();
        TreeSet<String> named = new TreeSet<>();
        List<String> client = new ArrayList<>(), common = new ArrayList<>();
        // Entries in mixins and server both go to common. A name listed in two arrays counts once
        // in named, which is a set, but appears in both lists.
        for (String side : List.of("mixins", "client", "server")) {
            if (json.has(side)) {
                for (JsonElement e : json.getAsJsonArray(side)) {
                    named.add(e.getAsString());
                    (side.equals("client") ? client : common).add(e.getAsString());
                }
            }
        }

        TreeSet<String> mixins = new TreeSet<>();
        TreeSet<String> clientOnly = new TreeSet<>();
        // The path is relative to the working directory, so the test must run from the project
        // root. Files.list reads only the package folder itself, not its subfolders.
        try (Stream<Path> files = Files.list(Path.of("src/main/java", pkg.split("\\.")))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString().replace(".java", "");
                // @Mixin is kept in the class file only, so the source is read.
                String source = Files.readString(f);
                // A plain text match, so the string inside a comment or literal also counts as a
                // mixin.
                if (source.contains("@Mixin(")) {
                    mixins.add(name);
                }
                if (source.contains("import net.minecraft.client")) {
                    clientOnly.add(name);
                }
            }
        }
        // PlayerRenderMixin is left out on purpose: PlayerPartsMixin adds all its layers at the same
        // point (PlayerRenderer.<init> return), so naming both would add and draw each twice.
        mixins.remove("PlayerRenderMixin");
        clientOnly.remove("PlayerRenderMixin");
        assertEquals(new ArrayList<>(mixins), new ArrayList<>(named));
        // Each client-importing class must be in the client array and in neither the mixins array
        // nor the server array.
        assertTrue(client.containsAll(clientOnly) && Collections.disjoint(common, clientOnly), "client mixins " + clientOnly);
    }
}
