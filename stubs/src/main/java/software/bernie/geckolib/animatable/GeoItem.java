// Stand-in for the GeckoLib 4 interface software.bernie.geckolib.animatable.GeoItem, not the real one: an item
// animatable with one animation instance per stack id (kept in the stack's "GeckoLibID" tag).
package software.bernie.geckolib.animatable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.core.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.util.RenderUtils;

import java.util.concurrent.atomic.AtomicLong;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";
    AtomicLong NEXT_ID = new AtomicLong(1);

    static long getId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Long.MAX_VALUE : tag.m_128454_(ID_NBT_KEY);
    }

    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128441_(ID_NBT_KEY)) {
            return tag.m_128454_(ID_NBT_KEY);
        }
        // The level is ignored and ids come from a per-run counter, unlike GeckoLib, which takes
        // free ids from data saved with the level.
        long id = NEXT_ID.getAndIncrement();
        tag.m_128356_(ID_NBT_KEY, id);
        return id;
    }

    default boolean isPerspectiveAware() {
        return false;
    }

    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }

    @Override
    default double getTick(Object itemStack) {
        return RenderUtils.getCurrentTick();
    }
}
