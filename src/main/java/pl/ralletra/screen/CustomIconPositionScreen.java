/*
 * Lets the player drag each enabled custom HUD icon to a new screen position. Pressing picks the
 * topmost icon under the cursor and records where inside it the grab happened. Dragging moves that
 * icon, keeps it on screen and snaps it to a nearby edge. Releasing ends the drag and saves the
 * config. The draw method shows each icon with an accent outline and its one-based index.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.hud.CustomHudOverlay;
import pl.ralletra.i18n.AmodI18n;

public class CustomIconPositionScreen extends class_437 {
    private final class_437 parent;
    /**
     * Index into customIcons of the icon being dragged, or -1 when none is.
     */
    private int draggedIcon = -1;
    /**
     * Offset of the cursor from the icon's corner at grab time, so the icon does not jump to the
     * cursor while it is dragged.
     */
    private int offsetX;
    private int offsetY;

    public CustomIconPositionScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("icons.edit_position_title")));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // Dims the whole screen with a translucent black fill.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);
        GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("icons.drag_hint"), this.field_22789 / 2, 10, this.field_22789 - 20, gui.textColor);
        class_310 client = class_310.method_1551();
        for (int i = 0; i < AmodConfig.data().customIcons.length; i++) {
            AmodConfig.CustomIconOptions icon = AmodConfig.data().customIcons[i];
            if (icon == null || !icon.enabled) continue;
            CustomHudOverlay.drawIcon(context, client, icon, icon.x, icon.y);
            // The outline starts 2 pixels above and left of the icon and matches the hit area used
            // by isInside.
            context.method_49601(icon.x - 2, icon.y - 2, iconWidth(icon), 17, GuiTools.argb(255, gui.accentColor));
            // The slot number is drawn 8 pixels to the left of the icon.
            context.method_25303(this.field_22793, String.valueOf(i + 1), icon.x - 8, icon.y + 2, gui.textColor);
        }
        GuiTools.drawAuthor(context, this.field_22793, this.field_22789 / 2, this.field_22790 - 16);
        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Topmost icon (last in the list) wins when several overlap
        for (int i = AmodConfig.data().customIcons.length - 1; i >= 0; i--) {
            AmodConfig.CustomIconOptions icon = AmodConfig.data().customIcons[i];
            if (icon != null && icon.enabled && isInside(mouseX, mouseY, icon.x, icon.y, iconWidth(icon), 17)) {
                draggedIcon = i;
                offsetX = (int) mouseX - icon.x;
                offsetY = (int) mouseY - icon.y;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (draggedIcon >= 0) {
            AmodConfig.CustomIconOptions icon = AmodConfig.data().customIcons[draggedIcon];
            int w = iconWidth(icon);
            int h = 17;
            // With a screen width of 320 and an icon width of 40, the far limit is 280; a clamped
            // x of 276 is within 6 pixels of it and snaps to 280, and an x of 5 snaps to 0.
            icon.x = snap(clamp((int) mouseX - offsetX, 0, Math.max(0, this.field_22789 - w)), w, this.field_22789);
            icon.y = snap(clamp((int) mouseY - offsetY, 0, Math.max(0, this.field_22790 - h)), h, this.field_22790);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Every release clears the drag and saves, even when no icon was being dragged.
        draggedIcon = -1;
        AmodConfig.save();
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override public void method_25419() { AmodConfig.save(); if (this.field_22787 != null) this.field_22787.method_1507(parent); }
    /**
     * Icons are at least 34 wide, or the label width plus 14 if that is more; a null label counts
     * as empty.
     */
    private int iconWidth(AmodConfig.CustomIconOptions icon) { return Math.max(34, this.field_22793.method_1727(icon.label == null ? "" : icon.label) + 14); }
    /**
     * Bounds are inclusive and extend 2 pixels above and left of the icon's position.
     */
    private static boolean isInside(double mx, double my, int x, int y, int w, int h) { return mx >= x - 2 && mx <= x + w && my >= y - 2 && my <= y + h; }
    /**
     * If min were greater than max, min would win; callers here pass max values of 0 or more.
     */
    private static int clamp(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
    // Snaps to the near or far screen edge when within 6 pixels of it
    private static int snap(int value, int size, int screen) { int max = Math.max(0, screen - size); if (value <= 6) return 0; if (Math.abs(value - max) <= 6) return max; return value; }
}
