// Stand-in for Minecraft's ConnectScreen (Yarn name): connect records the address and shows this
// screen; nothing connects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_412 extends class_437 {
    /** Addresses of the connection attempts, in order. */
    public static final List<class_639> attempts = new ArrayList<>();
    private final class_437 parent;

    private class_412(class_437 parent) {
        super(class_2561.method_43470("Connecting to the server..."));
        this.parent = parent;
    }

    public static void method_36877(class_437 screen, class_310 client, class_639 address, class_642 info,
            boolean quickPlay, class_9112 cookieStorage) {
        attempts.add(address);
        client.method_1507(new class_412(screen));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25300(field_22793, field_22785.getString(), field_22789 / 2, field_22790 / 2 - 50, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
