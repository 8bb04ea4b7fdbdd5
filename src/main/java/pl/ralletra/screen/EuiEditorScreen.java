/*
 * Builds a paged menu of buttons that edit the options held in AmodConfig.data().eui and redraws
 * it after each change. entries() turns the current option values into label and action pairs,
 * method_25426 slices them into a page that fits the window, and method_25394 paints the panel,
 * header and page counter behind those buttons. Value-changing actions write to the shared config
 * object, call AmodConfig.save() and then method_41843, because labels embed values and only
 * change when the entry list is built again. The page field outlives those rebuilds and is clamped
 * each time.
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

/**
 * Keeps the screen to return to, the current page index and the page count from the last layout;
 * totalPages starts at 1 so method_25394 hides the page counter until a layout has set it.
 */
public class EuiEditorScreen extends class_437 {
    private final class_437 parent;
    private int page;
    private int totalPages = 1;

    public EuiEditorScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("eui.editor.title")));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        List<Entry> entries = entries();
        // Window width less 24, capped at 560; method_25394 repeats this formula so the drawn
        // panel and the button grid share the same bounds.
        int panelWidth = Math.min(this.field_22789 - 24, 560);
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        int buttonHeight = GuiTools.buttonHeight();
        int rowStep = buttonHeight + GuiTools.buttonSpacing();
        int startY = 66;
        int bottomReserved = 58;
        int columns = panelWidth >= 520 ? 2 : 1;
        // Rows that fit between the 66 px top and the 58 px reserved for navigation, at least one.
        // With height 240 and a row step of 24: (240 - 66 - 58) / 24 = 4 rows.
        int rows = Math.max(1, (this.field_22790 - startY - bottomReserved) / rowStep);
        int pageSize = Math.max(1, rows * columns);
        // Ceiling division with a floor of 1. The list has 32 entries, so 4 rows by 2 columns
        // (pageSize 8) gives (32 + 7) / 8 = 4 pages.
        totalPages = Math.max(1, (entries.size() + pageSize - 1) / pageSize);
        // The page survives rebuilds but pageSize depends on window size, so it is clamped. If a
        // taller window makes pageSize 16, totalPages drops to 2 and a stored page 3 becomes 1.
        page = Math.max(0, Math.min(page, totalPages - 1));
        int first = page * pageSize;
        int last = Math.min(entries.size(), first + pageSize);
        // A 560-wide panel gives two columns of (560 - 42) / 2 = 259; a single column is at most
        // 300 wide and centred on the window.
        int columnWidth = columns == 2 ? (panelWidth - 42) / 2 : Math.min(300, panelWidth - 32);
        // Two-column layout fills each column top to bottom before moving right
        for (int i = first; i < last; i++) {
            int local = i - first;
            // With 4 rows, local index 5 lands in column 1, row 1; columns sit 10 px apart, so
            // column 1 starts at panelX + 16 + 269.
            int column = columns == 2 ? local / rows : 0;
            int rowInColumn = columns == 2 ? local % rows : local;
            int x = columns == 2 ? panelX + 16 + column * (columnWidth + 10) : this.field_22789 / 2 - columnWidth / 2;
            int y = startY + rowInColumn * rowStep;
            Entry entry = entries.get(i);
            // Labels are trimmed to the column width less 12 so long translations stay inside the
            // button.
            this.method_37063(GuiTools.button(GuiTools.fit(this.field_22793, entry.label, columnWidth - 12), entry.action, x, y, columnWidth, buttonHeight));
        }
        int navY = this.field_22790 - 38;
        if (totalPages > 1) {
            // Previous and next stop at the first and last page instead of wrapping, then rebuild
            // so the new slice is laid out.
            this.method_37063(GuiTools.button(AmodI18n.tr("gui.prev_page"), button -> {
                page = Math.max(0, page - 1);
                this.method_41843();
            }, this.field_22789 / 2 - 170, navY, 105, buttonHeight));
            this.method_37063(GuiTools.button(AmodI18n.tr("gui.next_page"), button -> {
                page = Math.min(totalPages - 1, page + 1);
                this.method_41843();
            }, this.field_22789 / 2 + 65, navY, 105, buttonHeight));
        }
        // Prev spans centre-170 to centre-65, Back centre-55 to centre+55 and Next centre+65 to
        // centre+170, leaving 10 px gaps.
        this.method_37063(GuiTools.button(AmodI18n.tr("common.back"), button -> this.method_25419(), this.field_22789 / 2 - 55, navY, 110, buttonHeight));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int panelWidth = Math.min(this.field_22789 - 24, 560);
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        // The panel runs from y 26 to height-48, so the page counter at height-55 sits inside it
        // and the navigation row at height-38 sits below.
        GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
        GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("eui.editor.title"), AmodI18n.tr("eui.editor.subtitle"), panelX, 26, panelWidth);
        GuiTools.drawScanline(context, panelX, 26, panelWidth, this.field_22790 - 74, delta);
        if (totalPages > 1) GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("gui.page", page + 1, totalPages), this.field_22789 / 2, this.field_22790 - 55, 160, gui.mutedTextColor);
        // Called after the panel drawing so what it draws lands on top of it.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Saves first, so the final state reaches disk even when no change made its own save, then
     * switches to the parent only when field_22787 is set.
     */
    @Override public void method_25419() { AmodConfig.save(); if (this.field_22787 != null) this.field_22787.method_1507(parent); }

    private List<Entry> entries() {
        List<Entry> entries = new ArrayList<>();
        AmodConfig.EuiOptions eui = AmodConfig.data().eui;
        // Order here is the paging order: 32 entries, toggles reading and writing eui fields
        // through lambdas.
        addToggle(entries, AmodI18n.tr("eui.enabled_short"), () -> eui.enabled, value -> eui.enabled = value);
        addToggle(entries, AmodI18n.tr("eui.corner_button"), () -> eui.cornerButton, value -> eui.cornerButton = value);
        // Each text entry opens EuiTextEditScreen with this screen as parent and its own Target,
        // so the edit returns here.
        add(entries, AmodI18n.tr("eui.edit_title"), button -> field_22787.method_1507(new EuiTextEditScreen(this, EuiTextEditScreen.Target.TITLE)));
        add(entries, AmodI18n.tr("eui.edit_subtitle"), button -> field_22787.method_1507(new EuiTextEditScreen(this, EuiTextEditScreen.Target.SUBTITLE)));
        add(entries, AmodI18n.tr("eui.edit_singleplayer"), button -> field_22787.method_1507(new EuiTextEditScreen(this, EuiTextEditScreen.Target.SINGLEPLAYER)));
        add(entries, AmodI18n.tr("eui.edit_multiplayer"), button -> field_22787.method_1507(new EuiTextEditScreen(this, EuiTextEditScreen.Target.MULTIPLAYER)));
        add(entries, AmodI18n.tr("eui.edit_realms"), button -> field_22787.method_1507(new EuiTextEditScreen(this, EuiTextEditScreen.Target.REALMS)));
        add(entries, AmodI18n.tr("eui.edit_options"), button -> field_22787.method_1507(new EuiTextEditScreen(this, EuiTextEditScreen.Target.OPTIONS)));
        add(entries, AmodI18n.tr("eui.edit_quit"), button -> field_22787.method_1507(new EuiTextEditScreen(this, EuiTextEditScreen.Target.QUIT)));
        addToggle(entries, AmodI18n.tr("eui.background_gradient"), () -> eui.backgroundGradient, value -> eui.backgroundGradient = value);
        // The new colour comes from GuiConfigScreen.nextColor given the current value and a
        // palette; background, button and accent colours use COLORS, text colours use TEXTS.
        add(entries, AmodI18n.tr("eui.background_start", GuiConfigScreen.hex(eui.backgroundStartColor)), button -> { eui.backgroundStartColor = GuiConfigScreen.nextColor(eui.backgroundStartColor, GuiConfigScreen.COLORS); saveRebuild(); });
        add(entries, AmodI18n.tr("eui.background_end", GuiConfigScreen.hex(eui.backgroundEndColor)), button -> { eui.backgroundEndColor = GuiConfigScreen.nextColor(eui.backgroundEndColor, GuiConfigScreen.COLORS); saveRebuild(); });
        // Cycles 125, 140, ..., 245, then wraps to 125. A value off that step, such as 240, passes
        // 245 (240 + 15 = 255) and wraps straight to 125.
        add(entries, AmodI18n.tr("eui.background_alpha", eui.backgroundAlpha), button -> { eui.backgroundAlpha += 15; if (eui.backgroundAlpha > 245) eui.backgroundAlpha = 125; saveRebuild(); });
        addToggle(entries, AmodI18n.tr("eui.background_image"), () -> eui.backgroundImage, value -> eui.backgroundImage = value);
        add(entries, AmodI18n.tr("eui.edit_background_path"), button -> field_22787.method_1507(new EuiTextEditScreen(this, EuiTextEditScreen.Target.BACKGROUND_PATH)));
        add(entries, AmodI18n.tr("eui.accent", GuiConfigScreen.hex(eui.accentColor)), button -> { eui.accentColor = GuiConfigScreen.nextColor(eui.accentColor, GuiConfigScreen.COLORS); saveRebuild(); });
        add(entries, AmodI18n.tr("eui.text_color", GuiConfigScreen.hex(eui.textColor)), button -> { eui.textColor = GuiConfigScreen.nextColor(eui.textColor, GuiConfigScreen.TEXTS); saveRebuild(); });
        addToggle(entries, AmodI18n.tr("eui.button_gradient"), () -> eui.buttonGradient, value -> eui.buttonGradient = value);
        add(entries, AmodI18n.tr("eui.button_start", GuiConfigScreen.hex(eui.buttonStartColor)), button -> { eui.buttonStartColor = GuiConfigScreen.nextColor(eui.buttonStartColor, GuiConfigScreen.COLORS); saveRebuild(); });
        add(entries, AmodI18n.tr("eui.button_end", GuiConfigScreen.hex(eui.buttonEndColor)), button -> { eui.buttonEndColor = GuiConfigScreen.nextColor(eui.buttonEndColor, GuiConfigScreen.COLORS); saveRebuild(); });
        add(entries, AmodI18n.tr("eui.button_text", GuiConfigScreen.hex(eui.buttonTextColor)), button -> { eui.buttonTextColor = GuiConfigScreen.nextColor(eui.buttonTextColor, GuiConfigScreen.TEXTS); saveRebuild(); });
        // Style cycles 0 to 3 and wraps. styleName uses floorMod, so a stored -1 still shows as
        // outline, and pressing then sets (-1 + 1) % 4 = 0.
        add(entries, AmodI18n.tr("eui.button_style", styleName(eui.buttonStyle)), button -> { eui.buttonStyle = (eui.buttonStyle + 1) % 4; saveRebuild(); });
        // Width climbs by 10 from 150 to 280, then 290 exceeds the cap and wraps to 150.
        add(entries, AmodI18n.tr("eui.button_width", eui.buttonWidth), button -> { eui.buttonWidth += 10; if (eui.buttonWidth > 280) eui.buttonWidth = 150; saveRebuild(); });
        // Height climbs by 2 from 18 to 32, then wraps to 18.
        add(entries, AmodI18n.tr("eui.button_height", eui.buttonHeight), button -> { eui.buttonHeight += 2; if (eui.buttonHeight > 32) eui.buttonHeight = 18; saveRebuild(); });
        add(entries, AmodI18n.tr("eui.button_x", eui.buttonOffsetX), button -> { eui.buttonOffsetX += 10; if (eui.buttonOffsetX > 120) eui.buttonOffsetX = -120; saveRebuild(); });
        // Unlike X, which wraps to -120, Y wraps to -80, so 120 + 10 = 130 becomes -80.
        add(entries, AmodI18n.tr("eui.button_y", eui.buttonOffsetY), button -> { eui.buttonOffsetY += 10; if (eui.buttonOffsetY > 120) eui.buttonOffsetY = -80; saveRebuild(); });
        addToggle(entries, AmodI18n.tr("eui.title_panel"), () -> eui.showTitlePanel, value -> eui.showTitlePanel = value);
        addToggle(entries, AmodI18n.tr("eui.animated_accent"), () -> eui.animatedAccent, value -> eui.animatedAccent = value);
        addToggle(entries, AmodI18n.tr("eui.build_stamp"), () -> eui.showBuildStamp, value -> eui.showBuildStamp = value);
        // Presets overwrite only the fields they name; everything else keeps its current value.
        add(entries, AmodI18n.tr("eui.preset.clean"), button -> presetClean());
        add(entries, AmodI18n.tr("eui.preset.neon"), button -> presetNeon());
        add(entries, AmodI18n.tr("eui.preset.photo"), button -> presetPhoto());
        return entries;
    }

    /**
     * The label shows the value at build time, while the action reads the getter at press time and
     * stores its negation, so it always flips the live value.
     */
    private void addToggle(List<Entry> entries, String label, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        add(entries, label + ": " + AmodI18n.bool(getter.get()), button -> { setter.accept(!getter.get()); saveRebuild(); });
    }

    private void add(List<Entry> entries, String label, class_4185.class_4241 action) { entries.add(new Entry(label, action)); }
    /**
     * Persists the config, then rebuilds so labels that embed values are regenerated.
     */
    private void saveRebuild() { AmodConfig.save(); this.method_41843(); }
    private void presetClean() { AmodConfig.EuiOptions eui = AmodConfig.data().eui; eui.backgroundGradient = true; eui.backgroundImage = false; eui.backgroundStartColor = 0x101014; eui.backgroundEndColor = 0x1B3140; eui.accentColor = 0x48D597; eui.buttonStartColor = 0x1E2633; eui.buttonEndColor = 0x123526; eui.buttonStyle = 0; saveRebuild(); }
    /**
     * Besides colours and style, this preset also switches animatedAccent on; presetClean leaves
     * that flag as it is.
     */
    private void presetNeon() { AmodConfig.EuiOptions eui = AmodConfig.data().eui; eui.backgroundGradient = true; eui.backgroundImage = false; eui.backgroundStartColor = 0x0B1020; eui.backgroundEndColor = 0x25184B; eui.accentColor = 0x7DE2D1; eui.buttonStartColor = 0x101C3C; eui.buttonEndColor = 0x123A4A; eui.buttonStyle = 2; eui.animatedAccent = true; saveRebuild(); }
    /**
     * Points the image path at AmodConfig.euiBackgroundImportPath() and sets alpha to 210, a value
     * the alpha button's step cycle does not produce from 125.
     */
    private void presetPhoto() { AmodConfig.EuiOptions eui = AmodConfig.data().eui; eui.backgroundGradient = false; eui.backgroundImage = true; eui.backgroundImagePath = AmodConfig.euiBackgroundImportPath().toString(); eui.backgroundAlpha = 210; eui.buttonStyle = 1; saveRebuild(); }

    /**
     * Maps any int into 0..3 with floorMod; 0 and any unmatched case fall to the clean style name.
     */
    static String styleName(int style) { return switch (Math.floorMod(style, 4)) { case 1 -> AmodI18n.tr("eui.style.glass"); case 2 -> AmodI18n.tr("eui.style.neon"); case 3 -> AmodI18n.tr("eui.style.outline"); default -> AmodI18n.tr("eui.style.clean"); }; }

    /**
     * Pairs a ready-made label with the press action given to GuiTools.button.
     */
    private record Entry(String label, class_4185.class_4241 action) {}
}
