// Stand-in for Minecraft's net.minecraft.world.level.GameRules (not the real class): boolean and int rules.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
    public static final Key<BooleanValue> RULE_MOBGRIEFING = f_46132_;
    public static final Key<BooleanValue> f_46131_ = new Key<>("doMobLoot", true);
    public static final Key<BooleanValue> f_46135_ = new Key<>("doTileDrops", true);
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false);
    public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning", true);
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", true);
    public static final Key<BooleanValue> f_46142_ = new Key<>("showDeathMessages", true);
    public static final Key<BooleanValue> f_46127_ = new Key<>("pvp", true);

    private final Map<String, BooleanValue> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) values.computeIfAbsent(key.id, k -> new BooleanValue(key.defaultValue));
    }
    public <T extends Value<T>> T getRule(Key<T> key) { return m_46170_(key); }
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }
    public boolean getBoolean(Key<BooleanValue> key) { return m_46207_(key); }
    /**
     * Always gives 0 here, unlike Minecraft, which returns the integer rule's current value.
     */
    public int m_46215_(Key<IntegerValue> key) { return 0; }

    public static final class Key<T extends Value<T>> {
        final String id;
        final boolean defaultValue;
        public Key(String id, boolean defaultValue) { this.id = id; this.defaultValue = defaultValue; }
        public String m_46328_() { return id; }
        @Override public String toString() { return id; }
    }
    public abstract static class Value<T extends Value<T>> {}
    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        public BooleanValue(boolean value) { this.value = value; }
        public boolean m_46223_() { return value; }
        public boolean get() { return m_46223_(); }
        /**
         * Only stores the value here; Minecraft also runs the rule's change callback with the
         * server.
         */
        public void m_46246_(boolean v, net.minecraft.server.MinecraftServer server) { this.value = v; }
    }
    public static class IntegerValue extends Value<IntegerValue> {
        private int value;
        public int m_46288_() { return value; }
    }
}
