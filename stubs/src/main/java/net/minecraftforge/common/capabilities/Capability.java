// Stand-in for Forge's Capability, not the real one: a named key for capability look-ups.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public final class Capability<T> {
    private final String name;
    private boolean registered;

    Capability(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean isRegistered() { return registered; }

    void setRegistered() { registered = true; }

    @SuppressWarnings("unchecked")
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return this == toCheck ? inst.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() { return name; }
}
