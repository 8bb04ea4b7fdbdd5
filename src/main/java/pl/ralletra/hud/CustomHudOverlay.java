/*
 * Draws the user's enabled custom HUD icons from the config on every HUD frame, each at its own
 * stored x and y. render returns early when there is no player, when field_1842 is set, or when
 * either gui switch is off. drawIcon is public so the same box can be drawn at any position, not
 * only the stored one.
 */
package pl.ralletra.hud;

import net.minecraft.class_310;
import net.minecraft.class_332;

import pl.ralletra.config.AmodConfig;

/**
 * The user's custom icons on the HUD. An icon covers the same box as the outline of the position
 * editor: from (x - 2, y - 2), 17 px high and max(34, label width + 14) wide.
 */
public final class CustomHudOverlay {
    private CustomHudOverlay() {
    }

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1690.field_1842) return;
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        if (!gui.modHudEnabled || !gui.customHudIcons) return;
        for (AmodConfig.CustomIconOptions icon : AmodConfig.data().customIcons) {
            if (icon.enabled) drawIcon(context, client, icon, icon.x, icon.y);
        }
    }

    /**
     * Style 0 is the plain label, 1 adds bracket corners left and right, 2 a framed badge with an
     * accent strip.
     */
    public static void drawIcon(class_332 context, class_310 client, AmodConfig.CustomIconOptions icon, int x, int y) {
        // Example: a 20 px label gives width max(34, 34) = 34. A 40 px label gives 54, and its
        // text starts at left + (54 - 40) / 2 = left + 7.
        String label = icon.label == null ? "" : icon.label;
        int textWidth = client.field_1772.method_1727(label);
        int left = x - 2;
        int top = y - 2;
        int width = Math.max(34, textWidth + 14);
        int height = 17;
        // The icon colour is forced opaque, and the optional background is drawn at alpha 160
        // beneath everything else.
        int color = HudRenderKit.argb(255, icon.color);
        if (icon.background) {
            context.method_25294(left, top, left + width, top + height, HudRenderKit.argb(160, icon.backgroundColor));
        }
        // Style 1 draws 1 px bars down both edges, with 3 px ticks at the top and bottom, forming
        // a pair of brackets.
        if (icon.style == 1) {
            context.method_25294(left, top, left + 1, top + height, color);
            context.method_25294(left, top, left + 3, top + 1, color);
            context.method_25294(left, top + height - 1, left + 3, top + height, color);
            context.method_25294(left + width - 1, top, left + width, top + height, color);
            context.method_25294(left + width - 3, top, left + width, top + 1, color);
            context.method_25294(left + width - 3, top + height - 1, left + width, top + height, color);
        } else if (icon.style == 2) {
            // Style 2 draws an outline at alpha 200 plus a 2 px opaque strip just inside the left
            // edge.
            context.method_49601(left, top, width, height, HudRenderKit.argb(200, icon.color));
            context.method_25294(left + 1, top + 1, left + 3, top + height - 1, color);
        }
        // The text sits at y + 2, which is 4 px below the box top at y - 2, leaving 5 px below the
        // 8 px glyphs in the 17 px box.
        context.method_25303(client.field_1772, label, left + (width - textWidth) / 2, y + 2, color);
    }
}
