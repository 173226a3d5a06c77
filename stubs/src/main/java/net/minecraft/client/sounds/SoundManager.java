// Stand-in for the host class net.minecraft.client.sounds.SoundManager, not the real one: keeps the sounds playing
// (nothing is heard); tickable ones tick each client tick until they stop.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    /** play(sound) */
    public void m_120367_(SoundInstance sound) {
        playing.add(sound);
    }

    /** stop(sound) */
    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
    }

    /** stop() */
    public void m_120407_() {
        playing.clear();
    }

    /** isActive(sound) */
    public boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    /** tick(paused): ticks the tickable sounds; stopped and one-shot sounds leave. */
    public void m_120389_(boolean paused) {
        if (paused) {
            return;
        }
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.m_7788_();
                if (tickable.m_7801_()) {
                    playing.remove(sound);
                }
            } else {
                playing.remove(sound);
            }
        }
    }

    public List<SoundInstance> getPlaying() {
        return playing;
    }
}
