/*
 * Walks the mod's settings screens by pressing buttons through their translated labels with Play,
 * then checks both the live AmodConfig data and the config on disk from Play.saved(). Each test
 * starts from Play.menu() and keeps its Play in the shared field, which the erase helper uses to
 * send keys. Tests that export or import write files at the EXPORTS paths, and the AfterEach hook
 * deletes them. Two tests also call that hook first, so their missing-file checks begin with no
 * files present. Labels are built with tr and bool, so a test presses the same text the screen
 * shows.
 */
package pl.ralletra.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ralletra.i18n.AmodI18n.bool;
import static pl.ralletra.i18n.AmodI18n.tr;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;
import pl.ralletra.module.FeatureModule;

/**
 * Drives the settings, save and editor screens in the stand-in game's 854x480 window at GUI scale
 * 1 as a user would, from the menu key, and reads the config and files the presses leave.
 */
class SettingsScreensTest {
    /**
     * Files the tests may write: two full-save slots, the first module-config slot, the EUI export
     * and the EUI background; deleting them stops one test's files from feeding another test's
     * import.
     */
    private static final Path[] EXPORTS = {AmodConfig.exportPath(0), AmodConfig.exportPath(2), AmodConfig.moduleConfigExportPath(0), AmodConfig.euiExportPath(),
        AmodConfig.euiBackgroundImportPath()};
    /**
     * Each test sets this before any press; erase reads it, so erase works only after a test has
     * set it.
     */
    private Play play;

    @AfterEach
    void removeExports() throws IOException {
        // deleteIfExists skips paths a test never wrote, and an IOException fails the test.
        for (Path path : EXPORTS) {
            Files.deleteIfExists(path);
        }
    }

    @Test
    void dangerActionsRunOnlyAfterTheirConfirmations() throws IOException {
        // The HUD x values start apart (300, 200, 200), so each reset shows which module it
        // changed and which it left alone.
        play = Play.menu();
        AmodConfig.data().einfo.hudX = 300;
        AmodConfig.data().ehitboxviewer.hudX = 200;
        AmodConfig.data().epopcounter.hudX = 200;
        play.press(tr("main.settings"));
        play.press(tr("danger.modules"));
        play.press("EHitboxViewer");
        // The toggle label carries the current state, so the button reading true is the one that
        // switches EHitboxViewer off.
        play.press(tr("danger.module_toggle", bool(true)));
        assertFalse(AmodConfig.isEnabled(FeatureModule.EHITBOXVIEWER));
        play.press(tr("danger.module_reset_hud"));
        // A one-step confirmation (1 of 1) returns to the module actions screen and resets only
        // this module's HUD: EHitboxViewer goes to 8 while EInfo keeps 300.
        assertTrue(play.press(tr("danger.confirm", 1, 1)).contains("screen DangerModuleActionsScreen"));
        assertEquals(8, AmodConfig.data().ehitboxviewer.hudX);
        assertEquals(300, AmodConfig.data().einfo.hudX);
        play.run("key ESCAPE");
        // EPopCounter has no HUD reset here, only a button that does nothing; the global reset covers it.
        play.press("EPopCounter");
        // No screen line in the press output means the press opened nothing, and EPopCounter keeps
        // its 200.
        assertFalse(play.press(tr("danger.module_no_danger")).contains("screen"));
        assertEquals(200, AmodConfig.data().epopcounter.hudX);
        // Two escapes climb back to the danger settings screen, which holds the global reset.
        play.run("key ESCAPE", "key ESCAPE");
        play.press(tr("danger.reset_hud_global"));
        // The global reset needs two confirmations: after the first, EInfo still holds 300, and
        // only the second (2 of 2) resets every HUD, EInfo to 8 and EPopCounter to 350.
        play.press(tr("danger.confirm", 1, 2));
        assertEquals(300, AmodConfig.data().einfo.hudX);
        assertTrue(play.press(tr("danger.confirm", 2, 2)).contains("screen DangerSettingsScreen"));
        assertEquals(8, AmodConfig.data().einfo.hudX);
        assertEquals(350, AmodConfig.data().epopcounter.hudX);
        play.press(tr("danger.global"));
        // Pressing the label that shows true switches the mod HUD off, and the next press on the
        // label now showing false switches it back on.
        play.press(tr("danger.mod_hud", bool(true)));
        assertFalse(AmodConfig.data().gui.modHudEnabled);
        play.press(tr("danger.mod_hud", bool(false)));
        play.press(tr("danger.panic"));
        // Cancelling the panic prompt returns to the global screen and changes nothing: the mod
        // HUD and ECommand stay on.
        assertTrue(play.press(tr("common.cancel")).contains("screen DangerGlobalScreen"));
        assertTrue(AmodConfig.data().gui.modHudEnabled);
        assertTrue(AmodConfig.isEnabled(FeatureModule.ECOMMAND));
        play.press(tr("danger.panic"));
        play.press(tr("danger.confirm", 1, 1));
        assertFalse(AmodConfig.data().gui.modHudEnabled);
        assertFalse(AmodConfig.isEnabled(FeatureModule.ECOMMAND));
        // Enable-all turns modules back on, but the saved file shows it leaves the mod HUD off, as
        // panic left it.
        play.press(tr("danger.enable_all"));
        play.press(tr("danger.confirm", 1, 1));
        // Play.saved() reads what was written to disk, so these checks prove the presses were
        // persisted and not only held in memory.
        JsonObject saved = Play.saved();
        assertTrue(saved.getAsJsonObject("modules").get("ehitboxviewer").getAsBoolean());
        assertFalse(saved.getAsJsonObject("gui").get("modHudEnabled").getAsBoolean());
        assertEquals(8, saved.getAsJsonObject("einfo").get("hudX").getAsInt());
    }

