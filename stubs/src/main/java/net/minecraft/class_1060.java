// Stand-in for Minecraft's TextureManager (Yarn name): textures by id; a new one replaces the old.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    // registerTexture(Identifier, AbstractTexture)
    public void method_4616(class_2960 id, class_1044 texture) {
        // The old texture is dropped without being closed, while Minecraft closes it.
        textures.put(id, texture);
    }
}
