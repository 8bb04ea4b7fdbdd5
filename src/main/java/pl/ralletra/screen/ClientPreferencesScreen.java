/*
 * Builds a paged grid of buttons that edit client preferences in AmodConfig, and draws the panel,
 * header and page indicator behind them. Every press works the same way: toggle and cycle buttons
 * call AmodConfig.rememberUndo, change the value, save the config and call method_41843 through
 * saveRebuild. Button labels are built in entries() from the values at that moment. The page and
 * page count persist between calls to method_25426 and are shared with the draw method and the
 * paging buttons. Closing saves the config and switches the client back to the parent screen.
 */
package pl.ralletra.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class ClientPreferencesScreen extends class_437 {
    private final class_437 parent;
    /**
     * Zero-based index of the page being shown; method_25426 clamps it each time it runs.
     */
    private int page;
    /**
     * Set by method_25426 and read by the draw method and the paging lambdas; it starts at 1, so
     * no page indicator is drawn before the first layout.
     */
    private int totalPages = 1;

    public ClientPreferencesScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("prefs.title")));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        List<Entry> entries = entries();
        // The panel keeps a 12 pixel margin on each side and is capped at 540 wide; the draw
        // method repeats this math, so the two must stay in step.
        int panelWidth = Math.min(this.field_22789 - 24, 540);
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        int h = GuiTools.buttonHeight();
        int step = h + GuiTools.buttonSpacing();
        int startY = 66;
        int bottomReserved = 58;
        // Two columns are used only when the panel is at least 500 wide, which means a screen at
        // least 524 wide.
        int columns = panelWidth >= 500 ? 2 : 1;
        // Rows fit between the top offset and the space kept for the navigation row; for example,
        // a height of 300 with a step of 24 gives (300 - 66 - 58) / 24 = 7 rows, and never fewer
        // than 1.
        int rows = Math.max(1, (this.field_22790 - startY - bottomReserved) / step);
        int perPage = Math.max(1, rows * columns);
        // Ceiling division; the 17 entries with 14 per page give (17 + 13) / 14 = 2 pages.
        totalPages = Math.max(1, (entries.size() + perPage - 1) / perPage);
        // Clamps the page in case a smaller window or a changed layout left fewer pages than
        // before.
        page = Math.max(0, Math.min(page, totalPages - 1));

        int from = page * perPage;
        int to = Math.min(entries.size(), from + perPage);
        // With a 540 panel, each of the two columns is (540 - 42) / 2 = 249 wide, and 10 pixels
        // separate them.
        int colWidth = columns == 2 ? (panelWidth - 42) / 2 : Math.min(300, panelWidth - 32);
        // Two-column layout fills each column top to bottom before moving to the next one
        for (int index = from; index < to; index++) {
            int i = index - from;
            // Column-major placement; with 7 rows, the tenth button on a page (i = 9) lands in
            // column 1, row 2.
            int col = columns == 2 ? i / rows : 0;
            int row = columns == 2 ? i % rows : i;
            int x = columns == 2 ? panelX + 16 + col * (colWidth + 10) : this.field_22789 / 2 - colWidth / 2;
            int y = startY + row * step;
            Entry e = entries.get(index);
            // Labels are trimmed 12 pixels short of the button width so they stay inside it.
            method_37063(GuiTools.button(GuiTools.fit(this.field_22793, e.label, colWidth - 12), e.action, x, y, colWidth, h));
        }
        int navY = this.field_22790 - 38;
        if (totalPages > 1) {
            // Both paging buttons clamp the page index, so repeated presses at either end leave it
            // unchanged.
            method_37063(GuiTools.button(AmodI18n.tr("gui.prev_page"), b -> {
                page = Math.max(0, page - 1);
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
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        this.method_25420(context, mouseX, mouseY, deltaTicks);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int panelWidth = Math.min(this.field_22789 - 24, 540);
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
        GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("prefs.title"), AmodI18n.tr("prefs.subtitle"), panelX, 26, panelWidth);
        // The page number is shown one-based and only when there is more than one page.
        if (totalPages > 1) GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("gui.page", page + 1, totalPages), this.field_22789 / 2, this.field_22790 - 55, 160, gui.mutedTextColor);
        GuiTools.drawScanline(context, panelX, 26, panelWidth, this.field_22790 - 74, deltaTicks);
        // The widgets are drawn by the superclass last, so buttons sit over the panel and
        // scanline.
        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    @Override
    public void method_25419() {
        // Saves before switching screens so that changes are written even when no button triggered
        // a save.
        AmodConfig.save();
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    private List<Entry> entries() {
        List<Entry> out = new ArrayList<>();
        var c = AmodConfig.data().client;
        addToggle(out, AmodI18n.tr("prefs.clean_item_hud"), () -> c.cleanItemHud, v -> c.cleanItemHud = v);
        addToggle(out, AmodI18n.tr("prefs.no_armor"), () -> c.noArmor, v -> c.noArmor = v);
        addToggle(out, AmodI18n.tr("prefs.no_armor_elytra"), () -> c.noArmorIncludeElytra, v -> c.noArmorIncludeElytra = v);
        addToggle(out, AmodI18n.tr("prefs.no_nether_fog"), () -> c.noNetherFog, v -> c.noNetherFog = v);
        addToggle(out, AmodI18n.tr("prefs.no_water_fog"), () -> c.noWaterFog, v -> c.noWaterFog = v);
        addToggle(out, AmodI18n.tr("prefs.no_lava_fog"), () -> c.noLavaFog, v -> c.noLavaFog = v);
        addToggle(out, AmodI18n.tr("prefs.saturation"), () -> c.saturationHud, v -> c.saturationHud = v);
        addToggle(out, AmodI18n.tr("prefs.silent_gui"), () -> c.silenceVanillaGuiSounds, v -> c.silenceVanillaGuiSounds = v);
        addToggle(out, AmodI18n.tr("prefs.hide_weather"), () -> c.hideWeather, v -> c.hideWeather = v);
        addToggle(out, AmodI18n.tr("prefs.hide_particles"), () -> c.hideSnowAndParticles, v -> c.hideSnowAndParticles = v);
        // Cycles the time mode through 0 to 3, so 3 wraps back to 0.
        add(out, AmodI18n.tr("prefs.client_time", timeModeName(c.clientTimeMode)), b -> { AmodConfig.rememberUndo(); c.clientTimeMode = (c.clientTimeMode + 1) % 4; saveRebuild(); });
        // Zoom steps by 20 from 20 to 900; from 900 the next value, 920, exceeds the maximum and
        // wraps to 20.
        addCycle(out, AmodI18n.tr("prefs.zoom"), () -> c.zoomPercent, v -> c.zoomPercent = v, 20, 900, 20);
        // Opens the editor with this screen as its parent; no undo point is recorded and nothing
        // is saved here.
        add(out, AmodI18n.tr("prefs.viewmodel"), b -> field_22787.method_1507(new ViewModelEditorScreen(this)));
        addToggle(out, AmodI18n.tr("prefs.death_waypoint"), () -> c.deathWaypoint, v -> c.deathWaypoint = v);
        addToggle(out, AmodI18n.tr("prefs.item_highlight"), () -> c.valuableItemHighlight, v -> c.valuableItemHighlight = v);
        addCycle(out, AmodI18n.tr("prefs.tnt_blocks"), () -> c.tntBatchBlocks, v -> c.tntBatchBlocks = v, 1, 128, 1);
        // Steps of 5 from 1 give 1, 6, ..., 116; then 121 exceeds 120 and wraps to 1, so 120
        // itself is not reached from 1.
        addCycle(out, AmodI18n.tr("prefs.tnt_ticks"), () -> c.tntBatchTicks, v -> c.tntBatchTicks = v, 1, 120, 5);
        return out;
    }

    private void addToggle(List<Entry> out, String label, Supplier<Boolean> get, Consumer<Boolean> set) {
        // The click reads the current value again instead of the one in the label, so it flips
        // whatever is stored now.
        add(out, label + ": " + AmodI18n.bool(get.get()), b -> { AmodConfig.rememberUndo(); set.accept(!get.get()); saveRebuild(); });
    }

    private void addCycle(List<Entry> out, String label, Supplier<Integer> get, Consumer<Integer> set, int min, int max, int step) {
        // Values that are off the step grid still advance by step, and anything past max restarts
        // at min.
        add(out, label + ": " + valueLabel(label, get.get(), max), b -> { AmodConfig.rememberUndo(); int next = get.get() + step; if (next > max) next = min; set.accept(next); saveRebuild(); });
    }

    // The TNT batch size at its maximum is shown as the vanilla behaviour
    private static String valueLabel(String label, int value, int max) {
        // Matches on the translated label text, so only the TNT block entry gets the special
        // label.
        return label.equals(AmodI18n.tr("prefs.tnt_blocks")) && value >= max ? AmodI18n.tr("prefs.vanilla") : String.valueOf(value);
    }

    private static String timeModeName(int mode) {
        // floorMod keeps stored values outside 0 to 3 in range; for example, -1 maps to 3 and
        // shows the rain label.
        return switch (Math.floorMod(mode, 4)) {
            case 1 -> AmodI18n.tr("prefs.time_day");
            case 2 -> AmodI18n.tr("prefs.time_night");
            case 3 -> AmodI18n.tr("prefs.time_rain");
            default -> AmodI18n.tr("prefs.time_server");
        };
    }

    private void add(List<Entry> out, String label, class_4185.class_4241 action) { out.add(new Entry(label, action)); }
    /**
     * Every preference change goes through this: first the config is written, then method_41843 is
     * called.
     */
    private void saveRebuild() { AmodConfig.save(); method_41843(); }

    private record Entry(String label, class_4185.class_4241 action) {}
}
