// Stand-in for Minecraft's net.minecraft.world.item.Item (not the real class): an item with its properties (stack
// size, durability, food, rarity) and the use/finishUsingItem/hurtEnemy hooks with their default behaviour.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureElement;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.extensions.IForgeItem;

public class Item implements FeatureElement, ItemLike, IForgeItem {
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID BASE_ATTACK_DAMAGE_UUID = f_41374_;
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    protected static final UUID BASE_ATTACK_SPEED_UUID = f_41375_;
    private final Rarity rarity;
    private final int maxStackSize;
    private final int maxDamage;
    private final boolean isFireResistant;
    private final Item craftingRemainingItem;
    private final FoodProperties foodProperties;
    protected final net.minecraft.world.flag.FeatureFlagSet f_244229_;
    private String descriptionId;

    public Item(Properties p) {
        this.rarity = p.rarity;
        this.craftingRemainingItem = p.craftingRemainingItem;
        this.maxDamage = p.maxDamage;
        this.maxStackSize = p.maxStackSize;
        this.foodProperties = p.foodProperties;
        this.isFireResistant = p.isFireResistant;
        this.f_244229_ = p.requiredFeatures;
    }

    @Override public net.minecraft.world.flag.FeatureFlagSet m_245183_() { return f_244229_; }

