package net.minecraft;

// Stand-in for Minecraft's Block (Yarn name): a block known by its id, named after it.
public class class_2248 {
    private final class_2960 id;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_2960 id) {
        this.id = id;
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }

    /**
     * Literal title of the id in this stub, whereas Minecraft's Block returns a translatable text.
     */
    public class_5250 method_9518() {
        return class_2561.method_43470(id.titleName());
    }
}
