/*
 * Declares the Fat class, which holds no fields or methods.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

public class Fat {
}
