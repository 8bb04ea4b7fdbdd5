/*
 * Provides a drag-and-drop editor that previews the custom menu layout stored in
 * AmodConfig.data().eui and edits it in place. Three kinds of target can be edited: the title
 * panel, the five-button column as one unit, and the enabled custom elements, each addressed by a
 * Target record. Mouse presses pick a target and start a drag, drag events move its offset from
 * the values captured at press time, and scroll or keys resize or nudge the current selection.
 * Edits write straight into the shared config object and are persisted through AmodConfig.save(),
 * mostly right after each change.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class EuiLiveEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * The selection is never null: it starts on the button column and falls back to it when a
     * custom element is removed, so scroll, keys and the draw methods can read its kind without a
     * check.
     */
    private Target selected = Target.buttons();
    /**
     * Non-null only between a press that hit a target and the following release; the drag handler
     * uses it to decide whether to move anything.
     */
    private Target dragging;
    private double dragStartX;
    private double dragStartY;
    private int startOffsetX;
    private int startOffsetY;

    public EuiLiveEditorScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("eui.live.title")));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int h = GuiTools.buttonHeight();
        int y = 8;
        // Below 620 pixels the Save and Back buttons move to a second toolbar row, and the render
        // method widens the dark top strip from 34 to 60 to cover it.
        boolean compactToolbar = this.field_22789 < 620;
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.live.add"), button -> {
            addElement();
            AmodConfig.save();
        }, 8, y, 82, h));
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.live.remove"), button -> {
            removeSelected();
            AmodConfig.save();
        }, 96, y, 92, h));
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.live.color"), button -> {
            cycleSelectedColor();
            AmodConfig.save();
        }, 194, y, 82, h));
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.enabled", AmodI18n.bool(AmodConfig.data().eui.enabled)), button -> {
            AmodConfig.data().eui.enabled = !AmodConfig.data().eui.enabled;
            AmodConfig.save();
            this.method_41843();
        }, 282, y, 118, h));
        int saveY = compactToolbar ? y + h + 4 : y;
        // At a width of 800 the wide layout puts Save at x = 610 and Back at 702, ending at 792, 8
        // pixels from the right edge.
        int saveX = compactToolbar ? 8 : this.field_22789 - 190;
        this.method_37063(GuiTools.button(AmodI18n.tr("common.save"), button -> AmodConfig.save(), saveX, saveY, 86, h));
        this.method_37063(GuiTools.button(AmodI18n.tr("common.back"), button -> this.method_25419(), saveX + 92, saveY, 90, h));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        // Order matters: background, title, buttons, custom elements, then the toolbar strip and
        // hint, and the parent render last so the real toolbar buttons sit above the preview.
        drawBackground(context, eui);
        drawTitlePanel(context, eui);
        drawVanillaButtons(context, eui);
        drawCustomElements(context, eui);
        context.method_25294(0, 0, this.field_22789, this.field_22789 < 620 ? 60 : 34, 0xAA101014);
        GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("eui.live.hint"), this.field_22789 / 2, this.field_22790 - 16, this.field_22789 - 24, eui.accentColor);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Toolbar buttons get the press first, so a click on them never selects or drags a preview
        // element underneath.
        if (super.method_25402(mouseX, mouseY, button)) return true;
        Target hit = hitTarget((int) mouseX, (int) mouseY);
        if (hit == null) return false;
        selected = hit;
        // A right-click on a custom element disables it immediately instead of starting a drag;
        // any other button starts a drag.
        if (button == 1 && hit.kind == Kind.CUSTOM) {
            custom(hit.index).enabled = false;
            AmodConfig.save();
            return true;
        }
        dragging = hit;
        dragStartX = mouseX;
        dragStartY = mouseY;
        // The offsets at press time are stored so each drag step is computed from the total mouse
        // travel, not summed from per-event deltas, which avoids accumulated rounding drift.
        startOffsetX = targetX(hit);
        startOffsetY = targetY(hit);
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging == null) return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
        // Example: start offset 10, press at x = 100, mouse now at 137.4; round(37.4) = 37, so the
        // new offset is 47.
        int nextX = startOffsetX + (int) Math.round(mouseX - dragStartX);
        int nextY = startOffsetY + (int) Math.round(mouseY - dragStartY);
        applyPosition(dragging, nextX, nextY);
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (dragging != null) {
            dragging = null;
            // Saving once on release avoids writing the config on every drag event.
            AmodConfig.save();
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        Target hit = hitTarget((int) mouseX, (int) mouseY);
        // With nothing under the cursor the scroll applies to the current selection; unlike a
        // click, scrolling over an element does not change the selection.
        if (hit == null) hit = selected;
        int delta = verticalAmount > 0.0 ? 5 : -5;
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        if (hit.kind == Kind.TITLE) {
            eui.titleScale = AmodConfig.clampScale(eui.titleScale + delta);
        } else if (hit.kind == Kind.BUTTONS) {
            // Buttons grow 10 pixels wider and 1 pixel taller per scroll notch, clamped to
            // 150..320 and 18..42; e.g. width 315 scrolled up becomes 320, not 325.
            eui.buttonWidth = Math.max(150, Math.min(320, eui.buttonWidth + delta * 2));
            eui.buttonHeight = Math.max(18, Math.min(42, eui.buttonHeight + (delta > 0 ? 1 : -1)));
        } else {
            custom(hit.index).scale = AmodConfig.clampScale(custom(hit.index).scale + delta);
        }
        AmodConfig.save();
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_DELETE || keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            removeSelected();
            AmodConfig.save();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_EQUAL || keyCode == GLFW.GLFW_KEY_KP_ADD) {
            scaleSelected(5);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_MINUS || keyCode == GLFW.GLFW_KEY_KP_SUBTRACT) {
            scaleSelected(-5);
            return true;
        }
        // When method_25442() returns true the arrow keys move by 10 pixels instead of 2.
        int step = method_25442() ? 10 : 2;
        if (keyCode == GLFW.GLFW_KEY_LEFT) {
            moveSelected(-step, 0);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_RIGHT) {
            moveSelected(step, 0);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_UP) {
            moveSelected(0, -step);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_DOWN) {
            moveSelected(0, step);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        AmodConfig.save();
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    private void drawBackground(class_332 context, AmodConfig.EuiOptions eui) {
        if (eui.backgroundGradient) {
            GuiTools.drawGradientRect(context, 0, 0, this.field_22789, this.field_22790, eui.backgroundAlpha, eui.backgroundStartColor, eui.backgroundEndColor, true);
        } else {
            context.method_25294(0, 0, this.field_22789, this.field_22790, GuiTools.argb(eui.backgroundAlpha, eui.backgroundStartColor));
        }
    }

    private void drawTitlePanel(class_332 context, AmodConfig.EuiOptions eui) {
        if (!eui.showTitlePanel) return;
        Rect rect = titleRect(eui);
        // A translucent black copy offset by 3 pixels down and right is drawn first as a drop
        // shadow.
        context.method_25294(rect.x + 3, rect.y + 3, rect.x + rect.w + 3, rect.y + rect.h + 3, 0x66000000);
        GuiTools.drawGradientRect(context, rect.x, rect.y, rect.w, rect.h, 175, eui.backgroundStartColor, eui.backgroundEndColor, false);
        // The selected kind gets a fully opaque accent border (alpha 255), others 190, which is
        // the only selection highlight in the preview.
        context.method_49601(rect.x, rect.y, rect.w, rect.h, GuiTools.argb(selected.kind == Kind.TITLE ? 255 : 190, eui.accentColor));
        GuiTools.drawCenteredFit(context, this.field_22793, eui.titleText, rect.x + rect.w / 2, rect.y + rect.h / 4, rect.w - 20, eui.textColor);
        GuiTools.drawCenteredFit(context, this.field_22793, eui.subtitleText, rect.x + rect.w / 2, rect.y + rect.h / 2 + 5, rect.w - 20, eui.accentColor);
    }

    private void drawVanillaButtons(class_332 context, AmodConfig.EuiOptions eui) {
        Rect[] buttons = buttonRects(eui);
        String[] labels = {eui.singleplayerText, eui.multiplayerText, eui.realmsText, eui.optionsText, eui.quitText};
        for (int i = 0; i < buttons.length; i++) {
            Rect rect = buttons[i];
            if (eui.buttonGradient) {
                GuiTools.drawGradientRect(context, rect.x, rect.y, rect.w, rect.h, 190, eui.buttonStartColor, eui.buttonEndColor, false);
            } else {
                context.method_25294(rect.x, rect.y, rect.x + rect.w, rect.y + rect.h, GuiTools.argb(180, eui.buttonStartColor));
            }
            context.method_49601(rect.x, rect.y, rect.w, rect.h, GuiTools.argb(selected.kind == Kind.BUTTONS ? 255 : 190, eui.accentColor));
            // The label is vertically centred for an 8-pixel text line, but never placed closer
            // than 4 pixels to the top of short buttons.
            GuiTools.drawCenteredFit(context, this.field_22793, labels[i], rect.x + rect.w / 2, rect.y + Math.max(4, (rect.h - 8) / 2), rect.w - 10, eui.buttonTextColor);
        }
    }

    private void drawCustomElements(class_332 context, AmodConfig.EuiOptions eui) {
        if (eui.customElements == null) return;
        for (int i = 0; i < eui.customElements.length; i++) {
            AmodConfig.EuiElementOptions element = eui.customElements[i];
            if (element == null || !element.enabled) continue;
            Rect rect = customRect(element);
            context.method_25294(rect.x, rect.y, rect.x + rect.w, rect.y + rect.h, GuiTools.argb(140, eui.buttonStartColor));
            context.method_49601(rect.x, rect.y, rect.w, rect.h, GuiTools.argb(selected.kind == Kind.CUSTOM && selected.index == i ? 255 : 190, element.color));
            GuiTools.drawCenteredFit(context, this.field_22793, element.label, rect.x + rect.w / 2, rect.y + Math.max(4, (rect.h - 8) / 2), rect.w - 10, eui.buttonTextColor);
        }
    }

    /**
     * Hits are tested in priority order title, buttons, then custom elements from last to first;
     * since custom elements are drawn in increasing index order, the reverse scan picks the one
     * drawn on top.
     */
    private Target hitTarget(int mouseX, int mouseY) {
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        if (titleRect(eui).contains(mouseX, mouseY)) return Target.title();
        for (Rect rect : buttonRects(eui)) {
            if (rect.contains(mouseX, mouseY)) return Target.buttons();
        }
        if (eui.customElements != null) {
            for (int i = eui.customElements.length - 1; i >= 0; i--) {
                AmodConfig.EuiElementOptions element = eui.customElements[i];
                if (element != null && element.enabled && customRect(element).contains(mouseX, mouseY)) return Target.custom(i);
            }
        }
        return null;
    }

    private Rect titleRect(AmodConfig.EuiOptions eui) {
        float scale = AmodConfig.hudScale(eui.titleScale);
        // Base width is the screen width minus 48, clamped to 220..360 before scaling; e.g. width
        // 800 gives 360 and width 200 gives 220.
        int w = Math.round(Math.min(360, Math.max(220, this.field_22789 - 48)) * scale);
        int h = Math.round(50 * scale);
        return new Rect(this.field_22789 / 2 - w / 2 + eui.titleOffsetX, 42 + eui.titleOffsetY, w, h);
    }

    private Rect[] buttonRects(AmodConfig.EuiOptions eui) {
        Rect[] rects = new Rect[5];
        int x = this.field_22789 / 2 - eui.buttonWidth / 2 + eui.buttonOffsetX;
        // At a screen height of 480 with zero offset the column starts at y = 190, and with
        // 20-pixel buttons the next ones start at 216, 242, 268 and 294 (a 6-pixel gap).
        int y = this.field_22790 / 4 + 70 + eui.buttonOffsetY;
        for (int i = 0; i < rects.length; i++) {
            rects[i] = new Rect(x, y + i * (eui.buttonHeight + 6), eui.buttonWidth, eui.buttonHeight);
        }
        return rects;
    }

    private Rect customRect(AmodConfig.EuiElementOptions element) {
        float scale = AmodConfig.hudScale(element.scale);
        int w = Math.round(element.width * scale);
        int h = Math.round(element.height * scale);
        // Custom positions are relative to the screen centre: x is added to the centred left edge
        // and y to half the screen height.
        return new Rect(this.field_22789 / 2 - w / 2 + element.x, this.field_22790 / 2 + element.y, w, h);
    }

    private int targetX(Target target) {
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        return switch (target.kind) {
            case TITLE -> eui.titleOffsetX;
            case BUTTONS -> eui.buttonOffsetX;
            case CUSTOM -> custom(target.index).x;
        };
    }

    private int targetY(Target target) {
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        return switch (target.kind) {
            case TITLE -> eui.titleOffsetY;
            case BUTTONS -> eui.buttonOffsetY;
            case CUSTOM -> custom(target.index).y;
        };
    }

    /**
     * Only the button column is clamped, to -240..240 horizontally and -180..220 vertically; title
     * and custom offsets are stored unbounded.
     */
    private void applyPosition(Target target, int x, int y) {
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        switch (target.kind) {
            case TITLE -> {
                eui.titleOffsetX = x;
                eui.titleOffsetY = y;
            }
            case BUTTONS -> {
                eui.buttonOffsetX = Math.max(-240, Math.min(240, x));
                eui.buttonOffsetY = Math.max(-180, Math.min(220, y));
            }
            case CUSTOM -> {
                custom(target.index).x = x;
                custom(target.index).y = y;
            }
        }
    }

    private void moveSelected(int x, int y) {
        applyPosition(selected, targetX(selected) + x, targetY(selected) + y);
        AmodConfig.save();
    }

    /**
     * Mirrors the scroll handler's resize rules but always acts on the selection, for the plus and
     * minus keys.
     */
    private void scaleSelected(int delta) {
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        if (selected.kind == Kind.TITLE) {
            eui.titleScale = AmodConfig.clampScale(eui.titleScale + delta);
        } else if (selected.kind == Kind.BUTTONS) {
            eui.buttonWidth = Math.max(150, Math.min(320, eui.buttonWidth + delta * 2));
            eui.buttonHeight = Math.max(18, Math.min(42, eui.buttonHeight + (delta > 0 ? 1 : -1)));
        } else {
            custom(selected.index).scale = AmodConfig.clampScale(custom(selected.index).scale + delta);
        }
        AmodConfig.save();
    }

    /**
     * Reuses the first disabled slot in the fixed-size customElements array, resetting its label,
     * position and colour; when every slot is enabled nothing is added and the selection is
     * unchanged.
     */
    private void addElement() {
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        for (int i = 0; i < eui.customElements.length; i++) {
            AmodConfig.EuiElementOptions element = eui.customElements[i];
            if (!element.enabled) {
                element.enabled = true;
                element.label = "Custom " + (i + 1);
                element.x = 0;
                // Slots are stacked 28 pixels apart below the centre; e.g. slot index 2 gets label
                // "Custom 3" at y = 135 + 56 = 191.
                element.y = 135 + i * 28;
                element.color = eui.accentColor;
                selected = Target.custom(i);
                return;
            }
        }
    }

    private void removeSelected() {
        // Only custom elements can be removed; with the title or buttons selected this does
        // nothing.
        if (selected.kind == Kind.CUSTOM) {
            custom(selected.index).enabled = false;
            selected = Target.buttons();
        }
    }

    private void cycleSelectedColor() {
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        if (selected.kind == Kind.CUSTOM) {
            // Custom elements cycle their own border colour through GuiConfigScreen.COLORS, while
            // any other selection cycles the shared accent colour.
            custom(selected.index).color = GuiConfigScreen.nextColor(custom(selected.index).color, GuiConfigScreen.COLORS);
        } else {
            eui.accentColor = GuiConfigScreen.nextColor(eui.accentColor, GuiConfigScreen.COLORS);
        }
    }

    private AmodConfig.EuiElementOptions custom(int index) {
        // The index is clamped to the array bounds, so an index of 7 with five slots reads slot 4
        // and -1 reads slot 0.
        return AmodConfig.data().eui.customElements[Math.max(0, Math.min(AmodConfig.data().eui.customElements.length - 1, index))];
    }

    private enum Kind {
        TITLE,
        BUTTONS,
        CUSTOM
    }

    /**
     * The index is meaningful only for CUSTOM targets; title and buttons use -1.
     */
    private record Target(Kind kind, int index) {
        static Target title() {
            return new Target(Kind.TITLE, -1);
        }

        static Target buttons() {
            return new Target(Kind.BUTTONS, -1);
        }

        static Target custom(int index) {
            return new Target(Kind.CUSTOM, index);
        }
    }

    private record Rect(int x, int y, int w, int h) {
        boolean contains(int px, int py) {
            // Both edges are inclusive, so a rectangle of width w accepts w + 1 pixel columns.
            return px >= x && px <= x + w && py >= y && py <= y + h;
        }
    }
}
