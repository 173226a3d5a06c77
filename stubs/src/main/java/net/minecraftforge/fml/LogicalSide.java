// Stand-in for Forge's LogicalSide, not the real one.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isServer() { return this == SERVER; }

    public boolean isClient() { return this == CLIENT; }
}
