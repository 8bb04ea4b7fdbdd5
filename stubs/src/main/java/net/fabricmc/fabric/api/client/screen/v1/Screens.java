// Stand-in for Fabric API's Screens: the screen's buttons as a live view of its children.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.AbstractList;
import java.util.List;

import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;

public final class Screens {
    public static List<class_339> getButtons(class_437 screen) {
        List<class_364> children = screen.method_25396();
        // set and remove are not overridden, so they throw UnsupportedOperationException, while
        // Fabric's button list supports both.
        return new AbstractList<>() {
            private List<class_339> buttons() {
                return children.stream().filter(class_339.class::isInstance).map(class_339.class::cast).toList();
            }

            @Override
            public class_339 get(int index) {
                return buttons().get(index);
            }

            @Override
            public int size() {
                return buttons().size();
            }

            @Override
            public void add(int index, class_339 button) {
                List<class_339> buttons = buttons();
                children.add(index < buttons.size() ? children.indexOf(buttons.get(index)) : children.size(), button);
            }
        };
    }
}
