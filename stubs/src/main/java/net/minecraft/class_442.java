// Stand-in for Minecraft's TitleScreen (Yarn name): the five main buttons and the version line.
// Multiplayer opens the multiplayer screen; the stand-in game's verbs do what the others would.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43470("Title Screen"));
    }

    @Override
    protected void method_25426() {
        int y = field_22790 / 4 + 48;
        int x = field_22789 / 2 - 100;
        method_37063(button(x, y, 200, "Singleplayer", b -> {
        }));
        method_37063(button(x, y + 24, 200, "Multiplayer", b -> field_22787.method_1507(new class_500(this))));
        method_37063(button(x, y + 48, 200, "Minecraft Realms", b -> {
        }));
        method_37063(button(x, y + 84, 98, "Options...", b -> {
        }));
        method_37063(button(x + 102, y + 84, 98, "Quit Game", b -> {
        }));
    }

    private static class_4185 button(int x, int y, int width, String label, class_4185.class_4241 onPress) {
        return new class_4185(x, y, width, 20, class_2561.method_43470(label), onPress, class_4185.field_40754);
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25303(field_22793, "Minecraft 1.21.3", 2, field_22790 - 10, 0xFFFFFF);
    }
}
