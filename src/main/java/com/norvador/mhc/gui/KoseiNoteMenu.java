/*
 * Backs the kosei note screen with the opening player, that player's level and an optional block
 * position read from the opening buffer. It declares no slots: stack transfer yields the empty
 * stack, and button clicks are accepted with no effect. Validity depends on optional bindings, and
 * getMaxNum scales SkillMath's kosei count.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.Math.SkillMath;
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

public class KoseiNoteMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    /**
     * Static, so every instance shares one map.
     */
    public static final HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    public int x, y, z;
    private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;
    private IItemHandler internal;
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    private boolean bound = false;
    private Supplier<Boolean> boundItemMatcher = null;
    private Entity boundEntity = null;
    private BlockEntity boundBlockEntity = null;

    public KoseiNoteMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super((MenuType<?>) ModMenus.KOSEINOTE.get(), id);
        // The player and level come from the inventory; the buffer adds only a position.
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.m_9236_();
        BlockPos pos = null;
        // Without a buffer, x, y and z stay 0.
        if (extraData != null) {
            pos = extraData.m_130135_();
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();
        }
    }

    public int getSelectedRecipeIndex() {
        // Returns 0 in every state.
        return 0;
    }

    public int getMaxNum(){
        // Truncates 4.05 times one less than SkillMath's kosei count. Example: 11 entries give
        // 4.05 * 10 = 40.5, so 40.
        return (int)(4.05 * (SkillMath.KoseiList().size() -1));
    }

    /**
     * When bound, the first non-null binding decides: the item matcher, then the block entity's
     * block through access, then whether the entity is alive. If unbound, or if every binding is
     * null, the menu stays valid.
     */
    public boolean m_6875_(Player player) {
        if (this.bound) {
            if (this.boundItemMatcher != null) {
                return this.boundItemMatcher.get();
            } else if (this.boundBlockEntity != null) {
                return m_38889_(this.access, player, this.boundBlockEntity.m_58900_().m_60734_());
            } else if (this.boundEntity != null) {
                return this.boundEntity.m_6084_();
            }
        }
        return true;
    }

    /**
     * Accepts any id for any player and changes nothing.
     */
    public boolean m_6366_(Player p_40309_, int p_40310_) {
        return true;
    }

    /**
     * Returns the empty stack for every index.
     */
    public ItemStack m_7648_(Player playerIn, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public Map<Integer, Slot> get() {
        return this.customSlots;
    }
}
