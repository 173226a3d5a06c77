// Stand-in for the host class net.minecraft.client.gui.components.EditBox, not the real one: a text field holding its
// value and cursor; typed characters are inserted, Backspace deletes, a click focuses it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

import java.util.function.Consumer;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private boolean bordered = true;
    private boolean isEditable = true;
    private String suggestion;
    private int textColor = 14737632;
    private Consumer<String> responder;
    private int frame;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setResponder(responder) */
    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    /** tick() */
    public void m_94120_() {
        ++frame;
    }

    /** setValue(text) */
    public void m_94144_(String text) {
        this.value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        m_94192_(this.value.length());
        onValueChange();
    }

    /** getValue() */
    public String m_94155_() {
        return value;
    }

    /** insertText(text) */
    public void m_94164_(String text) {
        // Minecraft runs inserted text through its chat-character filter, which also drops control
        // characters, and replaces any selected range; this stub strips only the section sign and
        // has no selection.
        String filtered = text.replace("\u00a7", "");
        int room = maxLength - value.length();
        if (filtered.length() > room) {
            filtered = filtered.substring(0, Math.max(0, room));
        }
        value = value.substring(0, cursorPos) + filtered + value.substring(cursorPos);
        m_94192_(cursorPos + filtered.length());
        onValueChange();
    }

    /** deleteChars(count) */
    public void m_94180_(int count) {
        if (value.isEmpty()) {
            return;
        }
        int end = Math.max(0, Math.min(value.length(), cursorPos + count));
        int from = Math.min(cursorPos, end);
        int to = Math.max(cursorPos, end);
        value = value.substring(0, from) + value.substring(to);
        m_94192_(from);
        onValueChange();
    }

    /** moveCursorTo(pos) */
    public void m_94192_(int pos) {
        this.cursorPos = Math.max(0, Math.min(value.length(), pos));
    }

    /** getCursorPosition() */
    public int m_94207_() {
        return cursorPos;
    }

    private void onValueChange() {
        if (responder != null) {
            responder.accept(value);
        }
    }

    /** setMaxLength(length) */
    public void m_94199_(int length) {
        this.maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            onValueChange();
        }
    }

    /** setBordered(bordered) */
    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    /** setEditable(editable) */
    public void m_94186_(boolean editable) {
        this.isEditable = editable;
    }

    /** setTextColor(color) */
    public void m_94202_(int color) {
        this.textColor = color;
    }

    /** setSuggestion(text) */
    public void m_94167_(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getSuggestion() {
        return suggestion;
    }

    /** canConsumeInput() */
    public boolean m_94204_() {
        return f_93624_ && m_93696_() && isEditable;
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!m_94204_() || c < ' ' || c == 127 || c == '\u00a7') {
            return false;
        }
        m_94164_(Character.toString(c));
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!m_94204_()) {
            return false;
        }
        // Minecraft also handles Shift selection and the Ctrl shortcuts for select-all, copy,
        // paste and cut; only these six keys act here.
        switch (key) {
            case 259: // backspace
                m_94180_(-1);
                return true;
            case 261: // delete
                m_94180_(1);
                return true;
            case 262: // right
                m_94192_(cursorPos + 1);
                return true;
            case 263: // left
                m_94192_(cursorPos - 1);
                return true;
            case 268: // home
                m_94192_(0);
                return true;
            case 269: // end
                m_94192_(value.length());
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93624_) {
            return false;
        }
        boolean inside = mouseX >= m_252754_() && mouseX < m_252754_() + f_93618_ && mouseY >= m_252907_() && mouseY < m_252907_() + f_93619_;
        m_93692_(inside);
        if (inside && button == 0) {
            // The cursor column comes from a fixed character width, not from measuring the
            // rendered text and its scroll offset as Minecraft does.
            int chars = (int) ((mouseX - m_252754_() - (bordered ? 4 : 0)) / Font.CHAR_WIDTH);
            m_94192_(chars);
            return true;
        }
        return false;
    }
}
