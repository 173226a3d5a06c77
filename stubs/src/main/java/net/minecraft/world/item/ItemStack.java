// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (not the real class): an item, a count, damage and NBT.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public final class ItemStack extends CapabilityProvider<ItemStack> {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);
    public static final ItemStack EMPTY = f_41583_;
    private int count;
    private final Item item;
    private CompoundTag tag;
    private boolean emptyCacheFlag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(net.minecraft.core.Holder<Item> item) { this(item.m_203334_(), 1); }
    public ItemStack(ItemLike item, int count) { this(item, count, null); }
    public ItemStack(ItemLike item, int count, CompoundTag capNBT) {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.updateEmptyCacheFlag();
        if (this.item != null) this.gatherCapabilities();
        if (capNBT != null) this.deserializeCaps(capNBT);
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_(tag.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack s = new ItemStack(item, tag.m_128445_("Count"), tag.m_128441_("ForgeCaps") ? tag.m_128469_("ForgeCaps") : null);
        if (tag.m_128425_("tag", 10)) s.tag = tag.m_128469_("tag").m_6426_();
        return s;
    }
    public static ItemStack of(CompoundTag tag) { return m_41712_(tag); }
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this.m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) this.count);
        if (this.tag != null) out.m_128365_("tag", this.tag.m_6426_());
        CompoundTag caps = this.serializeCaps();
        if (!caps.m_128456_()) out.m_128365_("ForgeCaps", caps);
        return out;
    }
    public CompoundTag save(CompoundTag out) { return m_41739_(out); }

    private void updateEmptyCacheFlag() { this.emptyCacheFlag = false; this.emptyCacheFlag = this.m_41619_(); }
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public boolean isEmpty() { return m_41619_(); }
    public Item m_41720_() { return this.emptyCacheFlag || item == null ? Items.f_41852_ : item; }
    public Item getItem() { return m_41720_(); }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public boolean is(Item i) { return m_150930_(i); }
    public boolean m_204117_(TagKey<Item> tag) {
        ResourceLocation k = BuiltInRegistries.f_257033_.m_7981_(m_41720_());
        return k != null && BuiltInRegistries.f_257033_.isInTag(tag, k);
    }
    public int m_41613_() { return this.m_41619_() ? 0 : count; }
    public int getCount() { return m_41613_(); }
    public void m_41764_(int n) { this.count = n; this.updateEmptyCacheFlag(); }
    public void setCount(int n) { m_41764_(n); }
    public void m_41769_(int n) { m_41764_(count + n); }
    public void grow(int n) { m_41769_(n); }
    public void m_41774_(int n) { m_41769_(-n); }
    public void shrink(int n) { m_41774_(n); }
    public ItemStack m_41620_(int n) {
        int i = Math.min(n, this.count);
        ItemStack out = this.m_41777_();
        out.m_41764_(i);
        this.m_41774_(i);
        return out;
    }
    public ItemStack split(int n) { return m_41620_(n); }
    public ItemStack m_41777_() {
        if (this.m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(this.m_41720_(), this.count, this.serializeCaps());
        if (this.tag != null) s.tag = this.tag.m_6426_();
        return s;
    }
    public ItemStack copy() { return m_41777_(); }
    /**
     * Unlike Minecraft, which returns EMPTY for an empty stack, this has no empty check, so an
     * empty source ends with setCount called on the shared EMPTY, and split goes through the same
     * path.
     */
    public ItemStack m_255036_(int n) { ItemStack s = m_41777_(); s.m_41764_(n); return s; }
    public int m_41741_() { return m_41720_().m_41459_(); }
    public int getMaxStackSize() { return m_41741_(); }
    public boolean m_41753_() { return m_41741_() > 1 && (!m_41763_() || !m_41768_()); }
    public boolean isStackable() { return m_41753_(); }

    // --- damage ---
    public boolean m_41763_() { return !this.m_41619_() && m_41720_().m_41462_() > 0 && (tag == null || !tag.m_128471_("Unbreakable")); }
    public boolean isDamageableItem() { return m_41763_(); }
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
    public boolean isDamaged() { return m_41768_(); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public int getDamageValue() { return m_41773_(); }
    public void m_41721_(int v) { this.m_41784_().m_128405_("Damage", Math.max(0, v)); }
    public void setDamageValue(int v) { m_41721_(v); }
    public int m_41776_() { return m_41720_().m_41462_(); }
    public int getMaxDamage() { return m_41776_(); }
    /**
     * Unlike Minecraft, random and player are ignored, so Unbreaking never spares durability and
     * no durability trigger fires; an amount of zero or less returns false without changing
     * damage, where Minecraft adds it.
     */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (!this.m_41763_() || amount <= 0) return false;
        int v = this.m_41773_() + amount;
        this.m_41721_(v);
        return v >= this.m_41776_();
    }
    /**
     * Unlike Forge, the item's damageItem hook is not called to adjust the amount before hurting.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_) return;
        if (entity instanceof Player p && p.m_150110_().f_35937_) return;
        if (this.m_41763_() && this.m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
            onBroken.accept(entity);
            Item was = this.m_41720_();
            this.m_41774_(1);
            if (entity instanceof Player p) p.m_36246_(net.minecraft.stats.Stats.f_12982_.m_12902_(was));
            this.m_41721_(0);
        }
    }
    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) { m_41622_(amount, entity, onBroken); }

    // --- tag ---
    public boolean m_41782_() { return !this.m_41619_() && this.tag != null && !this.tag.m_128456_(); }
    public boolean hasTag() { return m_41782_(); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag getTag() { return m_41783_(); }
    public CompoundTag m_41784_() { if (this.tag == null) this.m_41751_(new CompoundTag()); return this.tag; }
    public CompoundTag getOrCreateTag() { return m_41784_(); }
    public void m_41751_(CompoundTag t) { this.tag = t; if (this.m_41720_().m_41465_()) this.m_41721_(this.m_41773_()); }
    public void setTag(CompoundTag t) { m_41751_(t); }
    public CompoundTag m_41698_(String key) {
        if (this.tag != null && this.tag.m_128425_(key, 10)) return this.tag.m_128469_(key);
        CompoundTag t = new CompoundTag();
        this.m_41700_(key, t);
        return t;
    }
    public CompoundTag m_41737_(String key) { return this.tag != null && this.tag.m_128425_(key, 10) ? this.tag.m_128469_(key) : null; }
    /**
     * Unlike Minecraft, an emptied tag stays an empty compound instead of becoming null, so a tag
     * comparison with a stack that never had a tag fails.
     */
    public void m_41749_(String key) { if (this.tag != null && this.tag.m_128441_(key)) this.tag.m_128473_(key); }
    public void m_41700_(String key, net.minecraft.nbt.Tag t) { this.m_41784_().m_128365_(key, t); }
    public boolean m_41793_() { return tag != null && tag.m_128425_("Enchantments", 9) && !tag.m_128437_("Enchantments", 10).isEmpty(); }
    /**
     * Reads the name as plain text, where Minecraft stores JSON text and parses it, so a name
     * Minecraft wrote shows here as its raw JSON.
     */
    public Component m_41786_() {
        CompoundTag display = this.m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) return Component.m_237113_(display.m_128461_("Name"));
        return this.m_41720_().m_7626_(this);
    }
    public Component getHoverName() { return m_41786_(); }
    /**
     * Stores only the name's plain string, dropping its style, where Minecraft writes the
     * component as JSON.
     */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = this.m_41698_("display");
        if (name != null) display.m_128359_("Name", name.getString()); else display.m_128473_("Name");
        return this;
    }
    public String m_41778_() { return this.m_41720_().m_5671_(this); }
    public String getDescriptionId() { return m_41778_(); }
    public Rarity m_41791_() { return m_41720_().m_41460_(this); }

    // --- use ---
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return this.m_41720_().m_7203_(level, player, hand); }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_41682_(level, player, hand); }
    public net.minecraft.world.InteractionResult m_41661_(net.minecraft.world.item.context.UseOnContext ctx) { return this.m_41720_().m_6225_(ctx); }
    public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext ctx) { return m_41661_(ctx); }
    public ItemStack m_41671_(Level level, LivingEntity entity) { return this.m_41720_().m_5922_(this, level, entity); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return m_41671_(level, entity); }
    public int m_41779_() { return this.m_41720_().m_8105_(this); }
    public int getUseDuration() { return m_41779_(); }
    public UseAnim m_41780_() { return this.m_41720_().m_6164_(this); }
    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { this.m_41720_().m_5551_(this, level, entity, timeLeft); }
    public void m_41731_(Level level, LivingEntity entity, int remaining) { this.m_41720_().m_5929_(level, entity, this, remaining); }
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) { if (!this.m_41619_()) this.m_41720_().m_6883_(this, level, entity, slot, selected); }
    public void m_41640_(LivingEntity target, Player attacker) {
        Item i = this.m_41720_();
        if (i.m_7579_(this, target, attacker)) attacker.m_36246_(net.minecraft.stats.Stats.f_12982_.m_12902_(i));
    }
    public void hurtEnemy(LivingEntity target, Player attacker) { m_41640_(target, attacker); }
    public boolean m_41614_() { return this.m_41720_().m_41472_(); }
    public boolean isEdible() { return m_41614_(); }
    public FoodProperties getFoodProperties(LivingEntity entity) { return this.m_41720_().getFoodProperties(this, entity); }
    public SoundEvent m_41615_() { return this.m_41720_().m_6061_(); }
    public SoundEvent m_41616_() { return this.m_41720_().m_6023_(); }
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { return getAttributeModifiers(slot); }
    /**
     * Unlike Minecraft, an AttributeModifiers list in the stack's tag is ignored and no Forge
     * modifier event is posted, so only the item's own modifiers count.
     */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        return this.m_41619_() ? com.google.common.collect.ImmutableMultimap.of() : this.m_41720_().getAttributeModifiers(slot, this);
    }
    public EquipmentSlot getEquipmentSlot() { return this.m_41720_().getEquipmentSlot(this); }

    // --- comparisons ---
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }
    public static boolean matches(ItemStack a, ItemStack b) { return m_41728_(a, b); }
    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return m_41656_(a, b); }
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (!a.m_150930_(b.m_41720_())) return false;
        if (a.m_41619_() && b.m_41619_()) return true;
        return Objects.equals(a.tag, b.tag);
    }
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return m_150942_(a, b); }

    @Override public String toString() { return this.m_41613_() + " " + this.m_41720_(); }
}
