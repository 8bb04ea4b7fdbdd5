// Stand-in for Minecraft's CookieStorage (Yarn name): a type only.
package net.minecraft;

/**
 * Has no components, while the game's record carries its map of cookies.
 */
public record class_9112() {
}
