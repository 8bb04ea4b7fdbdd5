// Stand-in for Minecraft's SoundEvent (Yarn name).
package net.minecraft;

/**
 * Empty in this stub; vanilla's sound event holds its identifier.
 */
public class class_3414 {
}
