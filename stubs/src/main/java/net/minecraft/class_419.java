// Stand-in for Minecraft's DisconnectedScreen (Yarn name): title, reason and a button back to the
// parent screen.
package net.minecraft;

public class class_419 extends class_437 {
    private final class_437 parent;
    private final class_2561 reason;

    public class_419(class_437 parent, class_2561 title, class_2561 reason) {
        super(title);
        this.parent = parent;
        this.reason = reason;
    }

    @Override
    protected void method_25426() {
        method_37063(new class_4185(field_22789 / 2 - 100, field_22790 / 2 + 10, 200, 20,
                class_2561.method_43470("Back to Server List"), button -> field_22787.method_1507(parent), class_4185.field_40754));
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25300(field_22793, field_22785.getString(), field_22789 / 2, field_22790 / 2 - 30, 0xAAAAAA);
        // Draws the reason as one centred line; Minecraft's screen wraps a long reason over
        // several lines.
        context.method_25300(field_22793, reason.getString(), field_22789 / 2, field_22790 / 2 - 15, 0xFFFFFF);
    }
}
