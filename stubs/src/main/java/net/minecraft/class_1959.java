package net.minecraft;

// Stand-in for Minecraft's Biome (Yarn name): an opaque value known by its registry id.
public final class class_1959 {
}
