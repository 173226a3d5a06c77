// Stand-in for Minecraft's net.minecraft.advancements.AdvancementProgress (not the real class): which criteria are done.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
    private final Map<String, Boolean> criteria = new LinkedHashMap<>();

    public AdvancementProgress(Collection<String> names) { for (String n : names) criteria.put(n, false); }

    /**
     * Done means every criterion here, while the game's progress is done once each requirement
     * group has one criterion met.
     */
    public boolean m_8193_() { return !criteria.isEmpty() && !criteria.containsValue(false); }
    public boolean isDone() { return m_8193_(); }
    public boolean m_8206_() { return criteria.containsValue(true); }
    public boolean m_8196_(String name) {
        Boolean b = criteria.get(name);
        if (b == null || b) return false;
        criteria.put(name, true);
        return true;
    }
    public boolean grantProgress(String name) { return m_8196_(name); }
    public boolean m_8209_(String name) {
        Boolean b = criteria.get(name);
        if (b == null || !b) return false;
        criteria.put(name, false);
        return true;
    }
    public Iterable<String> m_8219_() {
        List<String> l = new ArrayList<>();
        criteria.forEach((k, v) -> { if (!v) l.add(k); });
        return l;
    }
    public Iterable<String> getRemainingCriteria() { return m_8219_(); }
    public Iterable<String> m_8220_() {
        List<String> l = new ArrayList<>();
        criteria.forEach((k, v) -> { if (v) l.add(k); });
        return l;
    }
}
