package net.minecraft;

// Stand-in for Minecraft's BlockPos (Yarn name): an immutable block position.
public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10062() {
        return this;
    }
}
