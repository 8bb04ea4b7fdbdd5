// Stand-in for Minecraft's Window (Yarn name): the GLFW window handle and the size scaled by the
// automatic GUI scale.
package net.minecraft;

public final class class_1041 {
    private final long handle;
    private final int scaledWidth;
    private final int scaledHeight;

    public class_1041(long handle, int width, int height) {
        this.handle = handle;
        int scale = 1;
        while (scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        this.scaledWidth = (width + scale - 1) / scale;
        this.scaledHeight = (height + scale - 1) / scale;
    }

    public long method_4490() {
        return handle;
    }

    public int method_4486() {
        return scaledWidth;
    }

    public int method_4502() {
        return scaledHeight;
    }
}
