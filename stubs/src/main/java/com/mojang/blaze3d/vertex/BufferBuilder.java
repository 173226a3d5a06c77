// Stand-in for the host class com.mojang.blaze3d.vertex.BufferBuilder, not the real one: counts the vertices it is
// given and keeps nothing else.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    private boolean building;
    private int vertices;

    public BufferBuilder(int capacity) {}

    /** begin(mode, format) */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        building = true;
        vertices = 0;
    }

    /** building() */
    public boolean m_85732_() {
        return building;
    }

    /** end() */
    public void m_231175_() {
        building = false;
    }

    /** The vertices ended since begin. */
    public int getVertexCount() {
        return vertices;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        ++vertices;
    }

    @Override
    public void m_7404_(int r, int g, int b, int a) {}

    @Override
    public void m_141991_() {}
}
