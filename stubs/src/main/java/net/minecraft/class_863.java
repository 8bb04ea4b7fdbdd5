// Stand-in for Minecraft's DebugRenderer (Yarn name): the chunk-border flag.
package net.minecraft;

public class class_863 {
    public boolean showChunkBorder;

    public boolean method_3713() {
        showChunkBorder = !showChunkBorder;
        return showChunkBorder;
    }
}
