package net.minecraft;

// Stand-in for Minecraft's Registries (Yarn name): the static registries of items, status effects
// and attributes.
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2370<>(class_5321.ofRegistry(class_2960.ofVanilla("item")));
    /**
     * Status effects and attributes hold only the ids listed below, where the game registers every
     * vanilla one.
     */
    public static final class_2378<class_1291> field_41174 = statusEffects();
    public static final class_2378<class_1320> field_41190 = attributes();

    static {
        class_1802.bootstrap();
    }

    private static class_2378<class_1291> statusEffects() {
        class_2370<class_1291> registry = new class_2370<>(class_5321.ofRegistry(class_2960.ofVanilla("mob_effect")));
        for (String id : new String[] {"speed", "slowness", "haste", "strength", "jump_boost", "regeneration",
                "resistance", "fire_resistance", "invisibility", "night_vision", "weakness", "poison", "absorption"}) {
            registry.add(id, new class_1291(class_2561.method_43470(class_2960.ofVanilla(id).titleName())));
        }
        return registry;
    }

    private static class_2378<class_1320> attributes() {
        class_2370<class_1320> registry = new class_2370<>(class_5321.ofRegistry(class_2960.ofVanilla("attribute")));
        for (String id : new String[] {"attack_damage", "attack_speed", "entity_interaction_range"}) {
            registry.add(id, new class_1320());
        }
        return registry;
    }
}
