package net.minecraft;

// Stand-in for Minecraft's EntityAttributeModifier (Yarn name).
public record class_1322(class_2960 id, double value, class_1323 operation) {

    // EntityAttributeModifier.Operation
    public enum class_1323 {
        /**
         * The only operation in this stub, while Minecraft's Operation has three.
         */
        field_6328
    }
}
