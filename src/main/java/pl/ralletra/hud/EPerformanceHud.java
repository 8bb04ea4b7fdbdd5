/*
 * Drives a performance HUD. When the EPERFORMANCE module is on, tick writes the configured frame
 * cap into a client option and may request garbage collection once heap use reaches the configured
 * threshold. Render builds a list of the enabled metric rows and draws them in one scaled panel.
 * Both read the shared AmodConfig data on every call, so config edits take effect on the next tick
 * or frame. The lastGc timestamp is the only mutable state, and it rate-limits collection
 * requests.
 */
package pl.ralletra.hud;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_332;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;

public final class EPerformanceHud {
    /**
     * Frame caps selected by fpsLimitIndex; the trailing 0 means no limit, which fpsLimitLabel
     * shows as a translated label and applyFpsLimit writes as 260.
     */
    public static final int[] FPS_LIMITS = {15, 30, 60, 120, 200, 240, 360, 0};
    /**
     * Wall-clock time of the last System.gc request; starting at 0 lets the first over-threshold
     * tick request one at once.
     */
    private static long lastGc;

    private EPerformanceHud() {
    }

    /**
     * Returns early on a null client or a disabled module, so the cap is only written while the
     * module is on; the last written value stays in the option after the module is switched off.
     */
    public static void tick(class_310 client) {
        if (client == null) return;
        if (!AmodConfig.isEnabled(FeatureModule.EPERFORMANCE)) return;
        applyFpsLimit(client);
        maybeCleanupRam();
    }

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1690.field_1842) return;
        if (!AmodConfig.data().gui.modHudEnabled || !AmodConfig.isEnabled(FeatureModule.EPERFORMANCE)) return;
        AmodConfig.EPerformanceOptions cfg = AmodConfig.data().eperformance;
        if (!cfg.hudVisible || shouldHideForVanillaHud(client)) return;

        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        Runtime runtime = Runtime.getRuntime();
        // Both figures are whole mebibytes by integer division, so 1.5 GiB of used heap shows as
        // 1536.
        long maxMb = runtime.maxMemory() / (1024 * 1024);
        long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
        // Clamped to zero so a negative reading can't produce a negative row or reach the
        // divisions below.
        int fps = Math.max(0, client.method_47599());
        int entities = countEntities(client);

        java.util.List<Metric> metrics = new java.util.ArrayList<>();
        // Each row carries an icon index for metricIcon, which wraps it modulo 6; the FOV row
        // reuses index 2, the same as the render-time row.
        if (cfg.showFps) metrics.add(new Metric(0, fps + " / " + fpsLimitLabel(cfg.fpsLimitIndex), fpsColor(fps)));
        // Frame time is derived from FPS, not measured: 50 FPS gives 1000/50 = 20.0ms, and zero
        // FPS prints 0.0ms instead of dividing by zero. The render-time row uses the same formula
        // with another color.
        if (cfg.showFrameTime) metrics.add(new Metric(1, String.format(java.util.Locale.ROOT, "%.1fms", fps <= 0 ? 0.0 : 1000.0 / fps), gui.mutedTextColor));
        if (cfg.showRenderTime) metrics.add(new Metric(2, String.format(java.util.Locale.ROOT, "%.1fms", fps <= 0 ? 0.0 : 1000.0 / fps), 0xB8FFF4));
        if (cfg.showRam) metrics.add(new Metric(3, usedMb + "/" + maxMb + "MB", ramColor()));
        if (cfg.showGc) metrics.add(new Metric(4, String.valueOf(ExtendedHudOverlay.gcCount()), gui.mutedTextColor));
        if (cfg.showEntities) metrics.add(new Metric(5, String.valueOf(entities), entities > cfg.entityWarningLimit ? gui.dangerColor : gui.textColor));
        if (cfg.showFov) metrics.add(new Metric(2, cfg.fovBoostPercent + "%", 0xB8C0FF));
        // With every row disabled nothing is drawn, not even an empty panel.
        if (metrics.isEmpty()) return;

        float scale = HudRenderKit.scale(client, cfg.hudScale);
        int width = panelWidth(client, metrics);
        // Each row takes 14 units plus 8 units of padding, so three rows give 50; rowY below
        // starts at 5 and steps by 14 to match.
        int height = 8 + metrics.size() * 14;
        // The origin is clamped using the scaled size, while drawing inside withScale uses the
        // unscaled width and height.
        int x = HudRenderKit.safeX(client, cfg.hudX, HudRenderKit.scaledSize(width, scale));
        int y = HudRenderKit.safeY(client, cfg.hudY, HudRenderKit.scaledSize(height, scale));
        HudRenderKit.withScale(context, x, y, scale, () -> {
            HudRenderKit.panel(context, 0, 0, width, height, gui.accentColor, 0.88f);
            for (int index = 0; index < metrics.size(); index++) {
                Metric metric = metrics.get(index);
                int rowY = 5 + index * 14;
                HudRenderKit.metricIcon(context, 5, rowY, metric.color(), metric.icon());
                // Text starts at 19, right of the 10-unit icon drawn at 5, and is trimmed to width
                // - 22 so it stays inside a panel that panelWidth capped.
                context.method_25303(client.field_1772, client.field_1772.method_27523(metric.value(), width - 22), 19, rowY + 1, metric.color());
            }
        });
    }

    /**
     * floorMod wraps any index into the table, so -1 maps to the last entry (no limit) and 8 maps
     * back to 15.
     */
    public static String fpsLimitLabel(int index) {
        int fps = FPS_LIMITS[Math.floorMod(index, FPS_LIMITS.length)];
        return fps <= 0 ? AmodI18n.tr("module.eperformance.no_limit") : fps + " FPS";
    }

    /**
     * Turns the boost percent into a multiplier clamped to 1.0..2.0: 150 gives 1.5, 250 gives 2.0
     * and 50 gives 1.0. A disabled module always gives 1.0.
     */
    public static double fovMultiplier() {
        if (!AmodConfig.isEnabled(FeatureModule.EPERFORMANCE)) return 1.0;
        return Math.max(100, Math.min(200, AmodConfig.data().eperformance.fovBoostPercent)) / 100.0;
    }

    private static void applyFpsLimit(class_310 client) {
        int fps = FPS_LIMITS[Math.floorMod(AmodConfig.data().eperformance.fpsLimitIndex, FPS_LIMITS.length)];
        client.field_1690.method_42524().method_41748(fps <= 0 ? 260 : fps);
    }

    private static void maybeCleanupRam() {
        AmodConfig.EPerformanceOptions cfg = AmodConfig.data().eperformance;
        // Runs only when auto cleanup is on and heap use is at or above the threshold percent.
        if (!cfg.autoRamCleanup || ramPercent() < cfg.ramCleanupThreshold) return;
        long now = System.currentTimeMillis();
        // At most one request per 30 seconds; lastGc changes only when a request is made.
        if (now - lastGc > 30000L) {
            System.gc();
            lastGc = now;
        }
    }

    private static int countEntities(class_310 client) {
        if (client.field_1687 == null) return 0;
        int count = 0;
        // Walks the whole entity collection once per frame just to count it, so the cost grows
        // with the number of entities.
        for (class_1297 ignored : client.field_1687.method_18112()) count++;
        return count;
    }

    private static int ramPercent() {
        Runtime runtime = Runtime.getRuntime();
        long max = Math.max(1L, runtime.maxMemory());
        long used = runtime.totalMemory() - runtime.freeMemory();
        // Percent of max heap in use, capped at 100. Max is at least 1, so a zero report can't
        // divide by zero. 600 MB used of 2000 MB gives 30.
        return (int) Math.min(100L, used * 100L / max);
    }

    /**
     * Below 30 FPS uses the danger color, 30 to 59 yellow, and 60 or more the accent color.
     */
    private static int fpsColor(int fps) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        if (fps < 30) return gui.dangerColor;
        if (fps < 60) return 0xFFE066;
        return gui.accentColor;
    }

    private static int ramColor() {
        int percent = ramPercent();
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // The danger band starts at the cleanup threshold; with a threshold of 65 or lower the
        // yellow band never shows.
        if (percent >= AmodConfig.data().eperformance.ramCleanupThreshold) return gui.dangerColor;
        if (percent >= 65) return 0xFFE066;
        return gui.accentColor;
    }

    private static int panelWidth(class_310 client, java.util.List<Metric> metrics) {
        int width = 74;
        // Widest row text plus 25 units for the icon and margins, kept within 74..190; longer text
        // is trimmed when drawn.
        for (Metric metric : metrics) width = Math.max(width, client.field_1772.method_1727(metric.value()) + 25);
        return Math.max(74, Math.min(190, width));
    }

    private static boolean shouldHideForVanillaHud(class_310 client) {
        // Hides the panel only in vanilla-HUD safe mode, while the checked client input state
        // reports true.
        return AmodConfig.data().gui.vanillaHudSafeMode && client.field_1690.field_1907.method_1434();
    }

    /**
     * Style 2 adds a black shadow offset 2 units down and right; style 1 uses panel alpha 82 and
     * other styles 145.
     */
    private static void drawHudPanel(class_332 context, int x, int y, int width, int height, AmodConfig.GuiOptions gui, int frameColor) {
        if (gui.hudStyle == 2) context.method_25294(x + 2, y + 2, x + width + 2, y + height + 2, argb(70, 0x000000));
        context.method_25294(x, y, x + width, y + height, argb(gui.hudStyle == 1 ? 82 : 145, gui.panelColor));
        if (gui.hudPanelFrames) context.method_49601(x, y, width, height, argb(255, frameColor));
    }

    private static int argb(int alpha, int rgb) {
        // Both inputs are masked, so argb(300, 0x12345678) keeps alpha 44 (300 & 0xFF) and RGB
        // 0x345678.
        return ((alpha & 0xFF) << 24) | (rgb & 0x00FFFFFF);
    }

    private record Line(String text, int color) {
    }

    /**
     * One HUD row: an icon index for metricIcon, display text and an RGB color.
     */
    private record Metric(int icon, String value, int color) {
    }
}
