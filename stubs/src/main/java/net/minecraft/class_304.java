// Stand-in for Minecraft's KeyBinding (Yarn name): a key code with pressed state and a press count.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private boolean pressed;
    private int timesPressed;

    /**
     * The translation key and category are ignored in this stub, while the vanilla constructor
     * keeps both.
     */
    public class_304(String translationKey, int code, String category) {
        this.code = code;
        ALL.add(this);
    }

    /** Stand-in game: forgets every binding, so a new game starts clean. */
    public static void reset() {
        ALL.clear();
    }

    /** Stand-in game input: the key with this GLFW code went down or up. */
    public static void onKey(int code, boolean down) {
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.pressed = down;
                if (down) {
                    binding.timesPressed++;
                }
            }
        }
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
