package net.minecraft;

import java.util.UUID;

// Stand-in for Minecraft's AbstractClientPlayerEntity (Yarn name); concrete here, so it also
// stands for the other players in the world.
public class class_742 extends class_1657 {
    public class_742(UUID uuid, String name) {
        super(uuid, name);
    }
}
