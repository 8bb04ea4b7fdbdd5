/*
 * Edits one configurable text value, chosen by a Target constant, and returns to the parent screen
 * afterwards. The init step builds a text field that starts from the target's current config value
 * and is limited to its maxLength. The save button passes the field text through Target.set, then
 * calls AmodConfig.save, then closes; cancel only closes. Target ties each constant to one
 * EuiOptions field, a title key and a length limit.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class EuiTextEditScreen extends class_437 {
    private final class_437 parent;
    private final Target target;
    private class_342 field;

    public EuiTextEditScreen(class_437 parent, Target target) {
        super(class_2561.method_43470(AmodI18n.tr(target.titleKey)));
        this.parent = parent;
        this.target = target;
    }

    @Override
    protected void method_25426() {
        // The field width is capped at 420 and the field is centred. For example, screen width 300
        // gives w 276 and x 12. The render method recomputes w and x the same way so the panel
        // lines up with the field, so change both places together.
        int w = Math.min(this.field_22789 - 24, 420);
        int x = this.field_22789 / 2 - w / 2;
        field = new class_342(this.field_22793, x + 16, 74, w - 32, 20, class_2561.method_43470(AmodI18n.tr(target.titleKey)));
        field.method_1880(target.maxLength);
        field.method_1852(target.get());
        method_37063(field);

        method_37063(GuiTools.button(AmodI18n.tr("common.save"), button -> {
            // Set runs before save so the saved config already holds the new value. Closing comes
            // last.
            target.set(field.method_1882());
            AmodConfig.save();
            method_25419();
        }, this.field_22789 / 2 - 120, 108, 115, GuiTools.buttonHeight()));

        // Cancel never calls set or save, so typed text is dropped and the config entry stays as
        // it was.
        method_37063(GuiTools.button(AmodI18n.tr("common.cancel"), button -> method_25419(), this.field_22789 / 2 + 5, 108, 115, GuiTools.buttonHeight()));

        method_48265(field);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        this.method_25420(ctx, mouseX, mouseY, delta);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int w = Math.min(this.field_22789 - 24, 420);
        int x = this.field_22789 / 2 - w / 2;
        GuiTools.drawStyledPanel(ctx, x, 36, w, 120);
        GuiTools.drawHeader(ctx, this.field_22793, AmodI18n.tr(target.titleKey), AmodI18n.tr("eui.text.subtitle"), x, 36, w);
        // The panel and header are drawn before super, so the widgets paint over them. The hint is
        // drawn last, on top.
        super.method_25394(ctx, mouseX, mouseY, delta);
        GuiTools.drawCenteredFit(ctx, this.field_22793, AmodI18n.tr("eui.text.hint"), this.field_22789 / 2, 142, w - 24, gui.mutedTextColor);
    }

    @Override
    public void method_25419() {
        // When field_22787 is null, closing does nothing and this screen stays current.
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    /**
     * Each constant must have a case in both get and set. The length limit is applied to the field
     * before its text is filled in.
     */
    public enum Target {
        TITLE("eui.text.title", 48),
        SUBTITLE("eui.text.subtitle_title", 64),
        SINGLEPLAYER("eui.text.singleplayer", 32),
        MULTIPLAYER("eui.text.multiplayer", 32),
        REALMS("eui.text.realms", 32),
        OPTIONS("eui.text.options", 32),
        QUIT("eui.text.quit", 32),
        BACKGROUND_PATH("eui.text.background_path", 260);

        final String titleKey;
        final int maxLength;

        Target(String titleKey, int maxLength) {
            this.titleKey = titleKey;
            this.maxLength = maxLength;
        }

        String get() {
            AmodConfig.EuiOptions e = AmodConfig.data().eui;
            return switch (this) {
                case TITLE -> e.titleText;
                case SUBTITLE -> e.subtitleText;
                case SINGLEPLAYER -> e.singleplayerText;
                case MULTIPLAYER -> e.multiplayerText;
                case REALMS -> e.realmsText;
                case OPTIONS -> e.optionsText;
                case QUIT -> e.quitText;
                case BACKGROUND_PATH -> e.backgroundImagePath;
            };
        }

        void set(String value) {
            // Null becomes empty and whitespace is trimmed. A blank result for TITLE and the four
            // button labels stores a fixed default, so a QUIT value of "   " stores "Quit".
            // SUBTITLE keeps an empty string.
            String v = value == null ? "" : value.trim();
            AmodConfig.EuiOptions e = AmodConfig.data().eui;
            switch (this) {
                case TITLE -> e.titleText = v.isBlank() ? "RalleTra" : v;
                case SUBTITLE -> e.subtitleText = v;
                case SINGLEPLAYER -> e.singleplayerText = v.isBlank() ? "Singleplayer" : v;
                case MULTIPLAYER -> e.multiplayerText = v.isBlank() ? "Multiplayer" : v;
                case REALMS -> e.realmsText = v.isBlank() ? "Realms" : v;
                case OPTIONS -> e.optionsText = v.isBlank() ? "Options" : v;
                case QUIT -> e.quitText = v.isBlank() ? "Quit" : v;
                case BACKGROUND_PATH -> {
                    e.backgroundImagePath = v;
                    // The image flag follows the path: a non-blank path turns it on, and an empty
                    // path turns it off.
                    e.backgroundImage = !v.isBlank();
                }
            }
        }
    }
}
