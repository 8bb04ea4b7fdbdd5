package net.minecraft;

import java.util.UUID;

// Stand-in for Minecraft's ClientPlayerEntity (Yarn name): the local player with its movement input.
public class class_746 extends class_742 {
    public class_744 field_3913 = new class_744();

    public class_746(UUID uuid, String name) {
        super(uuid, name);
    }
}
