/*
 * Gathers player info for a small heads-up panel: clicks per second, horizontal blocks per second,
 * facing, biome, time of day and weather. tick samples the left mouse button and the player
 * position into static counters. render reads those counters and live world state, builds one text
 * line per enabled option, sizes a panel around them and draws it through HudRenderKit scaling.
 * All state is static and shared by both calls. When the module is off or there is no player or
 * world, tick clears the counters so the next sample starts fresh.
 */
package pl.ralletra.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7924;

import org.lwjgl.glfw.GLFW;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;
import pl.ralletra.util.MinecraftVersionCompat;

public final class EInfoHud {
    /**
     * Button state from the previous tick, so only a released-to-pressed change counts as a click
     * and holding the button adds nothing.
     */
    private static boolean leftMouseDown;
    /**
     * clickBuffer counts clicks in the current one-second window, and cps holds the count from the
     * last finished window, which is what render shows.
     */
    private static int clickBuffer;
    private static int cps;
    private static long cpsWindowStarted = System.currentTimeMillis();

    /**
     * Position at the start of the current speed window; null means the next updateBps call only
     * seeds it.
     */
    private static class_243 bpsLastPos;
    private static long bpsLastSample = System.currentTimeMillis();
    private static double bps;

    private EInfoHud() {
    }

