/*
 * Walks the mod's menu screens through Play, pressing buttons by translated label and sending
 * keys, drags and typed text. It then checks the screen line Play reports and the config, both in
 * memory and as saved. The gui and savedMacros helpers shorten the two config paths read most
 * often.
 */
package pl.ralletra.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ralletra.i18n.AmodI18n.bool;
import static pl.ralletra.i18n.AmodI18n.tr;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;
import pl.ralletra.module.FeatureModule;

/**
 * Drives the menu screens in the stand-in game's 854x480 window at GUI scale 1 as a user would,
 * from the menu key, and reads the config the presses leave.
 */
class MenuScreensTest {
    /**
     * The session of the running test; each test assigns a fresh one from Play.menu().
     */
    private Play play;

    @Test
    void mainScreenOpensEveryScreenAndBackReturns() {
        play = Play.menu();
        // Each HUD editor button is labelled with this prefix plus a module's display name.
        String hudEditor = tr("main.hud_editor") + " ";
        String[][] screens = {{tr("main.keybinds"), "CommandKeybindsScreen"}, {tr("main.gui_style"), "GuiConfigScreen"}, {tr("main.icons"), "CustomIconsScreen"},
            {tr("main.prefs"), "ClientPreferencesScreen"}, {tr("main.saves"), "SavesScreen"}, {tr("main.configs"), "ModuleConfigsScreen"},
            {tr("main.settings"), "DangerSettingsScreen"}, {tr("language.button"), "LanguageScreen"}, {tr("friends.title"), "FriendSystemScreen"},
            {tr("eui.title"), "EuiMenuScreen"}, {hudEditor + "EKitPvP", "EKitHudEditorScreen"}, {hudEditor + "ECombat", "ECombatHudEditorScreen"}};
        for (String[] s : screens) {
            // The match runs up to the quote that opens the title, so one screen name cannot match
            // as the start of another.
            assertTrue(play.press(s[0]).contains("screen " + s[1] + " \""), s[0]);
            // The HUD editors have no buttons and close on Escape; friends return through Save.
            String back = s[1].endsWith("HudEditorScreen") ? play.run("key ESCAPE") : play.press(tr(s[1].startsWith("Friend") ? "common.save" : "common.back"));
            assertTrue(back.contains("screen MainMenuScreen"), s[0]);
        }
        for (FeatureModule m : new FeatureModule[] {FeatureModule.EINFO, FeatureModule.EPERFORMANCE, FeatureModule.ETRACKER, FeatureModule.EARMORHUD,
            FeatureModule.EPOTIONS, FeatureModule.ECOMBO, FeatureModule.ECLICKDELAY, FeatureModule.EHITBOXVIEWER}) {
            assertTrue(play.press(hudEditor + m.displayName()).contains("screen ExtraHudEditorScreen \"" + tr("hud.editor.extra.title", m.displayName()) + "\""));
            assertTrue(play.run("key ESCAPE").contains("screen MainMenuScreen"));
        }
        // Back on the main menu closes the menus entirely.
        assertTrue(play.press(tr("common.back")).contains("screen none"));
    }

    @Test
    void guiEditorAppliesThemeLayoutAndPresetAndUndoes() throws IOException {
        play = Play.menu();
        play.press(tr("main.gui_style"));
        play.press(tr("gui.section.theme"));
        // The clean theme button sets theme 1 together with its own accent colour.
        play.press(tr("gui.theme", tr("gui.theme.clean")));
        assertEquals(1, gui().theme);
        assertEquals(12108031, gui().accentColor);
        play.press(tr("common.back"));
        play.press(tr("gui.section.layout"));
        // The label carries the current height, so h must follow it: 22, 24, 26, 28, and the press
        // at 28 gives the next value.
        for (int h = 22; h <= 28; h += 2) {
            play.press(tr("gui.button_height", h));
        }
        // Past 28 the height wraps to 18.
        assertEquals(18, gui().buttonHeight);
        play.press(tr("common.back"));
        play.press(tr("gui.section.presets"));
        // The clean preset sets theme 0, unlike the theme button's 1.
        play.press(tr("gui.theme.clean"));
        assertEquals(0, gui().theme);
        play.press(tr("gui.undo"));
        assertEquals(1, gui().theme);
        assertEquals(12108031, gui().accentColor);
        assertEquals(18, gui().buttonHeight);
        // Undo swaps, so a second one redoes the preset.
        play.press(tr("gui.undo"));
        assertEquals(0, gui().theme);
        // The file holds the redone preset's state, with the button height of 18 untouched by
        // either undo.
        assertEquals(4773271, Play.saved().getAsJsonObject("gui").get("accentColor").getAsInt());
        assertEquals(18, Play.saved().getAsJsonObject("gui").get("buttonHeight").getAsInt());
    }

