/*
 * Appends up to three extra tooltip lines for an item stack when the EGEARINSIGHT module is on: a
 * durability warning, a one-line enchantment summary, and, for the item field_8833 only, an
 * estimated time string. Each line has its own config switch and is added to the end of the given
 * list in that order. Enchantment names come from the registry id path, or from the holder's
 * registry key when no id is found, and shortName turns them into title case. enchantLevel uses
 * the same lookup to find the level of a single enchantment.
 */
package pl.ralletra.util;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;

public final class EGearInsightTooltip {
    private EGearInsightTooltip() {
    }

    public static void append(class_1799 stack, List<class_2561> tooltip) {
        if (stack == null || tooltip == null || !AmodConfig.isEnabled(FeatureModule.EGEARINSIGHT)) {
            return;
        }

        if (AmodConfig.data().egearinsight.durabilityWarnings && stack.method_7963()) {
            // max is at least 1 so the division below cannot divide by zero, and left is clamped
            // at 0.
            int max = Math.max(1, stack.method_7936());
            int left = Math.max(0, max - stack.method_7919());
            // Integer division rounds down. With 40 of 250 left the result is 16, which is within
            // 35 but above 12, so the second colour is used; with 30 left it is 12, which picks
            // the first.
            int percent = left * 100 / max;
            if (percent <= 35) {
                class_124 color = percent <= 12 ? class_124.field_1061 : class_124.field_1065;
                tooltip.add(class_2561.method_43470(AmodI18n.tr("tooltip.gear_durability", percent, left, max))
                        .method_27692(color));
            }
        }

        if (AmodConfig.data().egearinsight.enchantSummary) {
            String summary = enchantSummary(stack);
            // Skipped when no enchantment produced a readable name.
            if (!summary.isBlank()) {
                tooltip.add(class_2561.method_43470(AmodI18n.tr("tooltip.gear_enchants", summary))
                        .method_27692(class_124.field_1076));
            }
        }

        if (stack.method_7909() == class_1802.field_8833
                && stack.method_7963()
                && AmodConfig.data().egearinsight.estimateTimeTooltip) {
            int max = Math.max(1, stack.method_7936());
            int left = Math.max(0, max - stack.method_7919());
            int unbreaking = enchantLevel(stack, "unbreaking");
            boolean mending = enchantLevel(stack, "mending") > 0;
            // Rough flight time: one durability point per second, stretched by Unbreaking.
            int seconds = left * Math.max(1, unbreaking + 1);
            // Label examples: Unbreaking 3 with Mending gives " U3 + Mending", and Mending alone
            // gives " Mending".
            String label = unbreaking > 0 ? " U" + unbreaking : "";
            if (mending) {
                label += label.isBlank() ? " Mending" : " + Mending";
            }
            tooltip.add(class_2561.method_43470(AmodI18n.tr("tooltip.elytra_time", formatSeconds(seconds), left, max, label))
                    .method_27692(class_124.field_1075));
        }
    }

    private static String enchantSummary(class_1799 stack) {
        class_9304 enchantments = stack.method_57824(class_9334.field_49633);
        if (enchantments == null || enchantments.method_57543()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        enchantments.method_57539().forEach(entry -> {
            // The registry argument is null here. When no id comes back, the path is taken from
            // the holder's key, or is empty if there is no key, and empty entries are skipped.
            class_2960 id = MinecraftVersionCompat.registryId(null, class_7924.field_41265, entry.getKey().comp_349());
            String path = id == null
                    ? entry.getKey().method_40230().map(key -> key.method_29177().method_12832()).orElse("")
                    : id.method_12832();
            if (!path.isBlank()) {
                if (!builder.isEmpty()) {
                    builder.append(", ");
                }
                // Entries are joined as name and level, separated by commas; fire_aspect at level
                // 2 becomes "Fire Aspect 2".
                builder.append(shortName(path)).append(' ').append(entry.getIntValue());
            }
        });
        return builder.toString();
    }

    private static String shortName(String path) {
        // Empty pieces from doubled or edge underscores are skipped. Only the first letter of each
        // piece is uppercased and the rest is kept as it is.
        String[] parts = path.split("_");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!part.isBlank()) {
                if (!builder.isEmpty()) {
                    builder.append(' ');
                }
                builder.append(Character.toUpperCase(part.charAt(0)));
                builder.append(part.length() > 1 ? part.substring(1) : "");
            }
        }
        return builder.toString();
    }

    private static int enchantLevel(class_1799 stack, String path) {
        class_9304 enchantments = stack.method_57824(class_9334.field_49633);
        if (enchantments == null || enchantments.method_57543()) {
            return 0;
        }

        // A one-element array lets the lambda update the result. When the same path appears more
        // than once, the highest level wins.
        int[] level = {0};
        enchantments.method_57539().forEach(entry -> {
            class_2960 id = MinecraftVersionCompat.registryId(null, class_7924.field_41265, entry.getKey().comp_349());
            if (id == null) {
                String key = entry.getKey().method_40230().map(registryKey -> registryKey.method_29177().method_12832()).orElse("");
                if (path.equals(key)) {
                    level[0] = Math.max(level[0], entry.getIntValue());
                }
                // This return ends only the current entry's lambda; forEach goes on with the next
                // entry.
                return;
            }
            if (path.equals(id.method_12832())) {
                level[0] = Math.max(level[0], entry.getIntValue());
            }
        });
        return level[0];
    }

    private static String formatSeconds(int seconds) {
        // Negative input shows as "0s". Under a minute only seconds are shown: 45 gives "45s", and
        // 125 gives "2m 5s".
        int safe = Math.max(0, seconds);
        int minutes = safe / 60;
        int rest = safe % 60;
        if (minutes <= 0) {
            return rest + "s";
        }
        return minutes + "m " + rest + "s";
    }
}
