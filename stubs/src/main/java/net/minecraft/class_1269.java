package net.minecraft;

// Stand-in for Minecraft's ActionResult (Yarn name); the stand-in knows PASS only.
public enum class_1269 {
    field_5811
}
