// Stand-in for the GeckoLib 4 class software.bernie.geckolib.util.ClientUtils, not the real one.
package software.bernie.geckolib.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ClientUtils {
    public static Player getClientPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }

    public static Level getLevel() {
        return Minecraft.m_91087_().f_91073_;
    }

    private ClientUtils() {}
}
