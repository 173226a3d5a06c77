// Stand-in for Minecraft's net.minecraft.world.entity.animal.FlyingAnimal (not the real interface).
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    boolean m_29443_();
    default boolean isFlying() { return m_29443_(); }
}
