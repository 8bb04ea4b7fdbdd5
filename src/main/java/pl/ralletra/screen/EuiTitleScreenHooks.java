/*
 * Restyles a screen's main buttons and paints a custom overlay from the EuiOptions config. Both
 * public methods return at once when the options are disabled. applyLayout picks buttons with
 * mainButtons, relabels them, groups them into rows and moves them. renderOverlay picks buttons
 * with mainButtons again on each call and draws over them. It draws in this order: background,
 * title panel, button skins, custom elements and an optional stamp. Static fields cache the last
 * loaded background image, so the file is read again only when the configured path changes or the
 * last load failed.
 */
package pl.ralletra.screen;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1011;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.util.MinecraftVersionCompat;

public final class EuiTitleScreenHooks {
    private static String loadedBackgroundPath = "";
    private static class_2960 loadedBackgroundId;
    /**
     * The cached image size starts at 1 and is clamped to at least 1 on load, so the texture size
     * passed to drawing is never zero.
     */
    private static int loadedBackgroundWidth = 1;
    private static int loadedBackgroundHeight = 1;

    private EuiTitleScreenHooks() {
    }

    public static void applyLayout(class_437 screen, List<? extends class_364> children, int width, int height) {
        AmodConfig.EuiOptions e = AmodConfig.data().eui;
        if (!e.enabled) return;

        // Buttons come sorted top to bottom, then left to right, so the first five get the
        // singleplayer to quit labels in that order.
        List<class_4185> buttons = mainButtons(children, width, height);
        applyConfiguredLabels(buttons, e);
        List<List<class_4185>> rows = groupedRows(buttons);
        int centerX = width / 2 + e.buttonOffsetX;

        for (List<class_4185> row : rows) {
            row.sort(Comparator.comparingInt(class_339::method_46426));
            // Row height comes from the leftmost button's current y plus the configured offset.
            int y = row.get(0).method_46427() + e.buttonOffsetY;
            if (row.size() == 1) {
                class_4185 button = row.get(0);
                button.method_55444(e.buttonWidth, e.buttonHeight, centerX - e.buttonWidth / 2, y);
            } else {
                int gap = 5;
                // Worked example: buttonWidth 200 in a row of 2 gives (200-5)/2 = 97, totalW 199
                // and startX centerX-99. In a row of 3, 190/3 is 63, which is raised to 70, so
                // totalW 220 is wider than buttonWidth.
                int itemW = Math.max(70, (e.buttonWidth - gap * (row.size() - 1)) / row.size());
                int totalW = itemW * row.size() + gap * (row.size() - 1);
                int startX = centerX - totalW / 2;
                for (class_4185 button : row) {
                    button.method_55444(itemW, e.buttonHeight, startX, y);
                    startX += itemW + gap;
                }
            }
        }
    }

    public static void renderOverlay(List<? extends class_364> children, int width, int height, class_332 ctx, int mouseX, int mouseY, float delta) {
        AmodConfig.EuiOptions e = AmodConfig.data().eui;
        if (!e.enabled) return;

        drawBackground(ctx, width, height, e);
        drawTitle(ctx, width, e);

        for (class_4185 button : mainButtons(children, width, height)) {
            drawButton(ctx, button, e);
        }
        drawCustomElements(ctx, width, height, e);

        if (e.showBuildStamp) {
            class_327 textRenderer = class_310.method_1551().field_1772;
            GuiTools.drawCenteredFit(ctx, textRenderer, "RalleTra 1.7.0 EUI", width / 2, height - 18, 190, e.accentColor);
        }
    }

    private static void drawBackground(class_332 ctx, int width, int height, AmodConfig.EuiOptions e) {
        // The image is tried only when the flag is on. If loading fails, drawing falls through to
        // the gradient or flat fill. Tint alpha example: backgroundAlpha 200 gives 55, and 250
        // gives the floor of 20.
        if (e.backgroundImage && tryDrawBackgroundImage(ctx, width, height, e)) {
            // Tint the image; a higher background alpha lets more of the image show through
            ctx.method_25294(0, 0, width, height, GuiTools.argb(Math.max(20, 255 - e.backgroundAlpha), e.backgroundStartColor));
            return;
        }
        if (e.backgroundGradient) {
            GuiTools.drawGradientRect(ctx, 0, 0, width, height, e.backgroundAlpha, e.backgroundStartColor, e.backgroundEndColor, true);
        } else {
            ctx.method_25294(0, 0, width, height, GuiTools.argb(e.backgroundAlpha, e.backgroundStartColor));
        }
    }

    private static boolean tryDrawBackgroundImage(class_332 ctx, int width, int height, AmodConfig.EuiOptions e) {
        if (e.backgroundImagePath == null || e.backgroundImagePath.isBlank()) return false;
        class_2960 texture = backgroundTexture(e.backgroundImagePath);
        if (texture == null) return false;
        // The whole cached image is stretched to cover the full screen, using the cached image
        // size as the source region.
        MinecraftVersionCompat.drawTexture(ctx, texture, 0, 0, width, height, 0f, 0f, loadedBackgroundWidth, loadedBackgroundHeight, loadedBackgroundWidth, loadedBackgroundHeight);
        return true;
    }

