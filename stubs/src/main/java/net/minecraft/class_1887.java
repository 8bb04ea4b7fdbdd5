package net.minecraft;

// Stand-in for Minecraft's Enchantment (Yarn name): a record holding its description.
public record class_1887(class_2561 comp_2686) {
}
