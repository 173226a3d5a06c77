// Stand-in for the host class net.minecraft.client.model.geom.builders.MeshDefinition, not the real one.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

import java.util.List;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.f_171404_);

    /** getRoot() */
    public PartDefinition m_171576_() {
        return root;
    }
}
