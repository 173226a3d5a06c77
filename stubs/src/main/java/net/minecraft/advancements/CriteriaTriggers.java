// Stand-in for Minecraft's net.minecraft.advancements.CriteriaTriggers (not the real class).
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ConsumeItemTrigger;

public class CriteriaTriggers {
    public static final ConsumeItemTrigger f_10592_ = new ConsumeItemTrigger();
    public static final ConsumeItemTrigger CONSUME_ITEM = f_10592_;
}
