package pl.ralletra.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ralletra.i18n.AmodI18n.bool;
import static pl.ralletra.i18n.AmodI18n.tr;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;
import pl.ralletra.module.FeatureModule;

/**
 * Drives the menu screens in the stand-in game's 854x480 window at GUI scale 1 as a user would,
 * from the menu key, and reads the config the presses leave.
 */
class MenuScreensTest {
    private static final Pattern WIDGET = Pattern.compile("(?m)^(?:button|field) \"(.*)\" (-?\\d+),(-?\\d+) (\\d+)x(\\d+)$");
    private Play play;

    @BeforeAll
    static void guiScaleOne() {
        System.setProperty("game.guiScale", "1");
    }

    @AfterAll
    static void guiScaleAuto() {
        System.clearProperty("game.guiScale");
    }

    @Test
    void mainScreenOpensEveryScreenAndBackReturns() {
        play = start();
        String hud = tr("main.hud_editor") + " ";
        String[][] screens = {{tr("main.keybinds"), "CommandKeybindsScreen"}, {tr("main.gui_style"), "GuiConfigScreen"}, {tr("main.icons"), "CustomIconsScreen"},
            {tr("main.prefs"), "ClientPreferencesScreen"}, {tr("main.saves"), "SavesScreen"}, {tr("main.configs"), "ModuleConfigsScreen"},
            {tr("main.settings"), "DangerSettingsScreen"}, {tr("language.button"), "LanguageScreen"}, {tr("friends.title"), "FriendSystemScreen"},
            {tr("eui.title"), "EuiMenuScreen"}, {hud + "EKitPvP", "EKitHudEditorScreen"}, {hud + "ECombat", "ECombatHudEditorScreen"}};
        for (String[] s : screens) {
            assertTrue(press(s[0]).contains("screen " + s[1] + " \""), s[0]);
            // The HUD editors have no buttons and close on Escape; friends return through Save.
            String back = s[1].endsWith("HudEditorScreen") ? play.run("key ESCAPE") : press(tr(s[1].startsWith("Friend") ? "common.save" : "common.back"));
            assertTrue(back.contains("screen MainMenuScreen"), s[0]);
        }
        for (FeatureModule m : new FeatureModule[] {FeatureModule.EINFO, FeatureModule.EPERFORMANCE, FeatureModule.ETRACKER, FeatureModule.EARMORHUD,
            FeatureModule.EPOTIONS, FeatureModule.ECOMBO, FeatureModule.ECLICKDELAY, FeatureModule.EHITBOXVIEWER}) {
            assertTrue(press(hud + m.displayName()).contains("screen ExtraHudEditorScreen \"" + tr("hud.editor.extra.title", m.displayName()) + "\""));
            assertTrue(play.run("key ESCAPE").contains("screen MainMenuScreen"));
        }
        assertTrue(press(tr("common.back")).contains("screen none"));
    }

    @Test
    void guiEditorAppliesThemeLayoutAndPresetAndUndoes() throws IOException {
        play = start();
        press(tr("main.gui_style"));
        press(tr("gui.section.theme"));
        press(tr("gui.theme", tr("gui.theme.clean")));
        assertEquals(1, gui().theme);
        assertEquals(12108031, gui().accentColor);
        press(tr("common.back"));
        press(tr("gui.section.layout"));
        for (int h = 22; h <= 28; h += 2) {
            press(tr("gui.button_height", h));
        }
        // Past 28 the height wraps to 18.
        assertEquals(18, gui().buttonHeight);
        press(tr("common.back"));
        press(tr("gui.section.presets"));
        press(tr("gui.theme.clean"));
        assertEquals(0, gui().theme);
        press(tr("gui.undo"));
        assertEquals(1, gui().theme);
        assertEquals(12108031, gui().accentColor);
        assertEquals(18, gui().buttonHeight);
        // Undo swaps, so a second one redoes the preset.
        press(tr("gui.undo"));
        assertEquals(0, gui().theme);
        assertEquals(4773271, saved().getAsJsonObject("gui").get("accentColor").getAsInt());
        assertEquals(18, saved().getAsJsonObject("gui").get("buttonHeight").getAsInt());
    }

    @Test
    void customIconsChangeColourStyleBackgroundPositionAndReset() throws IOException {
        play = start();
        press(tr("main.icons"));
        press("#48D597");
        press(tr("style.plain"));
        press(tr("icons.bg"));
        press("#B8C0FF");
        AmodConfig.CustomIconOptions first = AmodConfig.data().customIcons[0];
        assertEquals(0xFF5A5F, first.color);
        assertEquals(1, first.style);
        assertFalse(first.background);
        assertTrue(press(tr("icons.edit_positions")).contains("screen CustomIconPositionScreen"));
        // Icon 1 is grabbed 1 px inside its corner; icon 2 lands 6 px from the left edge and snaps to it.
        play.run("drag 9 121 109 61", "drag 9 145 7 145");
        assertEquals(108, first.x);
        assertEquals(60, first.y);
        assertEquals(0, AmodConfig.data().customIcons[1].x);
        assertEquals(108, saved().getAsJsonArray("customIcons").get(0).getAsJsonObject().get("x").getAsInt());
        assertTrue(play.run("key ESCAPE").contains("screen CustomIconsScreen"));
        press(tr("icons.reset"));
        AmodConfig.CustomIconOptions reset = AmodConfig.data().customIcons[0];
        assertEquals(8, reset.x);
        assertEquals(0x48D597, reset.color);
        assertTrue(reset.background);
        // Slots past the sixth keep their edits.
        assertEquals(0x48D597, AmodConfig.data().customIcons[6].color);
    }

