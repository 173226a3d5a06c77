// Stand-in for the host class net.minecraft.client.resources.language.I18n, not the real one: no language files are
// loaded, so a key translates to itself (with %s/%d arguments filled in), as the game does for a missing key.
package net.minecraft.client.resources.language;

public class I18n {
    /** get(key, args) */
    public static String m_118938_(String key, Object... args) {
        if (args.length == 0) {
            return key;
        }
        try {
            return String.format(key, args);
        } catch (RuntimeException e) {
            return "Format error: " + key;
        }
    }

    /** exists(key) */
    public static boolean m_118936_(String key) {
        return false;
    }
}
