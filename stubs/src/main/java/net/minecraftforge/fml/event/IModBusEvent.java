// Stand-in for Forge's IModBusEvent marker, not the real one.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
