/*
 * Builds the custom-menu hub: a centred column of actions that toggle the layout, open the two
 * editors, save or load a stored copy, export and import files, and pick up a background image
 * from the config folder. Each action that reports an outcome writes a translated message into
 * status, and the render pass shows that message below the panel, or the folder path while it is
 * blank. Leaving the screen saves the config before returning to the parent.
 */
package pl.ralletra.screen;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class EuiMenuScreen extends class_437 {
    private final class_437 parent;
    /**
     * Empty until an action reports something; the render method treats a blank value as the cue
     * to show the folder path instead.
     */
    private String status = "";

    public EuiMenuScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("eui.title")));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int panelWidth = Math.min(this.field_22789 - 24, 480);
        // Buttons are at most 300 wide and keep 16 pixels of margin on each side inside the panel;
        // e.g. a 300-wide screen gives a 276 panel and 244 buttons.
        int buttonWidth = Math.min(300, panelWidth - 32);
        int x = this.field_22789 / 2 - buttonWidth / 2;
        int h = GuiTools.buttonHeight();
        int step = h + GuiTools.buttonSpacing();
        int y = 66;
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.enabled", AmodI18n.bool(AmodConfig.data().eui.enabled)), button -> {
            AmodConfig.data().eui.enabled = !AmodConfig.data().eui.enabled;
            AmodConfig.save();
            this.method_41843();
        }, x, y, buttonWidth, h));
        y += step;
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.live.editor"), button -> this.field_22787.method_1507(new EuiLiveEditorScreen(this)), x, y, buttonWidth, h));
        y += step;
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.editor"), button -> this.field_22787.method_1507(new EuiEditorScreen(this)), x, y, buttonWidth, h));
        y += step;
        // Stores the current layout in the saved slot; unlike load, export and import, this always
        // reports success.
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.save_current"), button -> {
            AmodConfig.storeCustomUi();
            this.status = AmodI18n.tr("eui.saved");
            this.method_41843();
        }, x, y, buttonWidth, h));
        y += step;
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.load_saved"), button -> {
            this.status = AmodConfig.loadCustomUi() ? AmodI18n.tr("eui.loaded") : AmodI18n.tr("eui.no_saved");
            this.method_41843();
        }, x, y, buttonWidth, h));
        y += step;
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.export"), button -> {
            this.status = AmodConfig.exportCustomUi() ? AmodI18n.tr("eui.exported") : AmodI18n.tr("eui.export_failed");
            // The folder is opened whether or not the export succeeded.
            openEuiFolder();
            this.method_41843();
        }, x, y, buttonWidth, h));
        y += step;
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.import"), button -> {
            this.status = AmodConfig.importCustomUi() ? AmodI18n.tr("eui.imported") : AmodI18n.tr("eui.missing_file");
            this.method_41843();
        }, x, y, buttonWidth, h));
        y += step;
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.import_background"), button -> {
            // The image must already exist at the fixed import path; its path string is then
            // stored and the image enabled. Otherwise the folder is opened so the file can be
            // placed there.
            if (Files.exists(AmodConfig.euiBackgroundImportPath())) {
                AmodConfig.data().eui.backgroundImagePath = AmodConfig.euiBackgroundImportPath().toString();
                AmodConfig.data().eui.backgroundImage = true;
                AmodConfig.save();
                this.status = AmodI18n.tr("eui.background_imported");
            } else {
                this.status = AmodI18n.tr("eui.background_missing");
                openEuiFolder();
            }
            this.method_41843();
        }, x, y, buttonWidth, h));
        y += step;
        this.method_37063(GuiTools.button(AmodI18n.tr("eui.open_folder"), button -> openEuiFolder(), x, y, buttonWidth, h));
        // Back is anchored 38 pixels above the bottom edge rather than following the column.
        this.method_37063(GuiTools.button(AmodI18n.tr("common.back"), button -> this.method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 38, 220, h));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int panelWidth = Math.min(this.field_22789 - 24, 480);
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
        GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("eui.title"), AmodI18n.tr("eui.subtitle"), panelX, 26, panelWidth);
        GuiTools.drawScanline(context, panelX, 26, panelWidth, this.field_22790 - 74, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        // The status line is drawn after the widgets, in the accent colour for a message or the
        // muted colour for the folder path.
        String line = status.isBlank() ? AmodI18n.tr("eui.folder", AmodConfig.euiDir().toString()) : status;
        GuiTools.drawCenteredFit(context, this.field_22793, line, this.field_22789 / 2, this.field_22790 - 58, panelWidth - 24, status.isBlank() ? gui.mutedTextColor : gui.accentColor);
    }

    @Override
    public void method_25419() {
        AmodConfig.save();
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    private void openEuiFolder() {
        try {
            // The directory is created first so opening it works on a fresh setup; an IOException
            // is printed and swallowed, leaving the status unchanged.
            Files.createDirectories(AmodConfig.euiDir());
            class_156.method_668().method_672(AmodConfig.euiDir().toFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
