package net.minecraft;

// Stand-in for Minecraft's MutableText (Yarn name): a literal string.
public class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) {
        this.text = text;
    }

    /**
     * Ignores the formatting and returns this unchanged, where the game's formatted applies it to
     * the text's style.
     */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
