// Stand-in for the GeckoLib 4 class software.bernie.geckolib.core.animation.AnimationProcessor, not the real one: the
// model's bones by name (set from the baked model) for custom animation code.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    public void setActiveModel(List<? extends CoreGeoBone> topLevelBones) {
        bones.clear();
        for (CoreGeoBone bone : topLevelBones) {
            add(bone);
        }
    }

    private void add(CoreGeoBone bone) {
        bones.put(bone.getName(), bone);
        for (CoreGeoBone child : bone.getChildBones()) {
            add(child);
        }
    }

    public CoreGeoBone getBone(String boneName) {
        return bones.get(boneName);
    }

    public Collection<CoreGeoBone> getRegisteredBones() {
        return bones.values();
    }

    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
