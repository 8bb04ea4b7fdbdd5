/*
 * Shows one section of the GUI settings as a paged grid of buttons, each of which changes a value
 * in the shared AmodConfig GUI options or applies a preset. Every init rebuilds the section's
 * entries from the current config, so the labels show the values of that moment. A press runs its
 * action, then saveRebuild writes the config and re-runs init. The page index is kept across those
 * rebuilds and re-clamped to a page count that depends on window height and panel width. Every
 * button except Undo records an undo snapshot first, and closing saves the config and returns to
 * the parent screen.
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
 * Sub-screen for a single GuiConfigScreen.Section that lays out, pages and renders that section's
 * entries and gives control back to the parent when closed.
 */
public class GuiEditorSubScreen extends class_437 {
    private final class_437 parent;
    private final GuiConfigScreen.Section section;
    /**
     * Zero-based page index; it is a field rather than a local so it survives re-init, and a
     * rebuild after a press stays on the same page unless the page count shrinks.
     */
    private int page;
    /**
     * Recomputed in every init and read by render for the page label and by the next-page button
     * as its upper bound; starting at 1 means render before the first init shows no page label.
     */
    private int totalPages = 1;

    public GuiEditorSubScreen(class_437 parent, GuiConfigScreen.Section section) {
        // The screen title is the translated section title, the same text render draws in the
        // header.
        super(class_2561.method_43470(AmodI18n.tr(section.titleKey)));
        this.parent = parent;
        this.section = section;
    }

    /**
     * Fills the current page with entry buttons. With height 300, buttonHeight 20 and spacing 5,
     * step is 25 and rows is (300 - 66 - 58) / 25 = 7; a panel 520 px or wider gives two columns,
     * so 14 entries fit on each page.
     */
    @Override
    protected void method_25426() {
        List<Entry> entries = entries();
        int w = GuiConfigScreen.panelWidth();
        int left = field_22789 / 2 - w / 2;
        int h = GuiTools.buttonHeight();
        int step = h + GuiTools.buttonSpacing();
        int top = 66;
        int bottom = 58;
        int columns = w >= 520 ? 2 : 1;
        // The max(1) keeps at least one row on a very short window, so perPage is never zero and
        // the page division below cannot divide by zero.
        int rows = Math.max(1, (field_22790 - top - bottom) / step);
        int perPage = Math.max(1, rows * columns);
        // Ceiling division: 30 entries at 14 per page give (30 + 13) / 14 = 3 pages; an empty list
        // still counts as one page.
        totalPages = Math.max(1, (entries.size() + perPage - 1) / perPage);
        // A resize or rebuild can lower the page count, so a stale index is pulled back to the
        // last existing page, and never below 0.
        page = Math.max(0, Math.min(page, totalPages - 1));

        int start = page * perPage;
        // On page 2 of the example above, start is 28 and end is min(30, 42) = 30, so only two
        // buttons are placed.
        int end = Math.min(entries.size(), start + perPage);
        // Two columns use 16 px margins and a 10 px gap, so 16 + buttonWidth + 10 + buttonWidth +
        // 16 = w. For w = 560 that gives buttonWidth = 259. A single column is capped at 270 px
        // wide.
        int buttonWidth = columns == 2 ? (w - 42) / 2 : Math.min(270, w - 32);

        for (int index = start; index < end; index++) {
            int local = index - start;
            // two columns are filled top to bottom, then left to right
            int column = columns == 2 ? local / rows : 0;
            // With 7 rows, local index 9 lands in column 1, row 2; a single column centres each
            // button on the screen instead of using the left margin.
            int row = columns == 2 ? local % rows : local;
            int x = columns == 2 ? left + 16 + column * (buttonWidth + 10) : field_22789 / 2 - buttonWidth / 2;
            int y = top + row * step;
            Entry entry = entries.get(index);
            // The label is shortened to 12 px less than the button width so text keeps clear of
            // the button edges.
            method_37063(GuiTools.button(GuiTools.fit(field_22793, entry.label, buttonWidth - 12), entry.action, x, y, buttonWidth, h));
        }

        // The navigation row sits 38 px above the bottom, below the panel, which render ends at
        // height - 48.
        int navY = field_22790 - 38;
        if (totalPages > 1) {
            // Previous spans centre -170 to -65 and Next spans +65 to +170, leaving 10 px gaps
            // around the 110 px Back button at -55 to +55.
            method_37063(GuiTools.button(AmodI18n.tr("gui.prev_page"), b -> {
                page = Math.max(0, page - 1);
                method_41843();
            }, field_22789 / 2 - 170, navY, 105, h));
            method_37063(GuiTools.button(AmodI18n.tr("gui.next_page"), b -> {
                page = Math.min(totalPages - 1, page + 1);
                method_41843();
            }, field_22789 / 2 + 65, navY, 105, h));
        }
        // Back goes through method_25419, so leaving by this button also saves the config.
        method_37063(GuiTools.button(AmodI18n.tr("common.back"), b -> method_25419(), field_22789 / 2 - 55, navY, 110, h));
    }

