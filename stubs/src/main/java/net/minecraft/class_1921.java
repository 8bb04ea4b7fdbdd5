// Stand-in for Minecraft's RenderLayer (Yarn name): only the GUI texture layer; draws nothing.
package net.minecraft;

public final class class_1921 {
    private class_1921() {
    }

    // getGuiTextured(Identifier)
    public static class_1921 method_62277(class_2960 texture) {
        return new class_1921();
    }
}
