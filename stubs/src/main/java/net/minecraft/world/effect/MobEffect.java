// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect (not the real class): category, colour,
// attribute modifiers, and the tick effects of the vanilla effects the stand-in models.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

public class MobEffect implements net.minecraftforge.common.extensions.IForgeMobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public static MobEffect m_19453_(int id) { return BuiltInRegistries.f_256974_.m_7942_(id - 1); }
    public static int m_19459_(MobEffect e) { return BuiltInRegistries.f_256974_.m_7447_(e) + 1; }

    public void m_6742_(LivingEntity entity, int amplifier) {
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
        } else if (this == MobEffects.f_19614_) {
            if (entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
        } else if (this == MobEffects.f_19615_) {
            entity.m_6469_(entity.m_269291_().m_269079_(DamageTypes.f_268450_), 1.0F);
        } else if (this == MobEffects.f_19612_ && entity instanceof Player p) {
            p.m_36399_(0.005F * (float) (amplifier + 1));
        } else if (this == MobEffects.f_19618_ && entity instanceof Player p && !entity.m_9236_().f_46443_) {
            p.m_36324_().m_38707_(amplifier + 1, 1.0F);
        } else if (this == MobEffects.f_19601_ || this == MobEffects.f_19602_) {
            boolean heal = this == MobEffects.f_19601_;
            if (heal) entity.m_5634_((float) Math.max(4 << amplifier, 0));
            else entity.m_6469_(entity.m_269291_().m_269425_(), (float) (6 << amplifier));
        }
    }
    public void applyEffectTick(LivingEntity entity, int amplifier) { m_6742_(entity, amplifier); }

    /**
     * Ignores both entities and the health factor, unlike the game, which scales the amount by
     * health and credits the entities in an indirect magic source.
     */
    public void m_19461_(Entity source, Entity indirect, LivingEntity entity, int amplifier, double health) { m_6742_(entity, amplifier); }

    public boolean m_6584_(int duration, int amplifier) {
        if (this == MobEffects.f_19605_) { int k = 50 >> amplifier; return k <= 0 || duration % k == 0; }
        if (this == MobEffects.f_19614_) { int j = 25 >> amplifier; return j <= 0 || duration % j == 0; }
        if (this == MobEffects.f_19615_) { int i = 40 >> amplifier; return i <= 0 || duration % i == 0; }
        // Instant health, instant damage and saturation give false here, so ticking never applies
        // them; in the game they are instant effects that report true while the duration is at
        // least one.
        return this == MobEffects.f_19612_;
    }
    public boolean isDurationEffectTick(int duration, int amplifier) { return m_6584_(duration, amplifier); }
    public boolean m_8093_() { return this == MobEffects.f_19601_ || this == MobEffects.f_19602_; }
    public boolean isInstantenous() { return m_8093_(); }

    protected String m_19478_() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.f_256974_.m_7981_(this);
            // The game's fallback for an unregistered effect is "effect.unregistered_sadface".
            if (key == null) return "effect.unregistered";
            descriptionId = "effect." + key.m_135827_() + "." + key.m_135815_();
        }
        return descriptionId;
    }
    public String m_19481_() { return m_19478_(); }
    public String getDescriptionId() { return m_19481_(); }
    public Component m_19482_() { return Component.m_237115_(m_19481_()); }
    public Component getDisplayName() { return m_19482_(); }
    public MobEffectCategory m_19483_() { return category; }
    public MobEffectCategory getCategory() { return m_19483_(); }
    public int m_19484_() { return color; }
    public int getColor() { return m_19484_(); }
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    public boolean isBeneficial() { return m_19486_(); }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), uuid, amount, op));
        return this;
    }
    public MobEffect addAttributeModifier(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) { return m_19472_(attribute, uuid, amount, op); }
    public Map<Attribute, AttributeModifier> m_19485_() { return attributeModifiers; }
    public Map<Attribute, AttributeModifier> getAttributeModifiers() { return m_19485_(); }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = map.m_22146_(e.getKey());
            if (inst != null) inst.m_22130_(e.getValue());
        }
    }
    public void removeAttributeModifiers(LivingEntity entity, AttributeMap map, int amplifier) { m_6386_(entity, map, amplifier); }
    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance inst = map.m_22146_(e.getKey());
            if (inst != null) {
                AttributeModifier m = e.getValue();
                inst.m_22130_(m);
                inst.m_22125_(new AttributeModifier(m.m_22209_(), m_19481_() + " " + amplifier, m_7048_(amplifier, m), m.m_22217_()));
            }
        }
    }
    public void addAttributeModifiers(LivingEntity entity, AttributeMap map, int amplifier) { m_6385_(entity, map, amplifier); }
    public double m_7048_(int amplifier, AttributeModifier m) { return m.m_22218_() * (double) (amplifier + 1); }

    public java.util.List<net.minecraft.world.item.ItemStack> getCurativeItems() {
        return new java.util.ArrayList<>(java.util.List.of(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42455_)));
    }

    @Override public String toString() { return m_19481_(); }
}
