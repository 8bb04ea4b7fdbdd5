// Stand-in for Minecraft's ButtonWidget (Yarn name): pressing runs its PressAction.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_4264 {
    protected static final class_4185.class_7841 field_40754 = Supplier::get;
    protected final class_4185.class_4241 field_22767;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress,
            class_4185.class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        // The narration supplier is dropped here; vanilla keeps it to build narration messages.
        this.field_22767 = onPress;
    }

    @Override
    public void method_25306() {
        field_22767.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }
}
