/*
 * Container menu for the kosei changer screen, with no item slots. The constructor reads an
 * optional block position from the network buffer, and button clicks and quick moves change
 * nothing. getMaxNum gives a count of four entries per kosei, and the static guistate map is
 * shared by every instance.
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

public class KoseiChangerMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>>
{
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



	public KoseiChangerMenu(int id, Inventory inv, FriendlyByteBuf extraData)
	{
		super((MenuType) ModMenus.KOSEICHANGER.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		BlockPos pos = null;
		// Without extra data, x, y and z stay 0.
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
	 * Allows four entries for each kosei in SkillMath.KoseiList, so 12 kosei give 48.
	 */
	public int getMaxNum()
	{
		return 4 * SkillMath.KoseiList().size();
	}

	@Override
	public boolean m_6875_(Player player)
	{
		// While bound, validity follows the first non-null of the item matcher, the block entity
		// and the entity; otherwise the menu stays valid.
		if (this.bound) {
			if (this.boundItemMatcher != null)
				return this.boundItemMatcher.get();
			else if (this.boundBlockEntity != null)
				return m_38889_(this.access, player, this.boundBlockEntity.m_58900_().m_60734_());
			else if (this.boundEntity != null)
				return this.boundEntity.m_6084_();
		}
		return true;
	}

	//ボタンが押される処理
	@Override
	public boolean m_6366_(Player player, int buttonId)
	{
		// Accepts every button id without changing any state.
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index)
	{
		// Returns the empty stack, so a quick move never transfers items.
		return ItemStack.f_41583_;
	}

	public Map<Integer, Slot> get()
	{
		// Returns the live slot map, which stays empty because the constructor adds no slots.
		return customSlots;
	}
}
