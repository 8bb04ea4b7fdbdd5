package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Collections;
import java.util.Set;

// Stand-in for Minecraft's ItemEnchantmentsComponent (Yarn name): enchantment entries with levels.
public final class class_9304 {
    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments;

    /**
     * Accepts any level, where the game's component rejects levels outside 0 to 255.
     */
    public class_9304(Object2IntMap<class_6880<class_1887>> enchantments) {
        this.enchantments = new Object2IntLinkedOpenHashMap<>(enchantments);
    }

    public boolean method_57543() {
        return enchantments.isEmpty();
    }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() {
        return Collections.unmodifiableSet(enchantments.object2IntEntrySet());
    }

    @Override
    public String toString() {
        return "ItemEnchantments{" + enchantments + "}";
    }
}
