// Stand-in for Minecraft's Window (Yarn name): the GLFW window handle and the size scaled by the
// GUI scale option (0 is Auto: the largest scale that keeps at least 320x240).
package net.minecraft;

public final class class_1041 {
    private final long handle;
    private final int scaledWidth;
    private final int scaledHeight;

    public class_1041(long handle, int width, int height, int guiScale) {
        this.handle = handle;
        // A nonzero scale is used as is, while Minecraft also caps it at the Auto limit.
        int scale = Math.max(1, guiScale);
        while (guiScale == 0 && scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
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
