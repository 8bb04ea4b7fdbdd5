// Stand-in for Minecraft's NativeImageBackedTexture (Yarn name): a texture made from an image.
package net.minecraft;

public class class_1043 extends class_1044 {
    /**
     * The image is ignored here, while Minecraft uploads it.
     */
    public class_1043(class_1011 image) {
    }
}
