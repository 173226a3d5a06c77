// Stand-in for Forge's eventbus EventPriority, not the real one. Posted in declaration order.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
