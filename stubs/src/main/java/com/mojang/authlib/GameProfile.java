// Stand-in for authlib's GameProfile, not the real one.
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

/**
 * Only the id and name are kept here; authlib's GameProfile also carries a property map.
 */
public class GameProfile {
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        if (id == null && (name == null || name.isBlank())) throw new IllegalArgumentException("Name and ID cannot both be blank");
        this.id = id;
        this.name = name;
    }

    public UUID getId() { return id; }

    public String getName() { return name; }

    public boolean isComplete() { return id != null && name != null && !name.isBlank(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof GameProfile g && Objects.equals(id, g.id) && Objects.equals(name, g.name);
    }

    @Override
    public int hashCode() { return Objects.hash(id, name); }

    @Override
    public String toString() { return "GameProfile{id=" + id + ", name=" + name + "}"; }
}
