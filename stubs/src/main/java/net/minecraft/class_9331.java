package net.minecraft;

// Stand-in for Minecraft's ComponentType (Yarn name): a key of an item stack's data components.
public interface class_9331<T> {
}
