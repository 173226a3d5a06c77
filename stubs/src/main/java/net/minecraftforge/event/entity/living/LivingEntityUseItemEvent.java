// Stand-in for Forge's LivingEntityUseItemEvent, not the real one.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Only Finish is given here; Forge also has Start, Tick and Stop.
 */
public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    private int duration;

    private LivingEntityUseItemEvent(LivingEntity entity, ItemStack item, int duration) {
        super(entity);
        this.item = item;
        this.duration = duration;
    }

    public ItemStack getItem() { return item; }

    public int getDuration() { return duration; }

    public void setDuration(int duration) { this.duration = duration; }

    public static class Finish extends LivingEntityUseItemEvent {
        private ItemStack result;

        public Finish(LivingEntity entity, ItemStack item, int duration, ItemStack result) {
            super(entity, item, duration);
            this.result = result;
        }

        public ItemStack getResultStack() { return result; }

        public void setResultStack(ItemStack result) { this.result = result; }
    }
}
