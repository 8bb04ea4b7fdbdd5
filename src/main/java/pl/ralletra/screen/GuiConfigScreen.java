/*
 * Main style editor. It lays out one button for each Section in a one- or two-column grid, and
 * each button opens a GuiEditorSubScreen for that section. Under each button it draws the
 * section's subtitle, and lower down a small live preview of the current colors. Its static
 * members serve other screens in the package: the palette and theme tables, color cycling, hex
 * formatting, style names, and applyTheme, which rewrites the whole color set in config. Init and
 * render work out the same grid geometry separately, so both must change together or the subtitles
 * drift away from their buttons.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class GuiConfigScreen extends class_437 {
    /**
     * Translation keys indexed by the stored theme number. The same index selects the palette
     * branch in applyTheme.
     */
    static final String[] THEMES = {"gui.theme.clean", "gui.theme.graphite", "gui.theme.forest", "gui.theme.ice", "gui.theme.restart"};
    /**
     * The order here is the cycling order used by nextColor.
     */
    static final int[] COLORS = {0x48D597, 0x5AA9FF, 0xFFD166, 0xFF5A5F, 0xC77DFF, 0xFFFFFF, 0x7DE2D1,
        0xFF9F1C, 0x9BFF6A, 0xB8C0FF, 0x0F172A, 0x1E2633};
    static final int[] TEXTS = {0xFFFFFF, 0xF2E9E4, 0xD9FFF5, 0xFFE8E8, 0xFFD166, 0xB8FFF4};
    static final int[] MUTED = {0xAAAAAA, 0x8FA3AD, 0xC7B299, 0x88CCAA, 0xCCCCCC, 0x9DB4C0};
    private final class_437 parent;

    public GuiConfigScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("gui.editor.title")));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int panelWidth = panelWidth();
        int panelX = this.field_22789 / 2 - panelWidth / 2;
            // Two columns when the panel is at least 430 wide. Example: a 560-wide panel gives
            // buttons (560 - 42) / 2 = 259 wide, with the second column 269 pixels to the right.
            int columns = panelWidth >= 430 ? 2 : 1;
            int buttonHeight = GuiTools.buttonHeight() + 2;
            int gap = GuiTools.buttonSpacing() + 2;
            int buttonWidth = columns == 2 ? (panelWidth - 42) / 2 : Math.min(260, panelWidth - 32);
            int startY = 68;
        for (int i = 0; i < Section.values().length; i++) {
            int col = columns == 2 ? i % 2 : 0;
            int row = columns == 2 ? i / 2 : i;
            int x = columns == 2 ? panelX + 16 + col * (buttonWidth + 10) : this.field_22789 / 2 - buttonWidth / 2;
            int y = startY + row * (buttonHeight + gap);
            Section section = Section.values()[i];
            // Passes this screen as the parent, so closing the subscreen comes back here.
            method_37063(GuiTools.button(AmodI18n.tr(section.titleKey), button -> this.field_22787.method_1507(new GuiEditorSubScreen(this, section)), x, y, buttonWidth, buttonHeight));
        }

            method_37063(GuiTools.button(AmodI18n.tr("common.back"), button -> method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 38, 220, GuiTools.buttonHeight()));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int panelWidth = panelWidth();
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
        GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("gui.editor.title"), AmodI18n.tr("gui.editor.subtitle"), panelX, 26, panelWidth);
        GuiTools.drawScanline(context, panelX, 26, panelWidth, this.field_22790 - 74, delta);
        // Repeats init's geometry exactly, so each subtitle lands 4 pixels under its button.
        int columns = panelWidth >= 430 ? 2 : 1;
        int buttonHeight = GuiTools.buttonHeight() + 2;
        int gap = GuiTools.buttonSpacing() + 2;
        int buttonWidth = columns == 2 ? (panelWidth - 42) / 2 : Math.min(260, panelWidth - 32);
        int startY = 68;
        for (int i = 0; i < Section.values().length; i++) {
            Section section = Section.values()[i];
            int col = columns == 2 ? i % 2 : 0;
            int row = columns == 2 ? i / 2 : i;
            int x = columns == 2 ? panelX + 16 + col * (buttonWidth + 10) : this.field_22789 / 2 - buttonWidth / 2;
            int y = startY + row * (buttonHeight + gap);
            GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr(section.subtitleKey), x + buttonWidth / 2, y + buttonHeight + 4, buttonWidth, gui.mutedTextColor);
        }
            // The preview is drawn only when the screen is taller than 280, so there is room above
            // the author line.
            if (this.field_22790 > 280) {
                drawPreview(context, panelX + 16, this.field_22790 - 104, panelWidth - 32, 36);
            }
        GuiTools.drawAuthor(context, this.field_22793, this.field_22789 / 2, this.field_22790 - 52);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        AmodConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    static int panelWidth() {
        // Clamps the configured width into 392..560, then caps it by the window-based limit.
        // Example: a setting of 700 gives 560, but a scaled window width of 400 gives a limit of
        // 376, so the result is 376.
        return Math.min(MinecraftWidth.safe(), Math.max(392, Math.min(560, AmodConfig.data().gui.mainPanelWidth)));
    }

    static String themeName(int theme) {
        // floorMod keeps any stored value in range. Example: -1 maps to the last key.
        return AmodI18n.tr(THEMES[Math.floorMod(theme, THEMES.length)]);
    }

    static String hex(int color) {
        // Drops the alpha byte and zero-pads to six digits, so 0x0F172A prints as "0F172A".
        return String.format("%06X", color & 0xFFFFFF);
    }

    static int nextColor(int current, int[] colors) {
        // Returns the entry after the first match, wrapping from the last entry to the first. A
        // color not in the array also restarts at the first entry.
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == current) {
                return colors[(i + 1) % colors.length];
            }
        }
        return colors[0];
    }

    static String buttonStyleName(int style) {
        // floorMod makes negative values wrap. Example: -1 gives 2.
        return switch (Math.floorMod(style, 3)) {
            case 1 -> AmodI18n.tr("gui.button.dense");
            case 2 -> AmodI18n.tr("gui.button.loud");
            default -> AmodI18n.tr("gui.button.clean");
        };
    }

    static String hudStyleName(int style) {
        return switch (Math.floorMod(style, 3)) {
            case 1 -> AmodI18n.tr("gui.hud.minimal");
            case 2 -> AmodI18n.tr("gui.hud.framed");
            default -> AmodI18n.tr("gui.hud.default");
        };
    }

    static void applyTheme(int theme) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // All seven decoration flags are cleared before the palette is set, so each theme starts
        // from plain panels. Only index 4 turns the panel gradient back on.
        gui.theme = Math.floorMod(theme, THEMES.length);
        gui.panelGradient = false;
        gui.buttonGradient = false;
        gui.textGradient = false;
        gui.decorativeFrame = false;
        gui.backgroundGrid = false;
        gui.scanline = false;
        gui.cornerBrackets = false;
        switch (gui.theme) {
            case 1 -> setPalette(0x16181D, 0x22252B, 0x202329, 0xB8C0FF, 0xFF5A5F, 0xF4F6F8, 0xA9B0BA, 0x16181D, 0x22252B, 0x202329, 0x2A2E36);
            case 2 -> setPalette(0x101813, 0x1B2B20, 0x18251D, 0x68D391, 0xF56565, 0xF4FFF7, 0xA5B8AA, 0x101813, 0x1B2B20, 0x18251D, 0x203326);
            case 3 -> setPalette(0x101820, 0x203040, 0x1C2833, 0x7DD3FC, 0xFB7185, 0xF8FFFF, 0xB7C7D3, 0x101820, 0x203040, 0x1C2833, 0x263847);
            case 4 -> {
                setPalette(0x1B0D0D, 0x4A1414, 0x2A1111, 0xFF3B3B, 0xFF1F1F, 0xFFF5F5, 0xE3A8A8, 0x1B0D0D, 0x4A1414, 0x2A1111, 0x551818);
                gui.panelGradient = true;
            }
            default -> setPalette(0x101014, 0x1C1C22, 0x18191F, 0x48D597, 0xFF5A5F, 0xFFFFFF, 0xA6A6A6, 0x101014, 0x1C1C22, 0x18191F, 0x20252A);
        }
        // The text gradient endpoints are copied from the palette just set, so they always match
        // the new text and accent colors.
        gui.textGradientStartColor = gui.textColor;
        gui.textGradientEndColor = gui.accentColor;
    }

    /**
     * The arguments are all plain ints taken by position, so each call must keep this exact order:
     * panel, header, row, accent, danger, text, muted, then the panel and button gradient pairs.
     */
    private static void setPalette(int panel, int header, int row, int accent, int danger, int text, int muted,
                                   int panelStart, int panelEnd, int buttonStart, int buttonEnd) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        gui.panelColor = panel;
        gui.headerColor = header;
        gui.rowColor = row;
        gui.accentColor = accent;
        gui.dangerColor = danger;
        gui.textColor = text;
        gui.mutedTextColor = muted;
        gui.panelGradientStartColor = panelStart;
        gui.panelGradientEndColor = panelEnd;
        gui.buttonGradientStartColor = buttonStart;
        gui.buttonGradientEndColor = buttonEnd;
    }

    private void drawPreview(class_332 context, int x, int y, int width, int height) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // The preview panel is a little more opaque than the configured alpha, capped at 210. It
        // uses the gradient endpoints only when that gradient is on, and otherwise a flat fill.
        GuiTools.drawGradientRect(context, x, y, width, height, Math.min(210, gui.panelAlpha + 25),
            gui.panelGradient ? gui.panelGradientStartColor : gui.panelColor,
            gui.panelGradient ? gui.panelGradientEndColor : gui.panelColor, false);
        context.method_49601(x, y, width, height, GuiTools.argb(190, gui.accentColor));
        GuiTools.drawFit(context, this.field_22793, AmodI18n.tr("gui.preview"), x + 8, y + 6, width / 2 - 12, gui.textColor);
        // The sample button is a third of the preview width but never narrower than 80,
        // right-aligned with an 8-pixel margin.
        int buttonW = Math.max(80, width / 3);
        int buttonX = x + width - buttonW - 8;
        int buttonY = y + 7;
        GuiTools.drawGradientRect(context, buttonX, buttonY, buttonW, 20, 185,
            gui.buttonGradient ? gui.buttonGradientStartColor : gui.rowColor,
            gui.buttonGradient ? gui.buttonGradientEndColor : gui.rowColor, false);
        context.method_49601(buttonX, buttonY, buttonW, 20, GuiTools.argb(180, gui.accentColor));
        // Draws the sample label with the text gradient when it is on, and otherwise in the plain
        // text color.
        if (gui.textGradient) {
            GuiTools.drawCenteredGradientText(context, this.field_22793, "AMod", buttonX + buttonW / 2, buttonY + 6, buttonW - 10,
                gui.textGradientStartColor, gui.textGradientEndColor);
        } else {
            GuiTools.drawCenteredFit(context, this.field_22793, "AMod", buttonX + buttonW / 2, buttonY + 6, buttonW - 10, gui.textColor);
        }
    }

    /**
     * Declaration order sets both the grid order and the index used to place each subtitle.
     */
    enum Section {
        THEME("gui.section.theme", "gui.section.theme.subtitle"),
        BUTTONS("gui.section.buttons", "gui.section.buttons.subtitle"),
        LAYOUT("gui.section.layout", "gui.section.layout.subtitle"),
        HUD("gui.section.hud", "gui.section.hud.subtitle"),
        PRESETS("gui.section.presets", "gui.section.presets.subtitle");

        final String titleKey;
        final String subtitleKey;

        Section(String titleKey, String subtitleKey) {
            this.titleKey = titleKey;
            this.subtitleKey = subtitleKey;
        }
    }

    private static final class MinecraftWidth {
        static int safe() {
            // Scaled window width minus a 24-pixel margin, with a floor of 280. Example: a
            // 400-wide window gives 376, and a 250-wide one gives 280.
            return Math.max(280, class_310.method_1551().method_22683().method_4486() - 24);
        }
    }
}
