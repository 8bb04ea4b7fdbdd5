// Stand-in for Minecraft's AbstractTexture (Yarn name): a texture the texture manager holds.
package net.minecraft;

public abstract class class_1044 {
}
