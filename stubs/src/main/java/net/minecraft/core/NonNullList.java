// Stand-in for Minecraft's net.minecraft.core.NonNullList (not the real class): a list with a default element.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) { this.list = list; this.defaultValue = defaultValue; }

    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>(), null); }
    public static <E> NonNullList<E> create() { return m_122779_(); }
    public static <E> NonNullList<E> m_182647_(int capacity) { return new NonNullList<>(new ArrayList<>(capacity), null); }
    /**
     * The list made here can grow or shrink through add and remove in this stub, unlike Minecraft,
     * where withSize wraps a fixed-size Arrays.asList and throws UnsupportedOperationException.
     */
    public static <E> NonNullList<E> m_122780_(int size, E def) {
        Objects.requireNonNull(def);
        Object[] arr = new Object[size];
        Arrays.fill(arr, def);
        @SuppressWarnings("unchecked") List<E> l = (List<E>) new ArrayList<>(Arrays.asList(arr));
        return new NonNullList<>(l, def);
    }
    public static <E> NonNullList<E> withSize(int size, E def) { return m_122780_(size, def); }
    /**
     * The same applies to this stub's of list, which Minecraft also backs with a fixed-size
     * Arrays.asList.
     */
    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E def, E... elements) { return new NonNullList<>(new ArrayList<>(Arrays.asList(elements)), def); }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E e) { Objects.requireNonNull(e); return list.set(i, e); }
    @Override public void add(int i, E e) { Objects.requireNonNull(e); list.add(i, e); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }
    @Override public void clear() {
        if (defaultValue == null) list.clear();
        else for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
