// Stand-in for the host interface net.minecraft.client.resources.sounds.SoundInstance, not the real one.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    /** createUnseededRandom() */
    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    /** getLocation() */
    ResourceLocation m_7904_();

    /** getSource() */
    SoundSource m_8070_();

    /** isLooping() */
    boolean m_7775_();

    /** getVolume() */
    float m_7769_();

    /** getPitch() */
    float m_7783_();

    /** getX() */
    double m_7772_();

    /** getY() */
    double m_7780_();

    /** getZ() */
    double m_7778_();

    enum Attenuation { NONE, LINEAR }
}
