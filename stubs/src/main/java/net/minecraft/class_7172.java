// Stand-in for Minecraft's SimpleOption (Yarn name): a stored option value.
package net.minecraft;

public final class class_7172<T> {
    private T field_37868;

    class_7172(T value) {
        this.field_37868 = value;
    }

    public T method_41753() {
        return field_37868;
    }

    /**
     * Stores any value as given, without the game's validation or change callback.
     */
    public void method_41748(T value) {
        this.field_37868 = value;
    }
}
