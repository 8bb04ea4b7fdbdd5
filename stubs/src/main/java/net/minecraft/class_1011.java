// Stand-in for Minecraft's NativeImage (Yarn name): an image's size, decoded with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;

    private class_1011(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("Bad image");
        }
        return new class_1011(image.getWidth(), image.getHeight());
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    /**
     * Nothing is freed here, while Minecraft's close releases the image's native memory.
     */
    @Override
    public void close() {
    }
}
