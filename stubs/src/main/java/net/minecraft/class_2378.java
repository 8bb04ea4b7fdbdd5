package net.minecraft;

// Stand-in for Minecraft's Registry (Yarn name): values by id, in registration order.
public interface class_2378<T> extends Iterable<T> {
    // getId; null for an unregistered value.
    class_2960 method_10221(T value);

    // get(Identifier); null for an unknown id.
    T method_63535(class_2960 id);

    // getEntry(T); null for an unregistered value.
    class_6880<T> method_47983(T value);
}