    @Override public Item m_5456_() { return this; }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public ItemStack getDefaultInstance() { return m_7968_(); }
    public int m_41459_() { return maxStackSize; }
    public int getMaxStackSize() { return m_41459_(); }
    public int m_41462_() { return maxDamage; }
    public int getMaxDamage() { return m_41462_(); }
    public int getMaxDamage(ItemStack stack) { return m_41462_(); }
    public boolean m_41465_() { return maxDamage > 0; }
    public boolean canBeDepleted() { return m_41465_(); }
    public boolean isDamageable(ItemStack stack) { return m_41465_(); }
    public boolean m_41472_() { return foodProperties != null; }
    public boolean isEdible() { return m_41472_(); }
    public FoodProperties m_41473_() { return foodProperties; }
    public FoodProperties getFoodProperties() { return m_41473_(); }
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return m_41473_(); }
    public boolean m_41475_() { return isFireResistant; }
    public boolean isFireResistant() { return m_41475_(); }
    public Item m_41469_() { return craftingRemainingItem; }
    public boolean m_41470_() { return craftingRemainingItem != null; }
    /**
     * Always the base rarity here; the game raises the rarity of an enchanted stack, common and
     * uncommon to rare and rare to epic.
     */
    public Rarity m_41460_(ItemStack stack) { return rarity; }
    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }
    public boolean isFoil(ItemStack stack) { return m_5812_(stack); }
    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && m_41465_(); }
    public int m_6473_() { return 0; }

    public String m_5524_() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(this);
            // The game's item registry is defaulted, so its key lookup does not give null; this
            // branch, which returns without caching, exists only in the stub.
            if (key == null) return "item.unregistered";
            descriptionId = "item." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }
    public String m_5671_(ItemStack stack) { return m_5524_(); }
    public String getDescriptionId(ItemStack stack) { return m_5671_(stack); }
    public String m_41467_() { return m_5524_(); }
    public String getDescriptionId() { return m_41467_(); }
    public Component m_41466_() { return Component.m_237115_(m_5524_()); }
    public Component getDescription() { return m_41466_(); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }
    public Component getName(ItemStack stack) { return m_7626_(stack); }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { m_7373_(stack, level, tooltip, flag); }

    /** The block the player looks at within its block reach (fluids per the mode). */
    protected static net.minecraft.world.phys.BlockHitResult m_41435_(Level level, Player player, net.minecraft.world.level.ClipContext.Fluid fluid) {
        net.minecraft.world.phys.Vec3 eye = player.m_146892_();
        double reach = player.m_21204_().m_22171_(net.minecraftforge.common.ForgeMod.BLOCK_REACH.get()) ? player.m_21133_(net.minecraftforge.common.ForgeMod.BLOCK_REACH.get()) : 5.0D;
        net.minecraft.world.phys.Vec3 end = eye.m_82549_(player.m_20252_(1.0F).m_82490_(reach));
        return level.m_45547_(new net.minecraft.world.level.ClipContext(eye, end, net.minecraft.world.level.ClipContext.Block.OUTLINE, fluid, player));
    }

    // --- hooks ---
    public InteractionResult m_6225_(UseOnContext ctx) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext ctx) { return m_6225_(ctx); }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (this.m_41472_()) {
            if (player.m_36391_(this.m_41473_().m_38747_())) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return m_7203_(level, player, hand); }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return this.m_41472_() ? entity.m_5584_(level, stack) : stack;
    }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return m_5922_(stack, level, entity); }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { m_5551_(stack, level, entity, timeLeft); }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remaining) { m_5929_(level, entity, stack, remaining); }
    public int m_8105_(ItemStack stack) {
        if (this.m_41472_()) return this.m_41473_().m_38748_() ? 16 : 32;
        return 0;
    }
    public int getUseDuration(ItemStack stack) { return m_8105_(stack); }
    public UseAnim m_6164_(ItemStack stack) { return this.m_41472_() ? UseAnim.EAT : UseAnim.NONE; }
    public UseAnim getUseAnimation(ItemStack stack) { return m_6164_(stack); }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return m_7579_(stack, target, attacker); }
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { m_6883_(stack, level, entity, slot, selected); }
    public void m_7836_(ItemStack stack, Level level, Player player) {}
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) { return m_7167_(slot); }
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }
    public SoundEvent m_6023_() { return SoundEvents.f_11911_; }
    public SoundEvent getDrinkingSound() { return m_6023_(); }
    public SoundEvent m_6061_() { return SoundEvents.f_11912_; }
    public SoundEvent getEatingSound() { return m_6061_(); }
    public EquipmentSlot getEquipmentSlot(ItemStack stack) { return null; }

    @Override public String toString() { ResourceLocation k = BuiltInRegistries.f_257033_.m_7981_(this); return k == null ? "unregistered_item" : k.m_135815_(); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Item craftingRemainingItem;
        Rarity rarity = Rarity.COMMON;
        FoodProperties foodProperties;
        boolean isFireResistant;
        boolean canRepair = true;
        net.minecraft.world.flag.FeatureFlagSet requiredFeatures = net.minecraft.world.flag.FeatureFlags.f_244377_;

        public Properties m_41489_(FoodProperties food) { this.foodProperties = food; return this; }
        public Properties food(FoodProperties food) { return m_41489_(food); }
        public Properties m_41487_(int n) {
            if (this.maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = n;
            return this;
        }
        public Properties stacksTo(int n) { return m_41487_(n); }
        public Properties m_41499_(int d) { return this.maxDamage == 0 ? m_41503_(d) : this; }
        public Properties defaultDurability(int d) { return m_41499_(d); }
        public Properties m_41503_(int d) { this.maxDamage = d; this.maxStackSize = 1; return this; }
        public Properties durability(int d) { return m_41503_(d); }
        public Properties m_41495_(Item item) { this.craftingRemainingItem = item; return this; }
        public Properties craftRemainder(Item item) { return m_41495_(item); }
        public Properties m_41497_(Rarity r) { this.rarity = r; return this; }
        public Properties rarity(Rarity r) { return m_41497_(r); }
        public Properties m_41486_() { this.isFireResistant = true; return this; }
        public Properties fireResistant() { return m_41486_(); }
        public Properties setNoRepair() { this.canRepair = false; return this; }
        public Properties m_246768_(net.minecraft.world.flag.FeatureFlag... flags) {
            // Given flags are joined with the vanilla flag here, while the game's version keeps
            // just the flags given, and none gives an empty set in both.
            this.requiredFeatures = flags.length == 0 ? net.minecraft.world.flag.FeatureFlagSet.m_246902_() : net.minecraft.world.flag.FeatureFlagSet.m_247091_(net.minecraft.world.flag.FeatureFlags.f_244571_, flags);
            return this;
        }
        public Properties requiredFeatures(net.minecraft.world.flag.FeatureFlag... flags) { return m_246768_(flags); }
    }
}