    public static void tick(class_310 client) {
        // Clearing here keeps counts from before the module was turned off, or from another world,
        // out of the display.
        if (!AmodConfig.isEnabled(FeatureModule.EINFO) || client.field_1724 == null || client.field_1687 == null) {
            resetState();
            return;
        }
        updateCps(client);
        updateBps(client);
    }

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) {
            return;
        }
        if (!AmodConfig.data().gui.modHudEnabled || !AmodConfig.isEnabled(FeatureModule.EINFO) || !AmodConfig.data().einfo.hudVisible) {
            return;
        }
        if (shouldHideForVanillaHud(client)) {
            return;
        }

        AmodConfig.EInfoOptions cfg = AmodConfig.data().einfo;
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        List<Line> lines = new ArrayList<>();
        if (cfg.showCps) {
            lines.add(new Line(AmodI18n.tr("hud.einfo.cps", cps), gui.accentColor));
        }
        if (cfg.showBps) {
            lines.add(new Line(AmodI18n.tr("hud.einfo.bps", bps), 0x66CCFF));
        }
        if (cfg.showDirection) {
            lines.add(new Line(AmodI18n.tr("hud.einfo.direction", direction(client.field_1724.method_36454())), gui.textColor));
        }
        if (cfg.showBiome) {
            lines.add(new Line(AmodI18n.tr("hud.einfo.biome", biomeName(client)), gui.mutedTextColor));
        }
        if (cfg.showTime) {
            lines.add(new Line(AmodI18n.tr("hud.einfo.time", timeStage(client.field_1687.method_8532())), 0xFFE066));
        }
        if (cfg.showWeather) {
            lines.add(new Line(AmodI18n.tr("hud.einfo.weather", weatherName(client)), weatherColor(client)));
        }
        if (lines.isEmpty()) {
            return;
        }

        int width = panelWidth(client, lines);
        // 17 px for the title row plus 10 px per line, so three lines give a height of 47.
        int height = 17 + (lines.size() * 10);
        float scale = HudRenderKit.scale(client, cfg.hudScale);
        // The scaled size is passed in because the panel is drawn scaled, while the config
        // position is in screen pixels.
        int x = HudRenderKit.safeX(client, cfg.hudX, HudRenderKit.scaledSize(width, scale));
        int y = HudRenderKit.safeY(client, cfg.hudY, HudRenderKit.scaledSize(height, scale));

        // Inside the scaled block, drawing uses coordinates local to the panel, starting at 0,0.
        HudRenderKit.withScale(context, x, y, scale, () -> {
            drawHudPanel(context, 0, 0, width, height, gui, gui.accentColor);
            context.method_25303(client.field_1772, "EInfo", 5, 4, gui.accentColor);
            for (int i = 0; i < lines.size(); i++) {
                Line line = lines.get(i);
                // Lines start 15 px down, below the title at 4, and get width minus 10 to allow
                // for the 5 px inset.
                context.method_25303(client.field_1772, client.field_1772.method_27523(line.text, width - 10), 5, 15 + (i * 10), line.color);
            }
        });
    }

    private static void updateCps(class_310 client) {
        // A press only counts while field_1755 is null.
        boolean pressed = client.field_1755 == null && GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        if (pressed && !leftMouseDown) {
            clickBuffer++;
        }
        leftMouseDown = pressed;

        long now = System.currentTimeMillis();
        // The window rolls over at the first tick after 1000 ms. For example, 7 presses in that
        // time set cps to 7 until the next rollover.
        if (now - cpsWindowStarted >= 1000L) {
            cps = clickBuffer;
            clickBuffer = 0;
            cpsWindowStarted = now;
        }
    }

    private static void updateBps(class_310 client) {
        long now = System.currentTimeMillis();
        class_243 pos = client.field_1724.method_19538();
        if (bpsLastPos == null) {
            bpsLastPos = pos;
            bpsLastSample = now;
            return;
        }

        long delta = now - bpsLastSample;
        if (delta >= 1000L) {
            // Only x and z are used, so rising or falling adds nothing to the speed.
            double distance = Math.hypot(pos.field_1352 - bpsLastPos.field_1352, pos.field_1350 - bpsLastPos.field_1350);
            // Dividing by the real elapsed time corrects for windows longer than a second. For
            // example, 4.3 blocks over 1075 ms gives 4.0.
            bps = distance * 1000.0 / delta;
            bpsLastPos = pos;
            bpsLastSample = now;
        }
    }

    private static String direction(float yaw) {
        // floorMod folds negative or large yaw into 0 to 359. For example, -90 becomes 270, which
        // is E.
        float normalized = Math.floorMod(Math.round(yaw), 360);
        if (normalized >= 45 && normalized < 135) {
            return "W";
        }
        if (normalized >= 135 && normalized < 225) {
            return "N";
        }
        if (normalized >= 225 && normalized < 315) {
            return "E";
        }
        // S covers both 315 to 359 and 0 to 44.
        return "S";
    }

    private static String biomeName(class_310 client) {
        class_2338 pos = client.field_1724.method_24515();
        class_2960 id = MinecraftVersionCompat.registryId(client.field_1687.method_30349(), class_7924.field_41236, client.field_1687.method_23753(pos).comp_349());
        // A null registry id shows as "?". Otherwise underscores in the path become spaces, so
        // dark_forest reads "dark forest".
        return id == null ? "?" : id.method_12832().replace('_', ' ');
    }

    private static String timeStage(long timeOfDay) {
        // Wraps the running day counter into one 24000-tick day. For example, 30500 becomes 6500,
        // which is noon.
        long time = Math.floorMod(timeOfDay, 24000L);
        if (time < 3000L) return AmodI18n.tr("hud.einfo.time.dawn");
        if (time < 6000L) return AmodI18n.tr("hud.einfo.time.morning");
        if (time < 9000L) return AmodI18n.tr("hud.einfo.time.noon");
        if (time < 12000L) return AmodI18n.tr("hud.einfo.time.afternoon");
        if (time < 13800L) return AmodI18n.tr("hud.einfo.time.near_night");
        if (time < 18000L) return AmodI18n.tr("hud.einfo.time.night");
        if (time < 22200L) return AmodI18n.tr("hud.einfo.time.late_night");
        return AmodI18n.tr("hud.einfo.time.near_day");
    }

    private static String weatherName(class_310 client) {
        // The first check wins, so its label takes priority when both hold.
        if (client.field_1687.method_8546()) return AmodI18n.tr("hud.einfo.weather.thunder");
        if (client.field_1687.method_8419()) return AmodI18n.tr("hud.einfo.weather.rain");
        return AmodI18n.tr("hud.einfo.weather.clear");
    }

    private static int weatherColor(class_310 client) {
        // Checks run in the same order as weatherName, so the color matches the label shown.
        if (client.field_1687.method_8546()) return AmodConfig.data().gui.dangerColor;
        if (client.field_1687.method_8419()) return 0x66CCFF;
        return AmodConfig.data().gui.accentColor;
    }

    private static int panelWidth(class_310 client, List<Line> lines) {
        int width = client.field_1772.method_1727("EInfo") + 12;
        for (Line line : lines) {
            width = Math.max(width, client.field_1772.method_1727(line.text) + 12);
        }
        // Clamped to 118 to 210 px. For example, text measuring 250 gives 210, and longer lines
        // are cut when drawn.
        return Math.max(118, Math.min(210, width));
    }

    private static boolean shouldHideForVanillaHud(class_310 client) {
        return AmodConfig.data().gui.vanillaHudSafeMode && client.field_1690.field_1907.method_1434();
    }

    private static void drawHudPanel(class_332 context, int x, int y, int width, int height, AmodConfig.GuiOptions gui, int frameColor) {
        // Style 2 adds a faint shadow offset 2 px down and right. Style 1 makes the panel lighter,
        // at alpha 82 instead of 145.
        if (gui.hudStyle == 2) {
            context.method_25294(x + 2, y + 2, x + width + 2, y + height + 2, argb(70, 0));
        }
        context.method_25294(x, y, x + width, y + height, argb(gui.hudStyle == 1 ? 82 : 145, gui.panelColor));
        if (gui.hudPanelFrames) {
            context.method_49601(x, y, width, height, argb(255, frameColor));
        }
    }

    /**
     * The window start times are left as they are. The null position makes updateBps seed a new
     * sample before measuring again.
     */
    private static void resetState() {
        leftMouseDown = false;
        clickBuffer = 0;
        cps = 0;
        bps = 0.0D;
        bpsLastPos = null;
    }

    private static int argb(int alpha, int rgb) {
        // Keeps the low 8 bits of alpha and the low 24 of rgb. For example, argb(145, 0x202020) is
        // 0x91202020.
        return ((alpha & 0xFF) << 24) | (rgb & 0xFFFFFF);
    }

    private record Line(String text, int color) {
    }
}
