package net.minecraft;

// Stand-in for Minecraft's Item (Yarn name): a kind of item with its max damage (0: not damageable);
// its name comes from its id in the item registry.
public class class_1792 implements class_1935 {
    private final int maxDamage;

    public class_1792(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public class_2561 method_63680() {
        return class_2561.method_43470(class_7923.field_41178.method_10221(this).titleName());
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    // Item.TooltipContext
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {
        };
    }
}
