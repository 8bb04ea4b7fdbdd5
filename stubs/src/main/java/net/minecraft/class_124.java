package net.minecraft;

// Stand-in for Minecraft's Formatting (Yarn name): the 16 colour codes, in code order 0-f, with their RGB values.
public enum class_124 {
    field_1074(0x000000), field_1058(0x0000AA), field_1077(0x00AA00), field_1062(0x00AAAA),
    field_1079(0xAA0000), field_1064(0xAA00AA), field_1065(0xFFAA00), field_1080(0xAAAAAA),
    field_1063(0x555555), field_1078(0x5555FF), field_1060(0x55FF55), field_1075(0x55FFFF),
    field_1061(0xFF5555), field_1076(0xFF55FF), field_1054(0xFFFF55), field_1068(0xFFFFFF);

    private final Integer colorValue;

    class_124(int colorValue) {
        this.colorValue = colorValue;
    }

    /**
     * Never null in this stub. Minecraft's Formatting also has entries such as BOLD and RESET, and
     * for those this returns null.
     */
    public Integer method_532() {
        return colorValue;
    }
}
