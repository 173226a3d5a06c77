/*
 * Container menu backing the screen. It records the opening player, that player's level and, when
 * extra data is sent, a block position in x, y and z. Validity is checked in order against an item
 * matcher, a block entity and then an entity, but only while bound is set; otherwise the menu
 * stays valid. Button clicks are always accepted, which the screen's entry hit-test relies on.
 */
package com.norvador.mhc.gui;

import com.norvador.mhc.init.ModMenus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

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

public class AllForOne_Menu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {

	/**
	 * Static, so one map is shared by every menu instance.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public final Level world;
	public final Player entity;
	public int x, y, z;

	private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;

	private IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	private boolean bound = false;
	private @Nullable Supplier<Boolean> boundItemMatcher = null;
	private @Nullable Entity boundEntity = null;
	private @Nullable BlockEntity boundBlockEntity = null;

	public AllForOne_Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(ModMenus.ALLFORONE.get(), id);

		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();

		BlockPos pos = null;

		// Without extra data, x, y and z keep their default of 0.
		if (extraData != null) {
			pos = extraData.m_130135_();
			x = pos.m_123341_();
			y = pos.m_123342_();
			z = pos.m_123343_();
		}
	}

	public int getSelectedRecipeIndex() {
		// Always 0.
		return 0;
	}

	@Override
	public boolean m_6875_(Player player) {
		// Only the first non-null binding is consulted.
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
	public boolean m_6366_(Player player,int id) {
		// Accepts every button id, so the screen's entry clicks always pass this check.
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// Returns the empty stack for every index.
		return ItemStack.f_41583_;
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}
}
