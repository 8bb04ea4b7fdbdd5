package net.minecraft;

import java.util.Map;
import java.util.Optional;

// Stand-in for Minecraft's DynamicRegistryManager (Yarn name): the data-driven registries, here
// enchantments and biomes.
public interface class_5455 {
    // The stand-in game's registries.
    class_5455 BUILTIN = new class_5455() {
        // Only these two registries, each with just the ids listed; the game's manager also holds
        // dimension types, damage types and many more entries.
        private final Map<class_5321<?>, class_2378<?>> registries = Map.of(
                class_7924.field_41265, registry(class_7924.field_41265, id -> new class_1887(class_2561.method_43470(id.titleName())),
                        "protection", "fire_protection", "feather_falling", "blast_protection", "thorns", "sharpness",
                        "knockback", "fire_aspect", "looting", "efficiency", "unbreaking", "power", "mending"),
                class_7924.field_41236, registry(class_7924.field_41236, id -> new class_1959(), "plains", "desert", "forest"));

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> key) {
            return Optional.ofNullable((class_2378<E>) registries.get(key));
        }
    };

    // getOptional(RegistryKey)
    <E> Optional<class_2378<E>> method_46759(class_5321<? extends class_2378<? extends E>> key);

    private static <T> class_2378<T> registry(class_5321<class_2378<T>> key, java.util.function.Function<class_2960, T> factory, String... ids) {
        class_2370<T> registry = new class_2370<>(key);
        for (String id : ids) {
            registry.add(id, factory.apply(class_2960.ofVanilla(id)));
        }
        return registry;
    }
}
