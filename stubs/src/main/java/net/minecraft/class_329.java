// Stand-in for Minecraft's InGameHud (Yarn name): only the nausea overlay, a mixin target.
package net.minecraft;

public class class_329 {
    /**
     * Empty in this stub; vanilla draws the nausea overlay here.
     */
    public void method_61980(class_332 context, float distortionStrength) {
    }
}
