// Stand-in for the host class net.minecraft.client.model.AgeableListModel, not the real one: renders its head and body parts.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import java.util.function.Function;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    protected AgeableListModel() {
        super();
    }

    protected AgeableListModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // Parts render unscaled even for young models, whereas Minecraft shrinks and offsets the
        // head and body separately for babies.
        for (ModelPart part : m_5607_()) {
            part.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        }
        for (ModelPart part : m_5608_()) {
            part.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        }
    }

    /** headParts() */
    protected abstract Iterable<ModelPart> m_5607_();

    /** bodyParts() */
    protected abstract Iterable<ModelPart> m_5608_();
}
