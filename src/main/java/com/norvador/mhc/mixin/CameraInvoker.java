/*
 * Exposes Camera's setPosition, setRotation and move as invoker methods that pass their arguments
 * straight to those Camera methods.
 */
package com.norvador.mhc.mixin;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Camera.class)
public interface CameraInvoker {
    @Invoker("setPosition")
    void invokeSetPosition(Vec3 pos);

    @Invoker("setRotation")
    void invokeSetRotation(float yRot, float xRot);

    @Invoker("move")
    void invokeMove(double forward, double up, double right);
}
