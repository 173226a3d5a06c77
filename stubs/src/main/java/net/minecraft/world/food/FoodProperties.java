// Stand-in for Minecraft's net.minecraft.world.food.FoodProperties (not the real class).
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean isMeat;
    private final boolean canAlwaysEat;
    private final boolean fastFood;
    private final List<EffectChance> effects;

    /** One effect of a food and the chance it is given. */
    public record EffectChance(Supplier<MobEffectInstance> effect, float chance) {
        public MobEffectInstance getFirst() { return effect.get(); }
        public Float getSecond() { return chance; }
    }

    FoodProperties(int nutrition, float saturationModifier, boolean isMeat, boolean canAlwaysEat, boolean fastFood, List<EffectChance> effects) {
        this.nutrition = nutrition; this.saturationModifier = saturationModifier; this.isMeat = isMeat;
        this.canAlwaysEat = canAlwaysEat; this.fastFood = fastFood; this.effects = effects;
    }

    public int m_38744_() { return nutrition; }
    public int getNutrition() { return m_38744_(); }
    public float m_38745_() { return saturationModifier; }
    public float getSaturationModifier() { return m_38745_(); }
    public boolean m_38746_() { return isMeat; }
    public boolean m_38747_() { return canAlwaysEat; }
    public boolean canAlwaysEat() { return m_38747_(); }
    public boolean m_38748_() { return fastFood; }
    public boolean isFastFood() { return m_38748_(); }
    /**
     * The supplier-and-chance records are returned as held, in the same list the builder filled;
     * Forge's version gives a new list of pairs with each supplier already called.
     */
    public List<EffectChance> m_38749_() { return effects; }
    public List<EffectChance> getEffects() { return m_38749_(); }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat;
        private boolean canAlwaysEat;
        private boolean fastFood;
        private final List<EffectChance> effects = new ArrayList<>();

        public Builder m_38760_(int v) { this.nutrition = v; return this; }
        public Builder nutrition(int v) { return m_38760_(v); }
        public Builder m_38758_(float v) { this.saturationModifier = v; return this; }
        public Builder saturationMod(float v) { return m_38758_(v); }
        public Builder m_38757_() { this.isMeat = true; return this; }
        public Builder meat() { return m_38757_(); }
        public Builder m_38765_() { this.canAlwaysEat = true; return this; }
        public Builder alwaysEat() { return m_38765_(); }
        public Builder m_38766_() { this.fastFood = true; return this; }
        public Builder fast() { return m_38766_(); }
        public Builder m_38762_(MobEffectInstance effect, float chance) { effects.add(new EffectChance(() -> effect, chance)); return this; }
        public Builder effect(MobEffectInstance effect, float chance) { return m_38762_(effect, chance); }
        public Builder effect(Supplier<MobEffectInstance> effect, float chance) { effects.add(new EffectChance(effect, chance)); return this; }
        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier, isMeat, canAlwaysEat, fastFood, effects); }
        public FoodProperties build() { return m_38767_(); }
    }
}
