// Stand-in for the host class com.mojang.blaze3d.platform.InputConstants, not the real one: key types and keys by code.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.m_84895_(-1);

    /** getKey(keyCode, scanCode): a keyboard key by its GLFW code. */
    public static Key m_84827_(int keyCode, int scanCode) {
        // scanCode is ignored here. The game's getKey uses the scan code instead when keyCode is
        // unknown (-1).
        return Type.KEYSYM.m_84895_(keyCode);
    }

    public static Key getKey(int keyCode, int scanCode) {
        return m_84827_(keyCode, scanCode);
    }

    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String defaultPrefix;
        private final Map<Integer, Key> map = new HashMap<>();

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        /** getOrCreate(code) */
        public Key m_84895_(int code) {
            // For MOUSE the game names keys by code plus one, so button 0 is key.mouse.1. This
            // stub uses the code as is, so the same button is key.mouse.0.
            return map.computeIfAbsent(code, c -> new Key(defaultPrefix + "." + c, this, c));
        }

        public Key getOrCreate(int code) {
            return m_84895_(code);
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        /** getType() */
        public Type m_84868_() {
            return type;
        }

        public Type getType() {
            return type;
        }

        /** getValue(): the key code or mouse button number. */
        public int m_84873_() {
            return value;
        }

        public int getValue() {
            return value;
        }

        /** getName() */
        public String m_84874_() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
