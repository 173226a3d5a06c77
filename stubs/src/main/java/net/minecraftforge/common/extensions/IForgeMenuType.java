// Stand-in for Forge's IForgeMenuType, not the real one.
package net.minecraftforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType<T> {
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        // Returns a subclass here; Forge's method returns a plain MenuType, which calls the
        // factory itself.
        return new Forge<>(factory);
    }

    T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData);

    /** A menu type whose menus are made from the extra data. */
    class Forge<T extends AbstractContainerMenu> extends MenuType<T> implements IForgeMenuType<T> {
        private final IContainerFactory<T> factory;

        public Forge(IContainerFactory<T> factory) {
            super(factory, FeatureFlagSet.m_246902_());
            this.factory = factory;
        }

        @Override
        public T create(int windowId, Inventory playerInv, FriendlyByteBuf extraData) {
            return factory.create(windowId, playerInv, extraData);
        }
    }
}
