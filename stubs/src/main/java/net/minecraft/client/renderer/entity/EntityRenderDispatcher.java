// Stand-in for the host class net.minecraft.client.renderer.entity.EntityRenderDispatcher, not the real one: renderers
// by entity type (filled by register, as Forge's EntityRenderersEvent.RegisterRenderers does) and the two player
// renderers; render hands the entity to its renderer (which draws nothing).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

public class EntityRenderDispatcher {
    /** renderers */
    public Map<EntityType<?>, EntityRenderer<?>> f_114362_ = new HashMap<>();
    /** playerRenderers */
    private Map<String, EntityRenderer<? extends net.minecraft.world.entity.player.Player>> f_114363_ = new HashMap<>();
    private final EntityModelSet modelSet = new EntityModelSet();

    /** The context renderers are made with. */
    public EntityRendererProvider.Context createContext() {
        Minecraft minecraft = Minecraft.m_91087_();
        return new EntityRendererProvider.Context(this, minecraft.m_91291_(), minecraft.m_91289_(), minecraft.getItemInHandRenderer(), modelSet, minecraft.f_91062_);
    }

    /** Makes and keeps the renderer for an entity type. */
    public <T extends Entity> EntityRenderer<T> register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        EntityRenderer<T> renderer = provider.m_174009_(createContext());
        f_114362_.put(type, renderer);
        return renderer;
    }

    /** Makes and keeps the renderers for every type given (the providers collected by EntityRenderersEvent.RegisterRenderers). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerAll(Map<? extends EntityType<?>, ? extends EntityRendererProvider<?>> providers) {
        for (Map.Entry<? extends EntityType<?>, ? extends EntityRendererProvider<?>> entry : providers.entrySet()) {
            register((EntityType) entry.getKey(), (EntityRendererProvider) entry.getValue());
        }
    }

    /** Makes the "default" and "slim" player renderers. */
    public void createPlayerRenderers() {
        f_114363_.put("default", new PlayerRenderer(createContext(), false));
        f_114363_.put("slim", new PlayerRenderer(createContext(), true));
    }

    /** getSkinMap() */
    public Map<String, EntityRenderer<? extends net.minecraft.world.entity.player.Player>> getSkinMap() {
        return f_114363_;
    }

    /** getRenderer(entity) */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            EntityRenderer<? extends net.minecraft.world.entity.player.Player> renderer = f_114363_.get(player.m_108564_());
            return (EntityRenderer<? super T>) (renderer != null ? renderer : f_114363_.get("default"));
        }
        return (EntityRenderer<? super T>) f_114362_.get(entity.m_6095_());
    }

    /** shouldRender(entity, frustum, camX, camY, camZ): the entity's renderer decides; none, no render. */
    public <E extends Entity> boolean m_114397_(E entity, net.minecraft.client.renderer.culling.Frustum frustum, double camX, double camY, double camZ) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        return renderer != null && renderer.m_5523_(entity, frustum, camX, camY, camZ);
    }

    /** render(entity, x, y, z, yaw, partialTick, pose, buffer, light) */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) {
            return;
        }
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffer, light);
        poseStack.m_85849_();
    }

    public EntityModelSet getModelSet() {
        return modelSet;
    }
}
