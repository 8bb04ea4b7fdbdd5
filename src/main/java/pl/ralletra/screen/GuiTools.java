/*
 * Drawing and widget helpers shared by the menu screens. A screen typically draws drawStyledPanel,
 * then drawHeader over its top 26 px, then drawScanline, and only then its widgets, so they land
 * on top. Colours are packed as RGB and combined with a separate alpha through argb. Gradients
 * interpolate each channel through mix. Text helpers cut strings to a pixel width before drawing,
 * and button and dangerButton make every menu use the themed widgets.
 */
package pl.ralletra.screen;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.hud.HudRenderKit;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;

/**
 * Shared drawing and widget helpers of the menu screens. Everything is drawn from the gui options
 * the GUI editor sets.
 */
public final class GuiTools {
    private GuiTools() {
    }

    /**
     * Delegating to HudRenderKit.argb keeps menu and HUD colours packed the same way.
     */
    public static int argb(int alpha, int rgb) {
        return HudRenderKit.argb(alpha, rgb);
    }

    /**
     * The label becomes literal text, so callers pass an already translated string.
     */
    public static class_4185 button(String label, class_4185.class_4241 onPress, int x, int y, int width, int height) {
        return new AmodButtonWidget(x, y, width, height, class_2561.method_43470(label), onPress);
    }

    public static class_4185 dangerButton(String label, class_4185.class_4241 onPress, int x, int y, int width, int height) {
        return new DangerButtonWidget(x, y, width, height, class_2561.method_43470(label), onPress);
    }

    public static int buttonHeight() {
        return AmodConfig.data().gui.buttonHeight;
    }

    public static int buttonSpacing() {
        return AmodConfig.data().gui.buttonSpacing;
    }

    /**
     * Null counts as an empty text: an icon loaded without a label keeps a null one.
     */
    public static String fit(class_327 textRenderer, String text, int maxWidth) {
        return textRenderer.method_27523(text == null ? "" : text, maxWidth);
    }

    public static void drawFit(class_332 context, class_327 textRenderer, String text, int x, int y, int maxWidth, int color) {
        context.method_25303(textRenderer, fit(textRenderer, text, maxWidth), x, y, color);
    }

    public static void drawCenteredFit(class_332 context, class_327 textRenderer, String text, int centerX, int y, int maxWidth, int color) {
        context.method_25300(textRenderer, fit(textRenderer, text, maxWidth), centerX, y, color);
    }

    /**
     * Each character gets its own colour, from startColor on the first to endColor on the last.
     */
    public static void drawCenteredGradientText(class_332 context, class_327 textRenderer, String text, int centerX, int y, int maxWidth, int startColor, int endColor) {
        String fitted = fit(textRenderer, text, maxWidth);
        // Working on code points keeps a surrogate pair, such as an emoji, together as one glyph
        // instead of two broken halves.
        int[] codePoints = fitted.codePoints().toArray();
        // Drawing starts half the fitted width left of centre and then advances by each glyph's
        // own width, so the coloured pieces line up like a single string.
        int x = centerX - textRenderer.method_1727(fitted) / 2;
        for (int i = 0; i < codePoints.length; i++) {
            String one = new String(codePoints, i, 1);
            // Example: five characters give t = 0, 0.25, 0.5, 0.75 and 1; a single character uses
            // startColor.
            float t = codePoints.length <= 1 ? 0.0f : (float) i / (codePoints.length - 1);
            context.method_25303(textRenderer, one, x, y, mix(startColor, endColor, t));
            x += textRenderer.method_1727(one);
        }
    }

    public static void drawGradientRect(class_332 context, int x, int y, int width, int height, int alpha, int startColor, int endColor, boolean vertical) {
        // The max with 1 turns a zero or negative size into one band, so the loop still runs and
        // divides by a non-zero count.
        int length = Math.max(1, vertical ? height : width);
        // At most 28 bands. Example: width 128 gives 28 bands of 4 or 5 px; width 10 gives 10
        // bands of 1 px.
        int bands = Math.min(length, 28);
        for (int i = 0; i < bands; i++) {
            // Band edges come from integer products, so the bands tile the length exactly. For
            // width 128 and 28 bands, band 0 spans 0 to 4, band 1 spans 4 to 9, and the last band
            // ends at 128.
            int from = i * length / bands;
            int to = (i + 1) * length / bands;
            // t runs from 0 on the first band to 1 on the last; a single band uses the start
            // colour.
            float t = bands <= 1 ? 0.0f : (float) i / (bands - 1);
            int color = argb(alpha, mix(startColor, endColor, t));
            if (vertical) {
                // Each band is drawn at least 1 px thick even when integer division gives from ==
                // to.
                context.method_25294(x, y + from, x + width, y + Math.max(from + 1, to), color);
            } else {
                context.method_25294(x + from, y, x + Math.max(from + 1, to), y + height, color);
            }
        }
    }