    @Test
    void languageSwitchChangesEveryText() throws IOException {
        play = start();
        String polishKeys = tr("main.keybinds");
        String polishNone = tr("command.near.none");
        press(tr("language.button"));
        press("  " + tr("language.english.button"));
        assertEquals("en_us", saved().getAsJsonObject("gui").get("language").getAsString());
        assertNotEquals(polishKeys, tr("main.keybinds"));
        assertTrue(play.run("screen").contains("button \"> " + tr("language.english.button") + "\""));
        press(tr("common.back"));
        assertTrue(play.run("screen").contains("button \"" + tr("main.keybinds") + "\""));
        play.run("key ESCAPE");
        String near = play.run("chat /near");
        assertTrue(near.contains("chat: " + tr("command.near.none")));
        assertFalse(near.contains(polishNone));
        play.run("key RIGHT_SHIFT", "tick");
        press(tr("language.button"));
        press("  " + tr("language.polish.button"));
        assertEquals(polishKeys, tr("main.keybinds"));
    }

    @Test
    void preferencesToggleCycleAndOpenTheViewModelEditor() throws IOException {
        play = start();
        press(tr("main.prefs"));
        press(tr("prefs.clean_item_hud") + ": " + bool(true));
        assertTrue(play.run("screen").contains("\"" + tr("prefs.clean_item_hud") + ": " + bool(false) + "\""));
        press(tr("prefs.zoom") + ": 300");
        assertTrue(press(tr("prefs.viewmodel")).contains("screen ViewModelEditorScreen"));
        assertTrue(play.run("key ESCAPE").contains("screen ClientPreferencesScreen"));
        JsonObject client = saved().getAsJsonObject("client");
        assertFalse(client.get("cleanItemHud").getAsBoolean());
        assertEquals(320, client.get("zoomPercent").getAsInt());
    }

    @Test
    void commandMacrosAreTypedClearedPagedAddedAndRemoved() throws IOException {
        play = start();
        press(tr("main.keybinds"));
        // The first field has the focus.
        play.run("type /home");
        // Each keystroke is saved at once.
        assertEquals("/home", savedMacros().get(0).getAsJsonObject().get("command").getAsString());
        press("");
        play.run("type /spawn");
        press(tr("cmdkeys.clear"));
        assertEquals("", AmodConfig.commandMacro(0).command);
        assertEquals("/spawn", AmodConfig.commandMacro(1).command);
        press(tr("gui.next_page"));
        press("");
        play.run("type /fly");
        assertTrue(press(tr("cmdkeys.save")).contains("chat: " + tr("cmdkeys.saved", 7)));
        String add = "button \"" + tr("cmdkeys.add") + "\"";
        // Add is offered only below 12 macros.
        assertFalse(play.run("screen").contains(add));
        press(tr("cmdkeys.remove_last"));
        press(tr("gui.prev_page"));
        assertTrue(play.run("screen").contains("field \"/spawn\""));
        // Adding jumps to the new macro's page.
        press(tr("cmdkeys.add"));
        assertEquals("Macro 12", AmodConfig.commandMacro(11).name);
        String page = play.run("screen");
        assertTrue(page.contains("field \"/fly\""));
        assertFalse(page.contains(add));
        // Removing down to six macros clamps the page back to the first.
        for (int i = 0; i < 6; i++) {
            press(tr("cmdkeys.remove_last"));
        }
        assertTrue(play.run("screen").contains("field \"/spawn\""));
        assertEquals(6, savedMacros().size());
    }

    private static Play start() {
        return Play.start("join", "key RIGHT_SHIFT", "tick");
    }

    private static AmodConfig.GuiOptions gui() {
        return AmodConfig.data().gui;
    }

    private static JsonArray savedMacros() throws IOException {
        return saved().getAsJsonObject("ecommand").getAsJsonArray("commandMacros");
    }

    private static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(Play.configDir().resolve("ralletra.json"))).getAsJsonObject();
    }

    /** Clicks the centre of the first widget with this label, which must lie in the window and under no earlier widget. */
    private String press(String label) {
        List<int[]> boxes = new ArrayList<>();
        Matcher m = WIDGET.matcher(play.run("screen"));
        while (m.find()) {
            int[] b = {Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5))};
            int x = b[0] + b[2] / 2;
            int y = b[1] + b[3] / 2;
            if (m.group(1).equals(label)) {
                assertTrue(x >= 0 && y >= 0 && x < 854 && y < 480 && boxes.stream().noneMatch(o -> x >= o[0] && y >= o[1] && x < o[0] + o[2] && y < o[1] + o[3]), label + " cannot be reached");
                return play.run("click " + x + " " + y);
            }
            boxes.add(b);
        }
        throw new AssertionError("no button " + label);
    }
}
