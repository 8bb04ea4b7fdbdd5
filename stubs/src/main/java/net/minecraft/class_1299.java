package net.minecraft;

// Stand-in for Minecraft's EntityType (Yarn name): name and dimensions of a kind of entity.
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = new class_1299<>("Player", 0.6F, 1.8F, 1.62F);

    private final String name;
    private final float width;
    private final float height;
    private final float eyeHeight;

    public class_1299(String name, float width, float height, float eyeHeight) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    /**
     * Literal text of the given name in this stub, whereas Minecraft's EntityType returns a
     * translatable text from its translation key.
     */
    public class_2561 method_5897() {
        return class_2561.method_43470(name);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getEyeHeight() {
        return eyeHeight;
    }
}
