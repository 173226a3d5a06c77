// Stand-in for Minecraft's net.minecraft.world.entity.decoration.ArmorStand (not the real class).
package net.minecraft.world.entity.decoration;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }
    @Override public Iterable<ItemStack> m_6168_() { return armorItems; }
    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems.get(slot.m_20749_()) : armorItems.get(slot.m_20749_());
    }
    /**
     * Only stores the stack; the real armor stand also checks the stack and runs its equip
     * handling when a slot is set.
     */
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems.set(slot.m_20749_(), stack); else armorItems.set(slot.m_20749_(), stack);
    }
    @Override public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
}
