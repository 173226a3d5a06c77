/*
 * Callback contract taking three integer coordinates.
 */
package com.norvador.mhc.Math;

public interface ISphere {
	void call(int x, int y, int z);
}
