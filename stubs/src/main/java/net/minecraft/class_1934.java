package net.minecraft;

// Stand-in for Minecraft's GameMode (Yarn name): exactly the four vanilla modes.
public enum class_1934 {
    field_9215("survival"), field_9220("creative"), field_9216("adventure"), field_9219("spectator");

    private final String name;

    class_1934(String name) {
        this.name = name;
    }

    public static class_1934 byName(String name) {
        for (class_1934 mode : values()) {
            if (mode.name.equals(name)) {
                return mode;
            }
        }
        return null;
    }
}
