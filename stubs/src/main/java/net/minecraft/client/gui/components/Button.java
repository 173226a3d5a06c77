// Stand-in for the host class net.minecraft.client.gui.components.Button, not the real one: a button whose press runs
// its OnPress; built through Button.builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    protected final OnPress f_93717_;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.f_93717_ = onPress;
    }

    protected Button(Builder builder) {
        this(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress);
    }

    /** builder(message, onPress) */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public static Builder builder(Component message, OnPress onPress) {
        return m_253074_(message, onPress);
    }

    @Override
    public void m_5691_() {
        this.f_93717_.m_93750_(this);
    }

    @FunctionalInterface
    public interface OnPress {
        /** onPress(button) */
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** pos(x, y) */
        public Builder m_252794_(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** width(width) */
        public Builder m_252780_(int width) {
            this.width = width;
            return this;
        }

        /** size(width, height) */
        public Builder m_253046_(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** bounds(x, y, width, height) */
        public Builder m_252987_(int x, int y, int width, int height) {
            return m_252794_(x, y).m_253046_(width, height);
        }

        /** tooltip(tooltip): not kept. */
        public Builder m_257505_(Object tooltip) {
            // Minecraft's builder keeps the tooltip and gives it to the built button; here the
            // argument is dropped, so built buttons never show one.
            return this;
        }

        /** build() */
        public Button m_253136_() {
            return new Button(this);
        }
    }
}
