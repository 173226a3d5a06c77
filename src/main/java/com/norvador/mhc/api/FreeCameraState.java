/*
 * Holds global mutable free-camera yaw, pitch and enabled flag as statics.
 */
package com.norvador.mhc.api;

public class FreeCameraState {
    public static float yaw = 0f;
    public static float pitch = 0f;
    public static boolean enabled = false;
}
