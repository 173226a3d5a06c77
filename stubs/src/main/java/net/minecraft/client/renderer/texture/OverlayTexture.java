// Stand-in for the host class net.minecraft.client.renderer.texture.OverlayTexture, not the real one: packed overlay values.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = m_118090_(0, 10);
    public static final int NO_OVERLAY = f_118083_;

    /** u(value) */
    public static int m_118088_(float value) {
        return (int) (value * 15.0F);
    }

    /** v(hurt) */
    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    /** pack(u, v) */
    public static int m_118090_(int u, int v) {
        return u | v << 16;
    }

    /** pack(u, hurt) */
    public static int m_118093_(float u, boolean hurt) {
        return m_118090_(m_118088_(u), m_118096_(hurt));
    }
}
