package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's SimpleRegistry (Yarn name): the one registry implementation of the stand-in.
public class class_2370<T> implements class_7922<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> entries = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    // Registers value as minecraft:path.
    public T add(String path, T value) {
        // A repeated path is not rejected in this stub: byId keeps the last value and entries
        // keeps both. Minecraft's registry throws on a duplicate id.
        class_2960 id = class_2960.ofVanilla(path);
        byId.put(id, value);
        entries.put(value, new class_6880.class_6883<>(class_5321.of(key, id), value));
        return value;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = entries.get(value);
        return entry == null ? null : entry.method_40230().get().method_29177();
    }

    @Override
    public T method_63535(class_2960 id) {
        return byId.get(id);
    }

    @Override
    public class_6880<T> method_47983(T value) {
        return entries.get(value);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
