/*
 * A slotless container for the Kochiku screen: it uses an ItemStackHandler of size 0 and an empty
 * custom slot map. When it is opened with extra data, it reads a block position to fill x, y and z
 * and to create a level-bound access. m_6875_ decides whether the menu stays valid. m_7648_
 * returns the empty stack for every index.
 */
package com.norvador.mhc.gui.KochikuGuis;

import com.norvador.mhc.init.ModMenus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class KochikuMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    /**
     * This map is static, so it is shared by every instance and by KochikuGui, which stores its
     * widgets here.
     */
    public final static HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    /**
     * These stay 0 when the menu is built without extra data.
     */
    public int x, y, z;
    /**
     * This stays f_39287_ unless a position is read from extraData.
     */
    private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;
    private IItemHandler internal;
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    private boolean bound = false;
    private Supplier<Boolean> boundItemMatcher = null;
    private Entity boundEntity = null;
    private BlockEntity boundBlockEntity = null;

    /**
     * extraData may be null; in that case no position is read and access keeps its default.
     */
    public KochikuMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super((MenuType) ModMenus.KOCHIKU.get(), id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.m_9236_();
        this.internal = new ItemStackHandler(0);
        BlockPos pos = null;
        if (extraData != null) {
            // The buffer must start with the position written by the side that opened the menu,
            // because this is the first and only read.
            pos = extraData.m_130135_();
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();
            access = ContainerLevelAccess.m_39289_(world, pos);
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // The bound fields are consulted only when bound is true. The item matcher wins over the
        // block entity, which wins over the entity, and a bound menu with all three null still
        // falls through to true. bound is private and nothing in this class sets it, so as written
        // the method returns true.
        if (this.bound) {
            if (this.boundItemMatcher != null)
                return this.boundItemMatcher.get();
            else if (this.boundBlockEntity != null)
                return AbstractContainerMenu.m_38889_(this.access, player, this.boundBlockEntity.m_58900_().m_60734_());
            else if (this.boundEntity != null)
                return this.boundEntity.m_6084_();
        }
        return true;
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        // Every index yields the empty stack, because the menu has no slots to move items between.
        return ItemStack.f_41583_;
    }

    @Override
    public Map<Integer, Slot> get() {
        // This returns the live map, so a caller that changes it changes this menu's slot map.
        return customSlots;
    }
}
