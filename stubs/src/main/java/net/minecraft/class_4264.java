// Stand-in for Minecraft's PressableWidget (Yarn name): a click, Enter or Space presses it; draws
// its centred label.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (field_22763 && field_22764 && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_SPACE
                || keyCode == GLFW.GLFW_KEY_KP_ENTER)) {
            // No click sound here; vanilla plays the down sound before pressing.
            method_25306();
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(class_310.method_1551().field_1772, method_25369().getString(),
                method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }
}
