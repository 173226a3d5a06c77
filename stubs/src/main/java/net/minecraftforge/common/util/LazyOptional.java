// Stand-in for Forge's LazyOptional, not the real one: a value made on first use, until invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final NonNullSupplier<T> supplier;
    private T value;
    private boolean resolved;
    private boolean valid = true;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    /**
     * Resolution is not synchronized here, unlike Forge, which resolves under a lock, so two
     * threads may each call the supplier.
     */
    private T getValue() {
        if (!valid || supplier == null) return null;
        if (!resolved) {
            value = supplier.get();
            if (value == null) throw new IllegalStateException("Supplier should not return null value");
            resolved = true;
        }
        return value;
    }

    public boolean isPresent() { return getValue() != null; }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T val = getValue();
        if (val != null) consumer.accept(val);
    }

    public <U> LazyOptional<U> lazyMap(NonNullFunction<? super T, ? extends U> mapper) {
        return isPresent() ? LazyOptional.of(() -> mapper.apply(getValue())) : empty();
    }

    public <U> Optional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
        return isPresent() ? Optional.ofNullable(mapper.apply(getValue())) : Optional.empty();
    }

    public Optional<T> resolve() { return isPresent() ? Optional.of(getValue()) : Optional.empty(); }

    public T orElse(T other) {
        T val = getValue();
        return val != null ? val : other;
    }

    public T orElseGet(NonNullSupplier<? extends T> other) {
        T val = getValue();
        return val != null ? val : other.get();
    }

    public <X extends Throwable> T orElseThrow(Supplier<? extends X> exceptionSupplier) throws X {
        T val = getValue();
        if (val != null) return val;
        throw exceptionSupplier.get();
    }

    public T orElseThrow() {
        T val = getValue();
        if (val == null) throw new java.util.NoSuchElementException("No value present");
        return val;
    }

    /**
     * Only marks this optional invalid, unlike Forge, where invalidate also runs the listeners
     * added with addListener, which this stub lacks.
     */
    public void invalidate() {
        if (this != EMPTY) valid = false;
    }
}
