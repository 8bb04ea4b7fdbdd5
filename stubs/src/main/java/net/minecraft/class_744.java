package net.minecraft;

// Stand-in for Minecraft's Input (Yarn name): the local player's movement input.
public class class_744 {
    public float field_3905;
}
