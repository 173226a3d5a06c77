// Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelector (not the real class): @s, @p, @a,
// @e, @r (with type=, name=, distance=..N, limit= options), a player name, or an entity UUID.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class EntitySelector {
    private final char kind;
    private final String playerName;
    private final UUID entityUUID;
    private final int maxResults;
    private final boolean includesEntities;
    private final Predicate<Entity> predicate;
    private final Double maxDistance;

    public EntitySelector(char kind, String playerName, UUID entityUUID, int maxResults, boolean includesEntities, Predicate<Entity> predicate, Double maxDistance) {
        this.kind = kind; this.playerName = playerName; this.entityUUID = entityUUID; this.maxResults = maxResults;
        this.includesEntities = includesEntities; this.predicate = predicate; this.maxDistance = maxDistance;
    }

    public int m_121138_() { return maxResults; }
    public boolean m_121150_() { return includesEntities; }

    /**
     * Unlike the game, no permission check is made before a @ selector is used, so any source may
     * run one.
     */
    public List<? extends Entity> m_121160_(CommandSourceStack source) throws CommandSyntaxException {
        List<Entity> out = new ArrayList<>();
        if (playerName != null) {
            ServerPlayer p = source.m_81377_().m_6846_().m_11255_(playerName);
            if (p != null) out.add(p);
            return out;
        }
        if (entityUUID != null) {
            for (ServerLevel l : source.m_81377_().m_129785_()) {
                Entity e = l.m_8791_(entityUUID);
                if (e != null) { out.add(e); break; }
            }
            return out;
        }
        if (kind == 's') {
            Entity e = source.m_81373_();
            if (e != null && predicate.test(e)) out.add(e);
            return out;
        }
        Vec3 pos = source.m_81371_();
        List<Entity> candidates = new ArrayList<>();
        if (includesEntities) {
            for (ServerLevel l : source.m_81377_().m_129785_()) for (Entity e : l.allEntities()) if (e.m_6084_()) candidates.add(e);
        } else {
            candidates.addAll(source.m_81377_().m_6846_().m_11314_());
        }
        for (Entity e : candidates) {
            if (!predicate.test(e)) continue;
            // Entities from every level are kept when their coordinates are close to the source,
            // whereas the game limits a distance-filtered search to the source's own level.
            if (maxDistance != null && e.m_20238_(pos) > maxDistance * maxDistance) continue;
            out.add(e);
        }
        if (kind == 'p') out.sort(Comparator.comparingDouble(e -> e.m_20238_(pos)));
        if (kind == 'r') java.util.Collections.shuffle(out);
        return out.size() > maxResults ? new ArrayList<>(out.subList(0, maxResults)) : out;
    }
    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException { return m_121160_(source); }
    public List<ServerPlayer> m_121166_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : m_121160_(source)) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }
    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException { return m_121166_(source); }
    public Entity m_121139_(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> l = m_121160_(source);
        if (l.isEmpty()) throw EntityArgument.f_91439_.create();
        if (l.size() > 1) throw EntityArgument.f_91436_.create();
        return l.get(0);
    }
    public ServerPlayer m_121163_(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> l = m_121166_(source);
        if (l.size() != 1) throw EntityArgument.f_91441_.create();
        return l.get(0);
    }

    /** Parses a selector from the reader. */
    public static EntitySelector parse(com.mojang.brigadier.StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw EntityArgument.f_91442_.createWithContext(reader);
            char kind = reader.read();
            if ("spaer".indexOf(kind) < 0) { reader.setCursor(start); throw EntityArgument.f_91442_.createWithContext(reader); }
            Predicate<Entity> pred = e -> true;
            Double dist = null;
            int limit = kind == 's' || kind == 'p' || kind == 'r' ? 1 : Integer.MAX_VALUE;
            if (reader.canRead() && reader.peek() == '[') {
                reader.skip();
                while (reader.canRead() && reader.peek() != ']') {
                    reader.skipWhitespace();
                    String key = reader.readUnquotedString();
                    reader.skipWhitespace();
                    reader.expect('=');
                    reader.skipWhitespace();
                    boolean negate = reader.canRead() && reader.peek() == '!';
                    if (negate) reader.skip();
                    String value = readValue(reader);
                    switch (key) {
                        case "type" -> {
                            String id = value.contains(":") ? value : "minecraft:" + value;
                            Predicate<Entity> p = e -> String.valueOf(EntityType.m_20613_(e.m_6095_())).equals(id);
                            pred = pred.and(negate ? p.negate() : p);
                        }
                        case "name" -> {
                            Predicate<Entity> p = e -> e.m_7755_().getString().equals(value);
                            pred = pred.and(negate ? p.negate() : p);
                        }
                        // Only '..N' and 'N' are read, both as an upper bound; the game reads a
                        // full range, where a plain N means exactly N.
                        case "distance" -> dist = Double.parseDouble(value.startsWith("..") ? value.substring(2) : value);
                        case "limit" -> limit = Integer.parseInt(value);
                        // The tag filter and unknown option keys are ignored here, while the game
                        // filters on tags and rejects an unknown option.
                        case "tag" -> { }
                        default -> { }
                    }
                    reader.skipWhitespace();
                    if (reader.canRead() && reader.peek() == ',') reader.skip();
                }
                reader.expect(']');
            }
            return new EntitySelector(kind, null, null, limit, kind == 'e', pred, dist);
        }
        String name = reader.readUnquotedString().isEmpty() ? "" : reader.getString().substring(start, reader.getCursor());
        if (name.isEmpty()) throw EntityArgument.f_91442_.createWithContext(reader);
        try {
            UUID id = UUID.fromString(name);
            return new EntitySelector('u', null, id, 1, true, e -> true, null);
        } catch (IllegalArgumentException e) {
            return new EntitySelector('n', name, null, 1, false, x -> true, null);
        }
    }

    private static String readValue(com.mojang.brigadier.StringReader reader) {
        int s = reader.getCursor();
        while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']') reader.skip();
        return reader.getString().substring(s, reader.getCursor()).trim();
    }
}
