package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Minecraft's LivingEntity (Yarn name): health, equipment and status effects.
public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private float health = 20.0F;
    public int field_6235;

    protected class_1309(class_1299<?> type) {
        super(type);
    }

    public float method_6032() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    /**
     * Always 20 in this stub. Minecraft's LivingEntity reads the max-health attribute, so
     * modifiers can change it.
     */
    public float method_6063() {
        return 20.0F;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    public boolean method_5805() {
        return !method_29504();
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    // Feet, legs, chest, head.
    public Iterable<class_1799> method_5661() {
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172),
                method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    /**
     * Replaces any effect of the same type outright in this stub. Minecraft merges the new effect
     * into an existing instance of that type, keeping the stronger or longer parts.
     */
    public void addStatusEffect(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
    }
}
