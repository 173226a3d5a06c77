// Stand-in for DataFixerUpper's Codec, not the real one: codecs here only describe a value's fields
// (name, getter) and how to build it; nothing reads or writes them.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = new Primitive<>(Boolean.class);
    Codec<Integer> INT = new Primitive<>(Integer.class);
    Codec<Long> LONG = new Primitive<>(Long.class);
    Codec<Float> FLOAT = new Primitive<>(Float.class);
    Codec<Double> DOUBLE = new Primitive<>(Double.class);
    Codec<String> STRING = new Primitive<>(String.class);

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

    record Primitive<A>(Class<A> type) implements Codec<A> {}
}
