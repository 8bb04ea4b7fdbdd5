package net.minecraft;

// Stand-in for Minecraft's PlayerInventory (Yarn name): slots 0-35 main (0-8 hotbar), 36-39 armour
// (feet to head), 40 offhand.
public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.ofSize(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.ofSize(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.ofSize(1, class_1799.field_8037);
    public int field_7545;

    /**
     * A slot of 41 or more throws in this stub, whereas Minecraft's getStack returns the empty
     * stack for it.
     */
    public class_1799 method_5438(int slot) {
        if (slot < 36) {
            return field_7547.get(slot);
        }
        return slot < 40 ? field_7548.get(slot - 36) : field_7544.get(slot - 40);
    }

    public void setStack(int slot, class_1799 stack) {
        if (slot < 36) {
            field_7547.set(slot, stack);
        } else if (slot < 40) {
            field_7548.set(slot - 36, stack);
        } else {
            field_7544.set(slot - 40, stack);
        }
    }

    public int method_18861(class_1792 item) {
        int count = 0;
        for (int slot = 0; slot < 41; slot++) {
            class_1799 stack = method_5438(slot);
            if (stack.method_7909() == item) {
                count += stack.method_7947();
            }
        }
        return count;
    }
}
