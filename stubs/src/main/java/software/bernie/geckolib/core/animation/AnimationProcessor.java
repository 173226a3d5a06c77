// Stand-in for the GeckoLib 4 class software.bernie.geckolib.core.animation.AnimationProcessor, not the real one: the
// model's bones by name (set from the baked model) for custom animation code; no model files are shipped, so a bone
// looked up by name is a blank placeholder.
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

    /** The bone by name; a bone the (absent) model file would hold is a blank placeholder, kept for later calls. */
    public CoreGeoBone getBone(String boneName) {
        return bones.computeIfAbsent(boneName, name -> new software.bernie.geckolib.cache.object.GeoBone(null, name, false, 0.0D, false, false));
    }

    public Collection<CoreGeoBone> getRegisteredBones() {
        return bones.values();
    }

    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
