/*
 * Screen for changing one custom HUD icon's label, which returns to the screen it was opened from.
 * Init copies the current label into a single text field and focuses it. Save trims the text,
 * stores it when non-blank, writes the whole config and closes; Cancel closes without touching the
 * config. Render draws the shared panel, header, slot title and scanline behind the widgets, and
 * an example hint below them.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

/**
 * Edits the label of one custom HUD icon, customIcons[slot]. A blank entry keeps the old label.
 */
public class IconTextScreen extends class_437 {
    private final class_437 parent;
    /**
     * An index into AmodConfig.data().customIcons, shown to the user as slot + 1.
     */
    private final int slot;
    private class_342 field;

    public IconTextScreen(class_437 parent, int slot) {
        super(class_2561.method_43470(AmodI18n.tr("icons.text_title")));
        this.parent = parent;
        this.slot = slot;
    }

    @Override
    protected void method_25426() {
        // Same panel as EuiTextEditScreen: window width minus 24, capped at 420, centered.
        int w = Math.min(this.field_22789 - 24, 420);
        int x = this.field_22789 / 2 - w / 2;
        // A null label, possible for an icon loaded without one, starts the field empty.
        String label = AmodConfig.data().customIcons[slot].label;
        field = new class_342(this.field_22793, x + 16, 74, w - 32, 20, class_2561.method_43470(AmodI18n.tr("icons.text_field")));
        field.method_1880(32);
        field.method_1852(label == null ? "" : label);
        method_37063(field);

        method_37063(GuiTools.button(AmodI18n.tr("common.save"), button -> {
            // Looked up again here, because the icons screen's reset swaps in new objects.
            String text = field.method_1882().trim();
            if (!text.isEmpty()) {
                AmodConfig.data().customIcons[slot].label = text;
            }
            // The config is saved even when the text was blank and no label changed.
            AmodConfig.save();
            method_25419();
        }, this.field_22789 / 2 - 120, 108, 115, GuiTools.buttonHeight()));
        method_37063(GuiTools.button(AmodI18n.tr("common.cancel"), button -> method_25419(), this.field_22789 / 2 + 5, 108, 115, GuiTools.buttonHeight()));

        method_48265(field);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // The same width formula as init, so the panel stays aligned with the field and buttons
        // after a resize.
        int w = Math.min(this.field_22789 - 24, 420);
        int x = this.field_22789 / 2 - w / 2;
        GuiTools.drawStyledPanel(context, x, 36, w, 120);
        GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("icons.text_title"), AmodI18n.tr("icons.text_subtitle"), x, 36, w);
        GuiTools.drawFit(context, this.field_22793, AmodI18n.tr("icons.slot_title", slot + 1), x + 16, 64, w - 32, gui.accentColor);
        GuiTools.drawScanline(context, x, 36, w, 120, delta);
        // Widgets are drawn after the panel so they sit on top; the example hint follows at y 142,
        // inside the panel's bottom.
        super.method_25394(context, mouseX, mouseY, delta);
        GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("icons.example"), this.field_22789 / 2, 142, w - 24, gui.mutedTextColor);
    }

    @Override
    public void method_25419() {
        // Closing returns to parent only while field_22787 is set; otherwise nothing happens.
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
