/*
 * Keeps the client's settings in one static Data object, persisted as pretty-printed JSON in the
 * Fabric config directory through Gson. load reads the file and passes it through
 * repairNullSections, which fills null sections, resizes fixed-length arrays and clamps numbers
 * back into range. Every public mutator writes the whole file again at once. On top of the live
 * data sit ten full-config slots, ten module-only slots, one stored custom UI copy and a single
 * undo snapshot, each held as a Gson deep copy and each exportable to its own JSON file. Until
 * load runs, data holds the field-initialiser defaults.
 */
package pl.ralletra.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import pl.ralletra.module.FeatureModule;

public final class AmodConfig {
    /**
     * Length of both the saves and moduleConfigs arrays, the range clampSlot maps slot arguments
     * into, and the upper bound for gui.lastModuleConfigSlot. If this changes, the next repair
     * resizes stored arrays: a shorter length keeps the leading entries, and a longer one pads
     * with default slots.
     */
    public static final int SAVE_SLOT_COUNT = 10;
    /**
     * Serves both as the fixed length of ecommand.commandKeybinds and as the cap on the number of
     * entries addCommandMacro accepts in commandMacros.
     */
    public static final int COMMAND_KEYBIND_COUNT = 12;

    /**
     * This one instance does the file reads and writes and also the deep copies made by copy.
     * Output is pretty-printed, so exported slot files are indented and readable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * All paths are resolved once, when the class initialises, from the Fabric loader's config
     * directory, so they are fixed for the rest of the process.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("ralletra.json");
    private static final Path SAVES_PATH = FabricLoader.getInstance().getConfigDir().resolve("ralletra-saves");
    private static final Path MODULE_CONFIGS_PATH = FabricLoader.getInstance().getConfigDir().resolve("ralletra-module-configs");
    /**
     * Sits inside the saves directory, so the custom UI export and the slot exports share one
     * parent folder.
     */
    private static final Path EUI_SAVES_PATH = SAVES_PATH.resolve("eui");

    /**
     * The single live configuration. load and the failure path replace this reference outright, so
     * an object obtained earlier from data() no longer reflects the config after a load.
     */
    private static Data data = new Data();

    private AmodConfig() {
    }

    /**
     * Hands back the live object, not a copy. Direct edits made through it reach disk only when
     * some later call runs save.
     */
    public static Data data() {
        return data;
    }

