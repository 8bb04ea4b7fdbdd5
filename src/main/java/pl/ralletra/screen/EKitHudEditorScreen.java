/*
 * Lets the user drag five boxes whose top-left corners are stored directly as absolute screen
 * coordinates in AmodConfig.data().ekitpvp. Each box has an index from 0 to 4, which moduleX,
 * moduleY, moduleWidth and moduleHeight map to its coordinate fields and its fixed size, and
 * draggingModule holds the grabbed index or -1. A press picks the first box in index order that
 * contains the pointer and records the grab offset. Drags clamp and snap the new corner and write
 * it to the matching fields, and release resets the index and saves. Closing saves again and
 * switches to the parent screen.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class EKitHudEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * -1 means no box is grabbed; any other value is 0 to 4, matching the switch cases.
     */
    private int draggingModule = -1;
    private int dragOffsetX;
    private int dragOffsetY;

    public EKitHudEditorScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("hud.editor.ekit.title")));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);
        GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("hud.editor.ekit.hint"), this.field_22789 / 2, 10, this.field_22789 - 20, gui.textColor);
        AmodConfig.EKitPvpOptions cfg = AmodConfig.data().ekitpvp;
        // Box 0 takes its size from the lookup tables, while the other boxes pass literal sizes
        // equal to those tables' values, so a size change needs editing in both places.
        drawHandle(context, cfg.hudX, cfg.hudY, moduleWidth(0), moduleHeight(0), AmodI18n.tr("hud.editor.resources"));
        drawHandle(context, cfg.radarX, cfg.radarY, 118, 16, AmodI18n.tr("hud.editor.radar"));
        drawHandle(context, cfg.targetHudX, cfg.targetHudY, 165, 82, AmodI18n.tr("hud.editor.target"));
        drawHandle(context, cfg.techX, cfg.techY, 155, 45, AmodI18n.tr("hud.editor.tech"));
        drawHandle(context, cfg.eqStatsX, cfg.eqStatsY, 118, 26, AmodI18n.tr("hud.editor.inventory"));
        GuiTools.drawAuthor(context, this.field_22793, this.field_22789 / 2, this.field_22790 - 16);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        AmodConfig.EKitPvpOptions cfg = AmodConfig.data().ekitpvp;
        // Where boxes overlap, the lowest index wins the press, while in drawing the highest index
        // is painted last.
        if (isInside(mouseX, mouseY, cfg.hudX, cfg.hudY, moduleWidth(0), moduleHeight(0))) this.draggingModule = 0;
        else if (isInside(mouseX, mouseY, cfg.radarX, cfg.radarY, moduleWidth(1), moduleHeight(1))) this.draggingModule = 1;
        else if (isInside(mouseX, mouseY, cfg.targetHudX, cfg.targetHudY, moduleWidth(2), moduleHeight(2))) this.draggingModule = 2;
        else if (isInside(mouseX, mouseY, cfg.techX, cfg.techY, moduleWidth(3), moduleHeight(3))) this.draggingModule = 3;
        else if (isInside(mouseX, mouseY, cfg.eqStatsX, cfg.eqStatsY, moduleWidth(4), moduleHeight(4))) this.draggingModule = 4;
        // With no match, draggingModule stays -1 from its initial value or the previous release.
        if (this.draggingModule != -1) {
            // Example: the radar box at (10, 20) grabbed at (40, 25) gives offsets 30 and 5.
            this.dragOffsetX = (int) mouseX - moduleX(cfg, this.draggingModule);
            this.dragOffsetY = (int) mouseY - moduleY(cfg, this.draggingModule);
        }
        return this.draggingModule != -1 || super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        AmodConfig.EKitPvpOptions cfg = AmodConfig.data().ekitpvp;
        // With draggingModule at -1 these still return the default size, but the switch below then
        // defers to the superclass and writes nothing.
        int boxWidth = moduleWidth(this.draggingModule);
        int boxHeight = moduleHeight(this.draggingModule);
        // Example: with field_22789 = 320, box 0 (width 128) has edge 192; a raw 190 snaps to 192
        // and a raw 5 snaps to 0.
        int x = snap(clamp((int)mouseX - this.dragOffsetX, 0, Math.max(0, this.field_22789 - boxWidth)), boxWidth, this.field_22789);
        int y = snap(clamp((int)mouseY - this.dragOffsetY, 0, Math.max(0, this.field_22790 - boxHeight)), boxHeight, this.field_22790);
        switch (this.draggingModule) {
            case 0 -> { cfg.hudX = x; cfg.hudY = y; }
            case 1 -> { cfg.radarX = x; cfg.radarY = y; }
            case 2 -> { cfg.targetHudX = x; cfg.targetHudY = y; }
            case 3 -> { cfg.techX = x; cfg.techY = y; }
            case 4 -> { cfg.eqStatsX = x; cfg.eqStatsY = y; }
            default -> { return super.method_25403(mouseX, mouseY, button, deltaX, deltaY); }
        }
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Reset before saving, so later drag events without a new press fall through to the
        // superclass.
        this.draggingModule = -1;
        AmodConfig.save();
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        AmodConfig.save();
        // The config is saved even when field_22787 is null and no screen switch happens.
        if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
    }

    private void drawHandle(class_332 context, int x, int y, int width, int height, String label) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // The fill uses alpha 0x55 over panelColor, and the border uses full alpha.
        context.method_25294(x - 2, y - 2, x + width, y + height, GuiTools.argb(0x55, gui.panelColor));
        context.method_49601(x - 2, y - 2, width + 2, height + 2, GuiTools.argb(0xff, gui.accentColor));
        // The label starts 3 pixels in but is fitted to width - 8, which leaves a 5-pixel right
        // margin.
        GuiTools.drawFit(context, this.field_22793, label, x + 3, y + 3, width - 8, gui.textColor);
    }

    private static boolean isInside(double mx, double my, int x, int y, int w, int h) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Any index outside 0 to 3 reads the eqStats fields; this is only called once draggingModule
     * is not -1.
     */
    private static int moduleX(AmodConfig.EKitPvpOptions cfg, int module) {
        return switch (module) {
            case 0 -> cfg.hudX;
            case 1 -> cfg.radarX;
            case 2 -> cfg.targetHudX;
            case 3 -> cfg.techX;
            default -> cfg.eqStatsX;
        };
    }

    private static int moduleY(AmodConfig.EKitPvpOptions cfg, int module) {
        return switch (module) {
            case 0 -> cfg.hudY;
            case 1 -> cfg.radarY;
            case 2 -> cfg.targetHudY;
            case 3 -> cfg.techY;
            default -> cfg.eqStatsY;
        };
    }

    /**
     * Must match the literal sizes in method_25394; the default case covers index 4 and also -1
     * during a drag with no grabbed box.
     */
    private static int moduleWidth(int module) {
        return switch (module) {
            case 0 -> 128;
            case 1 -> 118;
            case 2 -> 165;
            case 3 -> 155;
            default -> 118;
        };
    }

    private static int moduleHeight(int module) {
        return switch (module) {
            case 0 -> 48;
            case 1 -> 16;
            case 2 -> 82;
            case 3 -> 45;
            default -> 26;
        };
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    // Snaps the position to the near or far screen edge when within 6 pixels of it.
    private static int snap(int value, int size, int screenSize) {
        int edge = Math.max(0, screenSize - size);
        // Example: screen 200 with box height 82 gives edge 118; values up to 6 become 0, and
        // since clamping caps at 118, values from 112 to 118 become 118.
        if (value <= 6) return 0;
        if (Math.abs(value - edge) <= 6) return edge;
        return value;
    }
}
