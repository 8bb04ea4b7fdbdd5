// Stand-in for Minecraft's TextFieldWidget (Yarn name): text with a length limit and a changed
// listener; typed characters append, Backspace removes the last one, while focused.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            onChanged();
        }
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        onChanged();
    }

    public String method_1882() {
        return text;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    private void onChanged() {
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Vanilla also requires the field to be editable before it takes a character; this stub
        // has no such flag.
        if (!field_22764 || !method_25370() || chr < ' ' || chr == 127 || chr == '\u00a7') {
            return false;
        }
        if (text.length() < maxLength) {
            text += chr;
            onChanged();
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22764 || !method_25370() || keyCode != GLFW.GLFW_KEY_BACKSPACE) {
            return false;
        }
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
            onChanged();
        }
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426() + 4;
        int y = method_46427() + (field_22759 - 8) / 2;
        if (text.isEmpty() && placeholder != null && !method_25370()) {
            context.method_25303(textRenderer, placeholder.getString(), x, y, 0x808080);
        } else if (!text.isEmpty()) {
            context.method_25303(textRenderer, textRenderer.method_27523(text, field_22758 - 8), x, y, 0xE0E0E0);
        }
    }
}
