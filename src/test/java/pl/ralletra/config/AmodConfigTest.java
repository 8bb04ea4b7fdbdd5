package pl.ralletra.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pl.ralletra.module.FeatureModule;

/**
 * AmodConfig keeps its data and paths in statics, so each test starts from a file holding "{}"
 * (all defaults) and removes what it wrote afterwards.
 */
class AmodConfigTest {
    private static final Path FILE = AmodConfig.savesDir().resolveSibling("ralletra.json");

    @BeforeEach
    void freshDefaults() throws IOException {
        load("{}");
    }

    @AfterEach
    void cleanUp() throws IOException {
        Files.deleteIfExists(FILE);
        delete(AmodConfig.savesDir());
        delete(AmodConfig.moduleConfigsDir());
    }

    @Test
    void firstStartWritesDefaultsThatLoadBack() {
        assertTrue(FILE.toFile().delete());
        AmodConfig.load();
        assertTrue(Files.exists(FILE));

        AmodConfig.data().gui.language = "en_us";
        AmodConfig.data().epopcounter.hudX = 1;
        AmodConfig.load();
        assertEquals("pl_pl", AmodConfig.data().gui.language);
        assertEquals(new AmodConfig.EPopCounterOptions().hudX, AmodConfig.data().epopcounter.hudX);
    }

    @Test
    void brokenFileIsReplacedByDefaults() throws IOException {
        AmodConfig.data().gui.language = "en_us";
        load("{ not json");
        assertEquals("pl_pl", AmodConfig.data().gui.language);
        assertTrue(Files.readString(FILE).contains("\"enorender\""));
    }

    @Test
    void partialFileIsRepaired() throws IOException {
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
        assertEquals("[PVP]", data.customIcons[1].label);
        assertEquals(AmodConfig.SAVE_SLOT_COUNT, data.saves.length);
        assertEquals("Slot 3", data.saves[2].name);
        assertEquals(AmodConfig.COMMAND_KEYBIND_COUNT, data.ecommand.commandKeybinds.length);
        assertEquals("/a", data.ecommand.commandKeybinds[0].command);
        assertEquals("", data.ecommand.commandKeybinds[5].command);
        assertEquals(8, data.efriends.friends.length);
        assertEquals("", data.efriends.friends[0].name);
    }

    @Test
    void everyModuleHasItsOwnSwitch() {
        for (FeatureModule module : FeatureModule.values()) {
            AmodConfig.setEnabled(module, false);
            assertFalse(AmodConfig.isEnabled(module), module.name());
        }
        AmodConfig.setAllModules(true);
        for (FeatureModule module : FeatureModule.values()) {
            assertTrue(AmodConfig.isEnabled(module), module.name());
        }
    }

    @Test
    void saveSlotsStoreLoadExportAndImport() {
        assertFalse(AmodConfig.hasSave(0));
        assertFalse(AmodConfig.loadSave(0));
        assertFalse(AmodConfig.exportSave(0));
        assertFalse(AmodConfig.importSave(0));

        AmodConfig.data().epopcounter.hudX = 123;
        AmodConfig.data().client.noBreakParticles = true;
        AmodConfig.storeSave(0);
        AmodConfig.data().epopcounter.hudX = 5;
        AmodConfig.data().client.noBreakParticles = false;
        assertTrue(AmodConfig.loadSave(0));
        assertEquals(123, AmodConfig.data().epopcounter.hudX);
        assertTrue(AmodConfig.data().client.noBreakParticles);
        assertTrue(AmodConfig.hasSave(0));

        assertTrue(AmodConfig.exportSave(0));
        assertTrue(Files.exists(AmodConfig.exportPath(0)));
        AmodConfig.data().saves[0].snapshot = null;
        assertTrue(AmodConfig.importSave(0));
        AmodConfig.data().epopcounter.hudX = 5;
        assertTrue(AmodConfig.loadSave(0));
        assertEquals(123, AmodConfig.data().epopcounter.hudX);
    }

    @Test
    void moduleConfigSlotsKeepOnlyModuleSections() {
        assertFalse(AmodConfig.loadModuleConfig(3));
        assertFalse(AmodConfig.exportModuleConfig(3));
        assertFalse(AmodConfig.importModuleConfig(3));

        AmodConfig.data().enorender.noFire = false;
        AmodConfig.data().egearinsight.enchantSummary = false;
        AmodConfig.storeModuleConfig(3);
        AmodConfig.data().enorender.noFire = true;
        AmodConfig.data().egearinsight.enchantSummary = true;
        AmodConfig.data().gui.textColor = 0x123456;
        assertTrue(AmodConfig.loadModuleConfig(3));
        assertFalse(AmodConfig.data().enorender.noFire);
        assertFalse(AmodConfig.data().egearinsight.enchantSummary);
        assertEquals(0x123456, AmodConfig.data().gui.textColor);
        assertEquals(3, AmodConfig.data().gui.lastModuleConfigSlot);

        assertTrue(AmodConfig.exportModuleConfig(3));
        AmodConfig.data().moduleConfigs[3].snapshot = null;
        assertFalse(AmodConfig.hasModuleConfig(3));
        assertTrue(AmodConfig.importModuleConfig(3));
        assertTrue(AmodConfig.hasModuleConfig(3));
    }

    @Test
    void undoSwapsAndSwapsBack() {
        assertFalse(AmodConfig.undoLastChange());
        AmodConfig.rememberUndo();
        AmodConfig.data().gui.accentColor = 0x010203;
        AmodConfig.data().epopcounter.ownHudY = 7;

        assertTrue(AmodConfig.undoLastChange());
        assertEquals(new AmodConfig.GuiOptions().accentColor, AmodConfig.data().gui.accentColor);
        assertEquals(new AmodConfig.EPopCounterOptions().ownHudY, AmodConfig.data().epopcounter.ownHudY);
        assertTrue(AmodConfig.undoLastChange());
        assertEquals(0x010203, AmodConfig.data().gui.accentColor);
        assertEquals(7, AmodConfig.data().epopcounter.ownHudY);
    }

    @Test
    void commandMacrosAddEditRemoveAndRefill() {
        List<AmodConfig.CommandKeybindOptions> macros = AmodConfig.commandMacros();
        assertEquals(AmodConfig.COMMAND_KEYBIND_COUNT, macros.size());
        assertEquals(-1, AmodConfig.addCommandMacro("full", "/x"));

        assertTrue(AmodConfig.removeCommandMacro(0));
        assertFalse(AmodConfig.removeCommandMacro(-1));
        assertEquals(11, AmodConfig.addCommandMacro("  ", " /home "));
        assertEquals("Macro 12", AmodConfig.commandMacro(11).name);
        assertEquals("/home", AmodConfig.commandMacro(11).command);
        assertTrue(AmodConfig.editCommandMacro(11, " /spawn "));
        assertEquals("/spawn", AmodConfig.commandMacro(11).command);
        assertFalse(AmodConfig.editCommandMacro(12, "/x"));

        // Removing the last macro leaves the list empty, which the next read refills from the slots.
        for (int i = AmodConfig.commandMacros().size(); i > 0; i--) {
            assertTrue(AmodConfig.removeCommandMacro(0));
        }
        assertEquals(AmodConfig.COMMAND_KEYBIND_COUNT, AmodConfig.commandMacros().size());
        assertNotNull(AmodConfig.commandMacro(0).command);
    }

    private static void load(String json) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
        AmodConfig.load();
    }

    private static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> paths = Files.walk(dir)) {
            for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(path);
            }
        }
    }
}