    @Test
    void moduleConfigSlotIsNamedColouredSavedLoadedExportedAndImported() {
        play = Play.menu();
        play.press(tr("main.configs"));
        play.press("[C1] Config 1 - " + tr("saves.empty"));
        // The name field has the focus.
        erase("Config 1");
        play.run("type PvP");
        // Pressing the icon field by its current text "[C1]" focuses it for the same erase and
        // type.
        play.press("[C1]");
        erase("[C1]");
        play.run("type [P]");
        // The colour button's label is the slot colour as six hex digits; pressing it changes the
        // colour, and the new value is kept for the import check.
        play.press(tr("saves.color", hex(AmodConfig.data().moduleConfigs[0].color)));
        int colour = AmodConfig.data().moduleConfigs[0].color;
        AmodConfig.data().ekitpvp.radarX = 123;
        // Saving stores the name, the icon and a snapshot holding radarX 123, so the later load
        // can be seen to restore 123 over 5.
        play.press(tr("configs.save_current"));
        AmodConfig.ModuleConfigSlotOptions slot = AmodConfig.data().moduleConfigs[0];
        assertEquals("PvP", slot.name);
        assertEquals("[P]", slot.icon);
        assertNotNull(slot.snapshot);
        AmodConfig.data().ekitpvp.radarX = 5;
        play.press(tr("saves.load"));
        assertEquals(123, AmodConfig.data().ekitpvp.radarX);
        // Loading also records index 0 as the last used module-config slot.
        assertEquals(0, AmodConfig.data().gui.lastModuleConfigSlot);
        assertTrue(play.press(tr("saves.export")).contains("open " + AmodConfig.moduleConfigsDir()));
        assertTrue(Files.exists(AmodConfig.moduleConfigExportPath(0)));
        // Changing the colour after the export lets the import prove it brings back the exported
        // colour and name.
        play.press(tr("saves.color", hex(colour)));
        play.press(tr("saves.import"));
        assertEquals(colour, AmodConfig.data().moduleConfigs[0].color);
        assertEquals("PvP", AmodConfig.data().moduleConfigs[0].name);
    }

    @Test
    void fullSavesStoreLoadExportImportAndRefuseMissingOnes() throws IOException {
        // Clearing exports first leaves slot 3 without a file, so its import fails as checked
        // below.
        removeExports();
        play = Play.menu();
        play.press(tr("main.saves"));
        AmodConfig.data().einfo.hudX = 123;
        // The first slot is selected on entry, so save, load, export and import all act on slot 1.
        play.press(tr("saves.save_current"));
        AmodConfig.data().einfo.hudX = 5;
        play.press(tr("saves.load"));
        assertEquals(123, AmodConfig.data().einfo.hudX);
        assertTrue(play.press(tr("saves.export")).contains("open " + AmodConfig.savesDir()));
        AmodConfig.data().einfo.hudX = 77;
        // Slot 1 is overwritten with 77, and importing the exported file brings back 123, so
        // import replaces the stored save and not only the live config.
        play.press(tr("saves.save_current"));
        play.press(tr("saves.import"));
        play.press(tr("saves.load"));
        assertEquals(123, AmodConfig.data().einfo.hudX);
        AmodConfig.data().einfo.hudX = 5;
        // Slot labels must match including their two leading spaces; loading this empty slot shows
        // the missing message and leaves hudX at 5.
        play.press("  [S2] Slot 2 - " + tr("saves.empty"));
        play.press(tr("saves.load"));
        assertTrue(play.run("frame").contains("text \"" + tr("saves.missing") + "\""));
        assertEquals(5, AmodConfig.data().einfo.hudX);
        play.press("  [S3] Slot 3 - " + tr("saves.empty"));
        play.press(tr("saves.import"));
        // The missing-file message carries the one-based slot number 3.
        assertTrue(play.run("frame").contains("text \"" + tr("saves.missing_file", 3) + "\""));
        // The failed load and import leave hasSave(2) false, and slot 1 is still listed as ready.
        assertFalse(AmodConfig.hasSave(2));
        assertTrue(play.run("screen").contains("\"  [S1] Slot 1 - " + tr("saves.ready") + "\""));
    }