    private static class_2960 backgroundTexture(String raw) {
        // The cache matches on the exact raw string, so a different spelling of the same file
        // loads it again.
        if (raw.equals(loadedBackgroundPath) && loadedBackgroundId != null) return loadedBackgroundId;
        Path path = Path.of(raw);
        // A missing or non-regular file clears the cache and returns null. The check repeats on
        // each call while the path stays invalid.
        if (!Files.isRegularFile(path)) {
            loadedBackgroundPath = "";
            loadedBackgroundId = null;
            return null;
        }
        try (InputStream is = Files.newInputStream(path)) {
            class_1011 image = class_1011.method_4309(is);
            loadedBackgroundWidth = Math.max(1, image.method_4307());
            loadedBackgroundHeight = Math.max(1, image.method_4323());
            // Each load registers under the same fixed name.
            loadedBackgroundId = MinecraftVersionCompat.registerNativeTexture(class_310.method_1551(), "eui_background", image);
            loadedBackgroundPath = raw;
            return loadedBackgroundId;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            loadedBackgroundPath = "";
            loadedBackgroundId = null;
            loadedBackgroundWidth = 1;
            loadedBackgroundHeight = 1;
            return null;
        }
    }

    private static void drawTitle(class_332 ctx, int width, AmodConfig.EuiOptions e) {
        if (!e.showTitlePanel) return;
        class_310 mc = class_310.method_1551();
        class_327 textRenderer = mc.field_1772;
        float scale = AmodConfig.hudScale(e.titleScale);
        // Width example at scale 1: a screen width of 640 gives min(360, 592) = 360. A width of
        // 200 gives max(220, 152) = 220, which is wider than the screen minus 48.
        int panelW = Math.round(Math.min(360, Math.max(220, width - 48)) * scale);
        int panelH = Math.round(50 * scale);
        int x = width / 2 - panelW / 2 + e.titleOffsetX;
        int y = 28 + e.titleOffsetY;
        int pulse = pulseAlpha(e);
        // A translucent black copy offset by 3 sits behind the panel as a shadow.
        ctx.method_25294(x + 3, y + 3, x + panelW + 3, y + panelH + 3, GuiTools.argb(80, 0x000000));
        GuiTools.drawGradientRect(ctx, x, y, panelW, panelH, 175, e.backgroundStartColor, e.backgroundEndColor, false);
        ctx.method_49601(x, y, panelW, panelH, GuiTools.argb(pulse, e.accentColor));
        GuiTools.drawCenteredFit(ctx, textRenderer, e.titleText, x + panelW / 2, y + Math.round(12 * scale), panelW - 20, e.textColor);

        if (!e.subtitleText.isBlank()) {
            GuiTools.drawCenteredFit(ctx, textRenderer, e.subtitleText, x + panelW / 2, y + Math.round(30 * scale), panelW - 20, e.accentColor);
        }
    }

    private static void drawButton(class_332 ctx, class_4185 button, AmodConfig.EuiOptions e) {
        if (!button.field_22764) return;
        class_310 mc = class_310.method_1551();
        class_327 textRenderer = mc.field_1772;
        int x = button.method_46426();
        int y = button.method_46427();
        int w = button.method_25368();
        int h = button.method_25364();
        boolean hovered = button.method_49606();
        int pulse = pulseAlpha(e);
        // A hovered button gets a fully opaque accent border; otherwise the border follows the
        // pulse.
        int accentAlpha = hovered ? 255 : pulse;
        // floorMod maps any style number, negative ones too, into 0 to 3, so -1 acts as style 3
        // and 5 acts as style 1. Style 3 has no shadow and, without a gradient, no fill.
        int fillAlpha = switch (Math.floorMod(e.buttonStyle, 4)) {
            case 1 -> hovered ? 150 : 105;
            case 2 -> hovered ? 225 : 185;
            case 3 -> hovered ? 80 : 35;
            default -> hovered ? 220 : 170;
        };

        if (e.buttonStyle != 3) {
            ctx.method_25294(x + 2, y + 2, x + w + 2, y + h + 2, GuiTools.argb(80, 0x000000));
        }
        if (e.buttonGradient) {
            GuiTools.drawGradientRect(ctx, x, y, w, h, fillAlpha,
                    hovered ? brighten(e.buttonStartColor, 22) : e.buttonStartColor,
                    hovered ? brighten(e.buttonEndColor, 22) : e.buttonEndColor,
                    false);
        } else if (e.buttonStyle != 3) {
            ctx.method_25294(x, y, x + w, y + h, GuiTools.argb(fillAlpha, e.buttonStartColor));
        }
        ctx.method_49601(x, y, w, h, GuiTools.argb(accentAlpha, e.accentColor));

        if (e.buttonStyle == 2) {
            ctx.method_25294(x, y, x + 4, y + h, GuiTools.argb(accentAlpha, e.accentColor));
            ctx.method_25294(x + w - 4, y, x + w, y + h, GuiTools.argb(hovered ? 170 : 95, e.accentColor));
        } else if (e.buttonStyle == 3) {
            ctx.method_49601(x + 2, y + 2, w - 4, h - 4, GuiTools.argb(hovered ? 150 : 85, e.accentColor));
        }

        // The label is cut to the button width minus 10. The text y centres an 8-high line, so h
        // 20 puts it at y+6.
        String text = GuiTools.fit(textRenderer, button.method_25369().getString(), w - 10);
        ctx.method_25300(textRenderer, text, x + w / 2, y + (h - 8) / 2, hovered ? 0xFFFFFF : e.buttonTextColor);
    }

