// Stand-in for Forge's ForgeConfigSpec, not the real one: every value holds its default until the
// config file's value (acceptConfig, when the mod loader reads the file) or set() replaces it.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.minecraftforge.fml.config.IConfigSpec;

/**
 * Keeps each value in memory under its section path; get() returns the default before anything is
 * set, unlike Forge, which throws when the config is not yet loaded.
 */
public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final Map<List<String>, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<List<String>, ConfigValue<?>> values) { this.values = values; }

    /** The values by their full path (sections, then the name). */
    public Map<List<String>, ConfigValue<?>> getValues() { return Collections.unmodifiableMap(values); }

    /** Sets each value found in the file at its path; a whole number read for a Double value is taken as a Double. */
    @Override
    @SuppressWarnings("unchecked")
    public void acceptConfig(CommentedConfig data) {
        values.forEach((path, value) -> {
            Object read = data.get(path);
            if (read instanceof Number n && value.getDefault() instanceof Double) read = n.doubleValue();
            // A value outside an IntValue or DoubleValue range throws here, unlike Forge, which
            // corrects such values to the default when loading the file.
            if (read != null) ((ConfigValue<Object>) value).set(read);
        });
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder comment(String... comment) { return comment(String.join("\n", comment)); }

        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            return this;
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V, C extends ConfigValue<V>> C add(String name, C value) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            if (values.containsKey(path)) throw new IllegalArgumentException("Duplicate config value " + path);
            values.put(path, value);
            if (comment != null) comments.put(path, comment);
            comment = null;
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(path, new ConfigValue<>(() -> defaultValue));
        }

        public <T> ConfigValue<T> define(String path, Supplier<T> defaultSupplier) {
            return add(path, new ConfigValue<>(defaultSupplier));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, new BooleanValue(() -> defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, new IntValue(() -> defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(() -> defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new LinkedHashMap<>(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final Supplier<T> defaultSupplier;
        private T value;

        ConfigValue(Supplier<T> defaultSupplier) { this.defaultSupplier = defaultSupplier; }

        @Override
        public T get() { return value != null ? value : defaultSupplier.get(); }

        public T getDefault() { return defaultSupplier.get(); }

        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Supplier<Boolean> defaultSupplier) { super(defaultSupplier); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(Supplier<Integer> defaultSupplier, int min, int max) {
            super(defaultSupplier);
            this.min = min;
            this.max = max;
        }

        /**
         * Throws on a value out of range, unlike Forge's set, which stores the value without
         * checking it.
         */
        @Override
        public void set(Integer value) {
            if (value < min || value > max) throw new IllegalArgumentException(value + " is outside " + min + ".." + max);
            super.set(value);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(Supplier<Double> defaultSupplier, double min, double max) {
            super(defaultSupplier);
            this.min = min;
            this.max = max;
        }

        @Override
        public void set(Double value) {
            if (value < min || value > max) throw new IllegalArgumentException(value + " is outside " + min + ".." + max);
            super.set(value);
        }
    }
}
