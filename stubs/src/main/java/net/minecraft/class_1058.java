// Stand-in for Minecraft's Sprite (Yarn name): an opaque texture region.
package net.minecraft;

public class class_1058 {
}
