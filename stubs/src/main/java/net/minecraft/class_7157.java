// Stand-in for Minecraft's CommandRegistryAccess (Yarn name): a type only.
package net.minecraft;

public interface class_7157 {
}
