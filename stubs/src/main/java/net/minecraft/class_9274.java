package net.minecraft;

// Stand-in for Minecraft's AttributeModifierSlot (Yarn name): MAINHAND.
public enum class_9274 {
    /**
     * The only constant; the game's enum also has ANY, OFFHAND, HAND and the armor slots.
     */
    field_49217
}