    @Test
    void euiIsEnabledEditedSavedLoadedExportedAndImported() throws IOException {
        removeExports();
        play = Play.menu();
        play.press(tr("eui.title"));
        // With no exported EUI file, import only shows the missing-file message.
        play.press(tr("eui.import"));
        assertTrue(play.run("frame").contains("text \"" + tr("eui.missing_file") + "\""));
        // Without a background file the folder opens for one to be placed there.
        assertTrue(play.press(tr("eui.import_background")).contains("open " + AmodConfig.euiDir()));
        assertTrue(play.run("frame").contains("text \"" + tr("eui.background_missing") + "\""));
        assertFalse(AmodConfig.data().eui.backgroundImage);
        assertTrue(play.press(tr("eui.open_folder")).contains("open " + AmodConfig.euiDir()));
        // The label shows the current false state, so this press turns EUI on.
        play.press(tr("eui.enabled", bool(false)));
        assertTrue(AmodConfig.data().eui.enabled);
        play.press(tr("eui.editor"));
        assertTrue(play.press(tr("eui.edit_title")).contains("screen EuiTextEditScreen"));
        // The title field starts as the eight characters "RalleTra", all erased before typing.
        erase("RalleTra");
        play.run("type My Title");
        assertTrue(play.press(tr("common.save")).contains("screen EuiEditorScreen"));
        assertEquals("My Title", AmodConfig.data().eui.titleText);
        play.press(tr("common.back"));
        // The saved EUI copy holds enabled and "My Title", so load_saved below restores both after
        // enabled is switched off.
        play.press(tr("eui.save_current"));
        play.press(tr("eui.enabled", bool(true)));
        assertFalse(AmodConfig.data().eui.enabled);
        play.press(tr("eui.load_saved"));
        assertTrue(AmodConfig.data().eui.enabled);
        assertEquals("My Title", AmodConfig.data().eui.titleText);
        assertTrue(play.press(tr("eui.export")).contains("open " + AmodConfig.euiDir()));
        assertTrue(Files.exists(AmodConfig.euiExportPath()));
        AmodConfig.data().eui.titleText = "Other";
        // Import puts the exported title back over "Other" and reports success on screen.
        play.press(tr("eui.import"));
        assertEquals("My Title", AmodConfig.data().eui.titleText);
        assertTrue(play.run("frame").contains("text \"" + tr("eui.imported") + "\""));
        // An empty file at the background path is enough for the import to take it: the folder is
        // not opened, backgroundImage is saved as true and the path is stored.
        Files.write(AmodConfig.euiBackgroundImportPath(), new byte[0]);
        assertFalse(play.press(tr("eui.import_background")).contains("open "));
        assertTrue(Play.saved().getAsJsonObject("eui").get("backgroundImage").getAsBoolean());
        assertEquals(AmodConfig.euiBackgroundImportPath().toString(), AmodConfig.data().eui.backgroundImagePath);
    }

