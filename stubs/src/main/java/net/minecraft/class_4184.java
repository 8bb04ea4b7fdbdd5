// Stand-in for Minecraft's Camera (Yarn name): position and rotation.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    /**
     * Fixed at the origin and unrotated; vanilla follows the viewer.
     */
    private final class_243 pos = new class_243(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    public class_243 method_19326() {
        return pos;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
