// Stand-in for Forge's NonNullFunction, not the real one.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