    /**
     * Missing file, unreadable file and valid file are the three cases, and each one leaves data
     * non-null with its sections repaired or defaulted.
     */
    public static void load() {
        // On a first start no file exists, so the current data is written out to create it.
        // repairNullSections is not needed on this path because the initialisers already fill
        // every section.
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            // Gson hands back null for an empty file, and an empty ralletra.json is treated the
            // same as an all-default one.
            Data loaded = GSON.fromJson(reader, Data.class);
            data = loaded == null ? new Data() : loaded;
            // JSON keys that are absent keep their initialiser values, because Gson builds Data
            // through its no-arg constructor. Keys set explicitly to null do come through as null,
            // and this repair pass replaces them.
            repairNullSections();
        } catch (Exception exception) {
            exception.printStackTrace();
            data = new Data();
            save();
        }
    }

    /**
     * Serialises the entire data tree, including the slots, the saved UI and the undo snapshot,
     * into one file. Each call rewrites the file from start to end.
     */
    public static void save() {
        try {
            // Creates the config directory when it is missing, so the writer below does not fail
            // on a fresh install.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException exception) {
            // I/O failures are only printed. The method returns normally, so callers have no way
            // to tell that the write failed.
            exception.printStackTrace();
        }
    }

    /**
     * Maps each FeatureModule constant to its boolean in data.modules. This is a switch expression
     * over an enum with no default, so a constant added to FeatureModule without a case here stops
     * the build until a case is added.
     */
    public static boolean isEnabled(FeatureModule module) {
        return switch (module) {
            case ECOMMAND -> data.modules.ecommand;
            case EOPCOMMAND -> data.modules.eopcommand;
            case EKITPVP -> data.modules.ekitpvp;
            case TRAPDEV -> data.modules.trapdev;
            case WHYMOD -> data.modules.whymod;
            case EINFO -> data.modules.einfo;
            case EPERFORMANCE -> data.modules.eperformance;
            case EALERTS -> data.modules.ealerts;
            case ETRACKER -> data.modules.etracker;
            case ECOMBAT -> data.modules.ecombat;
            case ECODER -> data.modules.ecoder;
            case EARMORHUD -> data.modules.earmorhud;
            case EPOTIONS -> data.modules.epotions;
            case EBLOCKOVERLAY -> data.modules.eblockoverlay;
            case ERECONNECT -> data.modules.ereconnect;
            case EMOVEMENT -> data.modules.emovement;
            case EHITBOXES -> data.modules.ehitboxes;
            case ECOMBO -> data.modules.ecombo;
            case ECLICKDELAY -> data.modules.eclickdelay;
            case EFULLBRIGHT -> data.modules.efullbright;
            case EANIMATIONS -> data.modules.eanimations;
            case EFRIENDS -> data.modules.efriends;
            case EHITBOXVIEWER -> data.modules.ehitboxviewer;
            case ECHUNKS -> data.modules.echunks;
            case ELAN -> data.modules.elan;
            case EPOPCOUNTER -> data.modules.epopcounter;
            case EGEARINSIGHT -> data.modules.egearinsight;
            case ENORENDER -> data.modules.enorender;
        };
    }

    /**
     * Writes the same fields that isEnabled reads. As a switch statement it does not need to cover
     * every constant, so a constant with no case here changes nothing, yet save still runs.
     */
    public static void setEnabled(FeatureModule module, boolean enabled) {
        switch (module) {
            case ECOMMAND -> data.modules.ecommand = enabled;
            case EOPCOMMAND -> data.modules.eopcommand = enabled;
            case EKITPVP -> data.modules.ekitpvp = enabled;
            case TRAPDEV -> data.modules.trapdev = enabled;
            case WHYMOD -> data.modules.whymod = enabled;
            case EINFO -> data.modules.einfo = enabled;
            case EPERFORMANCE -> data.modules.eperformance = enabled;
            case EALERTS -> data.modules.ealerts = enabled;
            case ETRACKER -> data.modules.etracker = enabled;
            case ECOMBAT -> data.modules.ecombat = enabled;
            case ECODER -> data.modules.ecoder = enabled;
            case EARMORHUD -> data.modules.earmorhud = enabled;
            case EPOTIONS -> data.modules.epotions = enabled;
            case EBLOCKOVERLAY -> data.modules.eblockoverlay = enabled;
            case ERECONNECT -> data.modules.ereconnect = enabled;
            case EMOVEMENT -> data.modules.emovement = enabled;
            case EHITBOXES -> data.modules.ehitboxes = enabled;
            case ECOMBO -> data.modules.ecombo = enabled;
            case ECLICKDELAY -> data.modules.eclickdelay = enabled;
            case EFULLBRIGHT -> data.modules.efullbright = enabled;
            case EANIMATIONS -> data.modules.eanimations = enabled;
            case EFRIENDS -> data.modules.efriends = enabled;
            case EHITBOXVIEWER -> data.modules.ehitboxviewer = enabled;
            case ECHUNKS -> data.modules.echunks = enabled;
            case ELAN -> data.modules.elan = enabled;
            case EPOPCOUNTER -> data.modules.epopcounter = enabled;
            case EGEARINSIGHT -> data.modules.egearinsight = enabled;
            case ENORENDER -> data.modules.enorender = enabled;
        }
        // The toggle is written to disk at once, so it survives a crash.
        save();
    }

    /**
     * Sets every module flag first and then writes the file only once, at the end, instead of once
     * per flag.
     */
    public static void setAllModules(boolean enabled) {
        data.modules.ecommand = enabled;
        data.modules.eopcommand = enabled;
        data.modules.ekitpvp = enabled;
        data.modules.trapdev = enabled;
        data.modules.whymod = enabled;
        data.modules.einfo = enabled;
        data.modules.eperformance = enabled;
        data.modules.ealerts = enabled;
        data.modules.etracker = enabled;
        data.modules.ecombat = enabled;
        data.modules.ecoder = enabled;
        data.modules.earmorhud = enabled;
        data.modules.epotions = enabled;
        data.modules.eblockoverlay = enabled;
        data.modules.ereconnect = enabled;
        data.modules.emovement = enabled;
        data.modules.ehitboxes = enabled;
        data.modules.ecombo = enabled;
        data.modules.eclickdelay = enabled;
        data.modules.efullbright = enabled;
        data.modules.eanimations = enabled;
        data.modules.efriends = enabled;
        data.modules.ehitboxviewer = enabled;
        data.modules.echunks = enabled;
        data.modules.elan = enabled;
        data.modules.epopcounter = enabled;
        data.modules.egearinsight = enabled;
        data.modules.enorender = enabled;
        save();
    }

    public static Path savesDir() {
        return SAVES_PATH;
    }

    public static Path moduleConfigsDir() {
        return MODULE_CONFIGS_PATH;
    }

    public static Path euiDir() {
        return EUI_SAVES_PATH;
    }

    /**
     * One fixed file name, so each custom UI export overwrites the previous one, unlike the
     * numbered files used for slots.
     */
    public static Path euiExportPath() {
        return EUI_SAVES_PATH.resolve("custom_ui.json");
    }

    /**
     * Only computes the path for a background image inside the eui folder. Nothing in this class
     * reads from or writes to it.
     */
    public static Path euiBackgroundImportPath() {
        return EUI_SAVES_PATH.resolve("eui_background.png");
    }

    /**
     * Slot numbers are zero-based, while file names are one-based and two digits wide. Slot 0
     * becomes slot_01.json, slot 9 becomes slot_10.json, and slot 42 is clamped to 9 and also
     * becomes slot_10.json.
     */
    public static Path exportPath(int slot) {
        return SAVES_PATH.resolve(String.format("slot_%02d.json", clampSlot(slot) + 1));
    }

    /**
     * Uses the same numbering as exportPath but in the module-config folder: slot 4 becomes
     * config_05.json.
     */
    public static Path moduleConfigExportPath(int slot) {
        return MODULE_CONFIGS_PATH.resolve(String.format("config_%02d.json", clampSlot(slot) + 1));
    }

    /**
     * The argument is clamped before the lookup, so hasSave(-3) reports on slot 0 and hasSave(15)
     * on slot 9. A slot counts as holding a save only when it carries a snapshot; its name and
     * colours alone do not count.
     */
    public static boolean hasSave(int slot) {
        SaveSlotOptions saveSlot = data.saves[clampSlot(slot)];
        return saveSlot != null && saveSlot.snapshot != null;
    }

    /**
     * Uses the same clamping and the same rule as hasSave, applied to the module-config slots.
     */
    public static boolean hasModuleConfig(int slot) {
        ModuleConfigSlotOptions configSlot = data.moduleConfigs[clampSlot(slot)];
        return configSlot != null && configSlot.snapshot != null;
    }

    /**
     * Captures the current configuration into a slot and keeps that slot's existing colours, along
     * with any name and icon it already has.
     */
    public static void storeSave(int slot) {
        int index = clampSlot(slot);
        SaveSlotOptions saveSlot = data.saves[index];
        // A null slot can only come from direct edits made after the last repair. It is rebuilt
        // with its default look before the snapshot goes in.
        if (saveSlot == null) {
            saveSlot = defaultSaveSlot(index);
            data.saves[index] = saveSlot;
        }
        // Only blank names are replaced, so a name chosen by the user survives re-saving. Index 2
        // gets "Slot 3" and the icon "[S3]".
        if (saveSlot.name == null || saveSlot.name.isBlank()) {
            saveSlot.name = "Slot " + (index + 1);
        }
        if (saveSlot.icon == null || saveSlot.icon.isBlank()) {
            saveSlot.icon = "[S" + (index + 1) + "]";
        }
        // ConfigSnapshot.from deep-copies each section, so later changes to the live config do not
        // leak into the stored save.
        saveSlot.snapshot = ConfigSnapshot.from(data);
        // Wall-clock milliseconds since the epoch, kept for display beside the slot.
        saveSlot.savedAt = System.currentTimeMillis();
        save();
    }

    /**
     * Returns false without changing anything when the slot has no snapshot. Otherwise it replaces
     * all sections covered by ConfigSnapshot, including gui, eui and customIcons.
     */
    public static boolean loadSave(int slot) {
        int index = clampSlot(slot);
        SaveSlotOptions saveSlot = data.saves[index];
        if (saveSlot == null || saveSlot.snapshot == null) {
            return false;
        }

        SaveSlotOptions[] preservedSaves = data.saves;
        ModuleConfigSlotOptions[] preservedModuleConfigs = data.moduleConfigs;
        // applyTo installs fresh copies, so editing the restored config later does not change the
        // stored snapshot. Any section that is null in the snapshot is reset to its defaults.
        saveSlot.snapshot.applyTo(data);
        data.saves = preservedSaves;
        data.moduleConfigs = preservedModuleConfigs;
        // A snapshot written by an older layout may hold out-of-range or missing values, so the
        // restored data goes through the same repair as a freshly loaded file before it is
        // written.
        repairNullSections();
        save();
        return true;
    }

    /**
     * Writes a single slot, including its snapshot, to its numbered file inside the saves folder.
     * Returns false for an empty slot or when the write fails.
     */
    public static boolean exportSave(int slot) {
        int index = clampSlot(slot);
        SaveSlotOptions saveSlot = data.saves[index];
        if (saveSlot == null || saveSlot.snapshot == null) {
            return false;
        }

        try {
            Files.createDirectories(SAVES_PATH);
            // SaveExport deep-copies the slot, so the object serialised here is separate from the
            // live slot.
            try (Writer writer = Files.newBufferedWriter(exportPath(index), StandardCharsets.UTF_8)) {
                GSON.toJson(new SaveExport(saveSlot), writer);
            }
            return true;
        } catch (IOException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the numbered file for this slot and replaces the slot with its contents. Returns false
     * when the file is missing, empty, unparsable or has no snapshot.
     */
    public static boolean importSave(int slot) {
        int index = clampSlot(slot);
        Path path = exportPath(index);
        if (!Files.exists(path)) {
            return false;
        }

        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            SaveExport loaded = GSON.fromJson(reader, SaveExport.class);
            // An export that lacks a snapshot is rejected, so an import never turns a filled slot
            // into an empty one.
            if (loaded == null || loaded.slot == null || loaded.slot.snapshot == null) {
                return false;
            }

            // Metadata is repaired against the destination index. A blank name in a file imported
            // into index 2 becomes "Slot 3", and colours of 0 get the fallbacks. The snapshot
            // itself is not repaired until loadSave applies it.
            repairSaveSlot(index, loaded.slot);
            // The previous contents of the slot, snapshot included, are discarded.
            data.saves[index] = loaded.slot;
            save();
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Works like storeSave, but the snapshot covers only the module sections. Client, gui, eui and
     * icon settings stay out of module configs.
     */
    public static void storeModuleConfig(int slot) {
        int index = clampSlot(slot);
        ModuleConfigSlotOptions configSlot = data.moduleConfigs[index];
        if (configSlot == null) {
            configSlot = defaultModuleConfigSlot(index);
            data.moduleConfigs[index] = configSlot;
        }

        // Default labels here use "Config" and "[C…]", so index 0 becomes "Config 1" with the icon
        // "[C1]".
        if (configSlot.name == null || configSlot.name.isBlank()) {
            configSlot.name = "Config " + (index + 1);
        }
        if (configSlot.icon == null || configSlot.icon.isBlank()) {
            configSlot.icon = "[C" + (index + 1) + "]";
        }
        // Deep-copies the module sections, so later edits to the live config do not alter the
        // stored module config.
        configSlot.snapshot = ModuleConfigSnapshot.from(data);
        configSlot.savedAt = System.currentTimeMillis();
        save();
    }

    /**
     * Restores only the module sections from the slot, leaves the appearance settings untouched,
     * and records which slot was loaded.
     */
    public static boolean loadModuleConfig(int slot) {
        int index = clampSlot(slot);
        ModuleConfigSlotOptions configSlot = data.moduleConfigs[index];
        if (configSlot == null || configSlot.snapshot == null) {
            return false;
        }

        configSlot.snapshot.applyTo(data);
        // applyTo leaves data.gui alone, so this stays; repairNewModuleOptions then keeps it
        // within -1 to 9.
        data.gui.lastModuleConfigSlot = index;
        repairNullSections();
        save();
        return true;
    }

    /**
     * Writes one module-config slot to config_NN.json inside the module-config folder. Returns
     * false for an empty slot or a failed write.
     */
    public static boolean exportModuleConfig(int slot) {
        int index = clampSlot(slot);
        ModuleConfigSlotOptions configSlot = data.moduleConfigs[index];
        if (configSlot == null || configSlot.snapshot == null) {
            return false;
        }

        try {
            Files.createDirectories(MODULE_CONFIGS_PATH);
            try (Writer writer = Files.newBufferedWriter(moduleConfigExportPath(index), StandardCharsets.UTF_8)) {
                GSON.toJson(new ModuleConfigExport(configSlot), writer);
            }
            return true;
        } catch (IOException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Mirrors importSave for module configs. The loaded slot replaces the one at this index only
     * after its metadata has been repaired for that index.
     */
    public static boolean importModuleConfig(int slot) {
        int index = clampSlot(slot);
        Path path = moduleConfigExportPath(index);
        if (!Files.exists(path)) {
            return false;
        }

        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            ModuleConfigExport loaded = GSON.fromJson(reader, ModuleConfigExport.class);
            if (loaded == null || loaded.slot == null || loaded.slot.snapshot == null) {
                return false;
            }

            repairModuleConfigSlot(index, loaded.slot);
            data.moduleConfigs[index] = loaded.slot;
            save();
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Keeps one deep copy of the current custom UI, separate from the full-config save slots.
     * Storing again overwrites it.
     */
    public static void storeCustomUi() {
        data.savedEui = copy(data.eui, EuiOptions.class);
        data.euiSavedAt = System.currentTimeMillis();
        save();
    }

    public static boolean loadCustomUi() {
        // Returns false when nothing has been stored, so the live UI is left as it is.
        if (data.savedEui == null) {
            return false;
        }

        // Copies the stored UI rather than sharing it, so later edits to data.eui do not change
        // the stored copy.
        data.eui = copy(data.savedEui, EuiOptions.class);
        repairEuiOptions(data.eui);
        save();
        return true;
    }

    /**
     * Unlike slot exports there is no empty case, because the live eui is always written. Returns
     * false only on an I/O error.
     */
    public static boolean exportCustomUi() {
        try {
            Files.createDirectories(EUI_SAVES_PATH);
            try (Writer writer = Files.newBufferedWriter(euiExportPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(new EuiExport(data.eui), writer);
            }
            return true;
        } catch (IOException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces the live custom UI with the one in custom_ui.json. A missing file, an unparsable
     * file or one without an eui object yields false.
     */
    public static boolean importCustomUi() {
        Path path = euiExportPath();
        if (!Files.exists(path)) {
            return false;
        }

        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            EuiExport loaded = GSON.fromJson(reader, EuiExport.class);
            EuiOptions imported = loaded == null ? null : loaded.eui;
            if (imported == null) {
                return false;
            }

            // Clamping and filling the imported object before it goes live means renderers never
            // see out-of-range values from a hand-edited file.
            repairEuiOptions(imported);
            data.eui = imported;
            save();
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Records the full current configuration as the single undo point, replacing any earlier one.
     * It is stored in data, so it is written to disk and survives a restart.
     */
    public static void rememberUndo() {
        data.undoSnapshot = ConfigSnapshot.from(data);
        data.undoSnapshotAt = System.currentTimeMillis();
        save();
    }

    /**
     * Swaps the live configuration with the undo snapshot, so calling it twice in a row returns to
     * where it started. Example: snapshot A, the user changes to B; undo applies A and stores B,
     * and a second undo applies B and stores A.
     */
    public static boolean undoLastChange() {
        if (data.undoSnapshot == null) {
            return false;
        }

        ConfigSnapshot previous = data.undoSnapshot;
        // The current state has to be captured before applyTo overwrites it, otherwise the swap
        // would lose it.
        ConfigSnapshot current = ConfigSnapshot.from(data);
        previous.applyTo(data);
        data.undoSnapshot = current;
        data.undoSnapshotAt = System.currentTimeMillis();
        // Save slots, module configs and the stored UI are not part of ConfigSnapshot, so undo
        // leaves them as they are. The restored sections are repaired like any loaded data.
        repairNullSections();
        save();
        return true;
    }

    /**
     * The match ignores case and skips null or blank entries, so the empty default friend slots
     * never match anything and a null query is never a friend.
     */
    public static boolean isFriendName(String name) {
        if (name == null || data.efriends == null || data.efriends.friends == null) {
            return false;
        }

        for (FriendOptions friend : data.efriends.friends) {
            if (friend != null
                    && friend.name != null
                    && !friend.name.isBlank()
                    && friend.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the colour of the first friend whose name matches ignoring case, so with duplicate
     * names the earlier entry wins. Unknown names, null input and a stored colour of 0 all fall
     * back to 0x48D597.
     */
    public static int friendColor(String name) {
        if (name == null || data.efriends == null || data.efriends.friends == null) {
            return 0x48D597;
        }

        for (FriendOptions friend : data.efriends.friends) {
            if (friend != null
                    && friend.name != null
                    && !friend.name.isBlank()
                    && friend.name.equalsIgnoreCase(name)) {
                return friend.color == 0 ? 0x48D597 : friend.color;
            }
        }
        return 0x48D597;
    }

    /**
     * Normalises the whole data tree in place. The null fills run first because every later step
     * dereferences these sections without checking them again.
     */
    private static void repairNullSections() {
        if (data.modules == null) data.modules = new Modules();
        if (data.ecommand == null) data.ecommand = new ECommandOptions();
        if (data.eopcommand == null) data.eopcommand = new EOpCommandOptions();
        if (data.ekitpvp == null) data.ekitpvp = new EKitPvpOptions();
        if (data.trapdev == null) data.trapdev = new TrapDevOptions();
        if (data.whymod == null) data.whymod = new WhyModOptions();
        if (data.einfo == null) data.einfo = new EInfoOptions();
        if (data.eperformance == null) data.eperformance = new EPerformanceOptions();
        if (data.ealerts == null) data.ealerts = new EAlertsOptions();
        if (data.etracker == null) data.etracker = new ETrackerOptions();
        if (data.ecombat == null) data.ecombat = new ECombatOptions();
        if (data.ecoder == null) data.ecoder = new ECoderOptions();
        if (data.earmorhud == null) data.earmorhud = new EArmorHudOptions();
        if (data.epotions == null) data.epotions = new EPotionsOptions();
        if (data.eblockoverlay == null) data.eblockoverlay = new EBlockOverlayOptions();
        if (data.ereconnect == null) data.ereconnect = new EReconnectOptions();
        if (data.emovement == null) data.emovement = new EMovementOptions();
        if (data.ehitboxes == null) data.ehitboxes = new EHitboxesOptions();
        if (data.ecombo == null) data.ecombo = new EComboOptions();
        if (data.eclickdelay == null) data.eclickdelay = new EClickDelayOptions();
        if (data.efullbright == null) data.efullbright = new EFullbrightOptions();
        if (data.eanimations == null) data.eanimations = new EAnimationsOptions();
        if (data.efriends == null) data.efriends = new EFriendsOptions();
        if (data.ehitboxviewer == null) data.ehitboxviewer = new EHitboxViewerOptions();
        if (data.echunks == null) data.echunks = new EChunksOptions();
        if (data.elan == null) data.elan = new ELanOptions();
        if (data.epopcounter == null) data.epopcounter = new EPopCounterOptions();
        if (data.egearinsight == null) data.egearinsight = new EGearInsightOptions();
        if (data.enorender == null) data.enorender = new ENoRenderOptions();
        if (data.client == null) data.client = new ClientOptions();
        if (data.gui == null) data.gui = new GuiOptions();
        // The live eui is filled here but repaired only further down, while the optional stored
        // copy is repaired now because nothing else covers it.
        if (data.eui == null) data.eui = new EuiOptions();
        if (data.savedEui != null) repairEuiOptions(data.savedEui);
        // Slot arrays are resized and their metadata filled before anything else reads them.
        repairSaveSlots();
        repairModuleConfigSlots();
        // Only the two supported language codes are kept. Any other value, including a null one,
        // falls back to "pl_pl".
        if (data.gui.language == null || (!data.gui.language.equals("pl_pl") && !data.gui.language.equals("en_us"))) {
            data.gui.language = "pl_pl";
        }
        // These run after the null fills because they read gui, efriends, ecommand, client and the
        // other sections directly.
        repairGuiOptions();
        repairNewModuleOptions();
        repairEuiOptions(data.eui);
        // An icon array of the wrong length is rebuilt from the ten defaults, and stored entries
        // are then copied over by index. Twelve stored entries keep the first ten and drop the
        // last two; three stored entries keep those three and take defaults for the remaining
        // seven.
        if (data.customIcons == null || data.customIcons.length != 10) {
            CustomIconOptions[] repaired = defaultIcons();
            if (data.customIcons != null) {
                for (int i = 0; i < Math.min(data.customIcons.length, repaired.length); i++) {
                    if (data.customIcons[i] != null) {
                        repaired[i] = data.customIcons[i];
                    }
                }
            }
            data.customIcons = repaired;
        }
        // Also fills null holes in an array that already had the right length. Each hole receives
        // the default at its own index.
        for (int i = 0; i < data.customIcons.length; i++) {
            if (data.customIcons[i] == null) {
                data.customIcons[i] = defaultIcons()[i];
            }
        }
    }

    /**
     * Migrates old GUI settings and then clamps layout numbers. Part of the clamping treats 0 as
     * "unset", so a colour of exactly 0 cannot be kept in the gradient fields.
     */
    private static void repairGuiOptions() {
        // Runs once per config. Files saved before version 2 get their decorations switched off
        // and their layout reset, and then the version is stamped to 2 so later loads skip this
        // block.
        if (data.gui.cleanUiVersion < 2) {
            data.gui.decorativeFrame = false;
            data.gui.backgroundGrid = false;
            data.gui.scanline = false;
            data.gui.cornerBrackets = false;
            data.gui.moduleStatusStrip = false;
            data.gui.panelAlpha = 185;
            data.gui.buttonStyle = 0;
            data.gui.buttonHeight = 22;
            data.gui.buttonSpacing = 6;
            data.gui.mainPanelWidth = 452;
            data.gui.cleanUiVersion = 2;
        }

        // A gradient endpoint of 0 is derived from the matching solid colour, so a partly filled
        // file still produces a gradient in the theme's own colours.
        if (data.gui.panelGradientStartColor == 0) {
            data.gui.panelGradientStartColor = data.gui.panelColor;
        }
        if (data.gui.panelGradientEndColor == 0) {
            data.gui.panelGradientEndColor = data.gui.headerColor;
        }
        if (data.gui.buttonGradientStartColor == 0) {
            data.gui.buttonGradientStartColor = data.gui.rowColor;
        }
        if (data.gui.buttonGradientEndColor == 0) {
            data.gui.buttonGradientEndColor = data.gui.headerColor;
        }
        if (data.gui.textGradientStartColor == 0) {
            data.gui.textGradientStartColor = data.gui.textColor;
        }
        if (data.gui.textGradientEndColor == 0) {
            data.gui.textGradientEndColor = data.gui.accentColor;
        }
        // Heights from 18 to 28 are kept, and anything outside, including 0 from a missing value,
        // becomes 22.
        if (data.gui.buttonHeight < 18 || data.gui.buttonHeight > 28) {
            data.gui.buttonHeight = 22;
        }
        // Out-of-range spacing falls back to 7, which is the initialiser default; the version-2
        // migration above sets 6 instead.
        if (data.gui.buttonSpacing < 4 || data.gui.buttonSpacing > 14) {
            data.gui.buttonSpacing = 7;
        }
        // Panel widths from 392 to 560 are kept; 300 or 600 both become 452.
        if (data.gui.mainPanelWidth < 392 || data.gui.mainPanelWidth > 560) {
            data.gui.mainPanelWidth = 452;
        }
    }

    /**
     * Clamps module settings to their accepted ranges, migrates the kit-PvP flags and rebuilds the
     * friends array. Each out-of-range value snaps back to its initialiser default, not to the
     * nearest bound.
     */
    private static void repairNewModuleOptions() {
        // Files older than options version 2 get both line toggles switched on, and the version is
        // then bumped so a user's later choice to turn them off is kept.
        if (data.ekitpvp.optionsVersion < 2) {
            data.ekitpvp.showInventoryLine = true;
            data.ekitpvp.showHotbarLine = true;
            data.ekitpvp.optionsVersion = 2;
        }
        // Only indexes 0 to 7 are allowed; an index of 9 or -1 resets to 2.
        if (data.eperformance.fpsLimitIndex < 0 || data.eperformance.fpsLimitIndex > 7) {
            data.eperformance.fpsLimitIndex = 2;
        }
        if (data.eperformance.fovBoostPercent < 100 || data.eperformance.fovBoostPercent > 200) {
            data.eperformance.fovBoostPercent = 100;
        }
        if (data.eperformance.ramCleanupThreshold < 50 || data.eperformance.ramCleanupThreshold > 95) {
            data.eperformance.ramCleanupThreshold = 80;
        }
        if (data.eperformance.entityWarningLimit < 40 || data.eperformance.entityWarningLimit > 400) {
            data.eperformance.entityWarningLimit = 140;
        }
        // Thresholds from 2 to 20 are kept, and 1 or 25 becomes 8.
        if (data.ealerts.lowHealthThreshold < 2 || data.ealerts.lowHealthThreshold > 20) {
            data.ealerts.lowHealthThreshold = 8;
        }
        if (data.ealerts.minTotems < 0 || data.ealerts.minTotems > 8) {
            data.ealerts.minTotems = 1;
        }
        if (data.ealerts.armorDurabilityThreshold < 5 || data.ealerts.armorDurabilityThreshold > 75) {
            data.ealerts.armorDurabilityThreshold = 25;
        }
        // The index must address WIND_CHARGE_THRESHOLDS, so valid values are 0 through length
        // minus 1. The fallback index 2 selects the entry 16.
        if (data.ecombat.maceWindChargeMinFallIndex < 0
                || data.ecombat.maceWindChargeMinFallIndex >= ECombatOptions.WIND_CHARGE_THRESHOLDS.length) {
            data.ecombat.maceWindChargeMinFallIndex = 2;
        }
        // Unlike the checks above, the cursor offsets are clamped to the nearest bound: -1500
        // becomes -1000.
        data.ecombat.cursorOffsetX = Math.max(-1000, Math.min(1000, data.ecombat.cursorOffsetX));
        data.ecombat.cursorOffsetY = Math.max(-1000, Math.min(1000, data.ecombat.cursorOffsetY));
        // -1 is the marker for no slot loaded, so it passes. An index at or past SAVE_SLOT_COUNT
        // would point outside moduleConfigs and is cleared to -1.
        if (data.gui.lastModuleConfigSlot < -1 || data.gui.lastModuleConfigSlot >= SAVE_SLOT_COUNT) {
            data.gui.lastModuleConfigSlot = -1;
        }
        if (data.ecombo.resetMs < 600 || data.ecombo.resetMs > 5000) {
            data.ecombo.resetMs = 1600;
        }
        if (data.ereconnect.delaySeconds < 1 || data.ereconnect.delaySeconds > 60) {
            data.ereconnect.delaySeconds = 5;
        }
        // Strengths from 1 to 16 are kept, and 0 from a missing value becomes 16.
        if (data.efullbright.strength < 1 || data.efullbright.strength > 16) {
            data.efullbright.strength = 16;
        }
        // These helpers dereference ekitpvp, client, elan and ecommand, so they depend on the null
        // fills done earlier in repairNullSections.
        repairHudScales();
        repairClientOptions();
        repairCommandKeybinds();
        // Uses the same resize-and-merge rule as the icon array, with eight friend slots.
        if (data.efriends.friends == null || data.efriends.friends.length != 8) {
            FriendOptions[] repaired = defaultFriends();
            if (data.efriends.friends != null) {
                for (int i = 0; i < Math.min(data.efriends.friends.length, repaired.length); i++) {
                    if (data.efriends.friends[i] != null) {
                        repaired[i] = data.efriends.friends[i];
                    }
                }
            }
            data.efriends.friends = repaired;
        }
        // After this loop every friend entry is non-null with a non-null name, which is what the
        // plain loops in isFriendName and friendColor can rely on. A colour of 0 takes the default
        // colour for that position.
        for (int i = 0; i < data.efriends.friends.length; i++) {
            if (data.efriends.friends[i] == null) {
                data.efriends.friends[i] = defaultFriend(i);
            }
            if (data.efriends.friends[i].name == null) {
                data.efriends.friends[i].name = "";
            }
            if (data.efriends.friends[i].color == 0) {
                data.efriends.friends[i].color = defaultFriend(i).color;
            }
        }
    }

    /**
     * Runs every stored HUD scale through clampScale, so each one ends up between 50 and 200
     * percent.
     */
    private static void repairHudScales() {
        data.ekitpvp.hudScale = clampScale(data.ekitpvp.hudScale);
        data.ekitpvp.radarScale = clampScale(data.ekitpvp.radarScale);
        data.ekitpvp.targetHudScale = clampScale(data.ekitpvp.targetHudScale);
        data.ekitpvp.techScale = clampScale(data.ekitpvp.techScale);
        data.ekitpvp.eqStatsScale = clampScale(data.ekitpvp.eqStatsScale);
        data.trapdev.hudScale = clampScale(data.trapdev.hudScale);
        data.trapdev.trapScale = clampScale(data.trapdev.trapScale);
        data.einfo.hudScale = clampScale(data.einfo.hudScale);
        data.eperformance.hudScale = clampScale(data.eperformance.hudScale);
        data.ealerts.hudScale = clampScale(data.ealerts.hudScale);
        data.etracker.hudScale = clampScale(data.etracker.hudScale);
        data.ecombat.cursorScale = clampScale(data.ecombat.cursorScale);
        data.earmorhud.hudScale = clampScale(data.earmorhud.hudScale);
        data.epotions.hudScale = clampScale(data.epotions.hudScale);
        data.ecombo.hudScale = clampScale(data.ecombo.hudScale);
        data.eclickdelay.hudScale = clampScale(data.eclickdelay.hudScale);
        data.ehitboxviewer.hudScale = clampScale(data.ehitboxviewer.hudScale);
        data.epopcounter.hudScale = clampScale(data.epopcounter.hudScale);
        data.epopcounter.ownHudScale = clampScale(data.epopcounter.ownHudScale);
    }

    /**
     * Values of 0 or below first become the default and are then clamped. A zoom of 0 becomes 300,
     * a zoom of 5 becomes 20, and a zoom of 1200 becomes 900.
     */
    private static void repairClientOptions() {
        data.client.zoomPercent = Math.max(20, Math.min(900, data.client.zoomPercent <= 0 ? 300 : data.client.zoomPercent));
        data.client.tntBatchBlocks = Math.max(1, Math.min(128, data.client.tntBatchBlocks <= 0 ? 5 : data.client.tntBatchBlocks));
        data.client.tntBatchTicks = Math.max(1, Math.min(120, data.client.tntBatchTicks <= 0 ? 30 : data.client.tntBatchTicks));
        // floorMod keeps the mode in 0..3 even for negative input: -1 becomes 3 and 5 becomes 1.
        data.client.clientTimeMode = Math.floorMod(data.client.clientTimeMode, 4);
        data.client.mainHandX = clampViewModelOffset(data.client.mainHandX);
        data.client.mainHandY = clampViewModelOffset(data.client.mainHandY);
        data.client.mainHandZ = clampViewModelOffset(data.client.mainHandZ);
        data.client.offHandX = clampViewModelOffset(data.client.offHandX);
        data.client.offHandY = clampViewModelOffset(data.client.offHandY);
        data.client.offHandZ = clampViewModelOffset(data.client.offHandZ);
        data.client.mainHandScale = clampViewModelScale(data.client.mainHandScale);
        data.client.offHandScale = clampViewModelScale(data.client.offHandScale);
        // Pages outside 0..5 are clamped to the nearest bound: 7 becomes 5.
        data.elan.creativeHotbarPage = Math.max(0, Math.min(5, data.elan.creativeHotbarPage));
    }

    /**
     * Keeps the fixed keybind array and the free macro list consistent. It is called from repair
     * and again on every commandMacros() access, so it has to be harmless to run repeatedly.
     */
    private static void repairCommandKeybinds() {
        if (data.ecommand.commandMacros == null) {
            data.ecommand.commandMacros = new ArrayList<>();
        }
        // Resizes the array to COMMAND_KEYBIND_COUNT using the same merge as the icons. A stored
        // array of eight keeps those eight, and slots 9 to 12 are added with default names.
        if (data.ecommand.commandKeybinds == null || data.ecommand.commandKeybinds.length != COMMAND_KEYBIND_COUNT) {
            CommandKeybindOptions[] repaired = defaultCommandKeybinds();
            if (data.ecommand.commandKeybinds != null) {
                for (int i = 0; i < Math.min(data.ecommand.commandKeybinds.length, repaired.length); i++) {
                    if (data.ecommand.commandKeybinds[i] != null) {
                        repaired[i] = data.ecommand.commandKeybinds[i];
                    }
                }
            }
            data.ecommand.commandKeybinds = repaired;
        }
        // Guarantees that each slot has a non-null command, which the isBlank check in the
        // migration below depends on.
        for (int i = 0; i < data.ecommand.commandKeybinds.length; i++) {
            if (data.ecommand.commandKeybinds[i] == null) {
                data.ecommand.commandKeybinds[i] = new CommandKeybindOptions();
            }
            if (data.ecommand.commandKeybinds[i].command == null) {
                data.ecommand.commandKeybinds[i].command = "";
            }
        }

        // An empty macro list takes the keybind slots that hold a command. Each taken command is
        // moved out of its slot, so removing every macro later leaves the list empty.
        if (data.ecommand.commandMacros.isEmpty()) {
            for (int i = 0; i < data.ecommand.commandKeybinds.length; i++) {
                CommandKeybindOptions legacy = data.ecommand.commandKeybinds[i];
                if (legacy.command.isBlank()) continue;
                CommandKeybindOptions macro = new CommandKeybindOptions();
                macro.name = sanitizeMacroName(legacy == null ? "" : legacy.name, i + 1);
                macro.command = legacy == null || legacy.command == null ? "" : legacy.command;
                data.ecommand.commandMacros.add(macro);
                legacy.command = "";
            }
        }
        // Normalises every macro: null entries become empty macros and blank names become "Macro
        // n" from their position. Example: a blank name at index 0 turns into "Macro 1".
        for (int i = 0; i < data.ecommand.commandMacros.size(); i++) {
            CommandKeybindOptions macro = data.ecommand.commandMacros.get(i);
            if (macro == null) {
                macro = new CommandKeybindOptions();
                data.ecommand.commandMacros.set(i, macro);
            }
            macro.name = sanitizeMacroName(macro.name, i + 1);
            if (macro.command == null) {
                macro.command = "";
            }
        }
    }

    /**
     * Scale is in percent. Zero or negative means unset and becomes 100, and other values are
     * clamped to 50..200: 30 becomes 50 and 250 becomes 200.
     */
    public static int clampScale(int scale) {
        return Math.max(50, Math.min(200, scale <= 0 ? 100 : scale));
    }

    /**
     * Converts a stored percent into a render multiplier after clamping, so 150 gives 1.5f and -5
     * gives 1.0f.
     */
    public static float hudScale(int scale) {
        return clampScale(scale) / 100.0f;
    }

    /**
     * View-model offsets are clamped to the nearest bound in -255..255, and 0 is kept as a valid
     * value.
     */
    public static int clampViewModelOffset(int value) {
        return Math.max(-255, Math.min(255, value));
    }

    /**
     * Zero or negative becomes 100, and the rest is clamped to 25..300: 10 becomes 25 and 400
     * becomes 300.
     */
    public static int clampViewModelScale(int value) {
        return Math.max(25, Math.min(300, value <= 0 ? 100 : value));
    }

    /**
     * Repairs the list before returning it, so callers get a non-null list whose entries all have
     * a name and a command. It returns the live list itself, so changes to it count as config
     * changes but are not saved automatically.
     */
    public static List<CommandKeybindOptions> commandMacros() {
        repairCommandKeybinds();
        return data.ecommand.commandMacros;
    }

    /**
     * Returns null for any index outside the list instead of throwing.
     */
    public static CommandKeybindOptions commandMacro(int index) {
        List<CommandKeybindOptions> macros = commandMacros();
        return index >= 0 && index < macros.size() ? macros.get(index) : null;
    }

    /**
     * Appends a macro and returns its index, or -1 when the list already holds
     * COMMAND_KEYBIND_COUNT or more entries, in which case nothing is changed or saved.
     */
    public static int addCommandMacro(String name, String command) {
        if (commandMacros().size() >= COMMAND_KEYBIND_COUNT) {
            return -1;
        }
        CommandKeybindOptions macro = new CommandKeybindOptions();
        // A blank name takes the position the macro is about to occupy: with three macros present
        // it becomes "Macro 4".
        macro.name = sanitizeMacroName(name, data.ecommand.commandMacros.size() + 1);
        macro.command = command == null ? "" : command.trim();
        commandMacros().add(macro);
        save();
        // The new macro sits at the end of the list, so its index is the size minus one.
        return data.ecommand.commandMacros.size() - 1;
    }

    /**
     * Only the command can be changed here, and it is trimmed the same way as in add. An unknown
     * index returns false without saving.
     */
    public static boolean editCommandMacro(int index, String command) {
        CommandKeybindOptions macro = commandMacro(index);
        if (macro == null) {
            return false;
        }
        macro.command = command == null ? "" : command.trim();
        save();
        return true;
    }

    /**
     * Removal shifts every later macro down by one index. Names are not renumbered, so a default
     * "Macro 5" keeps that name at its new position.
     */
    public static boolean removeCommandMacro(int index) {
        List<CommandKeybindOptions> macros = commandMacros();
        if (index < 0 || index >= macros.size()) {
            return false;
        }
        macros.remove(index);
        save();
        return true;
    }

    /**
     * Trims the name and substitutes "Macro n" when the result is blank: "  Home " becomes "Home",
     * and null with slot 2 becomes "Macro 2".
     */
    private static String sanitizeMacroName(String name, int fallbackSlot) {
        String value = name == null ? "" : name.trim();
        return value.isBlank() ? "Macro " + fallbackSlot : value;
    }

    /**
     * Normalises any EuiOptions in place: the live one, the stored one, or one being imported. The
     * caller must pass a non-null object.
     */
    private static void repairEuiOptions(EuiOptions eui) {
        if (eui.titleText == null || eui.titleText.isBlank()) {
            eui.titleText = "RalleTra";
        }
        // Only null is replaced for the subtitle, so a blank subtitle stays blank, unlike the
        // button labels that follow.
        if (eui.subtitleText == null) {
            eui.subtitleText = "Custom UI";
        }
        if (eui.singleplayerText == null || eui.singleplayerText.isBlank()) {
            eui.singleplayerText = "Singleplayer";
        }
        if (eui.multiplayerText == null || eui.multiplayerText.isBlank()) {
            eui.multiplayerText = "Multiplayer";
        }
        if (eui.realmsText == null || eui.realmsText.isBlank()) {
            eui.realmsText = "Realms";
        }
        if (eui.optionsText == null || eui.optionsText.isBlank()) {
            eui.optionsText = "Options";
        }
        if (eui.quitText == null || eui.quitText.isBlank()) {
            eui.quitText = "Quit";
        }
        if (eui.backgroundImagePath == null) {
            eui.backgroundImagePath = "";
        }
        // Uses the same resize-and-merge rule as the other fixed arrays, here with eight custom
        // elements.
        if (eui.customElements == null || eui.customElements.length != 8) {
            EuiElementOptions[] repaired = defaultEuiElements();
            if (eui.customElements != null) {
                for (int i = 0; i < Math.min(eui.customElements.length, repaired.length); i++) {
                    if (eui.customElements[i] != null) {
                        repaired[i] = eui.customElements[i];
                    }
                }
            }
            eui.customElements = repaired;
        }
        for (int i = 0; i < eui.customElements.length; i++) {
            if (eui.customElements[i] == null) {
                eui.customElements[i] = new EuiElementOptions();
            }
            if (eui.customElements[i].label == null || eui.customElements[i].label.isBlank()) {
                eui.customElements[i].label = "Custom " + (i + 1);
            }
            eui.customElements[i].x = Math.max(-1000, Math.min(1000, eui.customElements[i].x));
            eui.customElements[i].y = Math.max(-1000, Math.min(1000, eui.customElements[i].y));
            // Zero or negative width first becomes 160 and is then clamped to 70..320; 50 becomes
            // 70. Height follows the same pattern with a default of 22 and a range of 16..42.
            eui.customElements[i].width = Math.max(70, Math.min(320, eui.customElements[i].width <= 0 ? 160 : eui.customElements[i].width));
            eui.customElements[i].height = Math.max(16, Math.min(42, eui.customElements[i].height <= 0 ? 22 : eui.customElements[i].height));
            eui.customElements[i].scale = clampScale(eui.customElements[i].scale);
            // A colour of 0 means unset and takes the accent colour of this same EuiOptions, not a
            // fixed constant.
            if (eui.customElements[i].color == 0) {
                eui.customElements[i].color = eui.accentColor;
            }
        }
        eui.titleOffsetX = Math.max(-1000, Math.min(1000, eui.titleOffsetX));
        eui.titleOffsetY = Math.max(-1000, Math.min(1000, eui.titleOffsetY));
        eui.titleScale = clampScale(eui.titleScale);
        // The horizontal button offset is symmetric at ±120. The vertical one allows more downward
        // room, with a range of -80..120.
        eui.buttonOffsetX = Math.max(-120, Math.min(120, eui.buttonOffsetX));
        eui.buttonOffsetY = Math.max(-80, Math.min(120, eui.buttonOffsetY));
        eui.buttonWidth = Math.max(150, Math.min(280, eui.buttonWidth));
        eui.buttonHeight = Math.max(18, Math.min(32, eui.buttonHeight));
        // Button style wraps into 0..3 instead of clamping: 5 becomes 1 and -1 becomes 3.
        eui.buttonStyle = Math.floorMod(eui.buttonStyle, 4);
        eui.backgroundAlpha = Math.max(80, Math.min(245, eui.backgroundAlpha));
    }

    /**
     * Resizes saves to SAVE_SLOT_COUNT, keeps non-null stored slots by index, and then fills the
     * metadata of each slot.
     */
    private static void repairSaveSlots() {
        if (data.saves == null || data.saves.length != SAVE_SLOT_COUNT) {
            SaveSlotOptions[] repaired = defaultSaveSlots();
            if (data.saves != null) {
                for (int i = 0; i < Math.min(data.saves.length, repaired.length); i++) {
                    if (data.saves[i] != null) {
                        repaired[i] = data.saves[i];
                    }
                }
            }
            data.saves = repaired;
        }

        for (int i = 0; i < data.saves.length; i++) {
            repairSaveSlot(i, data.saves[i]);
        }
    }

    /**
     * Fills blank labels and zero colours for a slot at a given index. A null slot is replaced
     * with the default for that index directly in data.saves, since there is no object to fill.
     */
    private static void repairSaveSlot(int index, SaveSlotOptions saveSlot) {
        if (saveSlot == null) {
            data.saves[index] = defaultSaveSlot(index);
            return;
        }
        if (saveSlot.name == null || saveSlot.name.isBlank()) {
            saveSlot.name = "Slot " + (index + 1);
        }
        if (saveSlot.icon == null || saveSlot.icon.isBlank()) {
            saveSlot.icon = "[S" + (index + 1) + "]";
        }
        // Repair colours are fixed. A zero colour becomes 0x48D597 whatever the index, whereas a
        // brand-new slot from defaultSaveSlot takes its colour from the per-index palette.
        if (saveSlot.color == 0) {
            saveSlot.color = 0x48D597;
        }
        if (saveSlot.gradientStartColor == 0) {
            saveSlot.gradientStartColor = 0x101014;
        }
        if (saveSlot.gradientEndColor == 0) {
            saveSlot.gradientEndColor = 0x1E2633;
        }
    }

    /**
     * The module-config counterpart of repairSaveSlots, using the same length and the same merge
     * rule.
     */
    private static void repairModuleConfigSlots() {
        if (data.moduleConfigs == null || data.moduleConfigs.length != SAVE_SLOT_COUNT) {
            ModuleConfigSlotOptions[] repaired = defaultModuleConfigSlots();
            if (data.moduleConfigs != null) {
                for (int i = 0; i < Math.min(data.moduleConfigs.length, repaired.length); i++) {
                    if (data.moduleConfigs[i] != null) {
                        repaired[i] = data.moduleConfigs[i];
                    }
                }
            }
            data.moduleConfigs = repaired;
        }

        for (int i = 0; i < data.moduleConfigs.length; i++) {
            repairModuleConfigSlot(i, data.moduleConfigs[i]);
        }
    }

    /**
     * Fills module-config slot metadata in the same way as repairSaveSlot, with "Config"/"[C…]"
     * labels and 0x5AA9FF as the zero-colour fallback.
     */
    private static void repairModuleConfigSlot(int index, ModuleConfigSlotOptions configSlot) {
        if (configSlot == null) {
            data.moduleConfigs[index] = defaultModuleConfigSlot(index);
            return;
        }
        if (configSlot.name == null || configSlot.name.isBlank()) {
            configSlot.name = "Config " + (index + 1);
        }
        if (configSlot.icon == null || configSlot.icon.isBlank()) {
            configSlot.icon = "[C" + (index + 1) + "]";
        }
        if (configSlot.color == 0) {
            configSlot.color = 0x5AA9FF;
        }
        if (configSlot.gradientStartColor == 0) {
            configSlot.gradientStartColor = 0x101014;
        }
        if (configSlot.gradientEndColor == 0) {
            configSlot.gradientEndColor = 0x1E2633;
        }
    }

    /**
     * Maps every slot argument to a valid array index by clamping: -3 becomes 0, 25 becomes 9.
     * Because of this, no public slot method can throw an index error.
     */
    private static int clampSlot(int slot) {
        return Math.max(0, Math.min(SAVE_SLOT_COUNT - 1, slot));
    }

    /**
     * Root of ralletra.json. Field names are the JSON keys, so renaming one makes the stored
     * value be ignored on the next load and the initialiser used instead.
     */
    public static class Data {
        /**
         * Every section starts non-null, so a file that omits a section key still loads a complete
         * object.
         */
        public Modules modules = new Modules();
        public ECommandOptions ecommand = new ECommandOptions();
        public EOpCommandOptions eopcommand = new EOpCommandOptions();
        public EKitPvpOptions ekitpvp = new EKitPvpOptions();
        public TrapDevOptions trapdev = new TrapDevOptions();
        public WhyModOptions whymod = new WhyModOptions();
        public EInfoOptions einfo = new EInfoOptions();
        public EPerformanceOptions eperformance = new EPerformanceOptions();
        public EAlertsOptions ealerts = new EAlertsOptions();
        public ETrackerOptions etracker = new ETrackerOptions();
        public ECombatOptions ecombat = new ECombatOptions();
        public ECoderOptions ecoder = new ECoderOptions();
        public EArmorHudOptions earmorhud = new EArmorHudOptions();
        public EPotionsOptions epotions = new EPotionsOptions();
        public EBlockOverlayOptions eblockoverlay = new EBlockOverlayOptions();
        public EReconnectOptions ereconnect = new EReconnectOptions();
        public EMovementOptions emovement = new EMovementOptions();
        public EHitboxesOptions ehitboxes = new EHitboxesOptions();
        public EComboOptions ecombo = new EComboOptions();
        public EClickDelayOptions eclickdelay = new EClickDelayOptions();
        public EFullbrightOptions efullbright = new EFullbrightOptions();
        public EAnimationsOptions eanimations = new EAnimationsOptions();
        public EFriendsOptions efriends = new EFriendsOptions();
        public EHitboxViewerOptions ehitboxviewer = new EHitboxViewerOptions();
        public EChunksOptions echunks = new EChunksOptions();
        public ELanOptions elan = new ELanOptions();
        public EPopCounterOptions epopcounter = new EPopCounterOptions();
        public EGearInsightOptions egearinsight = new EGearInsightOptions();
        public ENoRenderOptions enorender = new ENoRenderOptions();
        public ClientOptions client = new ClientOptions();
        public GuiOptions gui = new GuiOptions();
        public EuiOptions eui = new EuiOptions();
        /**
         * Stays null until rememberUndo runs. It is not part of ConfigSnapshot, so undo snapshots
         * do not nest.
         */
        public ConfigSnapshot undoSnapshot;
        public long undoSnapshotAt;
        /**
         * Optional stored copy of the custom UI. Null means nothing has been stored, and
         * loadCustomUi then returns false.
         */
        public EuiOptions savedEui;
        public long euiSavedAt;
        /**
         * The three arrays start at the lengths that repair enforces: 10, 10 and 10.
         */
        public CustomIconOptions[] customIcons = defaultIcons();
        public SaveSlotOptions[] saves = defaultSaveSlots();
        public ModuleConfigSlotOptions[] moduleConfigs = defaultModuleConfigSlots();
    }

    /**
     * One enable flag per module, and all of them default to on. isEnabled, setEnabled and
     * setAllModules each list these fields by hand, so adding a module means adding it in all four
     * places.
     */
    public static class Modules {
        public boolean ecommand = true;
        public boolean eopcommand = true;
        public boolean ekitpvp = true;
        public boolean trapdev = true;
        public boolean whymod = true;
        public boolean einfo = true;
        public boolean eperformance = true;
        public boolean ealerts = true;
        public boolean etracker = true;
        public boolean ecombat = true;
        public boolean ecoder = true;
        public boolean earmorhud = true;
        public boolean epotions = true;
        public boolean eblockoverlay = true;
        public boolean ereconnect = true;
        public boolean emovement = true;
        public boolean ehitboxes = true;
        public boolean ecombo = true;
        public boolean eclickdelay = true;
        public boolean efullbright = true;
        public boolean eanimations = true;
        public boolean efriends = true;
        public boolean ehitboxviewer = true;
        public boolean echunks = true;
        public boolean elan = true;
        public boolean epopcounter = true;
        public boolean egearinsight = true;
        public boolean enorender = true;
    }

    /**
     * Besides the feature flags, holds both the fixed keybind slots and the free macro list that
     * repairCommandKeybinds keeps in step.
     */
    public static class ECommandOptions {
        public boolean operatorOnly = true;
        public boolean worldCommands = true;
        public boolean utilityCommands = true;
        public boolean movementCommands = true;
        /**
         * Fixed-length slot array kept at COMMAND_KEYBIND_COUNT. Its commands move into
         * commandMacros when that list is empty.
         */
        public CommandKeybindOptions[] commandKeybinds = defaultCommandKeybinds();
        /**
         * Grows up to COMMAND_KEYBIND_COUNT through addCommandMacro. Its order is what the
         * index-based macro methods address.
         */
        public List<CommandKeybindOptions> commandMacros = new ArrayList<>();
    }

    /**
     * Shared shape for fixed keybind slots and for macros. Repair keeps command non-null in both
     * places and keeps macro names non-blank.
     */
    public static class CommandKeybindOptions {
        public String name = "";
        public String command = "";
    }

    public static class EOpCommandOptions {
        public boolean playerScanner = true;
        public boolean creativeInventoryTools = true;
        public int defaultRadarRange = 80;
    }

    public static class EKitPvpOptions {
        /**
         * A value below 2 triggers the one-time migration in repairNewModuleOptions, which then
         * raises it to 2.
         */
        public int optionsVersion = 2;
        public boolean hudVisible = true;
        public boolean showResources = true;
        public boolean showInventoryLine = true;
        public boolean showHotbarLine = true;
        public int hudX = 10;
        public int hudY = 10;
        /**
         * The scale fields in this class are percentages, and repair clamps each one to 50..200.
         * The X/Y positions are not clamped.
         */
        public int hudScale = 100;
        public boolean playerRadarEnabled = true;
        public int radarX = 10;
        public int radarY = 62;
        public int radarScale = 100;
        public boolean targetHudEnabled = true;
        public int targetHudX = 150;
        public int targetHudY = 100;
        public int targetHudScale = 100;
        public boolean combatAssistant = true;
        public boolean techHudVisible = false;
        public int techX = 10;
        public int techY = 10;
        public int techScale = 100;
        public int eqStatsX = 250;
        public int eqStatsY = 200;
        public int eqStatsScale = 100;
        /**
         * Not touched by repair, so a file with a null value here still loads as null.
         */
        public String[] resourceItems = new String[0];
    }

    public static class TrapDevOptions {
        public int hudX = 5;
        public int hudY = 5;
        public int hudScale = 100;
        public int trapX = 5;
        public int trapY = 75;
        public int trapScale = 100;
        public int currentTab = 0;
        public boolean showHUD = true;
        public boolean showUnmovable = true;
        public boolean showBlockPower = true;
        public boolean showEntityHP = true;
        public boolean showTrapScanner = true;
        public boolean showBarriers = true;
        public boolean showExplosionRadius = true;
        public boolean showMiningTimer = true;
    }

    public static class WhyModOptions {
        public boolean serverInfo = true;
        public boolean pluginScanner = true;
        public boolean playerLookup = true;
        public boolean premiumLookup = true;
    }

    public static class EInfoOptions {
        public boolean hudVisible = true;
        public boolean showCps = true;
        public boolean showBps = true;
        public boolean showDirection = true;
        public boolean showBiome = true;
        public boolean showTime = true;
        public boolean showWeather = true;
        public int hudX = 8;
        public int hudY = 230;
        public int hudScale = 100;
    }

    /**
     * repairNewModuleOptions enforces fpsLimitIndex 0..7, fovBoostPercent 100..200,
     * ramCleanupThreshold 50..95 and entityWarningLimit 40..400, and resets anything outside to
     * the defaults written here.
     */
    public static class EPerformanceOptions {
        public boolean hudVisible = true;
        public boolean showFps = true;
        public boolean showRam = true;
        public boolean showEntities = true;
        public boolean showFrameTime = true;
        public boolean showRenderTime = true;
        public boolean showGc = true;
        public boolean showFov = true;
        public boolean autoRamCleanup = false;
        public int fpsLimitIndex = 2;
        public int fovBoostPercent = 100;
        public int ramCleanupThreshold = 80;
        public int entityWarningLimit = 140;
        public int hudX = 8;
        public int hudY = 162;
        public int hudScale = 100;
    }

    /**
     * Repair keeps lowHealthThreshold in 2..20, minTotems in 0..8 and armorDurabilityThreshold in
     * 5..75.
     */
    public static class EAlertsOptions {
        public boolean hudVisible = true;
        public boolean lowHealth = true;
        public boolean lowFood = true;
        public boolean lowTotems = true;
        public boolean armorDurability = true;
        public boolean nearbyTnt = true;
        public boolean voidWarning = true;
        public int lowHealthThreshold = 8;
        public int minTotems = 1;
        public int armorDurabilityThreshold = 25;
        public int hudX = 8;
        public int hudY = 300;
        public int hudScale = 100;
    }

    public static class ETrackerOptions {
        public boolean hudVisible = true;
        public boolean showSessionTime = true;
        public boolean showDistance = true;
        public boolean showJumps = true;
        public boolean showDeaths = true;
        public boolean resetOnWorldChange = true;
        public int hudX = 8;
        public int hudY = 352;
        public int hudScale = 100;
    }

    public static class ECombatOptions {
        /**
         * Static, so Gson neither writes it to JSON nor copies it. Only the index below is stored,
         * and it must stay within this array's bounds.
         */
        public static final int[] WIND_CHARGE_THRESHOLDS = {4, 8, 16, 32, 64, 124};

        public boolean cursorInfoVisible = true;
        public int cursorOffsetX = -84;
        public int cursorOffsetY = 28;
        public int cursorScale = 100;
        public boolean maceCategory = true;
        public boolean maceWindChargeTiming = true;
        public boolean maceHitTiming = true;
        public boolean maceSmashPreview = true;
        public boolean maceWindChargeStock = true;
        /**
         * Index into WIND_CHARGE_THRESHOLDS, not a raw value; the default 2 selects 16.
         */
        public int maceWindChargeMinFallIndex = 2;
        public boolean swordAxeCategory = true;
        public boolean showAttackCooldown = true;
        public boolean crystalCategory = true;
        public boolean showCrystalThreats = true;
        public boolean resourcesCategory = true;
        public boolean showPvpResources = true;
        public boolean movementCategory = true;
        public boolean showMobilityTools = true;
    }

    public static class ECoderOptions {
        public boolean villagerTradePreview = true;
        public boolean clientTimeWeather = true;
        public boolean vanillaGuiSilencer = true;
        public boolean saturation = true;
        public boolean commandKeybinds = true;
        public boolean zoom = true;
    }

    public static class EArmorHudOptions {
        public boolean hudVisible = true;
        public boolean showArmor = true;
        public boolean showHeldItems = true;
        public boolean showEnchants = true;
        public boolean showCooldown = true;
        public int hudX = 8;
        public int hudY = 78;
        public int hudScale = 100;
    }

    public static class EPotionsOptions {
        public boolean hudVisible = true;
        public boolean showAmbient = false;
        public boolean showAmplifier = true;
        public boolean compact = false;
        public int hudX = 8;
        public int hudY = 118;
        public int hudScale = 100;
    }

    public static class EBlockOverlayOptions {
        public boolean hudVisible = true;
        public boolean gradient = true;
        public int color = 0x48D597;
        public int gradientStartColor = 0x48D597;
        public int gradientEndColor = 0x5AA9FF;
        public boolean showCoordinates = true;
        public boolean showDistance = true;
    }

    /**
     * delaySeconds is kept in 1..60 by repair; out-of-range values return to 5.
     */
    public static class EReconnectOptions {
        public boolean reconnectButton = true;
        public boolean autoReconnect = false;
        public int delaySeconds = 5;
    }

    public static class EMovementOptions {
        public boolean toggleSprint = true;
        public boolean toggleSneak = false;
    }

    public static class EHitboxesOptions {
        public boolean vanillaHitboxes = true;
        public boolean targetWorldBox = true;
        public boolean opponentWorldBoxes = true;
    }

    /**
     * resetMs is kept in 600..5000 by repair, with 1600 as the fallback.
     */
    public static class EComboOptions {
        public boolean hudVisible = true;
        public int resetMs = 1600;
        public int hudX = 8;
        public int hudY = 390;
        public int hudScale = 100;
    }

    public static class EClickDelayOptions {
        public boolean hudVisible = true;
        public int hudX = 8;
        public int hudY = 418;
        public int hudScale = 100;
    }

    /**
     * Kept in 1..16 by repair, and the default is the top of that range.
     */
    public static class EFullbrightOptions {
        public int strength = 16;
    }

    public static class EAnimationsOptions {
        public boolean guiAnimations = true;
        public boolean hudAnimations = true;
        public int speed = 2;
    }

    /**
     * The friends array is held at eight entries by repair. Empty names mark unused entries, which
     * the friend lookups skip.
     */
    public static class EFriendsOptions {
        public boolean highlight = true;
        public boolean preventMelee = true;
        public boolean showHudList = true;
        public FriendOptions[] friends = defaultFriends();
    }

    /**
     * Gson uses the no-arg constructor, which leaves name null and color 0; repair replaces both
     * with "" and the per-index default.
     */
    public static class FriendOptions {
        public String name;
        public int color;

        public FriendOptions() {
        }

        public FriendOptions(String name, int color) {
            this.name = name;
            this.color = color;
        }
    }

    public static class EHitboxViewerOptions {
        public boolean hudVisible = true;
        public int hudX = 8;
        public int hudY = 446;
        public int hudScale = 100;
    }

    public static class EChunksOptions {
        public boolean vanillaChunkBorders = true;
    }

    /**
     * creativeHotbarPage is clamped to 0..5 by repairClientOptions.
     */
    public static class ELanOptions {
        public boolean seedCommand = true;
        public boolean modCommands = true;
        public boolean creativeHotbarPages = true;
        public int creativeHotbarPage = 0;
    }

    /**
     * The enemy and own HUDs have separate positions and scales, and both scales are clamped by
     * repairHudScales.
     */
    public static class EPopCounterOptions {
        public boolean hudVisible = true;
        public boolean enemyHudVisible = true;
        public boolean ownHudVisible = true;
        public int hudX = 350;
        public int hudY = 42;
        public int hudScale = 100;
        public int ownHudX = 350;
        public int ownHudY = 116;
        public int ownHudScale = 100;
    }

    public static class EGearInsightOptions {
        public boolean durabilityWarnings = true;
        public boolean enchantSummary = true;
        public boolean estimateTimeTooltip = true;
    }

    public static class ENoRenderOptions {
        public boolean noFire = true;
        public boolean noPumpkin = true;
        public boolean noPortal = true;
        public boolean noHurtTilt = true;
    }

    public static class ClientOptions {
        public boolean cleanItemHud = true;
        public boolean noArmor = false;
        public boolean noArmorIncludeElytra = false;
        public boolean noNetherFog = false;
        public boolean noWaterFog = false;
        public boolean noLavaFog = false;
        public boolean saturationHud = true;
        public boolean silenceVanillaGuiSounds = false;
        public boolean hideWeather = false;
        public boolean hideSnowAndParticles = false;
        /**
         * Repair wraps this mode into 0..3 with floorMod.
         */
        public int clientTimeMode = 0;
        /**
         * Zoom in percent, clamped to 20..900 by repair, where 0 or below is read as unset and
         * becomes 300.
         */
        public int zoomPercent = 300;
        public int tntBatchBlocks = 5;
        public int tntBatchTicks = 30;
        public boolean viewModelEnabled = false;
        /**
         * Hand offsets are clamped to -255..255 and hand scales to 25..300 percent by
         * repairClientOptions.
         */
        public int mainHandX = 0;
        public int mainHandY = 0;
        public int mainHandZ = 0;
        public int mainHandScale = 100;
        public int offHandX = 0;
        public int offHandY = 0;
        public int offHandZ = 0;
        public int offHandScale = 100;
        public boolean deathWaypoint = true;
        public boolean valuableItemHighlight = true;
        public boolean noFireOverlay = false;
        public boolean noPumpkinOverlay = false;
        public boolean noPortalNausea = false;
        public boolean noHurtTilt = false;
        public boolean noBreakParticles = false;
    }

    public static class GuiOptions {
        /**
         * Fresh configs start at 2 so the migration in repairGuiOptions does not overwrite their
         * decoration flags.
         */
        public int cleanUiVersion = 2;
        /**
         * Only "pl_pl" and "en_us" survive repair; any other value falls back to "pl_pl".
         */
        public String language = "pl_pl";
        public int theme = 0;
        public int panelColor = 0x101014;
        public int headerColor = 0x1E2633;
        public int rowColor = 0x1E2633;
        public int accentColor = 0x48D597;
        public int dangerColor = 0xFF5A5F;
        public int textColor = 0xFFFFFF;
        public int mutedTextColor = 0xAAAAAA;
        public boolean panelGradient = true;
        public int panelGradientStartColor = 0x101014;
        public int panelGradientEndColor = 0x1B3140;
        public boolean buttonGradient = true;
        public int buttonGradientStartColor = 0x1E2633;
        public int buttonGradientEndColor = 0x123526;
        public boolean textGradient = false;
        public int textGradientStartColor = 0xFFFFFF;
        public int textGradientEndColor = 0x48D597;
        public int panelAlpha = 170;
        public boolean showIcons = true;
        public boolean showAuthorMarks = true;
        public boolean actionSounds = true;
        public boolean compactMode = false;
        public boolean showDisabledModules = true;
        public boolean vanillaHudSafeMode = true;
        public boolean decorativeFrame = true;
        public boolean backgroundGrid = true;
        public boolean scanline = true;
        public boolean cornerBrackets = true;
        public boolean moduleStatusStrip = true;
        public boolean customHudIcons = true;
        public boolean hudPanelFrames = true;
        public boolean hudMiniBrand = true;
        public boolean modHudEnabled = true;
        /**
         * -1 means no module config has been loaded. loadModuleConfig stores the zero-based slot
         * index here.
         */
        public int lastModuleConfigSlot = -1;
        public int decorationIntensity = 2;
        public int buttonStyle = 0;
        public int hudStyle = 0;
        public int buttonHeight = 22;
        public int buttonSpacing = 7;
        public int mainPanelWidth = 452;
    }

    /**
     * Settings for the custom UI. The same class serves as the live data.eui, the stored savedEui
     * and the payload of EuiExport, and repairEuiOptions normalises all three.
     */
    public static class EuiOptions {
        public boolean enabled = false;
        public boolean cornerButton = true;
        public boolean backgroundGradient = true;
        public boolean backgroundImage = false;
        public String backgroundImagePath = "";
        public int backgroundStartColor = 0x101014;
        public int backgroundEndColor = 0x1B3140;
        public int backgroundAlpha = 230;
        public int accentColor = 0x48D597;
        public int textColor = 0xFFFFFF;
        public boolean buttonGradient = true;
        public int buttonStartColor = 0x1E2633;
        public int buttonEndColor = 0x123526;
        public int buttonTextColor = 0xFFFFFF;
        public int buttonOffsetX = 0;
        public int buttonOffsetY = 0;
        public int buttonWidth = 200;
        public int buttonHeight = 20;
        public int buttonStyle = 0;
        public String titleText = "RalleTra";
        public String subtitleText = "Custom UI";
        public String singleplayerText = "Singleplayer";
        public String multiplayerText = "Multiplayer";
        public String realmsText = "Realms";
        public String optionsText = "Options";
        public String quitText = "Quit";
        public boolean showTitlePanel = true;
        public int titleOffsetX = 0;
        public int titleOffsetY = 0;
        public int titleScale = 100;
        public boolean animatedAccent = true;
        public boolean showBuildStamp = true;
        /**
         * Always repaired to exactly eight elements.
         */
        public EuiElementOptions[] customElements = defaultEuiElements();
    }

    /**
     * Position and size of one extra custom UI element. Repair keeps x and y in ±1000, width in
     * 70..320, height in 16..42 and scale in 50..200.
     */
    public static class EuiElementOptions {
        public boolean enabled = false;
        public String label = "";
        public int x = 0;
        public int y = 0;
        public int width = 160;
        public int height = 22;
        public int scale = 100;
        public int color = 0x48D597;
    }

    /**
     * An entry in the ten-icon array. The full constructor is used by defaultIcons, and Gson uses
     * the empty one.
     */
    public static class CustomIconOptions {
        public boolean enabled;
        public String label;
        public int x;
        public int y;
        public int color;
        public int backgroundColor;
        public boolean background;
        public int style;

        public CustomIconOptions() {
        }

        public CustomIconOptions(boolean enabled, String label, int x, int y, int color, int backgroundColor, boolean background, int style) {
            this.enabled = enabled;
            this.label = label;
            this.x = x;
            this.y = y;
            this.color = color;
            this.backgroundColor = backgroundColor;
            this.background = background;
            this.style = style;
        }
    }

    /**
     * Look and contents of one full-config save slot. A slot with a null snapshot counts as empty
     * for hasSave, loadSave and exportSave.
     */
    public static class SaveSlotOptions {
        public String name;
        public String icon;
        public int color;
        /**
         * Not reset by repair, so an imported false value is kept.
         */
        public boolean gradient = true;
        public int gradientStartColor;
        public int gradientEndColor;
        public long savedAt;
        /**
         * Holds everything ConfigSnapshot captures; it stays null until storeSave or an import
         * fills it.
         */
        public ConfigSnapshot snapshot;

        public SaveSlotOptions() {
        }

        public SaveSlotOptions(String name, String icon, int color, int gradientStartColor, int gradientEndColor) {
            this.name = name;
            this.icon = icon;
            this.color = color;
            this.gradientStartColor = gradientStartColor;
            this.gradientEndColor = gradientEndColor;
        }
    }

    /**
     * A deep copy of every section of Data apart from the slot arrays, the undo snapshot and the
     * stored custom UI. That exclusion keeps a save, or an undo point, from containing other
     * saves.
     */
    public static class ConfigSnapshot {
        public Modules modules;
        public ECommandOptions ecommand;
        public EOpCommandOptions eopcommand;
        public EKitPvpOptions ekitpvp;
        public TrapDevOptions trapdev;
        public WhyModOptions whymod;
        public EInfoOptions einfo;
        public EPerformanceOptions eperformance;
        public EAlertsOptions ealerts;
        public ETrackerOptions etracker;
        public ECombatOptions ecombat;
        public ECoderOptions ecoder;
        public EArmorHudOptions earmorhud;
        public EPotionsOptions epotions;
        public EBlockOverlayOptions eblockoverlay;
        public EReconnectOptions ereconnect;
        public EMovementOptions emovement;
        public EHitboxesOptions ehitboxes;
        public EComboOptions ecombo;
        public EClickDelayOptions eclickdelay;
        public EFullbrightOptions efullbright;
        public EAnimationsOptions eanimations;
        public EFriendsOptions efriends;
        public EHitboxViewerOptions ehitboxviewer;
        public EChunksOptions echunks;
        public ELanOptions elan;
        public EPopCounterOptions epopcounter;
        public EGearInsightOptions egearinsight;
        public ENoRenderOptions enorender;
        public ClientOptions client;
        public GuiOptions gui;
        public EuiOptions eui;
        public CustomIconOptions[] customIcons;

        /**
         * Each section is copied through a Gson round trip, so the snapshot shares no mutable
         * objects with the source Data.
         */
        public static ConfigSnapshot from(Data source) {
            ConfigSnapshot snapshot = new ConfigSnapshot();
            snapshot.modules = copy(source.modules, Modules.class);
            snapshot.ecommand = copy(source.ecommand, ECommandOptions.class);
            snapshot.eopcommand = copy(source.eopcommand, EOpCommandOptions.class);
            snapshot.ekitpvp = copy(source.ekitpvp, EKitPvpOptions.class);
            snapshot.trapdev = copy(source.trapdev, TrapDevOptions.class);
            snapshot.whymod = copy(source.whymod, WhyModOptions.class);
            snapshot.einfo = copy(source.einfo, EInfoOptions.class);
            snapshot.eperformance = copy(source.eperformance, EPerformanceOptions.class);
            snapshot.ealerts = copy(source.ealerts, EAlertsOptions.class);
            snapshot.etracker = copy(source.etracker, ETrackerOptions.class);
            snapshot.ecombat = copy(source.ecombat, ECombatOptions.class);
            snapshot.ecoder = copy(source.ecoder, ECoderOptions.class);
            snapshot.earmorhud = copy(source.earmorhud, EArmorHudOptions.class);
            snapshot.epotions = copy(source.epotions, EPotionsOptions.class);
            snapshot.eblockoverlay = copy(source.eblockoverlay, EBlockOverlayOptions.class);
            snapshot.ereconnect = copy(source.ereconnect, EReconnectOptions.class);
            snapshot.emovement = copy(source.emovement, EMovementOptions.class);
            snapshot.ehitboxes = copy(source.ehitboxes, EHitboxesOptions.class);
            snapshot.ecombo = copy(source.ecombo, EComboOptions.class);
            snapshot.eclickdelay = copy(source.eclickdelay, EClickDelayOptions.class);
            snapshot.efullbright = copy(source.efullbright, EFullbrightOptions.class);
            snapshot.eanimations = copy(source.eanimations, EAnimationsOptions.class);
            snapshot.efriends = copy(source.efriends, EFriendsOptions.class);
            snapshot.ehitboxviewer = copy(source.ehitboxviewer, EHitboxViewerOptions.class);
            snapshot.echunks = copy(source.echunks, EChunksOptions.class);
            snapshot.elan = copy(source.elan, ELanOptions.class);
            snapshot.epopcounter = copy(source.epopcounter, EPopCounterOptions.class);
            snapshot.egearinsight = copy(source.egearinsight, EGearInsightOptions.class);
            snapshot.enorender = copy(source.enorender, ENoRenderOptions.class);
            snapshot.client = copy(source.client, ClientOptions.class);
            snapshot.gui = copy(source.gui, GuiOptions.class);
            snapshot.eui = copy(source.eui, EuiOptions.class);
            snapshot.customIcons = copy(source.customIcons, CustomIconOptions[].class);
            return snapshot;
        }

        /**
         * Installs copies rather than the snapshot's own objects, so a stored snapshot can be
         * applied repeatedly and stays unchanged. A null section falls back to a fresh default
         * instance.
         */
        public void applyTo(Data target) {
            target.modules = modules == null ? new Modules() : copy(modules, Modules.class);
            target.ecommand = ecommand == null ? new ECommandOptions() : copy(ecommand, ECommandOptions.class);
            target.eopcommand = eopcommand == null ? new EOpCommandOptions() : copy(eopcommand, EOpCommandOptions.class);
            target.ekitpvp = ekitpvp == null ? new EKitPvpOptions() : copy(ekitpvp, EKitPvpOptions.class);
            target.trapdev = trapdev == null ? new TrapDevOptions() : copy(trapdev, TrapDevOptions.class);
            target.whymod = whymod == null ? new WhyModOptions() : copy(whymod, WhyModOptions.class);
            target.einfo = einfo == null ? new EInfoOptions() : copy(einfo, EInfoOptions.class);
            target.eperformance = eperformance == null ? new EPerformanceOptions() : copy(eperformance, EPerformanceOptions.class);
            target.ealerts = ealerts == null ? new EAlertsOptions() : copy(ealerts, EAlertsOptions.class);
            target.etracker = etracker == null ? new ETrackerOptions() : copy(etracker, ETrackerOptions.class);
            target.ecombat = ecombat == null ? new ECombatOptions() : copy(ecombat, ECombatOptions.class);
            target.ecoder = ecoder == null ? new ECoderOptions() : copy(ecoder, ECoderOptions.class);
            target.earmorhud = earmorhud == null ? new EArmorHudOptions() : copy(earmorhud, EArmorHudOptions.class);
            target.epotions = epotions == null ? new EPotionsOptions() : copy(epotions, EPotionsOptions.class);
            target.eblockoverlay = eblockoverlay == null ? new EBlockOverlayOptions() : copy(eblockoverlay, EBlockOverlayOptions.class);
            target.ereconnect = ereconnect == null ? new EReconnectOptions() : copy(ereconnect, EReconnectOptions.class);
            target.emovement = emovement == null ? new EMovementOptions() : copy(emovement, EMovementOptions.class);
            target.ehitboxes = ehitboxes == null ? new EHitboxesOptions() : copy(ehitboxes, EHitboxesOptions.class);
            target.ecombo = ecombo == null ? new EComboOptions() : copy(ecombo, EComboOptions.class);
            target.eclickdelay = eclickdelay == null ? new EClickDelayOptions() : copy(eclickdelay, EClickDelayOptions.class);
            target.efullbright = efullbright == null ? new EFullbrightOptions() : copy(efullbright, EFullbrightOptions.class);
            target.eanimations = eanimations == null ? new EAnimationsOptions() : copy(eanimations, EAnimationsOptions.class);
            target.efriends = efriends == null ? new EFriendsOptions() : copy(efriends, EFriendsOptions.class);
            target.ehitboxviewer = ehitboxviewer == null ? new EHitboxViewerOptions() : copy(ehitboxviewer, EHitboxViewerOptions.class);
            target.echunks = echunks == null ? new EChunksOptions() : copy(echunks, EChunksOptions.class);
            target.elan = elan == null ? new ELanOptions() : copy(elan, ELanOptions.class);
            target.epopcounter = epopcounter == null ? new EPopCounterOptions() : copy(epopcounter, EPopCounterOptions.class);
            target.egearinsight = egearinsight == null ? new EGearInsightOptions() : copy(egearinsight, EGearInsightOptions.class);
            target.enorender = enorender == null ? new ENoRenderOptions() : copy(enorender, ENoRenderOptions.class);
            target.client = client == null ? new ClientOptions() : copy(client, ClientOptions.class);
            target.gui = gui == null ? new GuiOptions() : copy(gui, GuiOptions.class);
            target.eui = eui == null ? new EuiOptions() : copy(eui, EuiOptions.class);
            // Missing icons fall back to the full default array; repair then enforces the length.
            target.customIcons = customIcons == null ? defaultIcons() : copy(customIcons, CustomIconOptions[].class);
        }
    }

    /**
     * Top-level object of a slot_NN.json export. It wraps a copy of one slot together with a
     * format number.
     */
    public static class SaveExport {
        public int format = 1;
        public SaveSlotOptions slot;

        public SaveExport() {
        }

        /**
         * Copies the slot so that serialising the export never touches the live object.
         */
        public SaveExport(SaveSlotOptions slot) {
            this.slot = copy(slot, SaveSlotOptions.class);
        }
    }

    /**
     * Mirrors SaveSlotOptions but carries a ModuleConfigSnapshot, so a module-config slot restores
     * module settings only.
     */
    public static class ModuleConfigSlotOptions {
        public String name;
        public String icon;
        public int color;
        public boolean gradient = true;
        public int gradientStartColor;
        public int gradientEndColor;
        public long savedAt;
        public ModuleConfigSnapshot snapshot;

        public ModuleConfigSlotOptions() {
        }

        public ModuleConfigSlotOptions(String name, String icon, int color, int gradientStartColor, int gradientEndColor) {
            this.name = name;
            this.icon = icon;
            this.color = color;
            this.gradientStartColor = gradientStartColor;
            this.gradientEndColor = gradientEndColor;
        }
    }

    /**
     * Covers the module enable flags and the per-module sections only. Client, gui, eui and custom
     * icons are absent, so loading a module config leaves the look and client tweaks as they are.
     */
    public static class ModuleConfigSnapshot {
        public Modules modules;
        public ECommandOptions ecommand;
        public EOpCommandOptions eopcommand;
        public EKitPvpOptions ekitpvp;
        public TrapDevOptions trapdev;
        public WhyModOptions whymod;
        public EInfoOptions einfo;
        public EPerformanceOptions eperformance;
        public EAlertsOptions ealerts;
        public ETrackerOptions etracker;
        public ECombatOptions ecombat;
        public ECoderOptions ecoder;
        public EArmorHudOptions earmorhud;
        public EPotionsOptions epotions;
        public EBlockOverlayOptions eblockoverlay;
        public EReconnectOptions ereconnect;
        public EMovementOptions emovement;
        public EHitboxesOptions ehitboxes;
        public EComboOptions ecombo;
        public EClickDelayOptions eclickdelay;
        public EFullbrightOptions efullbright;
        public EAnimationsOptions eanimations;
        public EFriendsOptions efriends;
        public EHitboxViewerOptions ehitboxviewer;
        public EChunksOptions echunks;
        public ELanOptions elan;
        public EPopCounterOptions epopcounter;
        public EGearInsightOptions egearinsight;
        public ENoRenderOptions enorender;

        /**
         * Copies each module section through Gson in the same way as ConfigSnapshot.from.
         */
        public static ModuleConfigSnapshot from(Data source) {
            ModuleConfigSnapshot snapshot = new ModuleConfigSnapshot();
            snapshot.modules = copy(source.modules, Modules.class);
            snapshot.ecommand = copy(source.ecommand, ECommandOptions.class);
            snapshot.eopcommand = copy(source.eopcommand, EOpCommandOptions.class);
            snapshot.ekitpvp = copy(source.ekitpvp, EKitPvpOptions.class);
            snapshot.trapdev = copy(source.trapdev, TrapDevOptions.class);
            snapshot.whymod = copy(source.whymod, WhyModOptions.class);
            snapshot.einfo = copy(source.einfo, EInfoOptions.class);
            snapshot.eperformance = copy(source.eperformance, EPerformanceOptions.class);
            snapshot.ealerts = copy(source.ealerts, EAlertsOptions.class);
            snapshot.etracker = copy(source.etracker, ETrackerOptions.class);
            snapshot.ecombat = copy(source.ecombat, ECombatOptions.class);
            snapshot.ecoder = copy(source.ecoder, ECoderOptions.class);
            snapshot.earmorhud = copy(source.earmorhud, EArmorHudOptions.class);
            snapshot.epotions = copy(source.epotions, EPotionsOptions.class);
            snapshot.eblockoverlay = copy(source.eblockoverlay, EBlockOverlayOptions.class);
            snapshot.ereconnect = copy(source.ereconnect, EReconnectOptions.class);
            snapshot.emovement = copy(source.emovement, EMovementOptions.class);
            snapshot.ehitboxes = copy(source.ehitboxes, EHitboxesOptions.class);
            snapshot.ecombo = copy(source.ecombo, EComboOptions.class);
            snapshot.eclickdelay = copy(source.eclickdelay, EClickDelayOptions.class);
            snapshot.efullbright = copy(source.efullbright, EFullbrightOptions.class);
            snapshot.eanimations = copy(source.eanimations, EAnimationsOptions.class);
            snapshot.efriends = copy(source.efriends, EFriendsOptions.class);
            snapshot.ehitboxviewer = copy(source.ehitboxviewer, EHitboxViewerOptions.class);
            snapshot.echunks = copy(source.echunks, EChunksOptions.class);
            snapshot.elan = copy(source.elan, ELanOptions.class);
            snapshot.epopcounter = copy(source.epopcounter, EPopCounterOptions.class);
            snapshot.egearinsight = copy(source.egearinsight, EGearInsightOptions.class);
            snapshot.enorender = copy(source.enorender, ENoRenderOptions.class);
            return snapshot;
        }

        /**
         * Overwrites only the module sections of the target; fields outside this snapshot keep
         * their current values.
         */
        public void applyTo(Data target) {
            target.modules = modules == null ? new Modules() : copy(modules, Modules.class);
            target.ecommand = ecommand == null ? new ECommandOptions() : copy(ecommand, ECommandOptions.class);
            target.eopcommand = eopcommand == null ? new EOpCommandOptions() : copy(eopcommand, EOpCommandOptions.class);
            target.ekitpvp = ekitpvp == null ? new EKitPvpOptions() : copy(ekitpvp, EKitPvpOptions.class);
            target.trapdev = trapdev == null ? new TrapDevOptions() : copy(trapdev, TrapDevOptions.class);
            target.whymod = whymod == null ? new WhyModOptions() : copy(whymod, WhyModOptions.class);
            target.einfo = einfo == null ? new EInfoOptions() : copy(einfo, EInfoOptions.class);
            target.eperformance = eperformance == null ? new EPerformanceOptions() : copy(eperformance, EPerformanceOptions.class);
            target.ealerts = ealerts == null ? new EAlertsOptions() : copy(ealerts, EAlertsOptions.class);
            target.etracker = etracker == null ? new ETrackerOptions() : copy(etracker, ETrackerOptions.class);
            target.ecombat = ecombat == null ? new ECombatOptions() : copy(ecombat, ECombatOptions.class);
            target.ecoder = ecoder == null ? new ECoderOptions() : copy(ecoder, ECoderOptions.class);
            target.earmorhud = earmorhud == null ? new EArmorHudOptions() : copy(earmorhud, EArmorHudOptions.class);
            target.epotions = epotions == null ? new EPotionsOptions() : copy(epotions, EPotionsOptions.class);
            target.eblockoverlay = eblockoverlay == null ? new EBlockOverlayOptions() : copy(eblockoverlay, EBlockOverlayOptions.class);
            target.ereconnect = ereconnect == null ? new EReconnectOptions() : copy(ereconnect, EReconnectOptions.class);
            target.emovement = emovement == null ? new EMovementOptions() : copy(emovement, EMovementOptions.class);
            target.ehitboxes = ehitboxes == null ? new EHitboxesOptions() : copy(ehitboxes, EHitboxesOptions.class);
            target.ecombo = ecombo == null ? new EComboOptions() : copy(ecombo, EComboOptions.class);
            target.eclickdelay = eclickdelay == null ? new EClickDelayOptions() : copy(eclickdelay, EClickDelayOptions.class);
            target.efullbright = efullbright == null ? new EFullbrightOptions() : copy(efullbright, EFullbrightOptions.class);
            target.eanimations = eanimations == null ? new EAnimationsOptions() : copy(eanimations, EAnimationsOptions.class);
            target.efriends = efriends == null ? new EFriendsOptions() : copy(efriends, EFriendsOptions.class);
            target.ehitboxviewer = ehitboxviewer == null ? new EHitboxViewerOptions() : copy(ehitboxviewer, EHitboxViewerOptions.class);
            target.echunks = echunks == null ? new EChunksOptions() : copy(echunks, EChunksOptions.class);
            target.elan = elan == null ? new ELanOptions() : copy(elan, ELanOptions.class);
            target.epopcounter = epopcounter == null ? new EPopCounterOptions() : copy(epopcounter, EPopCounterOptions.class);
            target.egearinsight = egearinsight == null ? new EGearInsightOptions() : copy(egearinsight, EGearInsightOptions.class);
            target.enorender = enorender == null ? new ENoRenderOptions() : copy(enorender, ENoRenderOptions.class);
        }
    }

    /**
     * Top-level object of a config_NN.json export, with the same shape as SaveExport.
     */
    public static class ModuleConfigExport {
        public int format = 1;
        public ModuleConfigSlotOptions slot;

        public ModuleConfigExport() {
        }

        public ModuleConfigExport(ModuleConfigSlotOptions slot) {
            this.slot = copy(slot, ModuleConfigSlotOptions.class);
        }
    }

    /**
     * Top-level object of custom_ui.json. importCustomUi reads only its eui field.
     */
    public static class EuiExport {
        public int format = 1;
        public EuiOptions eui;

        public EuiExport() {
        }

        public EuiExport(EuiOptions eui) {
            this.eui = copy(eui, EuiOptions.class);
        }
    }

    /**
     * Builds a new array on every call, so callers may mutate the result freely. Its ten entries
     * match the length that repairNullSections enforces, and only the first two start enabled.
     */
    private static CustomIconOptions[] defaultIcons() {
        return new CustomIconOptions[] {
                new CustomIconOptions(true, "[AMOD]", 8, 120, 0x48D597, 0x101014, true, 0),
                new CustomIconOptions(true, "[PVP]", 8, 138, 0xFF5A5F, 0x101014, true, 1),
                new CustomIconOptions(false, "[TRAP]", 8, 156, 0xFFD166, 0x101014, true, 1),
                new CustomIconOptions(false, "[WHY]", 8, 174, 0x5AA9FF, 0x101014, true, 2),
                new CustomIconOptions(false, "[OP]", 8, 192, 0xC77DFF, 0x101014, true, 2),
                new CustomIconOptions(false, "[EC]", 8, 210, 0x7DE2D1, 0x101014, true, 1),
                new CustomIconOptions(false, "[LAN]", 8, 228, 0xB8C0FF, 0x101014, true, 1),
                new CustomIconOptions(false, "[ZOOM]", 8, 246, 0x9BFF6A, 0x101014, true, 2),
                new CustomIconOptions(false, "[FPS]", 8, 264, 0xFF9F1C, 0x101014, true, 2),
                new CustomIconOptions(false, "Mod By SampleMaker", 8, 282, 0xFFFFFF, 0x101014, false, 0)
        };
    }

    /**
     * Eight entries, each with an empty name and the colour for its position from defaultFriend.
     */
    private static FriendOptions[] defaultFriends() {
        FriendOptions[] friends = new FriendOptions[8];
        for (int i = 0; i < friends.length; i++) {
            friends[i] = defaultFriend(i);
        }
        return friends;
    }

    /**
     * Each call returns COMMAND_KEYBIND_COUNT fresh slots with empty commands, named "Slot 1" to
     * "Slot 12".
     */
    private static CommandKeybindOptions[] defaultCommandKeybinds() {
        CommandKeybindOptions[] slots = new CommandKeybindOptions[COMMAND_KEYBIND_COUNT];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new CommandKeybindOptions();
            slots[i].name = "Slot " + (i + 1);
        }
        return slots;
    }

    /**
     * Stacks the elements 26 units apart from y = 120, so element 0 sits at 120 and element 7 at
     * 302. All of them start disabled.
     */
    private static EuiElementOptions[] defaultEuiElements() {
        EuiElementOptions[] elements = new EuiElementOptions[8];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = new EuiElementOptions();
            elements[i].label = "Custom " + (i + 1);
            elements[i].x = 0;
            elements[i].y = 120 + i * 26;
        }
        return elements;
    }

    /**
     * floorMod wraps any index onto the eight-colour palette, so index 9 gets the same colour as
     * index 1.
     */
    private static FriendOptions defaultFriend(int index) {
        int[] colors = {0x48D597, 0x5AA9FF, 0xFFD166, 0xFF5A5F, 0xC77DFF, 0x7DE2D1, 0x9BFF6A, 0xFFFFFF};
        return new FriendOptions("", colors[Math.floorMod(index, colors.length)]);
    }

    /**
     * Each of the SAVE_SLOT_COUNT slots gets its own default name, icon and palette colour.
     */
    private static SaveSlotOptions[] defaultSaveSlots() {
        SaveSlotOptions[] slots = new SaveSlotOptions[SAVE_SLOT_COUNT];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = defaultSaveSlot(i);
        }
        return slots;
    }

    /**
     * The gradient runs from a fixed start colour to the slot's own colour. Index 0 gives "Slot
     * 1", "[S1]" and the first palette entry, and indexes past nine wrap around the palette.
     */
    private static SaveSlotOptions defaultSaveSlot(int index) {
        int[] colors = {0x48D597, 0x5AA9FF, 0xFFD166, 0xFF5A5F, 0xC77DFF, 0x7DE2D1, 0xFF9F1C, 0x9BFF6A, 0xB8C0FF, 0xFFFFFF};
        int color = colors[Math.floorMod(index, colors.length)];
        return new SaveSlotOptions("Slot " + (index + 1), "[S" + (index + 1) + "]", color, 0x101014, color);
    }

    private static ModuleConfigSlotOptions[] defaultModuleConfigSlots() {
        ModuleConfigSlotOptions[] slots = new ModuleConfigSlotOptions[SAVE_SLOT_COUNT];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = defaultModuleConfigSlot(i);
        }
        return slots;
    }

    /**
     * The module-config version of defaultSaveSlot, using its own palette order and
     * "Config"/"[C…]" labels.
     */
    private static ModuleConfigSlotOptions defaultModuleConfigSlot(int index) {
        int[] colors = {0x5AA9FF, 0x48D597, 0xC77DFF, 0xFFD166, 0xFF5A5F, 0x7DE2D1, 0xB8C0FF, 0x9BFF6A, 0xFF9F1C, 0xFFFFFF};
        int color = colors[Math.floorMod(index, colors.length)];
        return new ModuleConfigSlotOptions("Config " + (index + 1), "[C" + (index + 1) + "]", color, 0x101014, color);
    }

    /**
     * Makes a deep copy by serialising to JSON and parsing it back. Only what Gson serialises
     * survives the trip, so static fields such as WIND_CHARGE_THRESHOLDS are not part of the copy.
     */
    private static <T> T copy(T value, Class<T> type) {
        return GSON.fromJson(GSON.toJson(value), type);
    }
}
