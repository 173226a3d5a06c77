// Stand-in for the host class net.minecraft.client.model.geom.EntityModelSet, not the real one: layer definitions by
// location (the vanilla player layers built in, others registered as Forge's RegisterLayerDefinitions does); bakeLayer
// builds the ModelPart tree.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class EntityModelSet {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> DEFINITIONS = new HashMap<>();

    static {
        DEFINITIONS.put(ModelLayers.f_171162_, () -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
        DEFINITIONS.put(ModelLayers.f_171166_, () -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, true), 64, 64));
        DEFINITIONS.put(ModelLayers.f_171163_, () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F), 64, 32));
        DEFINITIONS.put(ModelLayers.f_171164_, () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0.0F), 64, 32));
        DEFINITIONS.put(ModelLayers.f_171167_, DEFINITIONS.get(ModelLayers.f_171163_));
        DEFINITIONS.put(ModelLayers.f_171168_, DEFINITIONS.get(ModelLayers.f_171164_));
    }

    /** Registers a layer definition (as Forge's EntityRenderersEvent.RegisterLayerDefinitions does). */
    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        DEFINITIONS.put(location, definition);
    }

    /** Registers every layer definition given (those collected by RegisterLayerDefinitions). */
    public static void registerAll(Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions) {
        DEFINITIONS.putAll(definitions);
    }

    /** bakeLayer(location) */
    public ModelPart m_171103_(ModelLayerLocation location) {
        Supplier<LayerDefinition> definition = DEFINITIONS.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.get().m_171564_();
    }
}
