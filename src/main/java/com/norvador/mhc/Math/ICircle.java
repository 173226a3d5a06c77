/*
 * Callback contract taking a pair of integer coordinates.
 */
package com.norvador.mhc.Math;

public interface ICircle {
	void call(int x, int y);
}
