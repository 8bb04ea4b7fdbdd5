// Stand-in for Minecraft's Screen (Yarn name): init on setScreen, a children list that takes clicks,
// drags, scrolls, keys and typed text, close on Escape, and hook points for the Fabric screen events.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 implements class_4068 {
    /** Host-side hooks, set by the Fabric ScreenEvents stand-in. */
    public interface Hooks {
        default void afterInit(class_310 client, class_437 screen, int width, int height) {
        }

        default void afterRender(class_437 screen, class_332 context, int mouseX, int mouseY, float delta) {
        }
    }

    public static Hooks hooks = new Hooks() {
    };
    /** Shift state for method_25442, set by the stand-in game's key input. */
    public static boolean shiftDown;
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
        hooks.afterInit(client, this, width, height);
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        children.clear();
        method_25395(null);
        method_25426();
    }

    public void method_25432() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25422() {
        return true;
    }

    /** The live children list, in the order they were added. */
    public List<class_364> method_25396() {
        return children;
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
        children.add(drawableElement);
        return drawableElement;
    }

    protected void method_48265(class_364 element) {
        method_25395(element);
    }

    public void method_25395(class_364 focused) {
        if (this.focused != null) {
            this.focused.method_25365(false);
        }
        if (focused != null) {
            focused.method_25365(true);
        }
        this.focused = focused;
    }

    public static boolean method_25442() {
        // Vanilla reads the left and right Shift keys from the window through GLFW instead of a
        // flag.
        return shiftDown;
    }

    /** renderWithTooltip: the frame's render, then the after-render hook. */
    public final void method_47413(class_332 context, int mouseX, int mouseY, float delta) {
        method_25394(context, mouseX, mouseY, delta);
        hooks.afterRender(this, context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_364 child : children) {
            if (child instanceof class_4068 drawable) {
                drawable.method_25394(context, mouseX, mouseY, delta);
            }
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                if (button == 0) {
                    dragging = true;
                }
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && dragging && button == 0 && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0 && dragging) {
            dragging = false;
            return focused != null && focused.method_25406(mouseX, mouseY, button);
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (class_364 child : children) {
            if (child.method_25405(mouseX, mouseY)) {
                return child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
            }
        }
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        // Only Escape is handled before the focused child; vanilla also moves focus between
        // children with Tab and the arrow keys.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }
}
