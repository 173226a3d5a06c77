// Stand-in for the host class net.minecraft.client.model.geom.builders.PartDefinition, not the real one: a part's boxes,
// pose and named children; bake builds the ModelPart tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    /** addOrReplaceChild(name, cubes, pose) */
    public PartDefinition m_171599_(String name, CubeListBuilder builder, PartPose pose) {
        PartDefinition child = new PartDefinition(builder.m_171557_(), pose);
        PartDefinition old = children.put(name, child);
        if (old != null) {
            child.children.putAll(old.children);
        }
        return child;
    }

    /** getChild(name) */
    public PartDefinition m_171597_(String name) {
        PartDefinition child = children.get(name);
        if (child == null) {
            // The game's getChild gives null for a name it does not hold, while this stub throws
            // NoSuchElementException, so code that null-checks the result runs differently here.
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** bake(texWidth, texHeight) */
    public ModelPart m_171583_(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        for (Map.Entry<String, PartDefinition> entry : children.entrySet()) {
            baked.put(entry.getKey(), entry.getValue().m_171583_(texWidth, texHeight));
        }
        List<ModelPart.Cube> bakedCubes = new ArrayList<>();
        for (CubeListBuilder.CubeDefinition cube : cubes) {
            bakedCubes.add(cube.m_171455_(texWidth, texHeight));
        }
        ModelPart part = new ModelPart(bakedCubes, baked);
        part.m_233560_(partPose);
        part.m_171322_(partPose);
        return part;
    }
}
