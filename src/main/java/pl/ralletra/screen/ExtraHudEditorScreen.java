/*
 * Lets the user drag the on-screen box of one feature module to a new place and stores that place
 * in the shared config. Each frame, rendering reads the current corner from the module's config
 * block. A press inside the box starts a drag, and each drag event clamps and edge-snaps the new
 * corner and writes it straight back to config. Releasing the mouse or closing the screen saves
 * the config. Separate switch statements over the module pick the config block, the box size and
 * the frame color.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;

public class ExtraHudEditorScreen extends class_437 {
    private final class_437 parent;
    private final FeatureModule module;
    /**
     * True only between a press that lands inside the box and the next release; while it is false,
     * drag events go to the superclass.
     */
    private boolean dragging;
    /**
     * The grab point relative to the box's top-left corner, kept so the box does not jump to put
     * its corner under the cursor.
     */
    private int dragOffsetX;
    private int dragOffsetY;

    public ExtraHudEditorScreen(class_437 parent, FeatureModule module) {
        super(class_2561.method_43470(AmodI18n.tr("hud.editor.extra.title", module.displayName())));
        this.parent = parent;
        this.module = module;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // A translucent dim layer over the whole screen, drawn first so the hint and the handle
        // stay readable on top of it.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);
        GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("hud.editor.extra.hint"), this.field_22789 / 2, 10, this.field_22789 - 20, gui.textColor);

        // The position is read back from config every frame, so each write made by a drag shows on
        // the next render.
        int x = currentX();
        int y = currentY();
        drawHandle(context, x, y, boxWidth(), boxHeight(), module.displayName());
        GuiTools.drawAuthor(context, this.field_22793, this.field_22789 / 2, this.field_22790 - 16);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = currentX();
        int y = currentY();
        // The hit test uses the stored corner and the module's box size, with inclusive edges on
        // all four sides.
        if (isInside(mouseX, mouseY, x, y, boxWidth(), boxHeight())) {
            this.dragging = true;
            // Example: with the box at (30, 30) and a press at (50, 40), the offsets are 20 and
            // 10, and the grab point stays fixed under the cursor.
            this.dragOffsetX = (int) mouseX - x;
            this.dragOffsetY = (int) mouseY - y;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (!this.dragging) {
            return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        }
        int boxWidth = boxWidth();
        int boxHeight = boxHeight();
        // The corner is clamped first so the box stays fully on screen, then snapped. Example: on
        // a 400-wide screen with a 96-wide box, the range is 0..304, and a raw x of 300 snaps to
        // 304.
        setPosition(snap(clamp((int) mouseX - this.dragOffsetX, 0, Math.max(0, this.field_22789 - boxWidth)), boxWidth, this.field_22789),
            snap(clamp((int) mouseY - this.dragOffsetY, 0, Math.max(0, this.field_22790 - boxHeight)), boxHeight, this.field_22790));
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Saves on every release, even when no drag happened.
        this.dragging = false;
        AmodConfig.save();
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        // Saves before leaving. Without a client, nothing is shown after the save.
        AmodConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    private int currentX() {
        // Any module without its own case reads the einfo block. setPosition must use the same
        // mapping, or the value written would not be the one read back.
        return switch (module) {
            case EPERFORMANCE -> AmodConfig.data().eperformance.hudX;
            case EALERTS -> AmodConfig.data().ealerts.hudX;
            case ETRACKER -> AmodConfig.data().etracker.hudX;
            case EARMORHUD -> AmodConfig.data().earmorhud.hudX;
            case EPOTIONS -> AmodConfig.data().epotions.hudX;
            case ECOMBO -> AmodConfig.data().ecombo.hudX;
            case ECLICKDELAY -> AmodConfig.data().eclickdelay.hudX;
            case EHITBOXVIEWER -> AmodConfig.data().ehitboxviewer.hudX;
            default -> AmodConfig.data().einfo.hudX;
        };
    }

    private int currentY() {
        return switch (module) {
            case EPERFORMANCE -> AmodConfig.data().eperformance.hudY;
            case EALERTS -> AmodConfig.data().ealerts.hudY;
            case ETRACKER -> AmodConfig.data().etracker.hudY;
            case EARMORHUD -> AmodConfig.data().earmorhud.hudY;
            case EPOTIONS -> AmodConfig.data().epotions.hudY;
            case ECOMBO -> AmodConfig.data().ecombo.hudY;
            case ECLICKDELAY -> AmodConfig.data().eclickdelay.hudY;
            case EHITBOXVIEWER -> AmodConfig.data().ehitboxviewer.hudY;
            default -> AmodConfig.data().einfo.hudY;
        };
    }

    private void setPosition(int x, int y) {
        // Writes the same config block that currentX and currentY read for this module, so the
        // next frame draws the box at the new place.
        switch (module) {
            case EPERFORMANCE -> {
                AmodConfig.data().eperformance.hudX = x;
                AmodConfig.data().eperformance.hudY = y;
            }
            case EALERTS -> {
                AmodConfig.data().ealerts.hudX = x;
                AmodConfig.data().ealerts.hudY = y;
            }
            case ETRACKER -> {
                AmodConfig.data().etracker.hudX = x;
                AmodConfig.data().etracker.hudY = y;
            }
            case EARMORHUD -> {
                AmodConfig.data().earmorhud.hudX = x;
                AmodConfig.data().earmorhud.hudY = y;
            }
            case EPOTIONS -> {
                AmodConfig.data().epotions.hudX = x;
                AmodConfig.data().epotions.hudY = y;
            }
            case ECOMBO -> {
                AmodConfig.data().ecombo.hudX = x;
                AmodConfig.data().ecombo.hudY = y;
            }
            case ECLICKDELAY -> {
                AmodConfig.data().eclickdelay.hudX = x;
                AmodConfig.data().eclickdelay.hudY = y;
            }
            case EHITBOXVIEWER -> {
                AmodConfig.data().ehitboxviewer.hudX = x;
                AmodConfig.data().ehitboxviewer.hudY = y;
            }
            default -> {
                AmodConfig.data().einfo.hudX = x;
                AmodConfig.data().einfo.hudY = y;
            }
        }
    }

    private void drawHandle(class_332 context, int x, int y, int boxWidth, int boxHeight, String label) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // The alerts module is framed in the danger color and every other module in the accent
        // color.
        int color = module == FeatureModule.EALERTS ? gui.dangerColor : gui.accentColor;
        // The fill and the border start 2 pixels above and left of the corner, so the frame sits
        // just outside the area the label text uses.
        context.method_25294(x - 2, y - 2, x + boxWidth, y + boxHeight, GuiTools.argb(102, gui.panelColor));
        context.method_49601(x - 2, y - 2, boxWidth + 2, boxHeight + 2, GuiTools.argb(255, color));
        GuiTools.drawFit(context, this.field_22793, label, x + 4, y + 4, boxWidth - 8, color);
        // Shows the live stored coordinates, which update while dragging.
        GuiTools.drawFit(context, this.field_22793, x + ", " + y, x + 4, y + 16, boxWidth - 8, gui.textColor);
        GuiTools.drawFit(context, this.field_22793, AmodI18n.tr("hud.editor.extra.preview"), x + 4, y + 28, boxWidth - 8, gui.mutedTextColor);
    }

    /**
     * Fixed per-module sizes used for hit testing, clamping and snapping. A module with no case
     * here gets 130.
     */
    private int boxWidth() {
        return switch (module) {
            case EPERFORMANCE -> 96;
            case EALERTS -> 142;
            case ETRACKER -> 132;
            case EARMORHUD -> 104;
            case EPOTIONS -> 122;
            case ECLICKDELAY -> 34;
            case EHITBOXVIEWER -> 164;
            default -> 130;
        };
    }

    private int boxHeight() {
        return switch (module) {
            case EPERFORMANCE -> 92;
            case EALERTS -> 48;
            case ETRACKER -> 58;
            case EARMORHUD -> 76;
            case EPOTIONS -> 74;
            case ECOMBO -> 28;
            case ECLICKDELAY -> 34;
            case EHITBOXVIEWER -> 40;
            default -> 76;
        };
    }

    private static boolean isInside(double mx, double my, int x, int y, int boxWidth, int boxHeight) {
        return mx >= x && mx <= x + boxWidth && my >= y && my <= y + boxHeight;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Snaps to 0 when within 6 pixels of the start edge, and to the far edge when within 6 of it.
     * Example: with a screen size of 400 and a box size of 96, the far edge is 304, so 5 becomes
     * 0, 299 becomes 304 and 290 stays 290.
     */
    private static int snap(int value, int size, int screenSize) {
        int edge = Math.max(0, screenSize - size);
        if (value <= 6) {
            return 0;
        }
        if (Math.abs(value - edge) <= 6) {
            return edge;
        }
        return value;
    }
}
