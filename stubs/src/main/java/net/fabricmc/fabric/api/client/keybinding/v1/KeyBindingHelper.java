// Stand-in for Fabric API's KeyBindingHelper; keeps the registered bindings.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Duplicates pass here, while Fabric rejects two bindings with one ID.
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }

    /** Stand-in game: forgets the registered bindings, so a new game starts clean. */
    public static void reset() {
        KEY_BINDINGS.clear();
    }
}
