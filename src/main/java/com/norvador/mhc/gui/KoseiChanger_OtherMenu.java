/*
 * Holds the state behind the "other" kosei picker: the opening player, that player's level, and an
 * optional block position taken from the open buffer. A paired screen is expected to read entity
 * and getMaxNum from here, as KoseiChanger_HeroScreen does with its own menu. The entry count
 * comes from KoseiChanger_OtherScreen.OtherList, scaled by four. No slots are added here, so get
 * returns an empty map unless other code fills it.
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
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;

public class KoseiChanger_OtherMenu extends AbstractContainerMenu implements Supplier<Map<Integer,Slot>> {
    public final static HashMap<String,Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    public int x, y, z;
    private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;
    private IItemHandler internal;

    private final Map<Integer,Slot> customSlots = new HashMap<>();
    private boolean bound = false;
    private Supplier<Boolean> boundItemMatcher = null;
    private Entity boundEntity = null;
    private BlockEntity boundBlockEntity = null;

    /**
     * A null extraData leaves x, y and z at 0. Otherwise the block position read from the buffer
     * fills them.
     */
    public KoseiChanger_OtherMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super((MenuType)ModMenus.KOSEICHANGER_OTHER.get(), id);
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

    public int getSelectedRecipeIndex() { return 0; }

    /**
     * Four index units per list entry, so a screen that steps by four and divides by four lands on
     * one entry per row. For example, a 6-entry list gives 24, and (24 + 7) / 4 - 7 = 0 offscreen
     * rows in the screen's formula.
     */
    public int getMaxNum() { return 4 * KoseiChanger_OtherScreen.OtherList().size(); }

    /**
     * When bound, the first available check wins: the item matcher, then the block check through
     * access, then the bound entity's liveness. Unbound menus always report valid.
     */
    public boolean m_6875_(Player player) {
        if (this.bound) {
            if (this.boundItemMatcher != null) {
                return this.boundItemMatcher.get();
            } else if (this.boundBlockEntity != null) {
                return m_38889_(this.access, player, this.boundBlockEntity.m_58900_().m_60734_());
            } else {
                return this.boundEntity != null ? this.boundEntity.m_6084_() : true;
            }
        } else {
            return true;
        }
    }

    /**
     * Every index is accepted, so a click on an entry passes this gate.
     */
    public boolean m_6366_(Player player, int index) { return true; }

    public ItemStack m_7648_(Player playerIn, int index) { return ItemStack.f_41583_; }

    public Map<Integer,Slot> get() { return customSlots; }
}
