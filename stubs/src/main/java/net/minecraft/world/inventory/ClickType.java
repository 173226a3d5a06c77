// Stand-in for Minecraft's net.minecraft.world.inventory.ClickType (not the real enum).
package net.minecraft.world.inventory;

public enum ClickType { PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL }
