// Stand-in for the GeckoLib 4 class software.bernie.geckolib.core.object.Color, not the real one: an ARGB colour.
package software.bernie.geckolib.core.object;

/**
 * Only WHITE and BLACK are defined here; GeckoLib's Color also has further named colours and
 * brighter, darker and HSB helpers.
 */
public record Color(int argbInt) {
    public static final Color WHITE = new Color(0xFFFFFFFF);
    public static final Color BLACK = new Color(0xFF000000);

    public static Color ofOpaque(int color) {
        return new Color(0xFF000000 | color);
    }

    public static Color ofTransparent(int color) {
        return new Color(color);
    }

    public static Color ofRGB(float r, float g, float b) {
        return ofRGBA(r, g, b, 1.0F);
    }

    public static Color ofRGB(int r, int g, int b) {
        return ofRGBA(r, g, b, 255);
    }

    public static Color ofRGBA(float r, float g, float b, float a) {
        return ofRGBA((int) (r * 255 + 0.5), (int) (g * 255 + 0.5), (int) (b * 255 + 0.5), (int) (a * 255 + 0.5));
    }

    public static Color ofRGBA(int r, int g, int b, int a) {
        return new Color((a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF);
    }

    public int getColor() {
        return argbInt;
    }

    public int getAlpha() {
        return argbInt >> 24 & 0xFF;
    }

    public int getRed() {
        return argbInt >> 16 & 0xFF;
    }

    public int getGreen() {
        return argbInt >> 8 & 0xFF;
    }

    public int getBlue() {
        return argbInt & 0xFF;
    }

    public float getAlphaFloat() {
        return getAlpha() / 255F;
    }

    public float getRedFloat() {
        return getRed() / 255F;
    }

    public float getGreenFloat() {
        return getGreen() / 255F;
    }

    public float getBlueFloat() {
        return getBlue() / 255F;
    }
}
