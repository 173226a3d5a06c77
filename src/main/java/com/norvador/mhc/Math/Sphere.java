package com.norvador.mhc.Math;

/**
 * Walks the shell of a sphere: every integer point whose distance from the centre rounds to the
 * radius is handed to the callback once.
 */
public class Sphere {
	public static void generate(int x0, int y0, int z0, int radius, ISphere callback) {
		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					double d = Math.sqrt(x * x + y * y + z * z);
					if (d <= radius + 0.5 && d > radius - 0.5) {
						callback.call(x0 + x, y0 + y, z0 + z);
					}
				}
			}
		}
	}
}
