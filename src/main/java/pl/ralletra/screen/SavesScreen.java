/*
 * Manages the config save slots through AmodConfig. Slot buttons change the selected slot. The
 * four actions store the current config into it, load it, export it (opening the saves folder) and
 * import it. Every action ends in show, which records a status message and rebuilds all buttons.
 * Because selected and status are fields, they survive the rebuild, and slot labels are recomputed
 * with fresh ready or empty states. Under the panel, the status line shows the last message, or
 * the saves folder path while no message is set.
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

/**
 * The ten full-config save slots. A slot button selects the slot the four actions work on.
 */
public class SavesScreen extends class_437 {
    private final class_437 parent;
    /**
     * Starts at 0, the first slot, and is not reset by init, so the choice survives every rebuild.
     */
    private int selected;
    /**
     * When empty, the status line shows the folder path instead.
     */
    private String status = "";

    public SavesScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("saves.title")));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int width = MainMenuScreen.panelWidth(this.field_22789);
        int left = this.field_22789 / 2 - width / 2 + 16;
        int gap = GuiTools.buttonSpacing();
        int colWidth = (width - 32 - gap) / 2;
        int right = left + colWidth + gap;
        // Five rows of slots and two of actions share y 38 to height - 50: a 21 px step at 240 px.
        int step = Math.min(GuiTools.buttonHeight() + gap, (this.field_22790 - 88) / 7);
        int h = Math.min(GuiTools.buttonHeight(), step - 2);
        // Even slots go in the left column and odd slots in the right, on row i / 2. For example,
        // slot 5 goes right on row 2, at y 38 + 2 * step.
        for (int i = 0; i < AmodConfig.SAVE_SLOT_COUNT; i++) {
            final int slot = i;
            this.method_37063(GuiTools.button(slotLabel(i), b -> {
                this.selected = slot;
                this.show("");
            }, i % 2 == 0 ? left : right, 38 + i / 2 * step, colWidth, h));
        }
        // The action rows start after five slot rows, which hold slots 0 to 9.
        int y = 38 + 5 * step;
        this.method_37063(GuiTools.button(AmodI18n.tr("saves.save_current"), b -> {
            // Storing and then calling show makes the slot's label switch to ready on the rebuilt
            // buttons.
            AmodConfig.storeSave(this.selected);
            this.show(AmodI18n.tr("saves.saved_now"));
        }, left, y, colWidth, h));
        // The config is loaded before the status is translated, so it comes in the loaded language.
        this.method_37063(GuiTools.button(AmodI18n.tr("saves.load"), b -> this.show(AmodI18n.tr(AmodConfig.loadSave(this.selected) ? "saves.loaded" : "saves.missing")), right, y, colWidth, h));
        this.method_37063(GuiTools.button(AmodI18n.tr("saves.export"), b -> {
            String result = AmodI18n.tr(AmodConfig.exportSave(this.selected) ? "saves.exported" : "saves.missing");
            // The folder opens whether or not the export succeeded.
            this.openSavesFolder();
            this.show(result);
        }, left, y + step, colWidth, h));
        // The missing-file message gets the slot number counted from 1.
        this.method_37063(GuiTools.button(AmodI18n.tr("saves.import"), b -> this.show(AmodConfig.importSave(this.selected) ? AmodI18n.tr("saves.imported") : AmodI18n.tr("saves.missing_file", this.selected + 1)), right, y + step, colWidth, h));
        this.method_37063(GuiTools.button(AmodI18n.tr("common.back"), b -> this.method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 28, 220, h));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int width = MainMenuScreen.panelWidth(this.field_22789);
        int x = this.field_22789 / 2 - width / 2;
        GuiTools.drawStyledPanel(context, x, 6, width, this.field_22790 - 38);
        GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("saves.title"), AmodI18n.tr("saves.subtitle"), x, 6, width);
        GuiTools.drawScanline(context, x, 6, width, this.field_22790 - 38, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        // A blank status, such as the empty one set by a slot click, brings back the folder path.
        String line = this.status.isBlank() ? AmodI18n.tr("saves.folder", AmodConfig.savesDir().toString()) : this.status;
        // The folder path is drawn in the muted colour and messages in the accent colour, 46 px
        // above the bottom.
        GuiTools.drawCenteredFit(context, this.field_22793, line, this.field_22789 / 2, this.field_22790 - 46, width - 24, this.status.isBlank() ? gui.mutedTextColor : gui.accentColor);
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
    }

    /**
     * Sets the status line and re-runs init so the slot labels show the new states.
     */
    private void show(String status) {
        this.status = status;
        this.method_41843();
    }

    private String slotLabel(int slot) {
        // Example: a selected slot with icon "*" and name "Main" reads "> * Main - " followed by
        // the ready or empty text; unselected slots start with two spaces instead.
        AmodConfig.SaveSlotOptions save = AmodConfig.data().saves[slot];
        String state = AmodConfig.hasSave(slot) ? AmodI18n.tr("saves.ready") : AmodI18n.tr("saves.empty");
        // The same "> " marker as the language screen shows the selected slot.
        return (slot == this.selected ? "> " : "  ") + save.icon + " " + save.name + " - " + state;
    }

    private void openSavesFolder() {
        try {
            // The folder is created first so it exists even before any export, and only then is
            // class_156.method_668() asked to open it.
            Files.createDirectories(AmodConfig.savesDir());
            class_156.method_668().method_672(AmodConfig.savesDir().toFile());
        } catch (IOException exception) {
            // A failure is only printed; the calling button still shows its status message.
            exception.printStackTrace();
        }
    }
}
