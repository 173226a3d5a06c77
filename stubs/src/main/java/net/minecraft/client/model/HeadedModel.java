// Stand-in for the host interface net.minecraft.client.model.HeadedModel, not the real one.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public interface HeadedModel {
    /** getHead() */
    ModelPart m_5585_();
}
