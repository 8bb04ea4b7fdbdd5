// Stand-in for Minecraft's TextRenderer (Yarn name): 6 px a character.
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }

    public String method_27523(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), Math.max(0, maxWidth) / 6));
    }

    /**
     * Draws nothing in this stub; vanilla emits glyph quads into the vertex consumers.
     */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_327.class_6415 layerType, int backgroundColor, int light) {
        return (int) x + method_1727(text);
    }

    public enum class_6415 {
        field_33994
    }
}
