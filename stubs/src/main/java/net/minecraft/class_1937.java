package net.minecraft;

// Stand-in for Minecraft's World (Yarn name): only a type here; the world's state is on class_638.
public abstract class class_1937 {
}
