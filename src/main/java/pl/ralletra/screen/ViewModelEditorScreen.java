/*
 * Edits the first-person hand offsets and hand scales in steps of 5 through a paged grid of
 * buttons. entries() builds a flat list of label/action pairs from the live client config, and
 * init lays that list out into one or two columns and pages by the window size. Each button
 * changes one config field, saves, and rebuilds the screen, which rebuilds the list so the labels
 * show the new values. The page field lives across rebuilds, so a press keeps the current page.
 * Closing saves again and returns to the parent screen.
 */
package pl.ralletra.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;
import java.util.function.IntUnaryOperator;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

/**
 * Edits the first-person hand offsets and scales in steps of 5, laid out in pages like
 * ClientPreferencesScreen. Each press saves and rebuilds, keeping the page.
 */
public class ViewModelEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * Survives rebuilds so a press does not jump back to the first page; init clamps it in case
     * the window shrank and there are now fewer pages.
     */
    private int page;
    /**
     * Computed in init and read by render for the page indicator, so render always reflects the
     * layout of the last build.
     */
    private int totalPages = 1;

    public ViewModelEditorScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("viewmodel.title")));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        List<Entry> entries = entries();
        int panelWidth = Math.min(this.field_22789 - 24, 540);
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        int h = GuiTools.buttonHeight();
        int step = h + GuiTools.buttonSpacing();
        int startY = 66;
        // Rows that fit between the first row at y 66 and the footer, never fewer than one; for
        // example, a 480-high window with a step of 24 gives (480 - 66 - 58) / 24 = 14 rows.
        int rows = Math.max(1, (this.field_22790 - startY - 58) / step);
        int columns = panelWidth >= 500 ? 2 : 1;
        int perPage = rows * columns;
        // Ceiling division: the 18 entries with 9 rows in two columns fit on one page, while 9
        // rows in one column need (18 + 8) / 9 = 2 pages.
        totalPages = Math.max(1, (entries.size() + perPage - 1) / perPage);
        // Clamps the kept page into 0..totalPages-1, so a page chosen in a larger window still
        // points at existing entries.
        page = Math.max(0, Math.min(page, totalPages - 1));
        // Two columns share the panel width less the 16-pixel margins and a 10-pixel gap; a single
        // column is centred and capped at 300.
        int colWidth = columns == 2 ? (panelWidth - 42) / 2 : Math.min(300, panelWidth - 32);
        // Columns fill top to bottom, so with nine rows the left one holds the toggle and the main
        // hand, the right one the off hand and reset.
        int from = page * perPage;
        for (int index = from; index < Math.min(entries.size(), from + perPage); index++) {
            int i = index - from;
            // With two columns, i / rows picks the column, so with 9 rows the entry i = 10 lands
            // in the right column at row 1; a single column is centred on the screen.
            int x = columns == 2 ? panelX + 16 + (i / rows) * (colWidth + 10) : this.field_22789 / 2 - colWidth / 2;
            int y = startY + (columns == 2 ? i % rows : i) * step;
            Entry e = entries.get(index);
            // Labels are cut to the column width less 12 so long translated text stays inside the
            // button.
            method_37063(GuiTools.button(GuiTools.fit(this.field_22793, e.label, colWidth - 12), e.action, x, y, colWidth, h));
        }
        // Navigation sits 38 pixels above the bottom, below the rows that the rows count leaves
        // room for.
        int navY = this.field_22790 - 38;
        if (totalPages > 1) {
            method_37063(GuiTools.button(AmodI18n.tr("gui.prev_page"), b -> {
                page = Math.max(0, page - 1);
                // The rebuild reruns init, which re-reads entries and lays out the new page.
                method_41843();
            }, this.field_22789 / 2 - 170, navY, 105, h));
            method_37063(GuiTools.button(AmodI18n.tr("gui.next_page"), b -> {
                page = Math.min(totalPages - 1, page + 1);
                method_41843();
            }, this.field_22789 / 2 + 65, navY, 105, h));
        }
        method_37063(GuiTools.button(AmodI18n.tr("common.back"), b -> method_25419(), this.field_22789 / 2 - 55, navY, 110, h));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Background and panel are drawn before super.render so the buttons added in init appear
        // on top of them.
        this.method_25420(context, mouseX, mouseY, delta);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int panelWidth = Math.min(this.field_22789 - 24, 540);
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
        GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("viewmodel.title"), AmodI18n.tr("viewmodel.subtitle"), panelX, 26, panelWidth);
        // The hint gives way to the page indicator when there is more than one page.
        String line = totalPages > 1 ? AmodI18n.tr("gui.page", page + 1, totalPages) : AmodI18n.tr("viewmodel.hint");
        GuiTools.drawCenteredFit(context, this.field_22793, line, this.field_22789 / 2, this.field_22790 - 55, panelWidth - 24, gui.mutedTextColor);
        // The scanline covers the same rectangle as the panel, drawn after the text and before the
        // widgets.
        GuiTools.drawScanline(context, panelX, 26, panelWidth, this.field_22790 - 74, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Saves again on close so that any change made to the config outside the buttons is
        // written too.
        AmodConfig.save();
        // Without a client reference there is nothing to switch to, and the screen is left as it
        // is.
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    /**
     * Order matters for the layout: toggle, three main-hand axes with two buttons each, main scale
     * pair, the same eight for the off hand, then reset, 18 entries in all. Labels embed the
     * current values, so they are only fresh after a rebuild.
     */
    private List<Entry> entries() {
        List<Entry> out = new ArrayList<>();
        var c = AmodConfig.data().client;
        // Flips the view-model switch; the label shows the state at build time.
        out.add(new Entry(AmodI18n.tr("viewmodel.enabled", AmodI18n.bool(c.viewModelEnabled)), b -> {
            c.viewModelEnabled = !c.viewModelEnabled;
            saveRebuild();
        }));
        String main = AmodI18n.tr("viewmodel.main");
        addOffset(out, main, "X", () -> c.mainHandX, v -> c.mainHandX = v);
        addOffset(out, main, "Y", () -> c.mainHandY, v -> c.mainHandY = v);
        addOffset(out, main, "Z", () -> c.mainHandZ, v -> c.mainHandZ = v);
        // Scale uses its own clamp, unlike the offsets below, which use clampViewModelOffset.
        addSteps(out, AmodI18n.tr("viewmodel.scale_minus", main, c.mainHandScale), AmodI18n.tr("viewmodel.scale_plus", main, c.mainHandScale),
            () -> c.mainHandScale, v -> c.mainHandScale = v, AmodConfig::clampViewModelScale);
        String off = AmodI18n.tr("viewmodel.off");
        addOffset(out, off, "X", () -> c.offHandX, v -> c.offHandX = v);
        addOffset(out, off, "Y", () -> c.offHandY, v -> c.offHandY = v);
        addOffset(out, off, "Z", () -> c.offHandZ, v -> c.offHandZ = v);
        addSteps(out, AmodI18n.tr("viewmodel.scale_minus", off, c.offHandScale), AmodI18n.tr("viewmodel.scale_plus", off, c.offHandScale),
            () -> c.offHandScale, v -> c.offHandScale = v, AmodConfig::clampViewModelScale);
        out.add(new Entry(AmodI18n.tr("viewmodel.reset"), b -> {
            // Reset sets all six offsets to 0 and both scales to 100 directly, without going
            // through the clamps.
            c.mainHandX = c.mainHandY = c.mainHandZ = 0;
            c.offHandX = c.offHandY = c.offHandZ = 0;
            c.mainHandScale = c.offHandScale = 100;
            saveRebuild();
        }));
        return out;
    }

    private void addOffset(List<Entry> out, String hand, String axis, IntSupplier get, IntConsumer set) {
        // Both labels show the value read when the list is built, while the actions read it again
        // when pressed.
        addSteps(out, AmodI18n.tr("viewmodel.minus", hand, axis, get.getAsInt()), AmodI18n.tr("viewmodel.plus", hand, axis, get.getAsInt()),
            get, set, AmodConfig::clampViewModelOffset);
    }

    // The value is read at press time and clamped after the step.
    private void addSteps(List<Entry> out, String minus, String plus, IntSupplier get, IntConsumer set, IntUnaryOperator clamp) {
        // Example: with a scale of 100, minus stores clamp(95) and plus stores clamp(105); the
        // clamp can keep a value at its bound, so pressing at a limit leaves it unchanged but
        // still saves and rebuilds.
        out.add(new Entry(minus, b -> { set.accept(clamp.applyAsInt(get.getAsInt() - 5)); saveRebuild(); }));
        out.add(new Entry(plus, b -> { set.accept(clamp.applyAsInt(get.getAsInt() + 5)); saveRebuild(); }));
    }

    /**
     * Save first, then rebuild, so the new labels come from the saved values.
     */
    private void saveRebuild() { AmodConfig.save(); method_41843(); }

    /**
     * One button's label and click handler, kept in list order for paging.
     */
    private record Entry(String label, class_4185.class_4241 action) {}
}
