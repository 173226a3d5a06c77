// Stand-in for Minecraft's net.minecraft.commands.arguments.coordinates.Coordinates (not the real interface).
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

public interface Coordinates {
    Vec3 m_6955_(CommandSourceStack source);
    default Vec3 getPosition(CommandSourceStack source) { return m_6955_(source); }
}
