/*
 * Edits the list of command macros six per page, with one text field and one clear button per row,
 * plus buttons to page through, add, remove the last, save and go back. Each text field writes its
 * macro's command straight into the config on every change and saves right away. The draw method
 * labels each row with its one-based slot number and shows the page count. Adding moves to the
 * page that holds the new macro, and removing keeps the page within the remaining range.
 */
package pl.ralletra.screen;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class CommandKeybindsScreen extends class_437 {
    private static final int PAGE_SIZE = 6;
    private final class_437 parent;
    private int page;

    public CommandKeybindsScreen(class_437 parent) { super(class_2561.method_43470(AmodI18n.tr("cmdkeys.title"))); this.parent = parent; }

    @Override
    protected void method_25426() {
        int w = Math.min(this.field_22789 - 24, 520);
        int fieldW = Math.min(360, w - 110);
        int x = this.field_22789 / 2 - w / 2 + 18;
        List<AmodConfig.CommandKeybindOptions> macros = AmodConfig.commandMacros();
        int from = page * PAGE_SIZE;
        int to = Math.min(macros.size(), from + PAGE_SIZE);
        // Rows start at y 68 and are 28 apart; the draw method puts slot labels 6 pixels lower, at
        // 74.
        for (int index = from; index < to; index++) {
            // Copies the index so the lambdas below capture a value that does not change.
            int i = index;
            int rowY = 68 + (index - from) * 28;
            class_342 field = new class_342(this.field_22793, x + 82, rowY, fieldW, 20, class_2561.method_43470(AmodI18n.tr("cmdkeys.placeholder")));
            // Limits each command to 128 characters.
            field.method_1880(128);
            field.method_1852(macros.get(index).command);
            field.method_47404(class_2561.method_43470(AmodI18n.tr("cmdkeys.placeholder")));
            // Each edit looks the macro up again by index and saves immediately, so no separate
            // save is needed to keep typed text.
            field.method_1863(text -> { AmodConfig.commandMacro(i).command = text; AmodConfig.save(); });
            method_37063(field);
            if (index == from) method_48265(field);
            method_37063(GuiTools.button(AmodI18n.tr("cmdkeys.clear"), b -> { AmodConfig.commandMacro(i).command = ""; AmodConfig.save(); method_41843(); }, x + w - 86, rowY, 66, 20));
        }
        int h = GuiTools.buttonHeight();
        int navY = this.field_22790 - 38;
        if (page > 0) method_37063(GuiTools.button(AmodI18n.tr("gui.prev_page"), b -> { page--; method_41843(); }, this.field_22789 / 2 - 220, navY, 100, h));
        // The next button appears only when macros exist beyond this page; on page 0 with 7
        // macros, 6 < 7, so it is shown.
        if ((page + 1) * PAGE_SIZE < macros.size()) method_37063(GuiTools.button(AmodI18n.tr("gui.next_page"), b -> { page++; method_41843(); }, this.field_22789 / 2 + 120, navY, 100, h));
        if (macros.size() < AmodConfig.COMMAND_KEYBIND_COUNT) method_37063(GuiTools.button(AmodI18n.tr("cmdkeys.add"), b -> {
            // The default name numbers from the count before adding; with 3 macros the new one is
            // named Macro 4.
            int index = AmodConfig.addCommandMacro("Macro " + (AmodConfig.commandMacros().size() + 1), "");
            // A negative index is taken as no macro added and leaves the page as it is; otherwise
            // index 6, for example, moves to page 1.
            if (index >= 0) page = index / PAGE_SIZE;
            method_41843();
        }, this.field_22789 / 2 - 330, navY, 100, h));
        method_37063(GuiTools.button(AmodI18n.tr("cmdkeys.remove_last"), b -> {
            if (!AmodConfig.commandMacros().isEmpty()) {
                AmodConfig.removeCommandMacro(AmodConfig.commandMacros().size() - 1);
                // After removal the page is limited to the last page that still exists; with 6
                // macros left that is (6 - 1) / 6 = 0, and an empty list also gives 0.
                page = Math.max(0, Math.min(page, Math.max(0, (AmodConfig.commandMacros().size() - 1) / PAGE_SIZE)));
                method_41843();
            }
        }, this.field_22789 / 2 + 230, navY, 100, h));
        method_37063(GuiTools.button(AmodI18n.tr("cmdkeys.save"), b -> {
            AmodConfig.save();
            // The message reports the first slot number on the current page, such as 7 on page 1.
            if (this.field_22787 != null && this.field_22787.field_1724 != null) this.field_22787.field_1724.method_7353(class_2561.method_43470(AmodI18n.tr("cmdkeys.saved", page * PAGE_SIZE + 1)), true);
        }, this.field_22789 / 2 - 110, navY, 100, h));
        method_37063(GuiTools.button(AmodI18n.tr("common.back"), b -> method_25419(), this.field_22789 / 2 + 10, navY, 100, h));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        this.method_25420(context, mouseX, mouseY, deltaTicks);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int w = Math.min(this.field_22789 - 24, 520);
        int px = this.field_22789 / 2 - w / 2;
        GuiTools.drawStyledPanel(context, px, 26, w, this.field_22790 - 74);
        GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("cmdkeys.title"), AmodI18n.tr("cmdkeys.subtitle"), px, 26, w);
        int from = page * PAGE_SIZE;
        List<AmodConfig.CommandKeybindOptions> macros = AmodConfig.commandMacros();
        int to = Math.min(macros.size(), from + PAGE_SIZE);
        int x = px + 18;
        for (int index = from; index < to; index++) {
            int rowY = 74 + (index - from) * 28;
            GuiTools.drawFit(context, this.field_22793, AmodI18n.tr("cmdkeys.slot", index + 1), x, rowY, 76, gui.textColor);
        }
        // Ceiling division with at least one page, so an empty list shows page 1 of 1.
        int pages = Math.max(1, (macros.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("gui.page", page + 1, pages), this.field_22789 / 2, this.field_22790 - 55, 160, gui.mutedTextColor);
        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    @Override public void method_25419() { AmodConfig.save(); if (this.field_22787 != null) this.field_22787.method_1507(parent); }
}
