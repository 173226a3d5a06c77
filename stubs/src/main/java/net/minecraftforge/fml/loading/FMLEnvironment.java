// Stand-in for Forge's FMLEnvironment, not the real one. The example runs server and client in one
// process, so the distribution is the client.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
    public static boolean production = false;
}
