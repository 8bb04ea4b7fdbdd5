package net.minecraft;

// Stand-in for Minecraft's TooltipType (Yarn name).
public enum class_1836 {
    BASIC
}
