package net.minecraft;

// Stand-in for Minecraft's Items (Yarn name): the item singletons, registered in class_7923.field_41178
// as minecraft:<name>, with vanilla max damage for the damageable ones.
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", 0);
    public static final class_1792 field_8367 = register("enchanted_golden_apple", 0);
    public static final class_1792 field_8463 = register("golden_apple", 0);
    public static final class_1792 field_8288 = register("totem_of_undying", 0);
    public static final class_1792 field_8255 = register("shield", 336);
    public static final class_1792 field_8071 = register("golden_carrot", 0);
    public static final class_1792 field_8229 = register("bread", 0);
    public static final class_1792 field_8833 = register("elytra", 432);

    static {
        // These items get no field in this stub and can be reached only through
        // class_7923.field_41178, unlike in Minecraft's Items.
        register("cooked_beef", 0);
        register("ender_pearl", 0);
        register("experience_bottle", 0);
        register("arrow", 0);
        register("cobweb", 0);
        register("obsidian", 0);
        register("end_crystal", 0);
        register("iron_sword", 250);
        register("diamond_sword", 1561);
        register("netherite_sword", 2031);
        register("diamond_axe", 1561);
        register("netherite_axe", 2031);
        register("diamond_pickaxe", 1561);
        register("netherite_pickaxe", 2031);
        register("bow", 384);
        register("crossbow", 465);
        register("trident", 250);
        register("mace", 500);
        register("fishing_rod", 64);
        register("flint_and_steel", 64);
        register("turtle_helmet", 275);
        register("iron_helmet", 165);
        register("iron_chestplate", 240);
        register("iron_leggings", 225);
        register("iron_boots", 195);
        register("diamond_helmet", 363);
        register("diamond_chestplate", 528);
        register("diamond_leggings", 495);
        register("diamond_boots", 429);
        register("netherite_helmet", 407);
        register("netherite_chestplate", 592);
        register("netherite_leggings", 555);
        register("netherite_boots", 481);
    }

    // Called by class_7923 so that the item registry is filled once either class is initialised.
    static void bootstrap() {
    }

    private static class_1792 register(String name, int maxDamage) {
        return ((class_2370<class_1792>) class_7923.field_41178).add(name, new class_1792(maxDamage));
    }
}
