// Stand-in for Minecraft's net.minecraft.world.item.Equipable (not the real interface).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
    EquipmentSlot m_40402_();
}
