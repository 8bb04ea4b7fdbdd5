// Stand-in for Minecraft's StatusEffectSpriteManager (Yarn name): hands out a sprite.
package net.minecraft;

public class class_4074 {
    private final class_1058 sprite = new class_1058();

    /**
     * Every effect gets the same sprite, unlike vanilla.
     */
    public class_1058 method_18663(class_6880<class_1291> effect) {
        return sprite;
    }
}
