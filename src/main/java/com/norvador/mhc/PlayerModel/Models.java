/*
 * Declares an empty Models class with no fields or methods.
 */
package com.norvador.mhc.PlayerModel;

public class Models {
}
