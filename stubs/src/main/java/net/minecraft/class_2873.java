package net.minecraft;

// Stand-in for Minecraft's CreativeInventoryActionC2SPacket (Yarn name): a creative slot change.
public record class_2873(short comp_2609, class_1799 comp_2610) implements class_2596<Object> {
    public class_2873(int slot, class_1799 stack) {
        this((short) slot, stack);
    }
}
