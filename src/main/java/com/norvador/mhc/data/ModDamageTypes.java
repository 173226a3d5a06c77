/*
 * Supplies a DamageType definition through a bootstrap context for every key declared in
 * MHCDamageTypes, one call per key.
 */
package com.norvador.mhc.data;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageTypes {

    /**
     * Each definition uses the key's path as its message id and the same 0.1F float, so all ten
     * types are identical apart from their id. A new key in MHCDamageTypes needs a matching line
     * here for the factories to find it.
     */
    public static void bootstrap(BootstapContext<DamageType> bootstapContext) {
        bootstapContext.m_255272_(MHCDamageTypes.DAGEKI, new DamageType("dageki", 0.1F));
        bootstapContext.m_255272_(MHCDamageTypes.ELECTRIC, new DamageType("electric", 0.1F));
        bootstapContext.m_255272_(MHCDamageTypes.ZANGEKI, new DamageType("zangeki", 0.1F));
        bootstapContext.m_255272_(MHCDamageTypes.LASER, new DamageType("laser", 0.1F));
        bootstapContext.m_255272_(MHCDamageTypes.DECAY, new DamageType("decay", 0.1F));
        bootstapContext.m_255272_(MHCDamageTypes.PROJECTILE, new DamageType("projectile", 0.1F));
        bootstapContext.m_255272_(MHCDamageTypes.POISON, new DamageType("poison", 0.1F));
        bootstapContext.m_255272_(MHCDamageTypes.AIR, new DamageType("air", 0.1F));
        bootstapContext.m_255272_(MHCDamageTypes.NOGUARD, new DamageType("noguard", 0.1F));
        bootstapContext.m_255272_(MHCDamageTypes.ACID, new DamageType("acid", 0.1F));
    }
}
