/*
 * Lets the user drag one preview box whose position is stored in AmodConfig.data().ecombat as
 * offsets from the centre of field_22789 by field_22790. The drawing and the hit test both get the
 * box's top-left corner from those offsets through currentX and currentY, clamped so the 170 by 74
 * box stays inside. Once method_25402 records a grab offset and sets dragging, method_25403
 * rebuilds the corner from the pointer, clamps and snaps it, and writes it back as centre-relative
 * offsets. method_25406 ends the drag and saves, and method_25419 saves before switching to the
 * parent screen.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class ECombatHudEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * Set only by a press inside the box and cleared on release; while false, drag events go to
     * the superclass.
     */
    private boolean dragging;
    /**
     * Pointer position minus the box corner at the moment of the grab, so the box keeps its place
     * under the pointer instead of jumping its corner to it.
     */
    private int dragOffsetX;
    private int dragOffsetY;

    public ECombatHudEditorScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("hud.editor.ecombat.title")));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);
        GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("hud.editor.ecombat.hint"), this.field_22789 / 2, 10, this.field_22789 - 20, gui.textColor);
        int x = currentX();
        int y = currentY();
        // The 170 by 74 size is repeated in the hit test, in method_25403 and in currentX and
        // currentY, so all of them must change together.
        drawHandle(context, x, y, 170, 74);
        GuiTools.drawAuthor(context, this.field_22793, this.field_22789 / 2, this.field_22790 - 16);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = currentX();
        int y = currentY();
        if (isInside(mouseX, mouseY, x, y, 170, 74)) {
            this.dragging = true;
            // Example: a box at (100, 50) grabbed at (130, 60) stores offsets 30 and 10.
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
        int boxWidth = 170;
        int boxHeight = 74;
        // Clamping keeps the box on screen, then snap pulls it to 0 or to the far edge; with
        // field_22789 = 400 the edge is 230, so a raw 227 becomes 230.
        int x = snap(clamp((int)mouseX - this.dragOffsetX, 0, Math.max(0, this.field_22789 - boxWidth)), boxWidth, this.field_22789);
        int y = snap(clamp((int)mouseY - this.dragOffsetY, 0, Math.max(0, this.field_22790 - boxHeight)), boxHeight, this.field_22790);
        // Stored relative to the centre, so the box follows screen resizes; with field_22789 = 400
        // a corner at 230 is saved as 30.
        AmodConfig.data().ecombat.cursorOffsetX = x - this.field_22789 / 2;
        AmodConfig.data().ecombat.cursorOffsetY = y - this.field_22790 / 2;
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        this.dragging = false;
        // Saves on every release, even one that did not follow a drag.
        AmodConfig.save();
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        AmodConfig.save();
        // The config is saved even when field_22787 is null and no screen switch happens.
        if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
    }

    private int currentX() {
        // Clamping here keeps the drawn and clickable box on screen when the saved offset came
        // from a larger screen, while the stored offset itself stays unchanged.
        return clamp(this.field_22789 / 2 + AmodConfig.data().ecombat.cursorOffsetX, 0, Math.max(0, this.field_22789 - 170));
    }

    private int currentY() {
        return clamp(this.field_22790 / 2 + AmodConfig.data().ecombat.cursorOffsetY, 0, Math.max(0, this.field_22790 - 74));
    }

    private void drawHandle(class_332 context, int x, int y, int boxWidth, int boxHeight) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // Panel and border start 2 pixels up and left of the corner; the panel uses alpha 0x66
        // over panelColor.
        context.method_25294(x - 2, y - 2, x + boxWidth, y + boxHeight, GuiTools.argb(0x66, gui.panelColor));
        context.method_49601(x - 2, y - 2, boxWidth + 2, boxHeight + 2, GuiTools.argb(0xff, gui.accentColor));
        GuiTools.drawFit(context, this.field_22793, "ECombat", x + 4, y + 4, boxWidth - 8, gui.accentColor);
        GuiTools.drawFit(context, this.field_22793, AmodI18n.tr("hud.editor.ecombat.preview_1"), x + 4, y + 16, boxWidth - 8, gui.textColor);
        GuiTools.drawFit(context, this.field_22793, AmodI18n.tr("hud.editor.ecombat.preview_2"), x + 4, y + 28, boxWidth - 8, gui.dangerColor);
        GuiTools.drawFit(context, this.field_22793, AmodI18n.tr("hud.editor.ecombat.offset", AmodConfig.data().ecombat.cursorOffsetX, AmodConfig.data().ecombat.cursorOffsetY), x + 4, y + 42, boxWidth - 8, gui.mutedTextColor);
    }

    private static boolean isInside(double mx, double my, int x, int y, int boxWidth, int boxHeight) {
        return mx >= x && mx <= x + boxWidth && my >= y && my <= y + boxHeight;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    // Snaps the position to the near or far screen edge when within 6 pixels of it.
    private static int snap(int value, int size, int screenSize) {
        int edge = Math.max(0, screenSize - size);
        // The near edge is tested first, so if the screen is only a few pixels larger than the
        // box, both tests can match and 0 wins; with screen 174 and size 170, a value of 3 gives
        // 0.
        if (value <= 6) return 0;
        if (Math.abs(value - edge) <= 6) return edge;
        return value;
    }
}
