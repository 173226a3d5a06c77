// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (not the real class).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }
    /**
     * Both setters ignore their flag, unlike Minecraft's.
     */
    public void m_26440_(boolean canOpenDoors) {}
    public void m_26443_(boolean canPassDoors) {}
}
