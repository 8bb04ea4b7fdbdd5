package net.minecraft;

// Stand-in for Minecraft's Hand (Yarn name).
public enum class_1268 {
    /**
     * The only constant in this stub, while Minecraft's Hand has both a main hand and an off hand.
     */
    field_5808
}
