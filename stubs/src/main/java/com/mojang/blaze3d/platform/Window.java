// Stand-in for the host class com.mojang.blaze3d.platform.Window, not the real one: a window of fixed gui-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    private int guiScaledWidth;
    private int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    /** getGuiScaledWidth() */
    public int m_85445_() {
        return guiScaledWidth;
    }

    /** getGuiScaledHeight() */
    public int m_85446_() {
        return guiScaledHeight;
    }

    /** getScreenWidth() */
    public int m_85441_() {
        return guiScaledWidth * 2;
    }

    /** getScreenHeight() */
    public int m_85442_() {
        return guiScaledHeight * 2;
    }

    /** getWindow(): the native handle; none here. */
    public long m_85439_() {
        return 0L;
    }
}
