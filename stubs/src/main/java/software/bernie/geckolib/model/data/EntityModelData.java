// Stand-in for the GeckoLib 4 record software.bernie.geckolib.model.data.EntityModelData, not the real one.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
