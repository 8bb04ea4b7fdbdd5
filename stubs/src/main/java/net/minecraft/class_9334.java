package net.minecraft;

// Stand-in for Minecraft's DataComponentTypes (Yarn name): the component keys the mod uses.
public final class class_9334 {
    public static final class_9331<class_9304> field_49633 = register("enchantments");
    public static final class_9331<class_9285> field_49636 = register("attribute_modifiers");
    public static final class_9331<class_2561> field_49631 = register("custom_name");

    /**
     * The id is ignored and nothing is registered, unlike the game's register.
     */
    private static <T> class_9331<T> register(String id) {
        return new class_9331<>() {
        };
    }
}