    @Test
    void customIconsChangeColourStyleBackgroundPositionAndReset() throws IOException {
        play = Play.menu();
        play.press(tr("main.icons"));
        // The first icon's colour button cycles from #48D597 to 0xFF5A5F, and the plain style
        // stores style 1.
        play.press("#48D597");
        play.press(tr("style.plain"));
        play.press(tr("icons.bg"));
        play.press("#B8C0FF");
        AmodConfig.CustomIconOptions first = AmodConfig.data().customIcons[0];
        assertEquals(0xFF5A5F, first.color);
        assertEquals(1, first.style);
        assertFalse(first.background);
        assertTrue(play.press(tr("icons.edit_positions")).contains("screen CustomIconPositionScreen"));
        // Icon 1 is grabbed 1 px inside its corner; icon 2 lands 6 px from the left edge and snaps to it.
        play.run("drag 9 121 109 61", "drag 9 145 7 145");
        // Icon 1 starts at 8,120 and the drag moves it by +100 and -60, ending at 108,60.
        assertEquals(108, first.x);
        assertEquals(60, first.y);
        assertEquals(0, AmodConfig.data().customIcons[1].x);
        assertEquals(108, Play.saved().getAsJsonArray("customIcons").get(0).getAsJsonObject().get("x").getAsInt());
        assertTrue(play.run("key ESCAPE").contains("screen CustomIconsScreen"));
        // Reset restores the first six slots, e.g. slot 0 back to x 8, colour 0x48D597 and a
        // background.
        play.press(tr("icons.reset"));
        AmodConfig.CustomIconOptions reset = AmodConfig.data().customIcons[0];
        assertEquals(8, reset.x);
        assertEquals(0x48D597, reset.color);
        assertTrue(reset.background);
        // Slots past the sixth keep their edits.
        assertEquals(0x48D597, AmodConfig.data().customIcons[6].color);
    }

    @Test
    void languageSwitchChangesEveryText() throws IOException {
        play = Play.menu();
        String polishKeys = tr("main.keybinds");
        String polishNone = tr("command.near.none");
        play.press(tr("language.button"));
        // Unselected language buttons carry two leading spaces and the selected one carries > and
        // a space.
        play.press("  " + tr("language.english.button"));
        assertEquals("en_us", Play.saved().getAsJsonObject("gui").get("language").getAsString());
        assertNotEquals(polishKeys, tr("main.keybinds"));
        assertTrue(play.run("screen").contains("button \"> " + tr("language.english.button") + "\""));
        play.press(tr("common.back"));
        assertTrue(play.run("screen").contains("button \"" + tr("main.keybinds") + "\""));
        play.run("key ESCAPE");
        // Replies from chat commands switch language as well.
        String near = play.run("chat /near");
        assertTrue(near.contains("chat: " + tr("command.near.none")));
        assertFalse(near.contains(polishNone));
        // RIGHT_SHIFT and a tick reopen the menu from the game.
        play.run("key RIGHT_SHIFT", "tick");
        play.press(tr("language.button"));
        play.press("  " + tr("language.polish.button"));
        assertEquals(polishKeys, tr("main.keybinds"));
    }

    @Test
    void preferencesToggleCycleAndOpenTheViewModelEditor() throws IOException {
        play = Play.menu();
        play.press(tr("main.prefs"));
        // The toggle's label shows its current value, true at first and false after the press.
        play.press(tr("prefs.clean_item_hud") + ": " + bool(true));
        assertTrue(play.run("screen").contains("\"" + tr("prefs.clean_item_hud") + ": " + bool(false) + "\""));
        // The zoom button steps 300 to 320.
        play.press(tr("prefs.zoom") + ": 300");
        assertTrue(play.press(tr("prefs.viewmodel")).contains("screen ViewModelEditorScreen"));
        assertTrue(play.run("key ESCAPE").contains("screen ClientPreferencesScreen"));
        JsonObject client = Play.saved().getAsJsonObject("client");
        assertFalse(client.get("cleanItemHud").getAsBoolean());
        assertEquals(320, client.get("zoomPercent").getAsInt());
    }

    @Test
    void commandMacrosAreAddedTypedClearedPagedAndRemoved() throws IOException {
        play = Play.menu();
        play.press(tr("main.keybinds"));
        // A fresh config has no macros.
        play.press(tr("cmdkeys.add"));
        // The press on the empty label reaches the new macro's still empty command field, so the
        // typed text lands there.
        play.press("");
        play.run("type /home");
        // Each keystroke is saved at once.
        assertEquals("/home", savedMacros().get(0).getAsJsonObject().get("command").getAsString());
        play.press(tr("cmdkeys.add"));
        play.press("");
        play.run("type /spawn");
        // Clear empties the first macro's command and leaves the second one as it was.
        play.press(tr("cmdkeys.clear"));
        assertEquals("", AmodConfig.commandMacro(0).command);
        assertEquals("/spawn", AmodConfig.commandMacro(1).command);
        // The seventh macro jumps to the second page.
        for (int i = 0; i < 5; i++) {
            play.press(tr("cmdkeys.add"));
        }
        play.press("");
        play.run("type /fly");
        // Save reports the macro count, 7, in chat.
        assertTrue(play.press(tr("cmdkeys.save")).contains("chat: " + tr("cmdkeys.saved", 7)));
        play.press(tr("gui.prev_page"));
        assertTrue(play.run("screen").contains("field \"/spawn\""));
        play.press(tr("gui.next_page"));
        // Add is offered only below 12 macros.
        for (int i = 0; i < 5; i++) {
            play.press(tr("cmdkeys.add"));
        }
        // Five more presses bring the count to 12, the last one named Macro 12.
        assertEquals("Macro 12", AmodConfig.commandMacro(11).name);
        // Adding keeps the new macro's page.
        String page = play.run("screen");
        assertTrue(page.contains("field \"/fly\""));
        assertFalse(page.contains("button \"" + tr("cmdkeys.add") + "\""));
        // Removing down to six macros clamps the page back to the first.
        for (int i = 0; i < 6; i++) {
            // Six removals leave six macros.
            play.press(tr("cmdkeys.remove_last"));
        }
        assertTrue(play.run("screen").contains("field \"/spawn\""));
        assertEquals(6, savedMacros().size());
    }

    private static AmodConfig.GuiOptions gui() {
        return AmodConfig.data().gui;
    }

    private static JsonArray savedMacros() throws IOException {
        return Play.saved().getAsJsonObject("ecommand").getAsJsonArray("commandMacros");
    }

}
