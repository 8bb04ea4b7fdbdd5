// Stand-in for Minecraft's PositionedSoundInstance (Yarn name).
package net.minecraft;

public class class_1109 implements class_1113 {
    // master(SoundEvent, float): a UI sound, not placed in the world.
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        // The sound and pitch are dropped.
        return new class_1109();
    }
}