    /**
     * Fill (flat or gradient) at panelAlpha, accent outline, then the grid, inner frame and corner
     * brackets, whose strength follows decorationIntensity (0 to 3).
     */
    public static void drawStyledPanel(class_332 context, int x, int y, int width, int height) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        if (gui.panelGradient) {
            drawGradientRect(context, x, y, width, height, gui.panelAlpha, gui.panelGradientStartColor, gui.panelGradientEndColor, false);
        } else {
            context.method_25294(x, y, x + width, y + height, argb(gui.panelAlpha, gui.panelColor));
        }
        // decorationIntensity scales all decoration. At 3, the grid has alpha 24, the inner frame
        // alpha 105 and the brackets are 15 px long. At 0, grid and frame are skipped, but
        // brackets are still 6 px.
        int power = gui.decorationIntensity;
        if (gui.backgroundGrid && power > 0) {
            int grid = argb(8 * power, gui.accentColor);
            // Grid lines repeat every 16 px, starting 16 px in from the edge, and stop short of
            // the outline.
            for (int gx = x + 16; gx < x + width - 1; gx += 16) {
                context.method_25294(gx, y + 1, gx + 1, y + height - 1, grid);
            }
            for (int gy = y + 16; gy < y + height - 1; gy += 16) {
                context.method_25294(x + 1, gy, x + width - 1, gy + 1, grid);
            }
        }
        // The outline is drawn after the grid so it covers the grid lines' ends.
        context.method_49601(x, y, width, height, argb(190, gui.accentColor));
        if (gui.decorativeFrame && power > 0) {
            context.method_49601(x + 3, y + 3, width - 6, height - 6, argb(35 * power, gui.accentColor));
        }
        if (gui.cornerBrackets) {
            // L-shapes at the top-left and bottom-right corners, as on the HUD panels.
            int len = 6 + 3 * power;
            int color = argb(255, gui.accentColor);
            context.method_25294(x, y, x + len, y + 2, color);
            context.method_25294(x, y, x + 2, y + len, color);
            context.method_25294(x + width - len, y + height - 2, x + width, y + height, color);
            context.method_25294(x + width - 2, y + height - len, x + width, y + height, color);
        }
    }

    /**
     * Header strip of the first 26 px of a panel: title at y + 5, subtitle (skipped when empty) at
     * y + 16, accent underline at y + 25.
     */
    public static void drawHeader(class_332 context, class_327 textRenderer, String title, String subtitle, int x, int y, int width) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // The header fill and underline stay 1 px inside the panel outline on each side.
        context.method_25294(x + 1, y + 1, x + width - 1, y + 25, argb(150, gui.headerColor));
        context.method_25294(x + 1, y + 25, x + width - 1, y + 26, argb(200, gui.accentColor));
        int centerX = x + width / 2;
        if (gui.textGradient) {
            // The title and subtitle get width - 16, an 8 px margin on each side.
            drawCenteredGradientText(context, textRenderer, title, centerX, y + 5, width - 16, gui.textGradientStartColor, gui.textGradientEndColor);
        } else {
            drawCenteredFit(context, textRenderer, title, centerX, y + 5, width - 16, gui.textColor);
        }
        // subtitle must not be null; an empty string skips the second line.
        if (!subtitle.isEmpty()) {
            drawCenteredFit(context, textRenderer, subtitle, centerX, y + 16, width - 16, gui.mutedTextColor);
        }
    }

    /**
     * A faint accent line that sweeps down the panel once every 4 seconds.
     */
    public static void drawScanline(class_332 context, int x, int y, int width, int height, float delta) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        if (!gui.scanline || height <= 2) {
            return;
        }
        int power = gui.decorationIntensity;
        // The line moves over height - 2 rows. Example: height 120 at 2000 ms into the cycle gives
        // y + 1 + 2000 * 118 / 4000 = y + 60.
        int lineY = y + 1 + (int) (System.currentTimeMillis() % 4000L * (height - 2) / 4000L);
        // Alpha grows from 20 at intensity 0 to 80 at intensity 3.
        context.method_25294(x + 1, lineY, x + width - 1, lineY + 1, argb(20 + 20 * power, gui.accentColor));
    }

    public static void drawAuthor(class_332 context, class_327 textRenderer, int centerX, int y) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        if (gui.showAuthorMarks) {
            context.method_25300(textRenderer, "Mod By ExampleAuthor", centerX, y, gui.mutedTextColor);
        }
    }

    public static String moduleTitle(FeatureModule module) {
        return module.displayName();
    }

    /**
     * The vanilla button click, only while gui.actionSounds is on.
     */
    public static void playActionSound() {
        if (AmodConfig.data().gui.actionSounds) {
            class_310.method_1551().method_1483().method_4873(class_1109.method_4758(class_3417.field_15015.comp_349(), 1.0f));
        }
    }

    public static String styleName(int style) {
        // floorMod matches the button style handling. Values 1 and 2 name the bracket and badge
        // icon styles that CustomHudOverlay.drawIcon draws.
        return switch (Math.floorMod(style, 3)) {
            case 1 -> AmodI18n.tr("style.bracket");
            case 2 -> AmodI18n.tr("style.badge");
            default -> AmodI18n.tr("style.plain");
        };
    }

    /**
     * Alpha bytes of both inputs are ignored; the result is RGB only, with t clamped to [0, 1].
     */
    private static int mix(int startColor, int endColor, float t) {
        float clamped = Math.max(0.0f, Math.min(1.0f, t));
        int sr = (startColor >> 16) & 0xFF;
        int sg = (startColor >> 8) & 0xFF;
        int sb = startColor & 0xFF;
        int er = (endColor >> 16) & 0xFF;
        int eg = (endColor >> 8) & 0xFF;
        int eb = endColor & 0xFF;
        // Example: start 0x000000, end 0xFF8000 and t 0.5 give r = round(127.5) = 128, g = 64 and
        // b = 0, which is 0x804000.
        int r = sr + Math.round((er - sr) * clamped);
        int g = sg + Math.round((eg - sg) * clamped);
        int b = sb + Math.round((eb - sb) * clamped);
        // Because t is clamped, each channel stays within 0 to 255, so no bits spill into a
        // neighbouring channel.
        return (r << 16) | (g << 8) | b;
    }
}
