/*
 * Tracks per-session player statistics and draws them as a small panel. On each client update,
 * tick samples the player's position, ground state and death status into static fields, and render
 * only formats those fields into translated lines. A session begins when the first world is seen,
 * or, if the option is set, whenever the world object changes. resetSession clears every counter
 * and can also be called directly. The edge flags wasOnGround and deathLatch make jumps and deaths
 * count once per transition rather than once per tick.
 */
package pl.ralletra.hud;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;

public final class ETrackerHud {
    /**
     * Identity of the world the session belongs to, compared by reference in tick.
     */
    private static Object trackedWorld;
    /**
     * Overwritten on the first tick that sees a world, whichever branch below runs.
     */
    private static long sessionStarted = System.currentTimeMillis();
    /**
     * Previous sampled position; null means the next tick records a baseline without adding
     * distance.
     */
    private static class_243 lastPos;
    private static double distance;
    private static int jumps;
    private static int deaths;
    private static boolean wasOnGround;
    private static boolean deathLatch;

    private ETrackerHud() {
    }

    public static void tick(class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.ETRACKER) || client.field_1724 == null || client.field_1687 == null) {
            // Clearing lastPos stops a period without a player or world from being counted as
            // travel.
            lastPos = null;
            return;
        }
        // Without resetOnWorldChange a world change keeps counting into the same session, and
        // trackedWorld stays at the first world.
        if (trackedWorld != client.field_1687 && AmodConfig.data().etracker.resetOnWorldChange) {
            resetSession(client);
        } else if (trackedWorld == null) {
            trackedWorld = client.field_1687;
            sessionStarted = System.currentTimeMillis();
        }

        class_243 pos = client.field_1724.method_19538();
        if (lastPos != null) {
            // Horizontal distance only, so a 3-unit fall adds nothing while a 3-by-4 step adds 5.
            double step = Math.hypot(pos.field_1352 - lastPos.field_1352, pos.field_1350 - lastPos.field_1350);
            // Larger jumps are teleports, not walked distance
            if (step < 12) distance += step;
        }
        lastPos = pos;

        boolean onGround = client.field_1724.method_24828();
        // A jump means leaving the ground with upward velocity; walking off a ledge has none and
        // is not counted.
        if (wasOnGround && !onGround && client.field_1724.method_18798().field_1351 > 0) jumps++;
        wasOnGround = onGround;

        boolean dead = client.field_1724.method_29504() || client.field_1724.method_6032() <= 0;
        // deathLatch stays true while dead, so each death counts once; it clears when dead becomes
        // false again.
        if (dead && !deathLatch) deaths++;
        deathLatch = dead;
    }

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) return;
        if (!AmodConfig.data().gui.modHudEnabled || !AmodConfig.isEnabled(FeatureModule.ETRACKER) || !AmodConfig.data().etracker.hudVisible || shouldHideForVanillaHud(client)) return;
        AmodConfig.ETrackerOptions cfg = AmodConfig.data().etracker;
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;

        java.util.List<String> lines = new java.util.ArrayList<>();
        if (cfg.showSessionTime) lines.add(AmodI18n.tr("hud.etracker.time", formatDuration(System.currentTimeMillis() - sessionStarted)));
        if (cfg.showDistance) lines.add(AmodI18n.tr("hud.etracker.distance", distance));
        if (cfg.showJumps) lines.add(AmodI18n.tr("hud.etracker.jumps", jumps));
        if (cfg.showDeaths) lines.add(AmodI18n.tr("hud.etracker.deaths", deaths));
        if (lines.isEmpty()) return;

        int width = panelWidth(client, lines);
        // A header row plus 10 units per line, so two lines give 37; lines start at 15, under the
        // header drawn at 4.
        int height = 17 + lines.size() * 10;
        float scale = HudRenderKit.scale(client, cfg.hudScale);
        int x = HudRenderKit.safeX(client, cfg.hudX, HudRenderKit.scaledSize(width, scale));
        int y = HudRenderKit.safeY(client, cfg.hudY, HudRenderKit.scaledSize(height, scale));
        HudRenderKit.withScale(context, x, y, scale, () -> {
            drawHudPanel(context, 0, 0, width, height, gui, gui.accentColor);
            context.method_25303(client.field_1772, "ETracker", 5, 4, gui.accentColor);
            for (int index = 0; index < lines.size(); index++) {
                // Lines alternate between the text and muted colors and are trimmed to width - 10.
                context.method_25303(client.field_1772, client.field_1772.method_27523(lines.get(index), width - 10), 5, 15 + index * 10, index % 2 == 0 ? gui.textColor : gui.mutedTextColor);
            }
        });
    }

    /**
     * Accepts a null client, leaving trackedWorld null so the next tick starts a new session. The
     * baseline position and ground flag come from the current player, so the first tick after a
     * reset adds no distance and no false jump.
     */
    public static void resetSession(class_310 client) {
        trackedWorld = client == null ? null : client.field_1687;
        sessionStarted = System.currentTimeMillis();
        lastPos = client == null || client.field_1724 == null ? null : client.field_1724.method_19538();
        distance = 0.0;
        jumps = 0;
        deaths = 0;
        wasOnGround = client != null && client.field_1724 != null && client.field_1724.method_24828();
        deathLatch = false;
    }

    private static String formatDuration(long millis) {
        // Negative spans clamp to zero; 3,725,000 ms gives 3725 s, shown as 01:02:05. Hours don't
        // wrap at 24.
        long seconds = Math.max(0L, millis / 1000L);
        long minutes = seconds / 60L;
        long hours = minutes / 60L;
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", hours, minutes % 60L, seconds % 60L);
    }

    private static int panelWidth(class_310 client, java.util.List<String> lines) {
        int width = client.field_1772.method_1727("ETracker") + 12;
        for (String line : lines) width = Math.max(width, client.field_1772.method_1727(line) + 12);
        // The widest line plus 12 units, kept within 132..210, so short text still gets a 132-unit
        // panel.
        return Math.max(132, Math.min(210, width));
    }

    private static boolean shouldHideForVanillaHud(class_310 client) {
        return AmodConfig.data().gui.vanillaHudSafeMode && client.field_1690.field_1907.method_1434();
    }

    /**
     * Style 2 adds a black shadow offset 2 units; style 1 uses panel alpha 82 and other styles
     * 145; the optional frame is fully opaque.
     */
    private static void drawHudPanel(class_332 context, int x, int y, int width, int height, AmodConfig.GuiOptions gui, int frameColor) {
        if (gui.hudStyle == 2) context.method_25294(x + 2, y + 2, x + width + 2, y + height + 2, argb(70, 0x000000));
        context.method_25294(x, y, x + width, y + height, argb(gui.hudStyle == 1 ? 82 : 145, gui.panelColor));
        if (gui.hudPanelFrames) context.method_49601(x, y, width, height, argb(255, frameColor));
    }

    private static int argb(int alpha, int rgb) {
        // Masks alpha to 8 bits and rgb to 24 bits before combining them.
        return ((alpha & 0xFF) << 24) | (rgb & 0x00FFFFFF);
    }

}
