// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity (not the real class): a dropped stack.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    private int age;
    private int pickupDelay;
    private UUID thrower;
    private UUID target;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.m_32045_(stack);
    }

    @Override protected void m_8097_() { this.m_20088_().m_135372_(DATA_ITEM, ItemStack.f_41583_); }
    public ItemStack m_32055_() { return this.m_20088_().m_135370_(DATA_ITEM); }
    public ItemStack getItem() { return m_32055_(); }
    public void m_32045_(ItemStack stack) { this.m_20088_().m_135381_(DATA_ITEM, stack); }
    public void setItem(ItemStack stack) { m_32045_(stack); }
    public void m_32010_(int ticks) { this.pickupDelay = ticks; }
    public void setPickUpDelay(int ticks) { m_32010_(ticks); }
    public void m_32061_() { this.pickupDelay = 0; }
    public boolean m_32063_() { return pickupDelay > 0; }
    public void m_32052_(UUID id) { this.thrower = id; }
    public void m_266426_(UUID id) { this.target = id; }
    public UUID m_32057_() { return thrower; }
    @Override public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) --pickupDelay;
        // Moves by velocity alone with no gravity or block collision, unlike Minecraft's dropped
        // items.
        this.m_6034_(m_20185_() + m_20184_().f_82479_, m_20186_() + m_20184_().f_82480_, m_20189_() + m_20184_().f_82481_);
        this.m_20256_(m_20184_().m_82490_(0.98D));
        // Age always counts up, unlike Minecraft, where an age of -32768 keeps the item forever.
        if (++age >= 6000 && !this.m_9236_().f_46443_) this.m_146870_();
        if (m_32055_().m_41619_()) this.m_146870_();
    }
    @Override public void m_6123_(Player player) {
        // The target set by m_266426_ is ignored, unlike Minecraft, where only that player may
        // pick the item up.
        if (this.m_9236_().f_46443_ || pickupDelay > 0) return;
        ItemStack stack = m_32055_();
        int count = stack.m_41613_();
        if (player.m_150109_().m_36054_(stack)) {
            player.m_7938_(this, count);
            if (stack.m_41619_()) this.m_146870_();
        }
    }
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (!m_32055_().m_41619_()) tag.m_128365_("Item", m_32055_().m_41739_(new CompoundTag()));
    }
    @Override protected void m_7378_(CompoundTag tag) {
        age = tag.m_128448_("Age");
        pickupDelay = tag.m_128448_("PickupDelay");
        m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
