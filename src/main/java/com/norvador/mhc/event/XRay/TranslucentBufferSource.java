/*
 * Wraps a MultiBufferSource so that each consumer it returns multiplies the alpha of the colours
 * written through it by a fixed factor. Every other vertex call goes on to the wrapped consumer
 * unchanged. The only state is the parent and the factor, both set at construction.
 */
package com.norvador.mhc.event.XRay;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

// ヘルパークラス：半透明のBufferSourceをラップ
public class TranslucentBufferSource implements MultiBufferSource {
    private final MultiBufferSource parent;
    /**
     * Multiplied into each integer alpha and truncated: 0.5 on 255 gives 127.
     */
    private final float alpha;

    public TranslucentBufferSource(MultiBufferSource parent, float alpha) {
        this.parent = parent;
        this.alpha = alpha;
    }

    @Override
    public VertexConsumer m_6299_(RenderType renderType) {
        // A new wrapper is made on each call around the parent's consumer for the same render
        // type.
        return new AlphaVertexConsumer(parent.m_6299_(renderType), alpha);
    }

    // アルファ値を適用するVertexConsumer
    private static class AlphaVertexConsumer implements VertexConsumer {
        private final VertexConsumer parent;
        private final float alpha;

        public AlphaVertexConsumer(VertexConsumer parent, float alpha) {
            this.parent = parent;
            this.alpha = alpha;
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            parent.m_5483_(x, y, z);
            // Returning this keeps later chained calls on the wrapper. The other builder methods
            // return the parent's result, so a chain that goes on from them reaches the parent
            // directly and skips the alpha scaling.
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            // Only alpha changes: r, g, b pass as given, and (int) drops any fraction.
            return parent.m_6122_(r, g, b, (int)(a * alpha));
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return parent.m_7421_(u, v);
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            return parent.m_7122_(u, v);
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            return parent.m_7120_(u, v);
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            return parent.m_5601_(x, y, z);
        }

        @Override
        public void m_5752_() {
            parent.m_5752_();
        }

        @Override
        public void m_7404_(int r, int g, int b, int a) {
            // Applies the same scaling to m_7404_, so that colour setting is scaled as well.
            parent.m_7404_(r, g, b, (int)(a * alpha));
        }

        @Override
        public void m_141991_() {
            parent.m_141991_();
        }
    }
}