    /**
     * Draws the background, the panel and its header, the page label, scanline and author mark,
     * then calls super last so the buttons are drawn over all the decoration.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int w = GuiConfigScreen.panelWidth();
        int left = field_22789 / 2 - w / 2;
        int top = 26;
        // The panel starts 26 px from the top and stops 48 px from the bottom of the window.
        int h = field_22790 - 74;
        GuiTools.drawStyledPanel(context, left, top, w, h);
        GuiTools.drawHeader(context, field_22793, AmodI18n.tr(section.titleKey), AmodI18n.tr(section.subtitleKey), left, top, w);
        if (totalPages > 1) {
            // The page label is shown 1-based, so page index 0 of 3 reads as page 1 of 3.
            GuiTools.drawCenteredFit(context, field_22793, AmodI18n.tr("gui.page", page + 1, totalPages), field_22789 / 2, field_22790 - 55, 160, gui.mutedTextColor);
        }
        GuiTools.drawScanline(context, left, top, w, h, delta);
        GuiTools.drawAuthor(context, field_22793, field_22789 / 2, field_22790 - 52);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Closing saves first, so changes are kept even when no button press saved them; field_22787
     * is checked for null before switching back to the parent.
     */
    @Override
    public void method_25419() {
        AmodConfig.save();
        if (field_22787 != null) field_22787.method_1507(parent);
    }

    /**
     * A section without a case here yields an empty list, which gives one page holding only the
     * Back button.
     */
    private List<Entry> entries() {
        List<Entry> entries = new ArrayList<>();
        switch (section) {
            case THEME -> themeEntries(entries);
            case BUTTONS -> buttonEntries(entries);
            case LAYOUT -> layoutEntries(entries);
            case HUD -> hudEntries(entries);
            case PRESETS -> presetEntries(entries);
            default -> {
            }
        }
        return entries;
    }

