// Stand-in for the GeckoLib 4 interface software.bernie.geckolib.animatable.GeoEntity, not the real one: an entity
// animatable; its tick is the entity's age, triggered animations go to its own manager.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        Entity entity = (Entity) this;
        getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).tryTriggerAnimation(controllerName, animName);
    }

    default void stopTriggeredAnimation(String controllerName, String animName) {
        Entity entity = (Entity) this;
        getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).stopTriggeredAnimation(controllerName);
    }

    @Override
    default double getTick(Object entity) {
        return ((Entity) entity).f_19797_;
    }
}
