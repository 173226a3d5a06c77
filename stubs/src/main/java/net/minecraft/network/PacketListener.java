// Stand-in for Minecraft's net.minecraft.network.PacketListener (not the real interface).
package net.minecraft.network;

public interface PacketListener {}
