// Stand-in for the host class net.minecraft.client.renderer.culling.Frustum, not the real one: everything is visible.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    /** isVisible(box) */
    public boolean m_113029_(AABB box) {
        return true;
    }

    /** prepare(x, y, z) */
    public void m_113002_(double x, double y, double z) {}
}
