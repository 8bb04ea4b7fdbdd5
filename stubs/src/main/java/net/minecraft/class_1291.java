package net.minecraft;

// Stand-in for Minecraft's StatusEffect (Yarn name): a status effect with its display name.
public class class_1291 {
    private final class_2561 name;

    public class_1291(class_2561 name) {
        this.name = name;
    }

    public class_2561 method_5560() {
        return name;
    }
}
