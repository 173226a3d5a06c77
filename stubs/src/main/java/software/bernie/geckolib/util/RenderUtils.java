// Stand-in for the GeckoLib 4 class software.bernie.geckolib.util.RenderUtils, not the real one: the client tick clock.
package software.bernie.geckolib.util;

import net.minecraft.client.Minecraft;

public final class RenderUtils {
    public static double getCurrentTick() {
        return Minecraft.m_91087_().getClientTicks();
    }

    private RenderUtils() {}
}
