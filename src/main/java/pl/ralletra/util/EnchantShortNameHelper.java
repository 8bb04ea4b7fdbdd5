/*
 * Turns one enchantment entry into a short tag such as "SH5 " and appends it to a builder.
 * enchantId resolves the holder to a name string, abbrev maps known names to fixed abbreviations,
 * and fallback builds initials for anything else. Each tag ends with a space, so repeated calls
 * build a space-separated list. An entry whose name cannot be resolved adds nothing.
 */
package pl.ralletra.util;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public final class EnchantShortNameHelper {
    private EnchantShortNameHelper() {
    }

    public static void appendShort(class_310 client, StringBuilder builder, Object2IntMap.Entry<?> entry) {
        if (builder == null || entry == null) {
            return;
        }
        // The key is typed Object; enchantId filters out keys that are not holders by returning an
        // empty string for them.
        String id = enchantId(client, entry.getKey());
        if (id.isBlank()) {
            return;
        }

        builder.append(abbrev(id))
                .append(entry.getIntValue())
                .append(' ');
    }

    // Resolves the enchantment path: registry key first, then the world's registry, then the display name.
    private static String enchantId(class_310 client, Object holder) {
        // Anything other than a class_6880 resolves to empty and is then dropped by appendShort.
        if (!(holder instanceof class_6880<?>)) {
            return "";
        }
        class_6880<?> entry = (class_6880<?>) holder;
        Optional<?> key = entry.method_40230();
        if (key.isPresent()) {
            return ((class_5321<?>) key.get()).method_29177().method_12832();
        }

        // This step needs the client's world; without it, the step is skipped and the display name
        // is tried next.
        if (client != null && client.field_1687 != null && entry.comp_349() instanceof class_1887) {
            class_1887 enchantment = (class_1887) entry.comp_349();
            class_2960 id = MinecraftVersionCompat.registryId(
                    client.field_1687.method_30349(),
                    class_7924.field_41265,
                    enchantment
            );
            if (id != null) {
                return id.method_12832();
            }
        }

        if (entry.comp_349() instanceof class_1887) {
            // The display name may contain spaces and capitals, and abbrev normalises it so it can
            // still hit a case: "Fire Aspect" becomes fire_aspect and then FA. A name in another
            // language misses every case and goes to fallback.
            return ((class_1887) entry.comp_349()).comp_2686().getString();
        }

    return "";
    }

    private static String abbrev(String name) {
        // Normalising lets registry paths and display names share one table, and both spellings of
        // the two curses are listed as case labels.
        String lower = name.toLowerCase(Locale.ROOT).replace(' ', '_');
        return switch (lower) {
            case "protection" -> "P";
            case "fire_protection" -> "FP";
            case "feather_falling" -> "FF";
            case "blast_protection" -> "BP";
            case "projectile_protection" -> "PP";
            case "respiration" -> "RESP";
            case "aqua_affinity" -> "AA";
            case "thorns" -> "TH";
            case "depth_strider" -> "DS";
            case "frost_walker" -> "FW";
            case "binding_curse", "curse_of_binding" -> "BIND";

            case "sharpness" -> "SH";
            case "smite" -> "SM";
            case "bane_of_arthropods" -> "BOA";
            case "knockback" -> "KB";
            case "fire_aspect" -> "FA";
            case "looting" -> "LOOT";
            case "sweeping_edge" -> "SW";
            case "efficiency" -> "EFF";
            case "silk_touch" -> "ST";
            case "unbreaking" -> "UB";
            case "fortune" -> "FORT";

            case "power" -> "POW";
            case "punch" -> "PUNCH";
            case "flame" -> "FL";
            case "infinity" -> "INF";
            case "luck_of_the_sea" -> "LOTS";
            case "lure" -> "LURE";
            case "loyalty" -> "LOY";
            case "impaling" -> "IMP";
            case "riptide" -> "RIP";
            case "channeling" -> "CH";
            case "multishot" -> "MS";
            case "quick_charge" -> "QC";
            case "piercing" -> "PI";
            case "mending" -> "MEND";

            case "vanishing_curse", "curse_of_vanishing" -> "VAN";
            case "soul_speed" -> "SS";
            case "swift_sneak" -> "SN";
            case "density" -> "DEN";
            case "breach" -> "BR";
            case "wind_burst" -> "WB";

            default -> fallback(lower);
        };
    }

    /**
     * Builds initials from the underscore-separated pieces, so "some_new_enchant" becomes "SNE".
     * The capacity of 4 is only a starting size.
     */
    private static String fallback(String name) {
        StringBuilder builder = new StringBuilder(4);
        for (String part : name.split("_")) {
            if (!part.isBlank()) {
                builder.append(Character.toUpperCase(part.charAt(0)));
            }
        }
        // A name made only of underscores yields no initials and returns "EN".
        return builder.isEmpty() ? "EN" : builder.toString();
    }
}
