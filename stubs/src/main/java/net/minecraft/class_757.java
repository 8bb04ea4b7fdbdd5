// Stand-in for Minecraft's GameRenderer (Yarn name): getFov, a mixin target.
package net.minecraft;

public class class_757 {
    private final class_310 client;

    public class_757(class_310 client) {
        this.client = client;
    }

    /**
     * Returns the FOV option unchanged, without the game's adjustments for speed effects, fluids
     * or dying.
     */
    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return client.field_1690.method_41808().method_41753();
    }
}
