// Stand-in for the host interface net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider, not the real one.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /** create(context) */
    BlockEntityRenderer<T> m_173570_(Context context);

    /**
     * This Context holds only the dispatcher, model set and font, while Minecraft's also carries
     * the block, item and entity renderers.
     */
    class Context {
        private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
        private final EntityModelSet modelSet;
        private final Font font;

        public Context(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet modelSet, Font font) {
            this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
            this.modelSet = modelSet;
            this.font = font;
        }

        /** getBlockEntityRenderDispatcher() */
        public BlockEntityRenderDispatcher m_173581_() {
            return blockEntityRenderDispatcher;
        }

        /** getModelSet() */
        public EntityModelSet m_173585_() {
            return modelSet;
        }

        /** getFont() */
        public Font m_173586_() {
            return font;
        }
    }
}
