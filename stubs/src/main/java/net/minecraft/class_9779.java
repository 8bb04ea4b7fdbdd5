// Stand-in for Minecraft's RenderTickCounter (Yarn name): the tick delta of a frame.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
