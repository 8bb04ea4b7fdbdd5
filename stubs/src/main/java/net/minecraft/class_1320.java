package net.minecraft;

// Stand-in for Minecraft's EntityAttribute (Yarn name): an opaque attribute type.
public class class_1320 {
}
