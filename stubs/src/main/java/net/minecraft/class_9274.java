package net.minecraft;

// Stand-in for Minecraft's AttributeModifierSlot (Yarn name): ANY and MAINHAND.
public enum class_9274 {
    field_49216, field_49217
}
