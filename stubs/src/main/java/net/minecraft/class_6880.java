package net.minecraft;

import java.util.Optional;

// Stand-in for Minecraft's RegistryEntry (Yarn name): a registered value with its key.
public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> method_40230();

    // RegistryEntry.Reference
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        /**
         * Always bound here; the game's references may start unbound, and reading the value then
         * throws.
         */
        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "}";
        }
    }
}