    private void themeEntries(List<Entry> entries) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // Label shows the current theme name, read when the entries were built.
        add(entries, AmodI18n.tr("gui.theme", GuiConfigScreen.themeName(gui.theme)), b -> {
            // floorMod keeps the index in range even if the stored theme is negative. Theme 4 goes
            // through a confirmation screen: confirming applies it and returns here, cancelling
            // returns here without applying it. The undo
            // snapshot is taken when this button is pressed, before the confirmation is shown.
            int next = Math.floorMod(gui.theme + 1, GuiConfigScreen.THEMES.length);
            if (next == 4) {
                field_22787.method_1507(new ConfirmDangerScreen(this, AmodI18n.tr("gui.theme.restart"), AmodI18n.tr("gui.theme.restart_warning"), 2, () -> {
                    GuiConfigScreen.applyTheme(4);
                    saveRebuild();
                    field_22787.method_1507(this);
                }));
            } else {
                GuiConfigScreen.applyTheme(next);
                saveRebuild();
            }
        });
        // Accent changes go through cycleAccent, which also moves the text gradient end colour.
        add(entries, AmodI18n.tr("gui.accent", GuiConfigScreen.hex(gui.accentColor)), b -> cycleAccent());
        add(entries, AmodI18n.tr("gui.text", GuiConfigScreen.hex(gui.textColor)), b -> {
            gui.textColor = GuiConfigScreen.nextColor(gui.textColor, GuiConfigScreen.TEXTS);
            saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.muted_text", GuiConfigScreen.hex(gui.mutedTextColor)), b -> {
            gui.mutedTextColor = GuiConfigScreen.nextColor(gui.mutedTextColor, GuiConfigScreen.MUTED);
            saveRebuild();
        });
        addToggle(entries, AmodI18n.tr("gui.panel_gradient"), () -> gui.panelGradient, v -> gui.panelGradient = v);
        add(entries, AmodI18n.tr("gui.panel_gradient_start", GuiConfigScreen.hex(gui.panelGradientStartColor)), b -> {
            gui.panelGradientStartColor = GuiConfigScreen.nextColor(gui.panelGradientStartColor, GuiConfigScreen.COLORS);
            saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.panel_gradient_end", GuiConfigScreen.hex(gui.panelGradientEndColor)), b -> {
            gui.panelGradientEndColor = GuiConfigScreen.nextColor(gui.panelGradientEndColor, GuiConfigScreen.COLORS);
            saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.panel_alpha", gui.panelAlpha), b -> {
            // Alpha steps by 20 from 110 up to 230; from 230 it reaches 250, which is over the
            // limit, so it wraps to 110.
            gui.panelAlpha += 20; if (gui.panelAlpha > 230) gui.panelAlpha = 110; saveRebuild();
        });
    }

    private void buttonEntries(List<Entry> entries) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        add(entries, AmodI18n.tr("gui.button_style", GuiConfigScreen.buttonStyleName(gui.buttonStyle)), b -> {
            // Style cycles through 0, 1, 2 and then back to 0.
            gui.buttonStyle = (gui.buttonStyle + 1) % 3; saveRebuild();
        });
        addToggle(entries, AmodI18n.tr("gui.button_gradient"), () -> gui.buttonGradient, v -> gui.buttonGradient = v);
        add(entries, AmodI18n.tr("gui.button_gradient_start", GuiConfigScreen.hex(gui.buttonGradientStartColor)), b -> {
            gui.buttonGradientStartColor = GuiConfigScreen.nextColor(gui.buttonGradientStartColor, GuiConfigScreen.COLORS);
            saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.button_gradient_end", GuiConfigScreen.hex(gui.buttonGradientEndColor)), b -> {
            gui.buttonGradientEndColor = GuiConfigScreen.nextColor(gui.buttonGradientEndColor, GuiConfigScreen.COLORS);
            saveRebuild();
        });
        addToggle(entries, AmodI18n.tr("gui.text_gradient"), () -> gui.textGradient, v -> gui.textGradient = v);
        add(entries, AmodI18n.tr("gui.text_gradient_start", GuiConfigScreen.hex(gui.textGradientStartColor)), b -> {
            gui.textGradientStartColor = GuiConfigScreen.nextColor(gui.textGradientStartColor, GuiConfigScreen.TEXTS);
            saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.text_gradient_end", GuiConfigScreen.hex(gui.textGradientEndColor)), b -> {
            gui.textGradientEndColor = GuiConfigScreen.nextColor(gui.textGradientEndColor, GuiConfigScreen.COLORS);
            saveRebuild();
        });
        addToggle(entries, AmodI18n.tr("gui.icons"), () -> gui.showIcons, v -> gui.showIcons = v);
        addToggle(entries, AmodI18n.tr("gui.action_sounds"), () -> gui.actionSounds, v -> gui.actionSounds = v);
    }

    private void layoutEntries(List<Entry> entries) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        add(entries, AmodI18n.tr("gui.button_height", gui.buttonHeight), b -> {
            // Height cycles 18, 20 and so on up to 28; from 28 it reaches 30 and wraps to 18.
            gui.buttonHeight += 2; if (gui.buttonHeight > 28) gui.buttonHeight = 18; saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.button_spacing", gui.buttonSpacing), b -> {
            // Spacing cycles 4 through 14; from 14 it reaches 15 and wraps to 4.
            gui.buttonSpacing++; if (gui.buttonSpacing > 14) gui.buttonSpacing = 4; saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.menu_width", gui.mainPanelWidth), b -> {
            // Width cycles 392, 420, 448, 476, 504, 532, 560; from 560 it reaches 588 and wraps to
            // 392.
            gui.mainPanelWidth += 28; if (gui.mainPanelWidth > 560) gui.mainPanelWidth = 392; saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.layout.comfy"), b -> {
            // The presets' heights and spacings lie on the cycles above. The comfy width of 500
            // does not, so from there the width steps 528, 556, then wraps to 392.
            gui.buttonHeight = 24; gui.buttonSpacing = 9; gui.mainPanelWidth = 500; gui.compactMode = false; saveRebuild();
        });
        // Each layout preset also sets compactMode, which the compact toggle further down can flip
        // on its own afterwards.
        add(entries, AmodI18n.tr("gui.layout.compact"), b -> {
            gui.buttonHeight = 20; gui.buttonSpacing = 5; gui.mainPanelWidth = 420; gui.compactMode = true; saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.layout.wide"), b -> {
            gui.buttonHeight = 24; gui.buttonSpacing = 10; gui.mainPanelWidth = 560; gui.compactMode = false; saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.layout.mobile"), b -> {
            gui.buttonHeight = 22; gui.buttonSpacing = 7; gui.mainPanelWidth = 392; gui.compactMode = true; saveRebuild();
        });
        addToggle(entries, AmodI18n.tr("gui.compact_layout"), () -> gui.compactMode, v -> gui.compactMode = v);
        addToggle(entries, AmodI18n.tr("gui.show_disabled_modules"), () -> gui.showDisabledModules, v -> gui.showDisabledModules = v);
        addToggle(entries, AmodI18n.tr("gui.decorative_frame"), () -> gui.decorativeFrame, v -> gui.decorativeFrame = v);
    }

    private void hudEntries(List<Entry> entries) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        addToggle(entries, AmodI18n.tr("gui.vanilla_hud_safe"), () -> gui.vanillaHudSafeMode, v -> gui.vanillaHudSafeMode = v);
        addToggle(entries, AmodI18n.tr("gui.background_grid"), () -> gui.backgroundGrid, v -> gui.backgroundGrid = v);
        addToggle(entries, AmodI18n.tr("gui.scanline"), () -> gui.scanline, v -> gui.scanline = v);
        addToggle(entries, AmodI18n.tr("gui.corner_brackets"), () -> gui.cornerBrackets, v -> gui.cornerBrackets = v);
        addToggle(entries, AmodI18n.tr("gui.custom_hud_icons"), () -> gui.customHudIcons, v -> gui.customHudIcons = v);
        addToggle(entries, AmodI18n.tr("gui.hud_panel_frames"), () -> gui.hudPanelFrames, v -> gui.hudPanelFrames = v);
        addToggle(entries, AmodI18n.tr("gui.author_marks"), () -> gui.showAuthorMarks, v -> gui.showAuthorMarks = v);
        // Intensity cycles 0 to 3 and then wraps to 0.
        add(entries, AmodI18n.tr("gui.decoration_power", gui.decorationIntensity), b -> {
            gui.decorationIntensity++; if (gui.decorationIntensity > 3) gui.decorationIntensity = 0; saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.hud_style", GuiConfigScreen.hudStyleName(gui.hudStyle)), b -> {
            gui.hudStyle = (gui.hudStyle + 1) % 3; saveRebuild();
        });
        // Opens the icon editor with this screen as its parent; like every add entry it records an
        // undo snapshot even though nothing here changes the config.
        add(entries, AmodI18n.tr("gui.custom_icons_editor"), b -> field_22787.method_1507(new CustomIconsScreen(this)));
    }

    private void presetEntries(List<Entry> entries) {
        // Undo uses addRaw, so pressing it does not first record the current state as a new
        // snapshot.
        addRaw(entries, AmodI18n.tr("gui.undo"), b -> { AmodConfig.undoLastChange(); saveRebuild(); });
        add(entries, AmodI18n.tr("gui.theme.clean"), b -> presetTheme(0));
        add(entries, AmodI18n.tr("gui.theme.graphite"), b -> presetTheme(1));
        add(entries, AmodI18n.tr("gui.theme.forest"), b -> presetTheme(2));
        add(entries, AmodI18n.tr("gui.theme.ice"), b -> presetTheme(3));
        // Same confirmation and restore path as reaching theme 4 through the theme button;
        // confirming applies theme 4, saves and returns to this screen.
        add(entries, AmodI18n.tr("gui.theme.restart"), b -> field_22787.method_1507(new ConfirmDangerScreen(this,
                AmodI18n.tr("gui.theme.restart"), AmodI18n.tr("gui.theme.restart_warning"), 2, () -> {
            GuiConfigScreen.applyTheme(4);
            saveRebuild();
            field_22787.method_1507(this);
        })));
        add(entries, AmodI18n.tr("gui.pvp_preset"), b -> {
            // setAllModules runs first, so the flags set after it take effect over whatever it
            // sets.
            AmodConfig.setAllModules(true);
            AmodConfig.data().trapdev.showHUD = false;
            AmodConfig.data().trapdev.showTrapScanner = false;
            AmodConfig.data().ekitpvp.hudVisible = true;
            AmodConfig.data().ekitpvp.targetHudEnabled = true;
            AmodConfig.data().ekitpvp.combatAssistant = true;
            saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.trap_preset"), b -> {
            AmodConfig.setAllModules(true);
            AmodConfig.data().ekitpvp.targetHudEnabled = false;
            AmodConfig.data().trapdev.showHUD = true;
            AmodConfig.data().trapdev.showTrapScanner = true;
            AmodConfig.data().trapdev.showBarriers = true;
            saveRebuild();
        });
        add(entries, AmodI18n.tr("gui.clean_preset"), b -> {
            // Turns every module off through setAllModules, then switches on the vanilla HUD safe
            // mode.
            AmodConfig.setAllModules(false);
            AmodConfig.data().gui.vanillaHudSafeMode = true;
            saveRebuild();
        });
    }

    /**
     * Moves the accent to the next colour in COLORS and copies it into the text gradient end, so
     * that gradient ends on the accent until its own button changes it.
     */
    private void cycleAccent() {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        gui.accentColor = GuiConfigScreen.nextColor(gui.accentColor, GuiConfigScreen.COLORS);
        gui.textGradientEndColor = gui.accentColor;
        saveRebuild();
    }

    /**
     * Applies a theme preset by index and rebuilds so every label shows the new colours.
     */
    private void presetTheme(int theme) {
        GuiConfigScreen.applyTheme(theme);
        saveRebuild();
    }

    /**
     * The getter is called again at press time, so the flip uses the value current then rather
     * than the one shown in the label.
     */
    private void addToggle(List<Entry> entries, String label, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        add(entries, label + ": " + AmodI18n.bool(getter.get()), b -> {
            setter.accept(!getter.get());
            saveRebuild();
        });
    }

    // records an undo snapshot before running the action
    private void add(List<Entry> entries, String label, class_4185.class_4241 action) {
        // The snapshot is taken before the action runs, so it holds the state from before this
        // press.
        entries.add(new Entry(label, button -> {
            AmodConfig.rememberUndo();
            action.onPress(button);
        }));
    }

    // runs the action without recording an undo snapshot
    private void addRaw(List<Entry> entries, String label, class_4185.class_4241 action) {
        entries.add(new Entry(label, button -> action.onPress(button)));
    }

    /**
     * Saving comes before re-init, and re-init rebuilds every entry so the labels show the values
     * just written; the page index is kept.
     */
    private void saveRebuild() {
        AmodConfig.save();
        method_41843();
    }

    /**
     * One button: the label as shown and the press action, already wrapped with the undo snapshot
     * when built by add.
     */
    private record Entry(String label, class_4185.class_4241 action) {
    }
}
