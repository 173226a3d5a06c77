// Stand-in for the playerAnimator class dev.kosmx.playerAnim.api.layered.AnimationStack, not the real one: a player's
// animation layers by priority; ticking ticks each.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * setupAnim stays the empty default here; playerAnimator's stack passes it to each active layer.
 */
public class AnimationStack implements IAnimation {
    private final List<Map.Entry<Integer, IAnimation>> layers = new ArrayList<>();

    public void addAnimLayer(int priority, IAnimation layer) {
        layers.add(Map.entry(priority, layer));
        layers.sort(Comparator.comparingInt(Map.Entry::getKey));
    }

    public boolean removeLayer(IAnimation layer) {
        return layers.removeIf(entry -> entry.getValue() == layer);
    }

    public boolean removeLayer(int priority) {
        return layers.removeIf(entry -> entry.getKey() == priority);
    }

    @Override
    public boolean isActive() {
        for (Map.Entry<Integer, IAnimation> entry : layers) {
            if (entry.getValue().isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void tick() {
        for (Map.Entry<Integer, IAnimation> entry : layers) {
            if (entry.getValue().isActive()) {
                entry.getValue().tick();
            }
        }
    }
}
