// Stand-in for the host interface net.minecraft.client.renderer.MultiBufferSource, not the real one: every buffer
// accepts vertices and discards them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** immediate(builder) */
    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder);
    }

    /** getBuffer(renderType) */
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        /** builder */
        protected final BufferBuilder f_109904_;

        protected BufferSource(BufferBuilder builder) {
            this.f_109904_ = builder;
        }

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return f_109904_;
        }

        /** endBatch() */
        public void m_109911_() {}

        /** endBatch(renderType) */
        public void m_109912_(RenderType renderType) {}

        /** endLastBatch() */
        public void m_173043_() {}
    }
}
