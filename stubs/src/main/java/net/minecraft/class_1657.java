package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// Stand-in for Minecraft's PlayerEntity (Yarn name): a named player whose equipment lives in its
// inventory; chat messages sent to it are recorded.
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private float attackCooldownProgress = 1.0F;
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(UUID uuid, String name) {
        super(class_1299.PLAYER);
        this.uuid = uuid;
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    /**
     * baseTime is ignored in this stub and the value from setAttackCooldownProgress is returned,
     * whereas Minecraft computes it from the ticks since the last attack.
     */
    public float method_7261(float baseTime) {
        return attackCooldownProgress;
    }

    public void setAttackCooldownProgress(float progress) {
        this.attackCooldownProgress = progress;
    }

    /**
     * overlay is ignored in this stub, so action-bar and chat messages both go into messages.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(inventorySlot(slot));
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        inventory.setStack(inventorySlot(slot), stack);
    }

    private int inventorySlot(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.field_7545;
            case field_6171 -> 40;
            case field_6166 -> 36;
            case field_6172 -> 37;
            case field_6174 -> 38;
            case field_6169 -> 39;
        };
    }
}
