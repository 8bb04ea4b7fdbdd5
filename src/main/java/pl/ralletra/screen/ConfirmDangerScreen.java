/*
 * Asks for a set number of presses on a danger button before running the given action, and draws a
 * centred panel with the title, warning and a hint about the press count. The press count lives
 * only in this screen instance. Earlier presses call method_41843, and method_25426 builds the
 * button label from the count so far. Cancel returns to the parent screen without running the
 * action.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class ConfirmDangerScreen extends class_437 {
    private final class_437 parent;
    private final String titleText;
    private final String warning;
    private final int requiredClicks;
    private final Runnable action;
    /**
     * Presses counted so far; the confirm label shows this plus one, out of requiredClicks.
     */
    private int clicks;

    public ConfirmDangerScreen(class_437 parent, String titleText, String warning, int requiredClicks, Runnable action) {
        super(class_2561.method_43470(titleText));
        this.parent = parent;
        this.titleText = titleText;
        this.warning = warning;
        // At least one press is always needed, even if zero or a negative number is passed.
        this.requiredClicks = Math.max(1, requiredClicks);
        this.action = action;
    }

    @Override
    protected void method_25426() {
        int h = GuiTools.buttonHeight();
        int y = this.field_22790 / 2 + 18;
        method_37063(GuiTools.dangerButton(AmodI18n.tr("danger.confirm", clicks + 1, requiredClicks), b -> {
            clicks++;
            // With requiredClicks of 3, the first two presses only count up and the third runs the
            // action; after that this class does not switch screens itself.
            if (clicks >= requiredClicks) action.run();
            else method_41843();
        }, this.field_22789 / 2 - 110, y, 220, h));
        method_37063(GuiTools.button(AmodI18n.tr("common.cancel"), b -> method_25419(), this.field_22789 / 2 - 110, y + h + GuiTools.buttonSpacing(), 220, h));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        this.method_25420(context, mouseX, mouseY, deltaTicks);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int panelWidth = Math.min(this.field_22789 - 24, 420);
        int x = this.field_22789 / 2 - panelWidth / 2;
        // The 150 high panel starts 72 above the centre, so the buttons, which start 18 below the
        // centre, fall inside it.
        int y = this.field_22790 / 2 - 72;
        GuiTools.drawStyledPanel(context, x, y, panelWidth, 150);
        // An empty subtitle is passed because the warning is drawn on its own line below.
        GuiTools.drawHeader(context, this.field_22793, titleText, "", x, y, panelWidth);
        GuiTools.drawCenteredFit(context, this.field_22793, warning, this.field_22789 / 2, y + 42, panelWidth - 24, gui.dangerColor);
        GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("danger.confirm_hint", requiredClicks), this.field_22789 / 2, y + 56, panelWidth - 24, gui.mutedTextColor);
        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    @Override public void method_25419() { if (this.field_22787 != null) this.field_22787.method_1507(parent); }
}
