/*
 * Sets the main-hand item with Play's "item mainhand" command and reads back its tooltip as a list
 * of lines. The tests check the durability warning, the enchantment summary and the elytra
 * flight-time line, and the switch that hides each one. In each item spec the third field is the
 * damage taken: 1561 - 1500 leaves the 61 shown.
 */
package pl.ralletra.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pl.ralletra.i18n.AmodI18n.tr;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;
import pl.ralletra.module.FeatureModule;

class GearInsightTooltipTest {
    @Test
    void tooltipShowsLowDurabilityEnchantsAndElytraTime() {
        Play play = Play.start("join");
        // 61 of 1561 remaining is shown as 3 percent, rounded down.
        assertEquals(List.of("Diamond Sword", tr("tooltip.gear_durability", 3, 61, 1561), tr("tooltip.gear_enchants", "Sharpness 5, Fire Aspect 2")),
                tooltip(play, "diamond_sword 1 1500 sharpness=5,fire_aspect=2"));
        // 300 damage leaves 132 of 432; with Unbreaking 3 each point lasts 4 s, so 528 s shows as
        // 8m 48s.
        assertEquals(tr("tooltip.elytra_time", "8m 48s", 132, 432, " U3 + Mending"), tooltip(play, "elytra 1 300 unbreaking=3,mending=1").get(3));
    }

    @Test
    void warningBoundAndElytraLabels() {
        Play play = Play.start("join");
        // 1000 damage leaves 561 (35 percent), which is still warned; 999 damage leaves 562 and
        // gets no line, so the warning bound lies between the two.
        assertEquals(List.of("Diamond Sword", tr("tooltip.gear_durability", 35, 561, 1561)), tooltip(play, "diamond_sword 1 1000"));
        assertEquals(List.of("Diamond Sword"), tooltip(play, "diamond_sword 1 999"));
        // Without Unbreaking each remaining point is one second, so 45 left shows 45s, and Mending
        // alone keeps a new elytra at 432 s.
        assertEquals(tr("tooltip.elytra_time", "45s", 45, 432, ""), tooltip(play, "elytra 1 387").get(2));
        assertEquals(tr("tooltip.elytra_time", "7m 12s", 432, 432, " Mending"), tooltip(play, "elytra 1 0 mending=1").get(2));
    }

    @Test
    void eachLineHasItsOffSwitch() {
        Play play = Play.start("join");
        AmodConfig.data().egearinsight.durabilityWarnings = false;
        AmodConfig.data().egearinsight.estimateTimeTooltip = false;
        // With warnings and the time estimate off, only the enchant line is left.
        assertEquals(List.of("Elytra", tr("tooltip.gear_enchants", "Unbreaking 3")), tooltip(play, "elytra 1 400 unbreaking=3"));
        AmodConfig.data().egearinsight.enchantSummary = false;
        AmodConfig.data().egearinsight.durabilityWarnings = true;
        // Turned back on, the warning shows 32 of 432 as 7 percent, and the time line stays off.
        assertEquals(List.of("Elytra", tr("tooltip.gear_durability", 7, 32, 432)), tooltip(play, "elytra 1 400 unbreaking=3"));
        AmodConfig.setEnabled(FeatureModule.EGEARINSIGHT, false);
        // Disabling the module removes every added line and leaves only the name.
        assertEquals(List.of("Elytra"), tooltip(play, "elytra 1 400 unbreaking=3"));
    }

    /**
     * Splits Play's output on any line break and drops the "tooltip: " prefix each line is
     * expected to carry, giving the lines in display order.
     */
    private static List<String> tooltip(Play play, String item) {
        List<String> lines = new ArrayList<>();
        for (String line : play.run("item mainhand " + item, "tooltip").split("\\R")) {
            lines.add(line.substring("tooltip: ".length()));
        }
        return lines;
    }
}
