// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem (not the real class): armour, toughness and knockback
// resistance modifiers for its own slot.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.EnumMap;
import java.util.UUID;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ArmorItem extends Item implements Equipable {
    private static final EnumMap<Type, UUID> ARMOR_MODIFIER_UUID_PER_TYPE = new EnumMap<>(Type.class);
    static {
        ARMOR_MODIFIER_UUID_PER_TYPE.put(Type.BOOTS, UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"));
        ARMOR_MODIFIER_UUID_PER_TYPE.put(Type.LEGGINGS, UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"));
        ARMOR_MODIFIER_UUID_PER_TYPE.put(Type.CHESTPLATE, UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"));
        ARMOR_MODIFIER_UUID_PER_TYPE.put(Type.HELMET, UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150"));
    }
    protected final Type f_265916_;
    protected final ArmorMaterial f_40333_;
    private final int defense;
    private final float toughness;
    protected final float f_40382_;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    /**
     * Unlike the game's armour item, no dispenser behaviour is registered here and use is not
     * overridden, so right-clicking falls to Item's default instead of putting the piece on.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties p) {
        super(p.m_41499_(material.m_266425_(type)));
        this.f_40333_ = material;
        this.f_265916_ = type;
        this.defense = material.m_7366_(type);
        this.toughness = material.m_6651_();
        this.f_40382_ = material.m_6649_();
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        UUID uuid = ARMOR_MODIFIER_UUID_PER_TYPE.get(type);
        b.put(Attributes.f_22284_, new AttributeModifier(uuid, "Armor modifier", this.defense, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22285_, new AttributeModifier(uuid, "Armor toughness", this.toughness, AttributeModifier.Operation.ADDITION));
        if (this.f_40382_ > 0) b.put(Attributes.f_22278_, new AttributeModifier(uuid, "Armor knockback resistance", this.f_40382_, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = b.build();
    }

    public Type m_266204_() { return f_265916_; }
    public Type getType() { return m_266204_(); }
    public ArmorMaterial m_40401_() { return f_40333_; }
    public ArmorMaterial getMaterial() { return m_40401_(); }
    public int m_40404_() { return defense; }
    public int getDefense() { return m_40404_(); }
    public float m_40405_() { return toughness; }
    public EquipmentSlot m_40402_() { return f_265916_.m_266308_(); }
    @Override public int m_6473_() { return f_40333_.m_6646_(); }
    @Override public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == f_265916_.m_266308_() ? defaultModifiers : super.m_7167_(slot);
    }
    @Override public EquipmentSlot getEquipmentSlot(net.minecraft.world.item.ItemStack stack) { return m_40402_(); }
    public SoundEvent m_150681_() { return f_40333_.m_7344_(); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"), CHESTPLATE(EquipmentSlot.CHEST, "chestplate"), LEGGINGS(EquipmentSlot.LEGS, "leggings"), BOOTS(EquipmentSlot.FEET, "boots");
        private final EquipmentSlot slot;
        private final String name;
        Type(EquipmentSlot slot, String name) { this.slot = slot; this.name = name; }
        public EquipmentSlot m_266308_() { return slot; }
        public EquipmentSlot getSlot() { return m_266308_(); }
        public String m_266355_() { return name; }
        public String getName() { return m_266355_(); }
    }
}
