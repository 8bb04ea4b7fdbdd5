// Stand-in for Minecraft's GameOptions (Yarn name): the key bindings and options the mod reads or sets.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    public boolean field_1842;
    public final class_304 field_1907 = new class_304("key.playerlist", GLFW.GLFW_KEY_TAB, "key.categories.multiplayer");
    public final class_304 field_1832 = new class_304("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    // A mouse button in vanilla; the stand-in game presses it through setPressed.
    public final class_304 field_1886 = new class_304("key.attack", -1, "key.categories.gameplay");
    private final class_7172<Double> gamma = new class_7172<>(0.5);
    private final class_7172<Integer> maxFps = new class_7172<>(120);
    private final class_7172<Integer> fov = new class_7172<>(70);

    public class_7172<Double> method_42473() {
        return gamma;
    }

    public class_7172<Integer> method_42524() {
        return maxFps;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }
}