    @Test
    void hudEditorsDragPanelsAndSavePositions() throws IOException {
        play = Play.menu();
        // Each HUD editor button reads the editor label, a space, then the module's name.
        String hudEditor = tr("main.hud_editor") + " ";
        play.press(hudEditor + "EKitPvP");
        // The drag moves the radar by 200,100, and escape closes the editor with the position
        // saved; the asserted 210,162 means the radar started at 10,62.
        play.run("drag 12 64 212 164", "key ESCAPE");
        play.press(hudEditor + "ECombat");
        // The ECombat box sits at the screen centre plus its offset (-84, 28): 343,268.
        play.run("drag 344 270 500 300", "key ESCAPE");
        JsonObject saved = Play.saved();
        assertEquals(210, saved.getAsJsonObject("ekitpvp").get("radarX").getAsInt());
        assertEquals(162, saved.getAsJsonObject("ekitpvp").get("radarY").getAsInt());
        // From 343,268 the drag moves 156,30, so the stored offsets become -84 + 156 = 72 and 28 +
        // 30 = 58.
        assertEquals(72, saved.getAsJsonObject("ecombat").get("cursorOffsetX").getAsInt());
        assertEquals(58, saved.getAsJsonObject("ecombat").get("cursorOffsetY").getAsInt());
        // Each of these modules stores a plain hudX,hudY corner, read from the saved file before
        // its drag.
        for (FeatureModule m : new FeatureModule[] {FeatureModule.EINFO, FeatureModule.EPERFORMANCE, FeatureModule.ETRACKER, FeatureModule.EARMORHUD,
            FeatureModule.EPOTIONS, FeatureModule.ECOMBO, FeatureModule.ECLICKDELAY, FeatureModule.EHITBOXVIEWER}) {
            JsonObject before = Play.saved().getAsJsonObject(m.name().toLowerCase());
            play.press(hudEditor + m.displayName());
            // Grabbing one pixel inside the top-left corner and dropping at 151,101 must leave the
            // corner at 150,100 for every module.
            play.run("drag " + (before.get("hudX").getAsInt() + 1) + " " + (before.get("hudY").getAsInt() + 1) + " 151 101", "key ESCAPE");
            JsonObject after = Play.saved().getAsJsonObject(m.name().toLowerCase());
            assertEquals(150, after.get("hudX").getAsInt(), m.name());
            assertEquals(100, after.get("hudY").getAsInt(), m.name());
        }
        // The 34 px EClickDelay box snaps to the right edge 4 px away and is clamped above the bottom.
        play.press(hudEditor + "EClickDelay");
        // From 150,100 the drag moves 666,898: x would be 816, whose right edge at 850 is 4 px
        // from 854, so it snaps to 820; y would be 998 and is clamped to 480 - 34 = 446.
        play.run("drag 151 101 817 999", "key ESCAPE");
        assertEquals(820, Play.saved().getAsJsonObject("eclickdelay").get("hudX").getAsInt());
        assertEquals(446, Play.saved().getAsJsonObject("eclickdelay").get("hudY").getAsInt());
    }

    @Test
    void friendNamesAndColoursAreSaved() throws IOException {
        play = Play.menu();
        play.press(tr("friends.title"));
        // Each press on a blank label focuses a blank name field for the next typed name; the
        // saved list below shows they fill in order F1 to F7.
        for (int i = 1; i < 8; i++) {
            play.press("");
            play.run("type F" + i);
        }
        // A colour press keeps the typed names through the rebuild; tidying stays on the screen.
        play.press("#48D597");
        play.press("#FFFFFF");
        // Clearing empty entries keeps the friends screen open, so an eighth name can still be
        // added before saving.
        assertFalse(play.press(tr("friends.clear_empty")).contains("screen"));
        play.press("");
        play.run("type F8");
        // Saving returns to the main menu and writes all eight names in the order they were typed.
        assertTrue(play.press(tr("common.save")).contains("screen MainMenuScreen"));
        JsonArray friends = Play.saved().getAsJsonObject("efriends").getAsJsonArray("friends");
        for (int i = 0; i < 8; i++) {
            assertEquals("F" + (i + 1), friends.get(i).getAsJsonObject().get("name").getAsString());
        }
        // The first and eighth entries keep different colours, and friendColor finds the eighth by
        // "f8", so the lookup ignores case.
        assertEquals(0x5AA9FF, friends.get(0).getAsJsonObject().get("color").getAsInt());
        assertEquals(0x7DE2D1, friends.get(7).getAsJsonObject().get("color").getAsInt());
        assertEquals(0x7DE2D1, AmodConfig.friendColor("f8"));
    }

    /**
     * Sends one backspace per character of text, so it clears a field only when the cursor is at
     * its end and the text matches what the field holds.
     */
    private void erase(String text) {
        for (int i = 0; i < text.length(); i++) {
            play.run("key BACKSPACE");
        }
    }

    /**
     * Masks off the top byte and pads to six upper-case hex digits: 0x5AA9FF gives "5AA9FF" and
     * 0xFF000001 gives "000001".
     */
    private static String hex(int color) {
        return String.format("%06X", color & 0xFFFFFF);
    }

}
