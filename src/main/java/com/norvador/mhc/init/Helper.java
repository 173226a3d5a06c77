package com.norvador.mhc.init;

import java.awt.Color;
import java.util.Locale;

/**
 * Small string and colour helpers shared by the registries, effects and screens.
 */
public class Helper {

    /**
     * "#RRGGBB" (or "RRGGBB") to a colour; getRGB() gives the packed int the effects pass on.
     */
    public static Color hexToRGB(String hex) {
        String h = hex.startsWith("#") ? hex.substring(1) : hex;
        return new Color(Integer.parseInt(h, 16));
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Turns a display name into a resource path: lower case, spaces to underscores, and only the
     * characters a resource path allows. "Super Invisible" gives "super_invisible".
     */
    public static String getResourceName(String name) {
        if (name == null) {
            return "";
        }
        return name.trim().toLowerCase(Locale.ROOT).replace(' ', '_').replaceAll("[^a-z0-9_./-]", "");
    }
}
