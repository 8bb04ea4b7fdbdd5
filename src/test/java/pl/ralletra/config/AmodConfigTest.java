/*
 * Checks how AmodConfig loads, repairs and saves its file, and how its module switches, module
 * slots and command macros behave. Each test starts by writing "{}" and loading it, so the static
 * config holds all defaults, and the file is deleted afterwards so that tests do not see each
 * other's writes.
 */
package pl.ralletra.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pl.ralletra.module.FeatureModule;

/**
 * AmodConfig keeps its data and paths in statics, so each test starts from a file holding "{}"
 * (all defaults) and removes what it wrote afterwards.
 */
class AmodConfigTest {
    /**
     * The config file sits next to the saves directory, in the same folder.
     */
    private static final Path FILE = AmodConfig.savesDir().resolveSibling("ralletra.json");

    @BeforeEach
    void freshDefaults() throws IOException {
        // Load reads the file, replacing whatever an earlier test left in memory.
        load("{}");
    }

    @AfterEach
    void cleanUp() throws IOException {
        Files.deleteIfExists(FILE);
    }

    @Test
    void firstStartWritesDefaultsThatLoadBack() {
        // The delete must succeed, since the setup has just written the file; load then writes
        // defaults because none is found.
        assertTrue(FILE.toFile().delete());
        AmodConfig.load();
        assertTrue(Files.exists(FILE));

        // Edits made only in memory are dropped by the next load, which reads the default file
        // back.
        AmodConfig.data().gui.language = "en_us";
        AmodConfig.data().epopcounter.hudX = 1;
        AmodConfig.load();
        assertEquals("pl_pl", AmodConfig.data().gui.language);
        assertEquals(new AmodConfig.EPopCounterOptions().hudX, AmodConfig.data().epopcounter.hudX);
    }

    @Test
    void brokenFileIsReplacedByDefaults() throws IOException {
        AmodConfig.data().gui.language = "en_us";
        // Unparseable text loads as defaults and the file is rewritten in full, including the
        // enorender section.
        load("{ not json");
        assertEquals("pl_pl", AmodConfig.data().gui.language);
        assertTrue(Files.readString(FILE).contains("\"enorender\""));
    }

    @Test
    void partialFileIsRepaired() throws IOException {
        // Null sections come back as defaults, an unknown language returns to pl_pl, and
        // out-of-range numbers return as 22, 200, 100, 50 and 2. Arrays are padded to their fixed
        // lengths, keeping the entries given.
        load("""
                {"modules": null, "egearinsight": null, "enorender": null,
                 "gui": {"language": "de_de", "buttonHeight": 99},
                 "epopcounter": {"hudScale": 500, "ownHudScale": 0},
                 "einfo": {"hudScale": 10}, "eperformance": {"fpsLimitIndex": 12},
                 "customIcons": [{"label": "X", "enabled": true}], "saves": [],
                 "ecommand": {"commandKeybinds": [{"name": "a", "command": "/a"}]},
                 "efriends": {"friends": [null]}}
                """);
        AmodConfig.Data data = AmodConfig.data();
        assertTrue(AmodConfig.isEnabled(FeatureModule.ENORENDER));
        assertTrue(data.egearinsight.durabilityWarnings);
        assertTrue(data.enorender.noPortal);
        assertEquals("pl_pl", data.gui.language);
        assertEquals(22, data.gui.buttonHeight);
        assertEquals(200, data.epopcounter.hudScale);
        assertEquals(100, data.epopcounter.ownHudScale);
        assertEquals(50, data.einfo.hudScale);
        assertEquals(2, data.eperformance.fpsLimitIndex);
        assertEquals(10, data.customIcons.length);
        assertEquals("X", data.customIcons[0].label);
        // Padding takes the missing icons from the defaults, so index 1 holds [PVP].
        assertEquals("[PVP]", data.customIcons[1].label);
        assertEquals(AmodConfig.SAVE_SLOT_COUNT, data.saves.length);
        // Added save slots are named by their 1-based number, so index 2 is Slot 3.
        assertEquals("Slot 3", data.saves[2].name);
        assertEquals(AmodConfig.COMMAND_KEYBIND_COUNT, data.ecommand.commandKeybinds.length);
        // The slot's command moves into the empty macro list, so it is taken only once.
        assertEquals("a /a", data.ecommand.commandMacros.get(0).name + " " + data.ecommand.commandMacros.get(0).command);
        assertEquals(1, data.ecommand.commandMacros.size());
        assertEquals("", data.ecommand.commandKeybinds[0].command);
        // A null friend becomes an entry with an empty name, and the list is padded to 8.
        assertEquals(8, data.efriends.friends.length);
        assertEquals("", data.efriends.friends[0].name);
    }

    @Test
    void everyModuleHasItsOwnSwitch() {
        for (FeatureModule module : FeatureModule.values()) {
            // Switches each module off separately, so a module that shared a switch with another
            // would show up as still on.
            AmodConfig.setEnabled(module, false);
            assertFalse(AmodConfig.isEnabled(module), module.name());
        }
        AmodConfig.setAllModules(true);
        for (FeatureModule module : FeatureModule.values()) {
            assertTrue(AmodConfig.isEnabled(module), module.name());
        }
    }

    @Test
    void moduleConfigSlotLoadLeavesTheGuiSection() {
        // The slot is stored before the colour changes, so a load that restored the GUI section
        // would bring back the old colour.
        AmodConfig.storeModuleConfig(3);
        AmodConfig.data().gui.textColor = 0x123456;
        assertTrue(AmodConfig.loadModuleConfig(3));
        assertEquals(0x123456, AmodConfig.data().gui.textColor);
    }

    @Test
    void commandMacrosAreTrimmedEditedAndRemoved() {
        // A fresh config starts with no macros, so the first one added gets index 0.
        assertEquals(0, AmodConfig.addCommandMacro("  ", " /home "));
        assertEquals("/home", AmodConfig.commandMacro(0).command);
        assertTrue(AmodConfig.editCommandMacro(0, " /spawn "));
        assertEquals("/spawn", AmodConfig.commandMacro(0).command);
        // Index 1 does not exist with one macro, so the edit is refused.
        assertFalse(AmodConfig.editCommandMacro(1, "/x"));
        // Removing every macro leaves the list empty.
        assertTrue(AmodConfig.removeCommandMacro(0));
        assertTrue(AmodConfig.commandMacros().isEmpty());
    }

    private static void load(String json) throws IOException {
        // The config folder may not exist yet on a first run, so it is created before writing.
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
        AmodConfig.load();
    }
}
