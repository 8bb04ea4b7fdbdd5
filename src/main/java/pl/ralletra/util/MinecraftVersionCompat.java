/*
 * Gathers the game calls that differ between Minecraft versions behind static helpers written for
 * 1.21.2 to 1.21.4. Callers use these instead of the game methods directly: registry id lookups,
 * attribute lookups by constant name with a fallback for the older name, sprite and texture
 * drawing with a fixed render layer, and registering an in-memory image as a texture under the
 * mod's own namespace.
 */
package pl.ralletra.util;

import java.util.Locale;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1058;
import net.minecraft.class_1320;
import net.minecraft.class_1921;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * The calls whose shape changed between Minecraft versions, written for 1.21.2-1.21.4 in one
 * place.
 */
public final class MinecraftVersionCompat {
    private MinecraftVersionCompat() {
    }

    /**
     * Null when there is no registry manager, no such registry, or the value is not registered.
     */
    public static <T> class_2960 registryId(class_5455 registries, class_5321<? extends class_2378<T>> registryKey, T value) {
        if (registries == null || value == null) {
            return null;
        }
        // A missing registry gives an empty Optional, which orElse turns into null.
        return registries.method_46759(registryKey).map(registry -> registry.method_10221(value)).orElse(null);
    }

    /**
     * Constant names as in EntityAttributes, before and after the 1.21.2 rename: ATTACK_DAMAGE is
     * looked up as "attack_damage", GENERIC_ATTACK_DAMAGE as "generic.attack_damage".
     */
    public static class_6880<class_1320> attribute(String name, String legacyName) {
        // Tries the current name first and falls back to the legacy spelling only when that lookup
        // gives null.
        class_1320 found = class_7923.field_41190.method_63535(attributeId(name));
        if (found == null) {
            found = class_7923.field_41190.method_63535(attributeId(legacyName));
        }
        if (found == null) {
            // Only the first name is in the message, even though both names were tried.
            throw new IllegalArgumentException("Unknown attribute: " + name);
        }
        // Callers get the registry entry, not the raw attribute, as the game's attribute APIs here
        // take it.
        return class_7923.field_41190.method_47983(found);
    }

    private static class_2960 attributeId(String name) {
        String path = name.toLowerCase(Locale.ROOT);
        // Only the first underscore becomes a dot: GENERIC_ATTACK_DAMAGE gives
        // generic_attack_damage and then generic.attack_damage, while ATTACK_DAMAGE stays
        // attack_damage.
        if (path.startsWith("generic_") || path.startsWith("player_")) {
            path = path.replaceFirst("_", ".");
        }
        return class_2960.method_60655("minecraft", path);
    }

    public static void drawSprite(class_332 context, int x, int y, int width, int height, class_1058 sprite) {
        // Both drawing helpers pass the same render layer method, so every sprite and texture
        // drawn through here uses one layer.
        context.method_52709(class_1921::method_62277, sprite, x, y, width, height);
    }

    public static void drawTexture(class_332 context, class_2960 texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        // Takes the size before u and v but passes u and v first, matching the argument order of
        // the game method.
        context.method_25302(class_1921::method_62277, texture, x, y, u, v, width, height, regionWidth, regionHeight,
                textureWidth, textureHeight);
    }

    /**
     * Registering under an id already in use replaces (and closes) the earlier texture.
     */
    public static class_2960 registerNativeTexture(class_310 client, String name, class_1011 image) {
        // Ids are built under the mod namespace, so the name must be a valid path.
        class_2960 id = class_2960.method_60655("ralletra", name);
        client.method_1531().method_4616(id, new class_1043(image));
        return id;
    }
}
