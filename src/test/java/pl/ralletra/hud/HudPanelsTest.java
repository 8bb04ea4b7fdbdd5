/*
 * Renders single HUD frames through the Play harness after scripted game states and checks the
 * texts, and in one case the fills, that each panel draws. Each test starts a fresh Play session
 * and edits AmodConfig.data() directly between runs. It then reads the frame output, where a text
 * entry is text "..." and, where checked, is followed by its x,y position and colour. Expected
 * strings are built with tr, so the checks follow the active language. The Thread.sleep calls give
 * time-based readings, such as blocks and frames per second, a measurable interval before the
 * frame is taken.
 */
package pl.ralletra.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ralletra.i18n.AmodI18n.tr;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;

class HudPanelsTest {
    /**
     * Wraps a string in the quoted form the frame output uses, so a check such as text("2")
     * matches a whole text entry and not a digit inside a longer one.
     */
    private static String text(String s) {
        return "text \"" + s + "\"";
    }

    // Fills drawn by one HUD frame (the frame verb prints texts only).
    private static List<String> fills() {
        List<String> fills = new ArrayList<>();
        // Runs the registered HUD callbacks once with a drawing context whose fill override
        // records each rectangle as x1,y1,x2,y2 plus the colour in lowercase hex, since
        // Integer.toHexString gives no uppercase or leading zeros; the second argument always
        // reports 1.0F.
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332() {
            @Override
            public void method_25294(int x1, int y1, int x2, int y2, int color) {
                fills.add(x1 + "," + y1 + "," + x2 + "," + y2 + " " + Integer.toHexString(color));
            }
        }, ignoreFreeze -> 1.0F);
        return fills;
    }

    /**
     * The client's field_1724 entity, which the tests steer directly with setOnGround, setVelocity
     * and setAttackCooldownProgress between Play runs.
     */
    private static class_746 me() {
        return class_310.method_1551().field_1724;
    }

    @Test
    void infoPanelShowsSpeedDirectionBiomeTimeAndWeather() throws InterruptedException {
        Play play = Play.start("tick", "join", "time 25000", "weather thunder", "biome forest", "tick", "me 3 80 4");
        // The pause spreads the move from the join spot 0 64 0 to 3 80 4 over about a second;
        // horizontally that is a 3 by 4 step, 5 blocks.
        Thread.sleep(1000);
        String hud = play.run("tick", "frame");
        assertTrue(hud.contains(text(tr("hud.einfo.cps", 0))), hud);
        // 5 blocks over x and z (the climb does not count) in a little over a second.
        assertTrue(IntStream.rangeClosed(450, 500).anyMatch(i -> hud.contains(text(tr("hud.einfo.bps", i / 100.0)))), hud);
        assertTrue(hud.contains(text(tr("hud.einfo.direction", "S"))));
        assertTrue(hud.contains(text(tr("hud.einfo.biome", "forest"))));
        assertTrue(hud.contains(text(tr("hud.einfo.time", tr("hud.einfo.time.dawn")))));
        // Only the weather line is checked with its place and colour: thunder is drawn at 13,224
        // in #FF5A5F.
        assertTrue(hud.contains(text(tr("hud.einfo.weather", tr("hud.einfo.weather.thunder"))) + " 13,224 #FF5A5F"), hud);
    }

    @Test
    void performancePanelShowsMetricsAndTickAppliesFpsLimitAndGc() throws InterruptedException {
        // cfg is the live options object, so the edits below take effect on the next tick without
        // any reload.
        Play play = Play.start("join", "player Bob 3 64 4", "frame");
        AmodConfig.EPerformanceOptions cfg = AmodConfig.data().eperformance;
        // Index 4 is expected to become a 200 FPS limit, written by the tick into the game's frame
        // rate option and shown after the frame count.
        cfg.fpsLimitIndex = 4;
        cfg.fovBoostPercent = 130;
        // Two frames in the first second of the game.
        Thread.sleep(1000);
        String hud = play.run("frame", "tick", "frame");
        assertEquals(200, class_310.method_1551().field_1690.method_42524().method_41753());
        assertTrue(hud.contains(text("2 / 200 FPS") + " 27,136 #FF5A5F"), hud);
        assertTrue(hud.contains(text("500.0ms")));
        assertTrue(hud.matches("(?s).*text \"\\d+/\\d+MB\".*"));
        assertTrue(hud.contains(text("2") + " 27,206 #FFFFFF"));
        assertTrue(hud.contains(text("130%")));

        // Index 7 is shown as no limit and stores 260 in the option.
        cfg.fpsLimitIndex = 7;
        assertTrue(play.run("tick", "frame").contains(text("2 / " + tr("module.eperformance.no_limit"))));
        assertEquals(260, class_310.method_1551().field_1690.method_42524().method_41753());
        // With the module off, the tick leaves the option at 260 even though index 0 is now
        // selected.
        AmodConfig.data().modules.eperformance = false;
        cfg.fpsLimitIndex = 0;
        play.run("tick");
        assertEquals(260, class_310.method_1551().field_1690.method_42524().method_41753());

        AmodConfig.data().modules.eperformance = true;
        cfg.autoRamCleanup = true;
        cfg.ramCleanupThreshold = 0;
        // With a threshold of 0 the next tick is expected to run a cleanup; gcs is read first so
        // only the rise of the count is checked.
        long gcs = ExtendedHudOverlay.gcCount();
        play.run("tick");
        assertTrue(ExtendedHudOverlay.gcCount() > gcs);
    }

    @Test
    void trackerCountsDistanceJumpsDeathsAndResetsOnWorldChange() {
        // The moves are 0 64 0 to 3 64 4, 5 blocks, and then 37 blocks to 40 64 4; the distance
        // check below expects 5.0, so the second step adds nothing.
        Play play = Play.start("tick", "join", "tick", "me 3 64 4", "tick", "me 40 64 4", "tick");
        // A jump is counted from a tick on the ground followed by a tick off the ground with
        // upward velocity 0.42; that second tick is the first one run below.
        me().setOnGround(true);
        play.run("tick");
        me().setOnGround(false);
        me().setVelocity(new class_243(0, 0.42, 0));
        String hud = play.run("tick", "health 0", "tick", "tick", "frame");
        assertTrue(hud.contains(text(tr("hud.etracker.time", "00:00:00"))));
        assertTrue(hud.contains(text(tr("hud.etracker.distance", 5.0))), hud);
        assertTrue(hud.contains(text(tr("hud.etracker.jumps", 1))));
        assertTrue(hud.contains(text(tr("hud.etracker.deaths", 1))));

        // With resetOnWorldChange off, a second join keeps the death count; with it on, the next
        // join clears both distance and deaths.
        AmodConfig.data().etracker.resetOnWorldChange = false;
        assertTrue(play.run("join", "tick", "frame").contains(text(tr("hud.etracker.deaths", 1))));
        AmodConfig.data().etracker.resetOnWorldChange = true;
        hud = play.run("join", "tick", "frame");
        assertTrue(hud.contains(text(tr("hud.etracker.distance", 0.0))));
        assertTrue(hud.contains(text(tr("hud.etracker.deaths", 0))));
    }

    @Test
    void kitPvpShowsResourcesRadarTargetTechAndEquipment() {
        // Facing south, the player attacked last, now behind you (north), gets a pointer below the crosshair.
        Play play = Play.start("join", "player Bob 0 64 -4 15", "look entity Bob", "attack", "item 1 totem_of_undying 2",
                "item 10 golden_apple 4", "look block 1 64 2 stone");
        // Slot 1 holds 2 totems and slot 10 holds 4 golden apples, and Bob, at 15 health, is the
        // last entity attacked. Turning on the tech lines adds FPS, ping, coordinates and the
        // target block to the frame.
        AmodConfig.data().ekitpvp.techHudVisible = true;
        String hud = play.run("frame");
        assertTrue(hud.contains(text("^") + " 209,181 #FF5555"), hud);
        assertTrue(hud.contains(text("2") + " 17,98 #66FF66"));
        assertTrue(hud.contains(text("4") + " 17,77 #FFE066"));
        assertTrue(hud.contains(text(tr("hud.radar", 1)) + " 10,62 #FF5A5F"));
        assertTrue(hud.matches("(?s).*" + text(tr("hud.fps", 0).replace("0", "\\d+")) + ".*"), hud);
        assertTrue(hud.contains(text(tr("hud.ping", 0))));
        assertTrue(hud.contains(text("XYZ: 0 64 0")));
        assertTrue(hud.contains(text(tr("hud.target_block", 1, 64, 2))));
        assertTrue(hud.contains(text("6") + " 163,200 #66CCFF"), hud);
        assertTrue(hud.contains(text("2") + " 163,210 #66CCFF"));

        // Dropping to one totem turns its count red, and moving Bob 30 blocks off empties the
        // radar, whose line turns from red to green.
        hud = play.run("item 1 totem_of_undying 1", "player Bob 30 64 -4", "frame");
        assertTrue(hud.contains(text("1") + " 17,98 #FF5A5F"));
        assertTrue(hud.contains(text(tr("hud.radar", 0)) + " 10,62 #48D597"));

        // With Bob under the crosshair the target line shows his name and health against the
        // maximum, formatted to one decimal as 15.0 / 20.0 HP.
        hud = play.run("look entity Bob", "frame");
        assertTrue(hud.contains(text(tr("hud.target", "Bob"))));
        assertTrue(hud.contains(text(String.format("%.1f / %.1f HP", 15.0F, 20.0F))));

        // One to the west is on your right.
        hud = play.run("player Ann -4 64 0", "look entity Ann", "attack", "look none", "frame");
        // Ann, at -4 64 0, is now the last attacked, and look none clears the crosshair target, so
        // her pointer moves from Bob's 209,181 to 274,116.
        assertTrue(hud.contains(text("^") + " 274,116 #FF5555"), hud);
    }

    @Test
    void extendedHudShowsItemsEffectsBlockComboFriendsHitboxDelayAndSaturation() {
        // The held sword has sharpness 5; with the helmet, a speed effect of 1300 at amplifier 1
        // and a stone target block, each extended panel has something to show.
        Play play = Play.start("join", "player Bob 3 64 4", "item mainhand diamond_sword 1 100 sharpness=5", "item head diamond_helmet",
                "effect speed 1300 1", "look block 1 64 2 stone");
        // Naming friend slot 0 Bob makes Bob appear in the friends list, drawn green at 13,224.
        AmodConfig.data().efriends.friends[0].name = "Bob";
        String hud = play.run("frame");
        assertTrue(hud.contains(text("93%")));
        assertTrue(hud.contains(text("sha5")));
        assertTrue(hud.contains(text("100%")));
        // 1300 ticks at 20 per second is 65 s, shown as 1:05; amplifier 1 is shown as II.
        assertTrue(hud.contains(text("1:05")));
        assertTrue(hud.contains(text("II")));
        assertTrue(hud.contains(text("Stone")));
        assertTrue(hud.contains(text("1 64 2")));
        // The distance runs from the player at 0 64 0 to the block centre 1.5 64.5 2.5: 2.25 +
        // 0.25 + 6.25 = 8.75, then its square root.
        assertTrue(hud.contains(text(tr("hud.ext.distance", Math.sqrt(8.75)))));
        assertTrue(hud.contains(text("EFriends")));
        assertTrue(hud.contains(text("Bob") + " 13,224 #48D597"));

        // One attack and a tick give a combo of 1, drawn green at 33,220, and Bob's box is
        // reported as 0.6 by 1.8 by 0.6.
        hud = play.run("look entity Bob", "attack", "tick", "frame");
        assertTrue(hud.contains(text("1") + " 33,220 #48D597"), hud);
        assertTrue(hud.contains(text("EHitboxViewer")));
        assertTrue(hud.contains(text(tr("hud.ext.hitbox_w", 0.6, 1.8, 0.6))));

        play.run("saturation 5");
        me().setAttackCooldownProgress(0.5F);
        List<String> fills = fills();
        // Half the cooldown covers half the held item; saturation 5 gives two full icons and a half one.
        assertTrue(fills.contains("7,5,23,13 69000000"), fills.toString());
        // The icons run right to left, 8 px apart: two full ones 7 px wide, 305 to 312 and 297 to
        // 304, then a half one 4 px wide, 289 to 293.
        assertEquals(List.of("305,207,312,209 d2ffd166", "297,207,304,209 d2ffd166", "289,207,293,209 d2ffd166"),
                fills.stream().filter(f -> f.endsWith(" d2ffd166")).toList());
        me().setAttackCooldownProgress(1.0F);
        // A fresh frame with the cooldown full no longer has the overlay.
        assertFalse(fills().contains("7,5,23,13 69000000"));
    }

    @Test
    void customIconsShowEnabledLabelsAtTheirPositions() {
        Play play = Play.start("join");
        // Slot 2 is enabled with its own label and position, while the built-in [AMOD] and [PVP]
        // icons draw at their usual places in their own colours.
        AmodConfig.CustomIconOptions icon = AmodConfig.data().customIcons[2];
        icon.enabled = true;
        icon.label = "[X]";
        icon.x = 100;
        icon.y = 50;
        String hud = play.run("frame");
        assertTrue(hud.contains(text("[AMOD]") + " 13,122 #48D597"));
        assertTrue(hud.contains(text("[PVP]") + " 13,140 #FF5A5F"));
        assertTrue(hud.contains(text("[X]") + " 106,52 #FFD166"), hud);
        assertFalse(hud.contains(text("[WHY]")));

        // Switching customHudIcons off removes the icons even though each slot's settings stay as
        // they were.
        AmodConfig.data().gui.customHudIcons = false;
        assertFalse(play.run("frame").contains(text("[AMOD]")));
    }

    @Test
    void hudHidesWithF1AndTheModSwitchAndSkipsADisabledModule() {
        Play play = Play.start("join", "player Bob 3 64 4", "look entity Bob");
        assertTrue(play.run("frame").contains(text("EInfo")));
        // F1 hides every text entry, and a second F1 brings the panels back.
        assertFalse(play.run("key F1", "frame").contains("text "));
        assertTrue(play.run("key F1", "frame").contains(text("EInfo")));

        // modHudEnabled off suppresses all text, while switching off only einfo drops that one
        // panel and ETracker still draws.
        AmodConfig.data().gui.modHudEnabled = false;
        assertFalse(play.run("frame").contains("text "));
        AmodConfig.data().gui.modHudEnabled = true;
        AmodConfig.data().modules.einfo = false;
        String hud = play.run("frame");
        assertFalse(hud.contains(text("EInfo")));
        assertTrue(hud.contains(text("ETracker")));
    }
}
