// Stand-in for Minecraft's MinecraftClient (Yarn name): the client's state as public fields, an
// installable singleton, and setScreen running the screen's init.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_239 field_1765;
    public class_1297 field_1692;
    public final class_702 field_1713 = new class_702();
    public final class_863 field_1709 = new class_863();
    // Stand-in state behind the getters below; the network handler is null when not connected.
    public class_634 networkHandler;
    public class_642 currentServerEntry;
    public boolean inSingleplayer;
    public int currentFps;
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_4074 statusEffectSpriteManager = new class_4074();
    private final class_1060 textureManager = new class_1060();
    private final class_1144 soundManager = new class_1144();
    private final class_1041 window;

    /** Creates the client and installs it as the singleton. */
    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        // Only the title-screen fallback is kept here; vanilla also turns a null screen into the
        // death screen while the player is dead, and locks or unlocks the mouse cursor on every
        // switch.
        if (screen == null && field_1687 == null) {
            screen = new class_442();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public boolean method_1542() {
        return inSingleplayer;
    }

    public class_642 method_1558() {
        return currentServerEntry;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }

    public int method_47599() {
        return currentFps;
    }

    public class_4074 method_18505() {
        return statusEffectSpriteManager;
    }
}
