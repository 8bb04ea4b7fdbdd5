package net.minecraft;

// Stand-in for Minecraft's HitResult (Yarn name): what the crosshair points at.
public abstract class class_239 {
    /**
     * pos is dropped in this stub, whereas Minecraft's HitResult keeps it for getPos.
     */
    protected class_239(class_243 pos) {
    }

    public abstract class_240 method_17783();

    // HitResult.Type
    public enum class_240 {
        field_1333, field_1332, field_1331
    }
}
