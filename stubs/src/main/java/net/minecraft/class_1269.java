package net.minecraft;

// Stand-in for Minecraft's ActionResult (Yarn name), no enum since 1.21.2; the stand-in knows PASS only.
public interface class_1269 {
    class_9859 field_5811 = new class_9859();

    // ActionResult.Pass
    final class class_9859 implements class_1269 {
    }
}
