/*
 * Container menu for the Saigen screen that holds no item slots; it records the opening player,
 * their level and an optional block position read from the opening packet. Validity, button clicks
 * and shift-clicks are answered here, and the screen queries this menu before acting on a click.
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

public class SaigenMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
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

	public SaigenMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(ModMenus.SAIGEN.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		BlockPos pos = null;
		// The position is read only when extra data is sent; otherwise x, y and z stay 0.
		if (extraData != null) {
			pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
		}
	}

	public int getSelectedRecipeIndex() {
		return 0;
	}

	/**
	 * When bound, validity comes from the first non-null source in this order: the item matcher,
	 * then the block entity, then the entity; an unbound menu stays valid.
	 */
	@Override
	public boolean m_6875_(Player player) {
		if (this.bound) {
			if (this.boundItemMatcher != null)
				return this.boundItemMatcher.get();
			else if (this.boundBlockEntity != null)
				return m_38889_(access, player, this.boundBlockEntity.m_58900_().m_60734_());
			else if (this.boundEntity != null)
				return this.boundEntity.m_6084_();
		}
		return true;
	}

	/**
	 * Accepts every button id; the screen checks this before sending a selection to the server.
	 */
	public boolean m_6366_(Player player, int id) {
			return true;
	}

	/**
	 * Returns the empty stack, so shift-clicking moves nothing.
	 */
	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
        return ItemStack.f_41583_;
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}
}