    private static void drawCustomElements(class_332 ctx, int width, int height, AmodConfig.EuiOptions e) {
        if (e.customElements == null) return;
        class_310 mc = class_310.method_1551();
        class_327 textRenderer = mc.field_1772;
        for (AmodConfig.EuiElementOptions element : e.customElements) {
            if (element == null || !element.enabled) continue;
            float scale = AmodConfig.hudScale(element.scale);
            int w = Math.round(element.width * scale);
            int h = Math.round(element.height * scale);
            // Elements are placed relative to the screen centre: x shifts a horizontally centred
            // box, and y offsets the top edge from the middle.
            int x = width / 2 - w / 2 + element.x;
            int y = height / 2 + element.y;
            ctx.method_25294(x, y, x + w, y + h, GuiTools.argb(130, e.buttonStartColor));
            ctx.method_49601(x, y, w, h, GuiTools.argb(220, element.color));
            // The label's vertical offset never drops below 4, even for short elements.
            GuiTools.drawCenteredFit(ctx, textRenderer, element.label, x + w / 2, y + Math.max(4, (h - 8) / 2), w - 10, e.buttonTextColor);
        }
    }

    private static void applyConfiguredLabels(List<class_4185> buttons, AmodConfig.EuiOptions e) {
        // Buttons past the fifth keep their labels. When fewer buttons are found, the later texts
        // go unused.
        if (buttons.size() > 0) buttons.get(0).method_25355(class_2561.method_43470(e.singleplayerText));
        if (buttons.size() > 1) buttons.get(1).method_25355(class_2561.method_43470(e.multiplayerText));
        if (buttons.size() > 2) buttons.get(2).method_25355(class_2561.method_43470(e.realmsText));
        if (buttons.size() > 3) buttons.get(3).method_25355(class_2561.method_43470(e.optionsText));
        if (buttons.size() > 4) buttons.get(4).method_25355(class_2561.method_43470(e.quitText));
    }

    // Picks the title screen's main menu buttons: visible, wide enough and inside the central band
    private static List<class_4185> mainButtons(List<? extends class_364> children, int width, int height) {
        List<class_4185> result = new ArrayList<>();
        // Height 240 gives a band from y 90 to 212. Only visible buttons at least 90 wide, with x
        // above -10 and below width, are kept.
        int topLimit = Math.max(40, height / 4 + 30);
        int bottomLimit = height - 28;
        for (class_364 child : children) {
            if (!(child instanceof class_4185 button)) continue;
            if (!button.field_22764 || button.method_25368() < 90) continue;
            if (button.method_46427() < topLimit || button.method_46427() > bottomLimit) continue;
            if (button.method_46426() <= -10 || button.method_46426() >= width) continue;
            result.add(button);
        }
        // Sorting by y then x lets groupedRows build rows in a single pass.
        result.sort(Comparator.comparingInt(class_339::method_46427).thenComparingInt(class_339::method_46426));
        return result;
    }

    private static List<List<class_4185>> groupedRows(List<class_4185> buttons) {
        List<List<class_4185>> rows = new ArrayList<>();
        for (class_4185 button : buttons) {
            // Each button is compared with the first button of the last row, using a tolerance of
            // 4. For y values 100, 103 and 106, 103 joins the row, but 106 is 6 away from 100 and
            // starts a new row.
            if (rows.isEmpty() || Math.abs(rows.get(rows.size() - 1).get(0).method_46427() - button.method_46427()) > 4) {
                List<class_4185> row = new ArrayList<>();
                row.add(button);
                rows.add(row);
            } else {
                rows.get(rows.size() - 1).add(button);
            }
        }
        return rows;
    }

    private static int pulseAlpha(AmodConfig.EuiOptions e) {
        if (!e.animatedAccent) return 210;
        double wave = Math.sin(System.currentTimeMillis() / 260.0D);
        // The sine maps to a range of 185 to 230 with a period of about 1634 ms (2π·260). When the
        // animation is off, the value stays at 210.
        return 185 + (int) (45 * ((wave + 1.0D) / 2.0D));
    }

    private static int brighten(int color, int amount) {
        // Each channel gains the amount, capped at 255, and any alpha bits are dropped. For
        // example, 0x10F0F0 plus 22 gives 0x26FFFF.
        int r = Math.min(255, ((color >> 16) & 0xFF) + amount);
        int g = Math.min(255, ((color >> 8) & 0xFF) + amount);
        int b = Math.min(255, (color & 0xFF) + amount);
        return (r << 16) | (g << 8) | b;
    }
}
