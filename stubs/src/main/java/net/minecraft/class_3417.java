// Stand-in for Minecraft's SoundEvents (Yarn name): the one sound the mod plays.
package net.minecraft;

/**
 * The click entry is built directly and registered in no registry, unlike vanilla's.
 */
public final class class_3417 {
    // UI_BUTTON_CLICK
    public static final class_6880.class_6883<class_3414> field_15015 = new class_6880.class_6883<>(
            class_5321.of(class_5321.ofRegistry(class_2960.ofVanilla("sound_event")), class_2960.ofVanilla("ui.button.click")), new class_3414());
}
