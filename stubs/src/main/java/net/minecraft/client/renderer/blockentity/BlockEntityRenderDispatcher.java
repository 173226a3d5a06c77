// Stand-in for the host class net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher, not the real one:
// block entity renderers by type, made from the providers registered (as Forge's RegisterRenderers collects them).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import java.util.HashMap;
import java.util.Map;

public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    /** Makes and keeps the renderers for every block entity type given. */
    public void registerAll(Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers) {
        Minecraft minecraft = Minecraft.m_91087_();
        BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(this, minecraft.m_167973_(), minecraft.f_91062_);
        for (Map.Entry<BlockEntityType<?>, BlockEntityRendererProvider<?>> entry : providers.entrySet()) {
            renderers.put(entry.getKey(), entry.getValue().m_173570_(context));
        }
    }

    /** getRenderer(blockEntity) */
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.m_58903_());
    }

    public Map<BlockEntityType<?>, BlockEntityRenderer<?>> getRenderers() {
        return renderers;
    }
}
