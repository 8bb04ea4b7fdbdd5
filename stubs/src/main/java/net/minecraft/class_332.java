// Stand-in for Minecraft's DrawContext (Yarn name): records the texts drawn, at their transformed
// position; fills, borders and items draw nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_332 {
    public record DrawnText(String text, int x, int y, int color) {
    }

    public final List<DrawnText> texts = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_49601(int x, int y, int width, int height, int color) {
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        Vector3f pos = matrices.method_23760().method_23761().transformPosition(x, y, 0, new Vector3f());
        texts.add(new DrawnText(text, Math.round(pos.x), Math.round(pos.y), color));
        return x + textRenderer.method_1727(text);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    public void method_51427(class_1799 item, int x, int y) {
    }

    // drawSpriteStretched(Function<Identifier, RenderLayer>, Sprite, x, y, width, height)
    public void method_52709(java.util.function.Function<class_2960, class_1921> renderLayers, class_1058 sprite, int x, int y, int width, int height) {
    }

    // drawTexture(Function<Identifier, RenderLayer>, Identifier, x, y, u, v, width, height, regionWidth, regionHeight, textureWidth, textureHeight)
    public void method_25302(java.util.function.Function<class_2960, class_1921> renderLayers, class_2960 texture, int x, int y, float u, float v,
            int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
    }

    public class_4587 method_51448() {
        return matrices;
    }
}
