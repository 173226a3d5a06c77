// Stand-in for the host interface net.minecraft.client.resources.sounds.TickableSoundInstance, not the real one.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    /** isStopped() */
    boolean m_7801_();

    /** tick() */
    void m_7788_();
}
