// Stand-in for the host class net.minecraft.client.KeyMapping, not the real one: a named mapping bound to a key,
// whose held state and pending clicks are driven by input (see KeyMapping.m_90837_ set / m_90835_ click by key).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.IKeyConflictContext;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final String category;
    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private IKeyConflictContext keyConflictContext;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        // The conflict context stays null here, where Forge's constructors without one give
        // KeyConflictContext.UNIVERSAL.
        this(name, null, type.m_84895_(keyCode), category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode, String category) {
        this(name, keyConflictContext, type.m_84895_(keyCode), category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Key key, String category) {
        this.name = name;
        this.category = category;
        this.defaultKey = key;
        this.key = key;
        this.keyConflictContext = keyConflictContext;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** click(key): one pending click on every mapping bound to the key. */
    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping mapping : matching(key)) {
            ++mapping.clickCount;
        }
    }

    /** set(key, down): the held state of every mapping bound to the key. */
    public static void m_90837_(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : matching(key)) {
            mapping.m_7249_(down);
        }
    }

    public static void click(InputConstants.Key key) {
        m_90835_(key);
    }

    public static void set(InputConstants.Key key, boolean down) {
        m_90837_(key, down);
    }

    /** releaseAll() */
    public static void m_90865_() {
        synchronized (ALL) {
            for (KeyMapping mapping : ALL) {
                mapping.m_90866_();
            }
        }
    }

    private static List<KeyMapping> matching(InputConstants.Key key) {
        List<KeyMapping> list = new ArrayList<>();
        synchronized (ALL) {
            for (KeyMapping mapping : ALL) {
                if (mapping.key == key) {
                    list.add(mapping);
                }
            }
        }
        return list;
    }

    /** isDown() */
    public boolean m_90857_() {
        // Raw flag; Forge's isDown also needs the conflict context and key modifier active.
        return isDown;
    }

    public boolean isDown() {
        return m_90857_();
    }

    /** consumeClick(): true once per pending click. */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        --clickCount;
        return true;
    }

    public boolean consumeClick() {
        return m_90859_();
    }

    /** setDown(down) */
    public void m_7249_(boolean down) {
        this.isDown = down;
    }

    public void setDown(boolean down) {
        m_7249_(down);
    }

    /** release() */
    private void m_90866_() {
        clickCount = 0;
        m_7249_(false);
    }

    /** getName() */
    public String m_90860_() {
        return name;
    }

    /** getCategory() */
    public String m_90858_() {
        return category;
    }

    /** getDefaultKey() */
    public InputConstants.Key m_90861_() {
        return defaultKey;
    }

    /** setKey(key) */
    public void m_90848_(InputConstants.Key key) {
        this.key = key;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public IKeyConflictContext getKeyConflictContext() {
        return keyConflictContext;
    }

    /** matches(keyCode, scanCode) */
    public boolean m_90832_(int keyCode, int scanCode) {
        // scanCode is ignored, so scan-code keys never match; the game matches them by scanCode
        // when keyCode is unknown.
        return key.m_84868_() == InputConstants.Type.KEYSYM && key.m_84873_() == keyCode;
    }

    /** matchesMouse(button) */
    public boolean m_90830_(int button) {
        return key.m_84868_() == InputConstants.Type.MOUSE && key.m_84873_() == button;
    }

    @Override
    public int compareTo(KeyMapping other) {
        // Compares raw strings, while the game orders categories by their sort order and names by
        // translated text.
        return category.equals(other.category) ? name.compareTo(other.name) : category.compareTo(other.category);
    }
}
