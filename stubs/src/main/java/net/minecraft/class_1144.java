// Stand-in for Minecraft's SoundManager (Yarn name): sounds are not played in the stand-in.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) {
    }
}
