/*
 * Defines one freeze attribute whose value is bounded to 0.0–1.0 and defaults to 1.0.
 */
package com.norvador.mhc.event;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class FreezeAttributes {
    public static final Attribute FREEZE = new RangedAttribute("jujutsu.freeze", 1.0D, 0.0D, 1.0D)
            .m_22084_(true);
}
