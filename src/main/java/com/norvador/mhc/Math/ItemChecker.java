/*
 * Declares an empty class with no members.
 */
package com.norvador.mhc.Math;

public class ItemChecker {
}
