package net.minecraft;

// Stand-in for Minecraft's RegistryKeys (Yarn name): keys of the registries the mod names.
public final class class_7924 {
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry(class_2960.ofVanilla("enchantment"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry(class_2960.ofVanilla("worldgen/biome"));
}
