// Stand-in for Minecraft's SoundInstance (Yarn name).
package net.minecraft;

/**
 * Declares no methods in this stub, unlike Minecraft's SoundInstance.
 */
public interface class_1113 {
}
