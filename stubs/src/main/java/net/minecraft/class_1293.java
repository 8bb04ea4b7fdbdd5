package net.minecraft;

// Stand-in for Minecraft's StatusEffectInstance (Yarn name): an active effect with duration and amplifier.
public class class_1293 {
    private final class_6880<class_1291> type;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    /**
     * Fixed at construction in this stub, whereas Minecraft's instance counts its duration down as
     * it updates.
     */
    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean method_5591() {
        return ambient;
    }
}
