/*
 * The menu key's hub screen. Init builds an ordered map from button label to a screen factory,
 * then lays the entries out in a three-column grid that shrinks its row step to fit the window
 * height. A Back button returns to the parent. Render draws the shared panel, header and scanline
 * before the buttons. SavesScreen reuses panelWidth so both screens get the same panel width.
 */
package pl.ralletra.screen;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;

/**
 * The menu key's screen: one button for each menu screen and HUD editor, in three columns. Every
 * screen opens with this one as its parent.
 */
public class MainMenuScreen extends class_437 {
    /**
     * Each of these modules gets an ExtraHudEditorScreen built with the module as its argument,
     * after the EKitPvP and ECombat editors.
     */
    private static final FeatureModule[] EXTRA_HUDS = {FeatureModule.EINFO, FeatureModule.EPERFORMANCE, FeatureModule.ETRACKER, FeatureModule.EARMORHUD, FeatureModule.EPOTIONS, FeatureModule.ECOMBO, FeatureModule.ECLICKDELAY, FeatureModule.EHITBOXVIEWER};
    private static final int COLUMNS = 3;
    private final class_437 parent;

    public MainMenuScreen(class_437 parent) {
        super(class_2561.method_43470("RalleTra"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Insertion order is button order. Keys are the labels, so two labels that translate to
        // the same text would collapse into one button, with the later put winning.
        Map<String, Supplier<class_437>> screens = new LinkedHashMap<>();
        // Suppliers build a new screen only when its button is clicked, and a fresh one each time.
        screens.put(AmodI18n.tr("main.keybinds"), () -> new CommandKeybindsScreen(this));
        screens.put(AmodI18n.tr("main.gui_style"), () -> new GuiConfigScreen(this));
        screens.put(AmodI18n.tr("main.icons"), () -> new CustomIconsScreen(this));
        screens.put(AmodI18n.tr("main.prefs"), () -> new ClientPreferencesScreen(this));
        screens.put(AmodI18n.tr("main.saves"), () -> new SavesScreen(this));
        screens.put(AmodI18n.tr("main.configs"), () -> new ModuleConfigsScreen(this));
        screens.put(AmodI18n.tr("main.settings"), () -> new DangerSettingsScreen(this));
        screens.put(AmodI18n.tr("language.button"), () -> new LanguageScreen(this));
        screens.put(AmodI18n.tr("friends.title"), () -> new FriendSystemScreen(this));
        screens.put(AmodI18n.tr("eui.title"), () -> new EuiMenuScreen(this));
        // The trailing space separates the prefix from each module's display name.
        String hud = AmodI18n.tr("main.hud_editor") + " ";
        screens.put(hud + FeatureModule.EKITPVP.displayName(), () -> new EKitHudEditorScreen(this));
        screens.put(hud + FeatureModule.ECOMBAT.displayName(), () -> new ECombatHudEditorScreen(this));
        for (FeatureModule module : EXTRA_HUDS) {
            screens.put(hud + module.displayName(), () -> new ExtraHudEditorScreen(this, module));
        }
        int width = panelWidth(this.field_22789);
        int left = this.field_22789 / 2 - width / 2 + 16;
        int gap = GuiTools.buttonSpacing();
        // Example: a 480 px window with spacing 4 gives a 456 px panel and columns of (456 - 32 -
        // 8) / 3 = 138 px.
        int colWidth = (width - 32 - gap * (COLUMNS - 1)) / COLUMNS;
        // The rows share y 38 to height - 36, so a 240 px window gets 7 rows at a 23 px step.
        int rows = (screens.size() + COLUMNS - 1) / COLUMNS;
        int step = Math.min(GuiTools.buttonHeight() + gap, (this.field_22790 - 74) / rows);
        // Button height is kept at most step - 2, so adjacent rows always have at least a 2 px
        // gap.
        int h = Math.min(GuiTools.buttonHeight(), step - 2);
        int i = 0;
        for (Map.Entry<String, Supplier<class_437>> entry : screens.entrySet()) {
            Supplier<class_437> screen = entry.getValue();
            // i % COLUMNS picks the column and i / COLUMNS the row, filling left to right and then
            // down.
            this.method_37063(GuiTools.button(entry.getKey(), b -> this.field_22787.method_1507(screen.get()), left + i % COLUMNS * (colWidth + gap), 38 + i / COLUMNS * step, colWidth, h));
            i++;
        }
        // Back sits at height - 28, just below the panel, which ends at height - 32.
        this.method_37063(GuiTools.button(AmodI18n.tr("common.back"), b -> this.method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 28, 220, h));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        int width = panelWidth(this.field_22789);
        int x = this.field_22789 / 2 - width / 2;
        GuiTools.drawStyledPanel(context, x, 6, width, this.field_22790 - 38);
        GuiTools.drawHeader(context, this.field_22793, "RalleTra", AmodI18n.tr("main.subtitle"), x, 6, width);
        GuiTools.drawScanline(context, x, 6, width, this.field_22790 - 38, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
    }

    /**
     * Leaves a 24 px margin and caps the panel at 460 px.
     */
    static int panelWidth(int screenWidth) {
        return Math.min(screenWidth - 24, 460);
    }
}
