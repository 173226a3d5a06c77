/*
 * Holds the player and level for the villain list screen, plus a block position read from the
 * opening buffer when present. It has no slots, and its checks pass unless bound is set. getMaxNum
 * sizes the index range from KoseiChanger_VillainScreen's list, and m_6366_ accepts any entry id.
 */
package com.norvador.mhc.gui;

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
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;

public class KoseiChanger_VillainMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    /**
     * Static, so one map is shared by all instances of this menu.
     */
    public final static HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    /**
     * These remain 0 when the menu opens without extra data.
     */
    public int x, y, z;
    private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;
    private IItemHandler internal;
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    private boolean bound = false;
    private Supplier<Boolean> boundItemMatcher = null;
    private Entity boundEntity = null;
    private BlockEntity boundBlockEntity = null;

    /**
     * Reads a BlockPos into x, y and z only when extraData is non-null.
     */
    public KoseiChanger_VillainMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenus.KOSEICHANGER_VILLAIN.get(), id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.m_9236_();
        BlockPos pos = null;
        if (extraData != null) {
            pos = extraData.m_130135_();
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();
        }
    }

    /**
     * Constant 0 in every state.
     */
    public int getSelectedRecipeIndex() {
        return 0;
    }
    /**
     * Computes (int)(4.05 * n) for n list entries; for example, n = 10 gives 40 and n = 20 gives
     * 81, one above 4 * n.
     */
    public int getMaxNum(){
        return (int) (4.05 * KoseiChanger_VillainScreen.VillainList().size());
    }

    /**
     * While bound is false this returns true. When it is set, it tries the item matcher first,
     * then the block check through access, then the bound entity's m_6084_, and returns true if
     * none of them is set.
     */
    @Override
    public boolean m_6875_(Player player) {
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

    /**
     * Returns true for any id, so every entry hit by the screen can be selected.
     */
    public boolean m_6366_(Player pPlayer, int pId) {
        return true;
    }

    /**
     * Returns ItemStack.f_41583_ whatever the index.
     */
    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        return ItemStack.f_41583_;
    }

    /**
     * Hands out the field itself, so every caller sees the same map.
     */
    @Override
    public Map<Integer, Slot> get() {
        return customSlots;
    }
}
