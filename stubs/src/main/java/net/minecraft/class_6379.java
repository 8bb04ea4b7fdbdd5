// Stand-in for Minecraft's Selectable (Yarn name): a marker type.
package net.minecraft;

/**
 * Declares no getType, unlike the game's Selectable.
 */
public interface class_6379 {
}
