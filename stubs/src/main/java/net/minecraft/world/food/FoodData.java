// Stand-in for Minecraft's net.minecraft.world.food.FoodData (not the real class): food level, saturation and exhaustion.
package net.minecraft.world.food;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    public void m_38707_(int nutrition, float saturationMod) {
        this.foodLevel = Math.min(nutrition + this.foodLevel, 20);
        this.saturationLevel = Math.min(this.saturationLevel + (float) nutrition * saturationMod * 2.0F, (float) this.foodLevel);
    }
    public void eat(int nutrition, float saturationMod) { m_38707_(nutrition, saturationMod); }
    public void eat(Item item, ItemStack stack, LivingEntity entity) {
        if (item.m_41472_()) {
            FoodProperties f = stack.getFoodProperties(entity);
            if (f != null) m_38707_(f.m_38744_(), f.m_38745_());
        }
    }
    public void m_38712_(Item item, ItemStack stack) { eat(item, stack, null); }

    /**
     * Unlike the game's tick, no difficulty or natural-regeneration game rule is checked, so food
     * still drops on peaceful, there is no quick healing from saturation at full food, and
     * starving hurts only while health is above 10, whatever the difficulty.
     */
    public void m_38710_(Player player) {
        if (this.exhaustionLevel > 4.0F) {
            this.exhaustionLevel -= 4.0F;
            if (this.saturationLevel > 0.0F) this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            else this.foodLevel = Math.max(this.foodLevel - 1, 0);
        }
        if (this.foodLevel >= 18 && player.m_36325_()) {
            if (++this.tickTimer >= 80) { player.m_5634_(1.0F); this.m_38703_(6.0F); this.tickTimer = 0; }
        } else if (this.foodLevel <= 0) {
            if (++this.tickTimer >= 80) {
                if (player.m_21223_() > 10.0F) player.m_6469_(player.m_269291_().m_269079_(net.minecraft.world.damagesource.DamageTypes.f_268613_), 1.0F);
                this.tickTimer = 0;
            }
        } else {
            this.tickTimer = 0;
        }
    }
    public void tick(Player player) { m_38710_(player); }
    public int m_38702_() { return foodLevel; }
    public int getFoodLevel() { return m_38702_(); }
    public void m_38705_(int v) { this.foodLevel = v; }
    public void setFoodLevel(int v) { m_38705_(v); }
    public float m_38722_() { return saturationLevel; }
    public float getSaturationLevel() { return m_38722_(); }
    public void m_38717_(float v) { this.saturationLevel = v; }
    public void setSaturation(float v) { m_38717_(v); }
    public float m_150380_() { return exhaustionLevel; }
    public void m_150378_(float v) { this.exhaustionLevel = v; }
    public void m_38703_(float v) { this.exhaustionLevel = Math.min(this.exhaustionLevel + v, 40.0F); }
    public boolean m_38721_() { return foodLevel < 20; }
    public boolean needsFood() { return m_38721_(); }
    public void m_38715_(CompoundTag tag) {
        if (tag.m_128425_("foodLevel", 99)) {
            foodLevel = tag.m_128451_("foodLevel");
            tickTimer = tag.m_128451_("foodTickTimer");
            saturationLevel = tag.m_128457_("foodSaturationLevel");
            exhaustionLevel = tag.m_128457_("foodExhaustionLevel");
        }
    }
    public void m_38719_(CompoundTag tag) {
        tag.m_128405_("foodLevel", foodLevel);
        tag.m_128405_("foodTickTimer", tickTimer);
        tag.m_128350_("foodSaturationLevel", saturationLevel);
        tag.m_128350_("foodExhaustionLevel", exhaustionLevel);
    }
}
