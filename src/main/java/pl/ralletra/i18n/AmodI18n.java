/*
 * Holds every user-visible text of the mod in a static table that maps a dotted key to one Polish
 * and one English pattern, filled once by the static initializer through put. Callers ask tr for a
 * key and optional format arguments. tr reads the language setting from AmodConfig on each call,
 * picks the matching pattern and formats it with String.format under Locale.ROOT. setLanguage
 * writes a normalized code back to the config and saves it, so the next tr call follows the new
 * choice. bool, currentLanguageName, displayLanguageName and gameModeName build on tr to name
 * on/off states, languages and game modes.
 */
package pl.ralletra.i18n;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1934;

import pl.ralletra.config.AmodConfig;

/**
 * Static lookup of the mod's translated user-visible strings, keyed by dotted ids, with one
 * Polish and one English pattern per key. The active language is re-read from the config on
 * every lookup, so a language switch takes effect on the next render or message without
 * rebuilding anything.
 */
public final class AmodI18n {
    /**
     * Canonical language codes stored in the config. Only "en_us" in any letter case selects
     * English; every other value, including null, is treated as Polish by languageCode() and
     * setLanguage().
     */
    public static final String POLISH = "pl_pl";
    /**
     * Stored and returned only in this lowercase form. Input is compared case-insensitively in
     * languageCode, displayLanguageName and setLanguage, but only the constant itself is ever
     * written or returned, so isEnglish can use a plain equals.
     */
    public static final String ENGLISH = "en_us";
    /**
     * Maps each key to a two-element array built by put, with the Polish pattern at index 0 and
     * the English one at index 1; tr chooses the index from isEnglish. The map is filled only
     * inside the static initializer, which the JVM finishes before any static method of the class
     * can run, and nothing writes to it afterward, so lookups never see a half-built table. A key
     * registered twice keeps only its last pair, because HashMap.put replaces the earlier value.
     */
    private static final Map<String, String[]> TEXTS = new HashMap<>();

    static {
        // Patterns in this block take no arguments; common.on and common.off are the two keys bool
        // chooses between. Non-ASCII letters throughout the table are written as Unicode escape
        // sequences, so the resulting strings do not depend on the encoding used to read the
        // source file.
        put("common.on", "W\u0141", "ON");
        put("common.off", "WY\u0141", "OFF");
        put("common.enabled", "w\u0142\u0105czone", "enabled");
        put("common.disabled", "wy\u0142\u0105czone", "disabled");
        put("common.back", "Wr\u00f3\u0107", "Back");
        put("common.done", "Gotowe", "Done");
        put("common.save", "Zapisz", "Save");
        put("common.cancel", "Anuluj", "Cancel");
        put("common.config", "Ustaw", "Config");
        put("common.text", "Tekst", "Text");
        put("common.none", "brak", "none");

        // displayLanguageName reads language.english or language.polish, so the name shown follows
        // the active language: with English active, both names come out in English.
        // language.current and language.applied each take one string, e.g. tr("language.applied",
        // "English") with English active gives "Language set: English".
        put("language.title", "J\u0119zyki", "Languages");
        put("language.subtitle", "Wybierz j\u0119zyk ca\u0142ego moda: GUI, HUD i komunikaty komend.", "Choose the mod language: GUI, HUD and command messages.");
        put("language.button", "J\u0119zyki", "Languages");
        put("language.current", "Aktualny j\u0119zyk: %s", "Current language: %s");
        put("language.polish", "Polski", "Polish");
        put("language.english", "Angielski", "English");
        put("language.polish.button", "Polski", "Polish");
        put("language.english.button", "Angielski", "English");
        put("language.applied", "J\u0119zyk ustawiony: %s", "Language set: %s");

        // Main screen labels; main.status and main.search_empty are the only format patterns in
        // this group, all the others are returned exactly as written.
        put("main.subtitle", "Centrum modu\u0142\u00f3w, edytory HUD, skr\u00f3ty i szybkie akcje", "Module center, HUD editors, keybinds and quick actions");
        put("main.keybinds", "Klawisze", "Keybinds");
        put("main.gui_style", "Edytor GUI", "GUI Editor");
        put("main.icons", "Ikony", "Icons");
        put("main.hud_editor", "HUD", "HUD");
        put("main.prefs", "Prefs", "Prefs");
        put("main.saves", "Zapisy", "Saves");
        put("main.configs", "Configi", "Configs");
        put("main.settings", "Ustawienia", "Settings");
        // Identical in both languages, so switching language leaves this label unchanged.
        put("main.panic", "Panic off", "Panic off");
        put("main.reset_huds", "Reset HUD", "Reset HUDs");
        put("main.enable_all", "W\u0142\u0105cz wszystko", "Enable all");
        put("main.disable_all", "Wy\u0142\u0105cz wszystko", "Disable all");
        // Takes three arguments in order: a string, then two integers. With English active,
        // tr("main.status", "English", 5, 12) gives "Language: English | Active modules: 5/12"; a
        // non-integer in either %d position makes String.format throw
        // IllegalFormatConversionException, and fewer than three arguments throws
        // MissingFormatArgumentException.
        put("main.status", "J\u0119zyk: %s | Aktywne modu\u0142y: %d/%d", "Language: %s | Active modules: %d/%d");
        put("main.search", "Szukaj modu\u0142u...", "Search module...");
        // The %s receives the search text as is; a search string containing % is inserted
        // literally, because format parses only the pattern, never its arguments.
        put("main.search_empty", "Brak modu\u0142\u00f3w dla: %s", "No modules for: %s");

        // Module descriptions. Every key in this block has the shape module.<id>.desc and none
        // holds a placeholder, so tr returns the chosen pattern unchanged when called with no
        // arguments.
        put("module.ecommand.desc", "Komendy operatorskie do singleplayer/LAN.", "Operator commands for singleplayer/LAN.");
        put("module.eopcommand.desc", "Komendy klienta: radar, near, hp, gm, copyinv, goditem.", "Client commands: radar, near, hp, gm, copyinv, goditem.");
        put("module.ekitpvp.desc", "HUD PvP, radar graczy, target HUD i Tech HUD.", "PvP HUD, player radar, target HUD and Tech HUD.");
        put("module.trapdev.desc", "HUD trapera, skaner pu\u0142apek i podgl\u0105d redstone.", "Trap HUD, trap scanner and redstone preview.");
        put("module.whymod.desc", "Informacje o serwerze, graczach, pluginach i szybki fix klienta.", "Server, player and plugin info plus a quick client fix.");
        put("module.einfo.desc", "HUD informacji: CPS, BPS, kierunek, biom, czas i pogoda.", "Info HUD: CPS, BPS, direction, biome, time and weather.");
        put("module.eperformance.desc", "Limit FPS, mocniejszy FOV, RAM, encje i HUD wydajno\u015bci.", "FPS limiter, stronger FOV, RAM, entities and performance HUD.");
        put("module.ealerts.desc", "Ostrze\u017cenia PvP/survival: HP, jedzenie, totemy, pancerz, TNT i void.", "PvP/survival alerts: HP, food, totems, armor, TNT and void.");
        put("module.etracker.desc", "Lokalny tracker sesji: czas, dystans, skoki i zgony.", "Local session tracker: time, distance, jumps and deaths.");
        put("module.ecombat.desc", "PvP przy celowniku: mace, wind charge, cooldowny, krysztaly i zasoby.", "Crosshair PvP info: mace, wind charge, cooldowns, crystals and resources.");
        put("module.ecoder.desc", "System klienta: trade preview, pogoda/czas, saturacja, zoom i bindy komend.", "Client system: trade preview, weather/time, saturation, zoom and command binds.");
        put("module.earmorhud.desc", "Armor/Item HUD: durability, enchanty i cooldowny.", "Armor/Item HUD: durability, enchants and cooldowns.");
        put("module.epotions.desc", "Potion status HUD z czasem i poziomami efektow.", "Potion status HUD with time and effect levels.");
        put("module.eblockoverlay.desc", "Overlay bloku pod celownikiem z kolorami i gradientem.", "Crosshair block overlay with colors and gradient.");
        put("module.ereconnect.desc", "Reconnect button i opcjonalny auto rejoin po rozlaczeniu.", "Reconnect button and optional auto rejoin after disconnect.");
        put("module.emovement.desc", "Czysty toggle sprint/sneak bez vanilla clunku.", "Clean sprint/sneak toggle without vanilla clunk.");
        put("module.ehitboxes.desc", "Szybki toggle vanilla hitbox visualization.", "Quick toggle for vanilla hitbox visualization.");
        put("module.ecombo.desc", "Licznik combo dla walki melee.", "Combo counter for melee fights.");
        put("module.eclickdelay.desc", "Wskaznik gotowosci klikniecia/uderzenia.", "Click/attack readiness indicator.");
        put("module.efullbright.desc", "Fullbright przez podbicie jasnosci klienta.", "Fullbright through client brightness boost.");
        put("module.eanimations.desc", "Animacje GUI i HUD.", "GUI and HUD animations.");
        put("module.efriends.desc", "Friend system: glow, kolor, lista i blokada uderzen.", "Friend system: glow, color, list and hit protection.");
        put("module.ehitboxviewer.desc", "Hitbox viewer celu pod celownikiem.", "Hitbox viewer for the targeted entity.");
        put("module.echunks.desc", "Toggle granic chunkow.", "Chunk borders toggle.");
        put("module.elan.desc", "System LAN/creative: seed, komendy moda i strony saved hotbars.", "LAN/creative system: seed, mod commands and saved hotbar pages.");
        put("module.epopcounter.desc", "Licznik zu\u017cytych totem\u00f3w: wrogowie i Ty.", "Totem pop counter for enemies and you.");
        put("module.egearinsight.desc", "Podpowiedzi ekwipunku: wytrzyma\u0142o\u015b\u0107, enchanty i czas lotu elytry.", "Gear tooltips: durability, enchants and elytra flight time.");
        put("module.enorender.desc", "Ukrywa ogie\u0144, dyni\u0119, nudno\u015bci portalu i przechylenie po ciosie.", "Hides fire, pumpkin, portal nausea and hurt tilt.");

        // GUI style editor texts. Section titles and their .subtitle counterparts are separate
        // keys, so changing one pair does not touch the other.
        put("gui.title", "Styl GUI", "GUI Style");
        put("gui.screen_title", "RalleTra - styl GUI", "RalleTra GUI style");
        put("gui.subtitle", "Kolory, ikony, d\u017awi\u0119ki, uk\u0142ad i ochrona vanilla HUD", "Colors, icons, sounds, layout and vanilla HUD protection");
        put("gui.editor.title", "Edytor GUI", "GUI Editor");
        put("gui.editor.subtitle", "Osobne podGUI dla motyw\u00f3w, gradient\u00f3w, przycisk\u00f3w, uk\u0142adu i HUD.", "Separate submenus for themes, gradients, buttons, layout and HUD.");
        put("gui.section.theme", "Motywy i kolory", "Themes and colors");
        put("gui.section.buttons", "Przyciski i tekst", "Buttons and text");
        put("gui.section.layout", "Uk\u0142ad i odst\u0119py", "Layout and spacing");
        put("gui.section.hud", "HUD i ozdoby", "HUD and details");
        put("gui.section.presets", "Presety GUI", "GUI presets");
        put("gui.section.theme.subtitle", "Motywy, gradient panelu oraz kolory bazowe.", "Themes, panel gradient and base colors.");
        put("gui.section.buttons.subtitle", "Gradienty przycisk\u00f3w, tekstu i styl klikanych element\u00f3w.", "Button gradients, text gradients and clickable element style.");
        put("gui.section.layout.subtitle", "Rozmiary, odst\u0119py i szeroko\u015b\u0107 menu, bez wciskania wszystkiego w jeden r\u00f3g.", "Sizes, spacing and menu width without cramming everything into one corner.");
        put("gui.section.hud.subtitle", "Ozdoby, siatka, skaner, ikony HUD i ochrona vanilla HUD.", "Decorations, grid, scanline, HUD icons and vanilla HUD safety.");
        put("gui.section.presets.subtitle", "Szybkie zestawy modu\u0142\u00f3w oraz gotowe wygl\u0105dy GUI.", "Quick module sets and ready-made GUI looks.");
        // Two integers, current page then page count: tr("gui.page", 2, 5) gives "Page 2/5" in
        // English; the pattern itself does not check that the first is not larger than the second.
        put("gui.page", "Strona %d/%d", "Page %d/%d");
        put("gui.prev_page", "< Poprzednia", "< Previous");
        put("gui.next_page", "Nast\u0119pna >", "Next >");
        put("gui.panel_gradient", "Gradient panelu", "Panel gradient");
        put("gui.button_gradient", "Gradient przycisk\u00f3w", "Button gradient");
        put("gui.text_gradient", "Gradient napis\u00f3w", "Text gradient");
        // The # is literal and the hex digits come from the string argument, so
        // tr("gui.panel_gradient_start", "FF8800") gives "Panel start: #FF8800"; digit count and
        // letter case are copied through unchanged.
        put("gui.panel_gradient_start", "Panel start: #%s", "Panel start: #%s");
        put("gui.panel_gradient_end", "Panel koniec: #%s", "Panel end: #%s");
        put("gui.button_gradient_start", "Przycisk start: #%s", "Button start: #%s");
        put("gui.button_gradient_end", "Przycisk koniec: #%s", "Button end: #%s");
        put("gui.text_gradient_start", "Tekst start: #%s", "Text start: #%s");
        put("gui.text_gradient_end", "Tekst koniec: #%s", "Text end: #%s");
        // Integer placeholders: a Long or Short argument also formats, while a float, double or
        // String throws IllegalFormatConversionException.
        put("gui.button_height", "Wysoko\u015b\u0107 przycisk\u00f3w: %d", "Button height: %d");
        put("gui.button_spacing", "Odst\u0119p przycisk\u00f3w: %d", "Button spacing: %d");
        put("gui.menu_width", "Szeroko\u015b\u0107 menu: %d", "Menu width: %d");
        put("gui.preview", "Podgl\u0105d", "Preview");
        // Layout preset labels take no arguments and are returned verbatim.
        put("gui.layout.comfy", "Preset uk\u0142adu: wygodny", "Layout preset: comfy");
        put("gui.layout.compact", "Preset uk\u0142adu: kompaktowy", "Layout preset: compact");
        put("gui.layout.wide", "Preset uk\u0142adu: szeroki", "Layout preset: wide");
        put("gui.layout.mobile", "Preset uk\u0142adu: mobile", "Layout preset: mobile");

        // %s accepts any object, and a null argument prints as the word null rather than throwing.
        put("gui.theme", "Motyw: %s", "Theme: %s");
        put("gui.accent", "Akcent: #%s", "Accent: #%s");
        put("gui.text", "Tekst: #%s", "Text: #%s");
        put("gui.muted_text", "Wyciszony tekst: #%s", "Muted text: #%s");
        // Alpha is shown as a plain integer; the pattern adds no percent sign and implies no
        // range.
        put("gui.panel_alpha", "Przezroczysto\u015b\u0107 panelu: %d", "Panel alpha: %d");
        put("gui.icons", "Ikony", "Icons");
        put("gui.action_sounds", "D\u017awi\u0119ki akcji", "Action sounds");
        put("gui.author_marks", "Podpis autora", "Author marks");
        put("gui.compact_layout", "Kompaktowy uk\u0142ad", "Compact layout");
        put("gui.show_disabled_modules", "Poka\u017c wy\u0142\u0105czone modu\u0142y", "Show disabled modules");
        put("gui.vanilla_hud_safe", "Tryb bezpieczny vanilla HUD", "Vanilla HUD safe mode");
        put("gui.decorative_frame", "Dekoracyjna ramka", "Decorative frame");
        put("gui.background_grid", "Siatka w tle", "Background grid");
        put("gui.scanline", "Animowany skaner", "Animated scanline");
        put("gui.corner_brackets", "Naro\u017cniki", "Corner brackets");
        put("gui.custom_hud_icons", "W\u0142asne ikony HUD", "Custom HUD icons");
        put("gui.hud_panel_frames", "Ramki paneli HUD", "HUD panel frames");
        // Integer placeholder; decoration power carries no unit in either language.
        put("gui.decoration_power", "Moc dekoracji: %d", "Decoration power: %d");
        put("gui.button_style", "Styl przycisk\u00f3w: %s", "Button style: %s");
        put("gui.hud_style", "Styl HUD: %s", "HUD style: %s");
        put("gui.custom_icons_editor", "Edytor ikon HUD", "Custom icons editor");
        put("gui.pvp_preset", "Preset PvP", "PvP preset");
        put("gui.trap_preset", "Preset Trap", "Trap preset");
        put("gui.clean_preset", "Czysty vanilla preset", "Clean vanilla preset");
        put("gui.undo", "Cofnij ostatnia zmiane", "Undo last change");

        // Theme, button and HUD style names. Several Polish patterns are identical to the English
        // ones, so switching language leaves those labels as they are, while entries such as clean
        // and dense change.
        put("gui.theme.clean", "Czysty", "Clean");
        put("gui.theme.graphite", "Graphite", "Graphite");
        put("gui.theme.forest", "Forest", "Forest");
        put("gui.theme.ice", "Ice", "Ice");
        put("gui.theme.restart", "Restart", "Restart");
        // A plain sentence with no %, returned as written.
        put("gui.theme.restart_warning", "Czerwony motyw Restart wymaga dwoch potwierdzen.", "Red Restart theme needs two confirmations.");
        put("gui.theme.error_dark", "Error Dark", "Error Dark");
        put("gui.theme.emerald", "Emerald", "Emerald");
        put("gui.theme.crimson", "Crimson", "Crimson");
        put("gui.theme.classic", "Classic", "Classic");
        put("gui.theme.high_contrast", "Wysoki kontrast", "High Contrast");
        put("gui.theme.neon_night", "Neon Night", "Neon Night");
        put("gui.theme.ocean", "Ocean", "Ocean");
        put("gui.theme.sunset", "Sunset", "Sunset");
        put("gui.theme.frost", "Frost", "Frost");
        put("gui.button.clean", "Czysty", "Clean");
        put("gui.button.dense", "Zwarty", "Dense");
        put("gui.button.loud", "Mocny", "Loud");
        put("gui.hud.default", "Domy\u015blny", "Default");
        put("gui.hud.minimal", "Minimalny", "Minimal");
        put("gui.hud.framed", "Ramkowy", "Framed");

        // Custom UI editor texts. Entries for starts, ends, accent and colors follow the same #%s
        // hex pattern as the GUI style block, while width, height, X, Y and alpha entries take one
        // integer.
        put("eui.title", "EUI", "EUI");
        put("eui.subtitle", "Custom UI: ekran tytulowy, napisy, kolory, tlo i eksport.", "Custom UI: title screen, labels, colors, background and export.");
        put("eui.enabled", "Custom UI: %s", "Custom UI: %s");
        put("eui.enabled_short", "Custom UI", "Custom UI");
        put("eui.editor", "EUI Edytor", "EUI Editor");
        put("eui.live.editor", "Live edytor EUI", "Live EUI editor");
        put("eui.live.title", "Live edytor EUI", "Live EUI editor");
        put("eui.live.hint", "Kliknij i przeciagaj. Scroll/+/- skaluje, strzalki przesuwaja, Delete usuwa custom element.", "Click and drag. Scroll/+/- scales, arrows move, Delete removes a custom element.");
        put("eui.live.add", "Dodaj", "Add");
        put("eui.live.remove", "Usun", "Remove");
        put("eui.live.color", "Kolor", "Color");
        put("eui.editor.title", "EUI Edytor", "EUI Editor");
        put("eui.editor.subtitle", "Edycja vanilla UI: napisy, gradient, przyciski, pozycje i tlo.", "Vanilla UI editing: labels, gradient, buttons, positions and background.");
        put("eui.save_current", "Zapisz obecne EUI", "Save current EUI");
        put("eui.load_saved", "Wczytaj zapisane EUI", "Load saved EUI");
        put("eui.export", "Eksport EUI + folder", "Export EUI + folder");
        put("eui.import", "Import EUI z folderu", "Import EUI from folder");
        put("eui.import_background", "Importuj tlo PNG", "Import PNG background");
        put("eui.open_folder", "Otworz folder EUI", "Open EUI folder");
        put("eui.folder", "Folder: %s", "Folder: %s");
        put("eui.saved", "Zapisano EUI w configu.", "Saved EUI in config.");
        put("eui.loaded", "Wczytano zapisane EUI.", "Loaded saved EUI.");
        put("eui.no_saved", "Brak zapisanego EUI.", "No saved EUI.");
        // File names such as custom_ui.json and eui_background.png are literal text inside both
        // patterns of each pair, so renaming a file means editing both strings to keep the
        // languages alike.
        put("eui.exported", "Wyeksportowano custom_ui.json.", "Exported custom_ui.json.");
        put("eui.export_failed", "Nie udalo sie wyeksportowac EUI.", "Could not export EUI.");
        put("eui.imported", "Zaimportowano custom_ui.json.", "Imported custom_ui.json.");
        put("eui.missing_file", "Brak pliku custom_ui.json.", "Missing custom_ui.json.");
        put("eui.background_imported", "Ustawiono eui_background.png jako tlo.", "Set eui_background.png as background.");
        put("eui.background_missing", "Wrzu\u0107 eui_background.png do folderu EUI.", "Put eui_background.png in the EUI folder.");
        put("eui.corner_button", "Przycisk narozny EUI", "Corner EUI button");
        put("eui.edit_title", "Zmien tytul", "Edit title");
        put("eui.edit_subtitle", "Zmien podtytul", "Edit subtitle");
        put("eui.edit_singleplayer", "Napis Singleplayer", "Singleplayer label");
        put("eui.edit_multiplayer", "Napis Multiplayer", "Multiplayer label");
        put("eui.edit_realms", "Napis Realms", "Realms label");
        put("eui.edit_options", "Napis Opcje", "Options label");
        put("eui.edit_quit", "Napis Wyjdz", "Quit label");
        put("eui.background_gradient", "Gradient tla", "Background gradient");
        put("eui.background_start", "Tlo start: #%s", "Background start: #%s");
        put("eui.background_end", "Tlo koniec: #%s", "Background end: #%s");
        // Same single-integer pattern as the panel alpha label.
        put("eui.background_alpha", "Moc tla: %d", "Background alpha: %d");
        put("eui.background_image", "Tlo ze zdjecia", "Photo background");
        put("eui.edit_background_path", "Sciezka zdjecia tla", "Background image path");
        put("eui.accent", "Akcent EUI: #%s", "EUI accent: #%s");
        put("eui.text_color", "Kolor tytulu: #%s", "Title color: #%s");
        put("eui.button_gradient", "Gradient przyciskow", "Button gradient");
        put("eui.button_start", "Przycisk start: #%s", "Button start: #%s");
        put("eui.button_end", "Przycisk koniec: #%s", "Button end: #%s");
        put("eui.button_text", "Tekst przycisku: #%s", "Button text: #%s");
        put("eui.button_style", "Wyglad przyciskow: %s", "Button look: %s");
        put("eui.button_width", "Szerokosc przyciskow: %d", "Button width: %d");
        put("eui.button_height", "Wysokosc przyciskow: %d", "Button height: %d");
        // Position values are integers and may be negative; %d prints the minus sign, e.g. -12
        // gives "Button X position: -12".
        put("eui.button_x", "Pozycja X przyciskow: %d", "Button X position: %d");
        put("eui.button_y", "Pozycja Y przyciskow: %d", "Button Y position: %d");
        put("eui.title_panel", "Panel tytulu", "Title panel");
        put("eui.animated_accent", "Animowany akcent", "Animated accent");
        put("eui.build_stamp", "Znacznik wersji", "Version stamp");
        put("eui.preset.clean", "Preset EUI: clean", "EUI preset: clean");
        put("eui.preset.neon", "Preset EUI: neon", "EUI preset: neon");
        put("eui.preset.photo", "Preset EUI: zdjecie", "EUI preset: photo");
        put("eui.style.clean", "Czysty", "Clean");
        put("eui.style.glass", "Glass", "Glass");
        put("eui.style.neon", "Neon", "Neon");
        put("eui.style.outline", "Kontur", "Outline");

        // Prompt texts for the custom UI text editor; none of them takes arguments.
        put("eui.text.subtitle", "Wpisz tekst uzywany przez custom UI.", "Enter text used by the custom UI.");
        put("eui.text.hint", "Puste pole przywroci bezpieczna wartosc domyslna.", "An empty field restores a safe default.");
        put("eui.text.title", "Tytul EUI", "EUI title");
        put("eui.text.subtitle_title", "Podtytul EUI", "EUI subtitle");
        put("eui.text.singleplayer", "Tekst Singleplayer", "Singleplayer text");
        put("eui.text.multiplayer", "Tekst Multiplayer", "Multiplayer text");
        put("eui.text.realms", "Tekst Realms", "Realms text");
        put("eui.text.options", "Tekst Opcje", "Options text");
        put("eui.text.quit", "Tekst Wyjdz", "Quit text");
        put("eui.text.background_path", "Sciezka tla PNG", "PNG background path");

        // The %s comes first in both patterns: tr("module.config.title", "EInfo") gives "EInfo
        // config" in English and "EInfo - ustawienia" in Polish.
        put("module.config.title", "%s - ustawienia", "%s config");
        put("module.enabled", "Modu\u0142 w\u0142\u0105czony", "Module enabled");
        // Module config toggle labels; they hold no placeholders and are returned as written.
        put("module.ecommand.operator_only", "Komendy tylko dla operatora", "Operator-only commands");
        put("module.ecommand.world", "Komendy \u015bwiata/czasu", "World/time commands");
        put("module.ecommand.utility", "Komendy item\u00f3w/narz\u0119dzi", "Utility/item commands");
        put("module.ecommand.movement", "Komendy ruchu/home", "Movement/home commands");
        put("module.ecommand.command_keybinds", "Keybindy z komenda", "Command keybinds");
        put("module.eop.scanner", "Komendy skanera graczy", "Player scanner commands");
        put("module.eop.creative_tools", "Narz\u0119dzia ekwipunku creative", "Creative inventory tools");
        put("module.eop.radar_range", "Domy\u015blny zasi\u0119g radaru", "Default radar range");
        put("module.ekit.main_hud", "G\u0142\u00f3wny HUD", "Main HUD");
        put("module.ekit.resources", "Liczniki zasob\u00f3w", "Resource counters");
        put("module.ekit.player_radar", "Radar graczy", "Player radar");
        put("module.ekit.target_hud", "Target HUD", "Target HUD");
        put("module.ekit.combat_assistant", "Asystent walki", "Combat assistant");
        // The "(H)" is literal text in both languages; it is not filled from any binding.
        put("module.ekit.tech_hud", "Tech HUD (H)", "Tech HUD (H)");
        put("module.ekit.inventory_line", "Linia inventory", "Inventory line");
        put("module.ekit.hotbar_line", "Linia hotbar", "Hotbar line");
        put("module.ekit.edit_positions", "Edytuj pozycje HUD", "Edit HUD positions");
        put("module.ekit.reset_hud", "Reset EKitPvP HUD", "Reset EKitPvP HUD");
        put("module.ekit.resource_items", "Przedmioty zasob\u00f3w", "Resource items");
        put("module.ekit.resource_subtitle", "Zaznacz przedmioty liczone jako zasoby.", "Tick the items counted as resources.");
        put("module.ekit.resource_search", "Szukaj przedmiotu...", "Search item...");
        // One integer: tr("module.ekit.resource_count", 3) gives "Selected: 3" in English.
        put("module.ekit.resource_count", "Wybrane: %d", "Selected: %d");
        put("module.trap.hud", "TrapDev HUD", "TrapDev HUD");
        put("module.trap.scanner", "Skaner pu\u0142apek", "Trap scanner");
        put("module.trap.unmovable", "Ostrze\u017cenie blokady t\u0142oka", "Unmovable block warning");
        put("module.trap.redstone", "Moc redstone", "Redstone power");
        put("module.trap.entity_hp", "HP encji pod celownikiem", "Entity HP crosshair");
        put("module.trap.barriers", "Obrysy barrier", "Barrier outlines");
        put("module.trap.explosion", "Promie\u0144 eksplozji", "Explosion radius");
        put("module.trap.mining", "Timer kopania", "Mining timer");
        put("module.trap.tnt_blocks", "TNT batch blokow", "TNT block batch");
        put("module.trap.tnt_ticks", "TNT tick delay", "TNT tick delay");
        put("module.trap.edit_positions", "Edytuj pozycje TrapDev HUD", "Edit TrapDev HUD positions");
        put("module.trap.reset_hud", "Reset TrapDev HUD", "Reset TrapDev HUD");
        put("module.epopcounter.hud", "EPopCounter HUD", "EPopCounter HUD");
        // Percent, durability left, max durability.
        put("tooltip.gear_durability", "Wytrzyma\u0142o\u015b\u0107: %d%% (%d/%d)", "Durability: %d%% (%d/%d)");
        put("tooltip.gear_enchants", "Enchanty: %s", "Enchants: %s");
        // Flight time, durability left, max durability, then an enchant label such as " U3".
        put("tooltip.elytra_time", "Elytra: ~%s lotu (%d/%d)%s", "Elytra: ~%s flight (%d/%d)%s");
        put("module.why.server", "Komenda informacji o serwerze", "Server info command");
        put("module.why.plugins", "Skaner plugin\u00f3w", "Plugin scanner");
        put("module.why.player", "Skanowanie gracza", "Player lookup");
        put("module.why.premium", "Sprawdzanie premium Mojang", "Mojang premium lookup");
        put("module.einfo.hud", "EInfo HUD", "EInfo HUD");
        put("module.einfo.cps", "CPS", "CPS");
        put("module.einfo.bps", "BPS", "BPS");
        put("module.einfo.direction", "Kierunek", "Direction");
        put("module.einfo.biome", "Biom", "Biome");
        put("module.einfo.time", "Pora dnia/nocy", "Day/night stage");
        put("module.einfo.weather", "Pogoda", "Weather");
        put("module.einfo.edit_positions", "Edytuj pozycj\u0119 EInfo HUD", "Edit EInfo HUD position");
        put("module.einfo.reset_hud", "Reset EInfo HUD", "Reset EInfo HUD");
        put("module.eperformance.hud", "EPerformance HUD", "EPerformance HUD");
        // One string: tr("module.eperformance.fps_limit", tr("module.eperformance.no_limit"))
        // gives "FPS limit: no limit" in English, and passing "144" gives "FPS limit: 144".
        put("module.eperformance.fps_limit", "Limit FPS: %s", "FPS limit: %s");
        put("module.eperformance.no_limit", "bez limitu", "no limit");
        // Both patterns end in a lone %. tr returns them verbatim only when called with no
        // arguments; with any argument, String.format parses the trailing % and throws
        // UnknownFormatConversionException.
        put("module.eperformance.fov_boost", "Boost FOV %", "FOV boost %");
        put("module.eperformance.show_fps", "Poka\u017c FPS", "Show FPS");
        put("module.eperformance.show_ram", "Poka\u017c RAM", "Show RAM");
        put("module.eperformance.show_entities", "Poka\u017c encje", "Show entities");
        put("module.eperformance.show_frame_time", "Frame time", "Frame time");
        put("module.eperformance.show_render_time", "Render time", "Render time");
        put("module.eperformance.show_gc", "GC counter", "GC counter");
        put("module.eperformance.show_fov", "Poka\u017c FOV", "Show FOV");
        put("module.eperformance.auto_ram", "Auto czyszczenie RAM", "Auto RAM cleanup");
        // Same trailing-% rule as the FOV boost label: it works only as an argument-free tr call.
        put("module.eperformance.ram_threshold", "Pr\u00f3g RAM %", "RAM threshold %");
        put("module.eperformance.entity_limit", "Pr\u00f3g encji", "Entity warning limit");
        put("module.eperformance.edit_positions", "Edytuj pozycj\u0119 EPerformance HUD", "Edit EPerformance HUD position");
        put("module.eperformance.reset_hud", "Reset EPerformance HUD", "Reset EPerformance HUD");
        put("module.ealerts.hud", "EAlerts HUD", "EAlerts HUD");
        put("module.ealerts.low_health", "Alarm niskiego HP", "Low HP alert");
        put("module.ealerts.health_threshold", "Pr\u00f3g HP", "HP threshold");
        put("module.ealerts.low_food", "Alarm jedzenia", "Food alert");
        put("module.ealerts.low_totems", "Alarm totem\u00f3w", "Totem alert");
        put("module.ealerts.min_totems", "Minimum totem\u00f3w", "Minimum totems");
        put("module.ealerts.armor", "Alarm pancerza", "Armor alert");
        // Trailing % again, so this label must also be requested without arguments.
        put("module.ealerts.armor_threshold", "Pr\u00f3g pancerza %", "Armor threshold %");
        put("module.ealerts.tnt", "Alarm TNT", "TNT alert");
        put("module.ealerts.void", "Alarm void/fall", "Void/fall alert");
        put("module.ealerts.edit_positions", "Edytuj pozycj\u0119 EAlerts HUD", "Edit EAlerts HUD position");
        put("module.ealerts.reset_hud", "Reset EAlerts HUD", "Reset EAlerts HUD");
        put("module.etracker.hud", "ETracker HUD", "ETracker HUD");
        put("module.etracker.time", "Czas sesji", "Session time");
        put("module.etracker.distance", "Dystans sesji", "Session distance");
        put("module.etracker.jumps", "Skoki", "Jumps");
        put("module.etracker.deaths", "Zgony", "Deaths");
        put("module.etracker.reset_world", "Reset po zmianie \u015bwiata", "Reset on world change");
        put("module.etracker.reset_session", "Reset sesji trackera", "Reset tracker session");
        put("module.etracker.edit_positions", "Edytuj pozycj\u0119 ETracker HUD", "Edit ETracker HUD position");
        put("module.etracker.reset_hud", "Reset ETracker HUD", "Reset ETracker HUD");
        put("module.ecombat.cursor_info", "Info przy celowniku", "Crosshair info");
        put("module.ecombat.edit_positions", "Edytuj pozycje ECombat", "Edit ECombat position");
        put("module.ecombat.reset_hud", "Reset ECombat HUD", "Reset ECombat HUD");
        put("module.ecombat.category_mace", "Kategoria: mace", "Category: mace");
        put("module.ecombat.wind_timing", "Mace: timing wind charge", "Mace: wind charge timing");
        // %s rather than %d, so the caller decides how the threshold number is written, e.g. "4.5"
        // gives "Wind charge from: 4.5".
        put("module.ecombat.wind_threshold", "Wind charge od: %s", "Wind charge from: %s");
        put("module.ecombat.hit_timing", "Mace: idealny hit", "Mace: ideal hit");
        put("module.ecombat.mace_preview", "Mace: szacowany smash", "Mace: estimated smash");
        put("module.ecombat.wind_stock", "Mace: licznik wind charge", "Mace: wind charge counter");
        put("module.ecombat.category_sword_axe", "Kategoria: sword/axe", "Category: sword/axe");
        put("module.ecombat.attack_cooldown", "Cooldown uderzenia", "Attack cooldown");
        put("module.ecombat.category_crystal", "Kategoria: crystal PvP", "Category: crystal PvP");
        put("module.ecombat.crystal_threats", "Krysztaly w poblizu", "Nearby crystals");
        put("module.ecombat.category_resources", "Kategoria: zasoby PvP", "Category: PvP resources");
        put("module.ecombat.resources_line", "Totemy/perly/krysztaly", "Totems/pearls/crystals");
        put("module.ecombat.category_movement", "Kategoria: mobilnosc", "Category: mobility");
        put("module.ecombat.mobility_line", "Perly/wind/fall", "Pearls/wind/fall");
        put("module.ecoder.trade_preview", "Preview trade villagera", "Villager trade preview");
        put("module.ecoder.time_weather", "Klientowy czas/pogoda", "Client time/weather");
        put("module.ecoder.gui_sound", "Wycisz vanilla GUI", "Silence vanilla GUI");
        put("module.ecoder.saturation", "Saturacja", "Saturation");
        put("module.ecoder.command_keybinds", "Komendy na keybindach", "Commands on keybinds");
        put("module.ecoder.zoom", "Zoom", "Zoom");
        put("module.ecoder.viewmodel", "View model", "View model");
        put("module.common.edit_positions", "Edytuj pozycje HUD", "Edit HUD positions");
        put("module.earmor.hud", "Armor/Item HUD", "Armor/Item HUD");
        put("module.earmor.armor", "Pancerz", "Armor");
        put("module.earmor.held", "Itemy w rekach", "Held items");
        put("module.earmor.enchants", "Enchanty", "Enchants");
        put("module.earmor.cooldown", "Cooldown ataku", "Attack cooldown");
        put("module.earmor.no_armor", "No armor", "No armor");
        put("module.earmor.no_armor_elytra", "No armor: elytra tez", "No armor: include elytra");
        put("module.epotions.hud", "Potion HUD", "Potion HUD");
        put("module.epotions.ambient", "Efekty ambient", "Ambient effects");
        put("module.epotions.amplifier", "Poziomy efektow", "Effect levels");
        put("module.epotions.compact", "Tryb kompaktowy", "Compact mode");
        // The color, start and end entries of this block reuse the #%s hex pattern; the others are
        // plain labels.
        put("module.eblock.hud", "Block overlay", "Block overlay");
        put("module.eblock.gradient", "Gradient overlay", "Overlay gradient");
        put("module.eblock.color", "Kolor: #%s", "Color: #%s");
        put("module.eblock.start", "Gradient start: #%s", "Gradient start: #%s");
        put("module.eblock.end", "Gradient koniec: #%s", "Gradient end: #%s");
        put("module.eblock.coords", "Koordynaty bloku", "Block coordinates");
        put("module.eblock.distance", "Dystans do bloku", "Block distance");
        put("module.ereconnect.button", "Reconnect button", "Reconnect button");
        put("module.ereconnect.auto", "Auto rejoin", "Auto rejoin");
        put("module.ereconnect.delay", "Delay reconnect sek.", "Reconnect delay sec.");
        put("module.emovement.sprint", "Toggle sprint", "Toggle sprint");
        put("module.emovement.sneak", "Toggle sneak", "Toggle sneak");
        put("module.ehitboxes.vanilla", "Vanilla hitbox render", "Vanilla hitbox render");
        put("module.ehitboxes.target_box", "Hitbox na celu", "Target world hitbox");
        put("module.ehitboxes.opponents", "Hitbox przeciwnikow", "Opponent world hitboxes");
        put("module.ecombo.hud", "Combo HUD", "Combo HUD");
        // Label only; the unit ms is literal text, not a placeholder.
        put("module.ecombo.reset", "Reset combo ms", "Combo reset ms");
        put("module.eclick.hud", "Click delay HUD", "Click delay HUD");
        put("module.efullbright.strength", "Sila fullbright", "Fullbright strength");
        put("module.efullbright.nether_fog", "Usun fog Nether", "Remove Nether fog");
        put("module.efullbright.water_fog", "Usun fog pod woda", "Remove water fog");
        put("module.efullbright.lava_fog", "Usun fog w lawie", "Remove lava fog");
        put("module.eanimations.gui", "Animacje GUI", "GUI animations");
        put("module.eanimations.hud", "Animacje HUD", "HUD animations");
        put("module.eanimations.speed", "Predkosc animacji", "Animation speed");
        put("module.efriends.highlight", "Glow znajomych", "Friend glow");
        put("module.efriends.prevent", "Blokuj bicie znajomych", "Block hitting friends");
        put("module.efriends.hud", "Lista znajomych HUD", "Friends HUD list");
        put("module.efriends.editor", "Edytor znajomych", "Friend editor");
        put("module.ehitboxviewer.hud", "Hitbox viewer HUD", "Hitbox viewer HUD");
        put("module.echunks.vanilla", "Vanilla chunk borders", "Vanilla chunk borders");
        put("module.elan.seed", "Komenda seed", "Seed command");
        put("module.elan.mod_commands", "Komendy moda w LAN", "Mod commands in LAN");
        put("module.elan.hotbar_pages", "Strony saved hotbars", "Saved hotbar pages");
        put("module.elan.hotbar_page", "Aktualna strona hotbar", "Current hotbar page");

        // Keybind screen texts. keybind.menu and keybind.tech_hud take one string each, and the
        // keybind.target.* labels below are the names that fit keybind.hint.waiting.
        put("keybind.title", "Klawisze", "Keybinds");
        put("keybind.screen_title", "RalleTra - klawisze", "RalleTra keybinds");
        put("keybind.menu", "Menu: %s", "Menu: %s");
        put("keybind.tech_hud", "Tech HUD: %s", "Tech HUD: %s");
        put("keybind.reset", "Reset domy\u015blnych", "Reset defaults");
        put("keybind.commands", "Komendy slotow", "Slot commands");
        put("keybind.hint.idle", "Kliknij skr\u00f3t, potem wci\u015bnij klawisz albo przycisk myszy.", "Click a keybind, then press a key or mouse button.");
        // %s names the target being rebound, e.g. tr("keybind.hint.waiting",
        // tr("keybind.target.zoom")) gives "Press a new key for Zoom. ESC cancels." in English.
        put("keybind.hint.waiting", "Wci\u015bnij nowy klawisz dla %s. ESC anuluje.", "Press a new key for %s. ESC cancels.");
        put("keybind.target.menu", "menu", "menu");
        put("keybind.target.tech_hud", "Tech HUD", "Tech HUD");
        put("keybind.target.mod_hud", "Ca\u0142y HUD moda", "Whole mod HUD");
        put("keybind.target.config_cycle", "Nast\u0119pny config", "Next config");
        put("keybind.target.language_gui", "GUI j\u0119zyk\u00f3w", "Language GUI");
        put("keybind.target.saves_gui", "GUI zapis\u00f3w", "Saves GUI");
        put("keybind.target.keybinds_gui", "GUI klawiszy", "Keybinds GUI");
        put("keybind.target.panic", "Panic off", "Panic off");
        put("keybind.target.all_hud", "Edytor calego HUD", "Whole HUD editor");
        put("keybind.target.preferences", "Preferencje", "Preferences");
        put("keybind.target.zoom", "Zoom", "Zoom");
        // keybind.target.module takes a string and keybind.target.command_slot an integer:
        // tr("keybind.target.command_slot", 4) gives "Command slot 4".
        put("keybind.target.module", "Modu\u0142: %s", "Module: %s");
        put("keybind.target.command_slot", "Komenda slot %d", "Command slot %d");
        // Fits the %s of keybind.menu or keybind.tech_hud, e.g. tr("keybind.menu",
        // tr("keybind.unbound")) gives "Menu: unbound" in English.
        put("keybind.unbound", "nie ustawiono", "unbound");

        put("hud.editor.all.title", "Edycja calego HUD", "Whole HUD editor");
        put("hud.editor.all.hint", "Przesuwaj dowolny HUD. Scroll nad uchwytem zmienia skale. ESC zapisuje.", "Drag any HUD. Scroll over a handle changes scale. ESC saves.");
        put("hud.editor.all.disabled", "modul OFF", "module OFF");
        // Preference labels, plain text except prefs.client_time.
        put("prefs.title", "Preferencje klienta", "Client preferences");
        put("prefs.subtitle", "ECoder, render, zoom, No armor, fog i throttling TNT.", "ECoder, render, zoom, No armor, fog and TNT throttling.");
        put("prefs.clean_item_hud", "Czyste pionowe item HUD", "Clean vertical item HUD");
        put("prefs.no_armor", "No armor", "No armor");
        put("prefs.no_armor_elytra", "No armor bierze elytre", "No armor includes elytra");
        put("prefs.no_nether_fog", "Bez fog Nether", "No Nether fog");
        put("prefs.no_water_fog", "Bez fog pod woda", "No water fog");
        put("prefs.no_lava_fog", "Bez fog w lawie", "No lava fog");
        put("prefs.saturation", "Saturacja HUD", "Saturation HUD");
        put("prefs.silent_gui", "Cisza vanilla GUI", "Silent vanilla GUI");
        put("prefs.hide_weather", "Ukryj deszcz", "Hide rain");
        put("prefs.hide_particles", "Ukryj snieg/particles", "Hide snow/particles");
        // The four time labels below fit this %s: tr("prefs.client_time", tr("prefs.time_night"))
        // gives "Client time: night" in English.
        put("prefs.client_time", "Czas klienta: %s", "Client time: %s");
        put("prefs.time_server", "serwer", "server");
        put("prefs.time_day", "dzien", "day");
        put("prefs.time_night", "noc", "night");
        put("prefs.time_rain", "deszcz", "rain");
        // Trailing % once more; only an argument-free tr call returns it intact.
        put("prefs.zoom", "Zoom %", "Zoom %");
        put("prefs.viewmodel", "Edytor view model", "View model editor");
        put("prefs.death_waypoint", "Waypoint smierci w swiecie", "Death waypoint in world");
        put("prefs.item_highlight", "Podswietl cenne itemy", "Highlight valuable items");
        put("prefs.tnt_blocks", "TNT blokow batch", "TNT block batch");
        put("prefs.tnt_ticks", "TNT co tickow", "TNT tick interval");
        put("prefs.vanilla", "vanilla", "vanilla");

        put("viewmodel.title", "View Model", "View Model");
        // The ranges -255 to 255 and 25-300% are only text here; nothing in this class enforces
        // them.
        put("viewmodel.subtitle", "Pozycja mainhand/offhand w pierwszej osobie: X/Y/Z od -255 do 255 i skala.", "First-person main/off-hand position: X/Y/Z from -255 to 255 and scale.");
        put("viewmodel.hint", "Zmiany widac od razu w swiecie. Skala ma zakres 25-300%.", "Changes are visible immediately in-world. Scale range is 25-300%.");
        put("viewmodel.enabled", "View model: %s", "View model: %s");
        put("viewmodel.main", "Mainhand", "Mainhand");
        put("viewmodel.off", "Offhand", "Offhand");
        // Three arguments, two strings then an integer: tr("viewmodel.minus", "Mainhand", "X", 10)
        // gives "Mainhand X -5: 10". Both languages share the same pattern, so the first string is
        // not translated unless the caller passes a translated one.
        put("viewmodel.minus", "%s %s -5: %d", "%s %s -5: %d");
        put("viewmodel.plus", "%s %s +5: %d", "%s %s +5: %d");
        // %d%% yields a number followed by one percent sign: ("Offhand", 100) gives "Offhand scale
        // -5: 100%" in English.
        put("viewmodel.scale_minus", "%s skala -5: %d%%", "%s scale -5: %d%%");
        put("viewmodel.scale_plus", "%s skala +5: %d%%", "%s scale +5: %d%%");
        put("viewmodel.reset", "Reset VM", "Reset VM");
        put("cmdkeys.title", "Keybindy komend", "Command keybinds");
        put("cmdkeys.subtitle", "Wpisz komende dla slotu, a klawisz ustaw w ekranie Klawisze.", "Type a command for a slot, then bind the key in Keybinds.");
        put("cmdkeys.slot", "Slot %d", "Slot %d");
        put("cmdkeys.placeholder", "/fly albo /home", "/fly or /home");
        put("cmdkeys.clear", "Wyczysc", "Clear");
        put("cmdkeys.save", "Zapisz", "Save");
        put("cmdkeys.edit", "Edytuj", "Edit");
        put("cmdkeys.add", "Dodaj", "Add");
        put("cmdkeys.remove_last", "Usun ostatni", "Remove last");
        put("cmdkeys.empty", "Slot komendy %d jest pusty.", "Command slot %d is empty.");
        put("cmdkeys.ran", "Uruchomiono slot komendy %d.", "Ran command slot %d.");
        put("cmdkeys.saved", "Zapisano slot komendy %d.", "Saved command slot %d.");
        // The angle-bracket text is literal; only % starts a placeholder, so <name> and <command>
        // print as written.
        put("cmdkeys.list_empty", "Brak makr komend. Uzyj /amod cmdbind add <nazwa> <komenda>.", "No command macros. Use /amod cmdbind add <name> <command>.");
        // An integer then two strings: tr("cmdkeys.list_entry", 1, "heal", "/heal") gives "1. heal
        // -> /heal" in either language.
        put("cmdkeys.list_entry", "%d. %s -> %s", "%d. %s -> %s");
        put("cmdkeys.added", "Dodano makro komendy %d.", "Added command macro %d.");
        put("cmdkeys.edited", "Zmieniono makro komendy %d.", "Edited command macro %d.");
        put("cmdkeys.removed", "Usunieto makro komendy %d.", "Removed command macro %d.");
        put("cmdkeys.missing", "Nie ma makra komendy %d.", "Command macro %d does not exist.");
        put("creative_hotbar.page", "Hotbary %d/%d", "Hotbars %d/%d");
        // Argument order is hotbar number first and page second in both languages: (2, 3) gives
        // "Saved hotbar 2 on page 3".
        put("creative_hotbar.saved", "Zapisano hotbar %d na stronie %d.", "Saved hotbar %d on page %d.");
        put("creative_hotbar.loaded", "Wczytano hotbar %d ze strony %d.", "Loaded hotbar %d from page %d.");
        put("villager.preview", "Trade preview", "Trade preview");
        // Identical lowercase text in both languages.
        put("villager.locked", "locked", "locked");
        put("command.elan.seed_request", "Wyslano /seed do serwera.", "Sent /seed to server.");

        put("icons.title", "W\u0142asne ikony HUD", "Custom HUD Icons");
        put("icons.screen_title", "W\u0142asne ikony HUD", "Custom HUD icons");
        put("icons.subtitle", "Wybierz tekst, kolory, styl i przesu\u0144 ka\u017cd\u0105 ikon\u0119", "Choose text, colors, style and drag every icon anywhere");
        put("icons.bg", "T\u0141O", "BG");
        put("icons.no_bg", "Bez t\u0142a", "No BG");
        put("icons.edit_positions", "Pozycje", "Edit positions");
        put("icons.reset", "Reset ikon", "Reset icons");
        put("icons.edit_position_title", "Pozycje ikon HUD", "Edit custom icon positions");
        put("icons.drag_hint", "Przesuwaj w\u0142\u0105czone ikony. ESC zapisuje.", "Drag enabled custom icons. ESC saves.");
        put("icons.text_title", "Tekst ikony", "Edit icon text");
        put("icons.text_field", "Tekst ikony", "Icon text");
        // One integer: 3 gives "Icon Slot 3" in English.
        put("icons.slot_title", "Slot ikony %d", "Icon Slot %d");
        put("icons.text_subtitle", "Wpisz kr\u00f3tki tekst ikony", "Type any short custom icon text");
        put("icons.example", "Przyk\u0142ad: [BASE], <3, PVP, ErRoR", "Example: [BASE], <3, PVP, ErRoR");
        // Icon style names, plain text with no arguments.
        put("style.plain", "Prosty", "Plain");
        put("style.bracket", "Nawias", "Bracket");
        put("style.badge", "Odznaka", "Badge");

        put("saves.title", "Zapisy", "Saves");
        // The count 10 is fixed text in both patterns, not a placeholder.
        put("saves.subtitle", "10 slot\u00f3w na pe\u0142ne zapisy konfiguracji moda.", "10 slots for complete mod configuration saves.");
        put("saves.slot_title", "Slot %d", "Slot %d");
        put("saves.empty", "Pusty", "Empty");
        put("saves.ready", "Zapisany", "Saved");
        put("saves.name", "Nazwa", "Name");
        put("saves.icon", "Ikonka", "Icon");
        put("saves.color", "Kolor: #%s", "Color: #%s");
        put("saves.gradient", "Gradient", "Gradient");
        put("saves.gradient_start", "Gradient pocz\u0105tek: #%s", "Gradient start: #%s");
        put("saves.gradient_end", "Gradient koniec: #%s", "Gradient end: #%s");
        put("saves.save_current", "Zapisz obecny mod", "Save current mod");
        put("saves.load", "Wczytaj", "Load");
        put("saves.export", "Eksport + folder", "Export + folder");
        put("saves.import", "Import z pliku", "Import from file");
        // The %s receives the folder path as text; a path containing % still prints correctly
        // because arguments are never parsed as patterns.
        put("saves.folder", "Folder: %s", "Folder: %s");
        put("saves.saved_now", "Zapisano teraz", "Saved now");
        put("saves.loaded", "Wczytano slot", "Loaded slot");
        put("saves.exported", "Wyeksportowano JSON", "Exported JSON");
        put("saves.imported", "Zaimportowano JSON", "Imported JSON");
        put("saves.missing", "Brak zapisu", "No save");
        // %02d pads to at least two digits with leading zeros: 3 gives "Missing slot_03.json", 12
        // gives "slot_12.json", and 123 keeps all three digits as "slot_123.json".
        put("saves.missing_file", "Brak pliku slot_%02d.json", "Missing slot_%02d.json");

        put("configs.title", "Configi", "Configs");
        put("configs.subtitle", "10 slot\u00f3w tylko na modu\u0142y, ich ON/OFF oraz configi.", "10 slots only for modules, ON/OFF states and module configs.");
        put("configs.slot_title", "Config %d", "Config %d");
        put("configs.save_current", "Zapisz config modu\u0142\u00f3w", "Save module config");
        // Same %02d padding as the save-slot file name: 7 gives "Missing config_07.json".
        put("configs.missing_file", "Brak pliku config_%02d.json", "Missing config_%02d.json");

        put("danger.title", "Ustawienia", "Settings");
        put("danger.subtitle", "Bezpieczne miejsce na mocne akcje i resety.", "Safe place for strong actions and resets.");
        put("danger.modules", "Modu\u0142y", "Modules");
        put("danger.modules.subtitle", "Wybierz modu\u0142 i dopiero potem akcj\u0119.", "Choose a module before choosing an action.");
        put("danger.global", "Globalne", "Global");
        put("danger.global.subtitle", "Akcje dla ca\u0142ego moda.", "Actions for the whole mod.");
        put("danger.mod_hud", "HUD moda: %s", "Mod HUD: %s");
        put("danger.panic", "Panic off", "Panic off");
        put("danger.disable_all", "Wy\u0142\u0105cz wszystkie modu\u0142y", "Disable all modules");
        put("danger.enable_all", "W\u0142\u0105cz wszystkie modu\u0142y", "Enable all modules");
        put("danger.reset_hud_global", "GLOBALNY RESET HUD", "GLOBAL HUD RESET");
        put("danger.reset_hud_warning", "To zresetuje wszystkie pozycje HUD.", "This resets all HUD positions.");
        put("danger.panic_warning", "Wy\u0142\u0105czy modu\u0142y i ca\u0142y HUD moda.", "Disables modules and the whole mod HUD.");
        put("danger.disable_all_warning", "Wy\u0142\u0105czy wszystkie modu\u0142y.", "Disables all modules.");
        put("danger.enable_all_warning", "W\u0142\u0105czy wszystkie modu\u0142y.", "Enables all modules.");
        // Two integers, confirmations given then required: (1, 2) gives "Confirm 1/2".
        put("danger.confirm", "Potwierd\u017a %d/%d", "Confirm %d/%d");
        put("danger.confirm_hint", "Wymagane potwierdzenia: %d", "Required confirmations: %d");
        put("danger.module_toggle", "Prze\u0142\u0105cz modu\u0142: %s", "Toggle module: %s");
        put("danger.module_reset_hud", "Reset HUD modu\u0142u", "Reset module HUD");
        put("danger.module_reset_hud_warning", "Reset pozycji HUD dla: %s", "Reset HUD positions for: %s");
        put("danger.module_no_danger", "Brak osobnych akcji resetu", "No separate reset actions");

        put("hud.editor.ekit.title", "Edycja EKitPvP HUD", "Edit EKitPvP HUD");
        put("hud.editor.ekit.hint", "Przesuwaj elementy HUD. ESC zapisuje.", "Drag HUD elements. ESC saves.");
        put("hud.editor.resources", "Zasoby", "Resources");
        put("hud.editor.radar", "Radar", "Radar");
        put("hud.editor.target", "Cel", "Target");
        put("hud.editor.tech", "Tech", "Tech");
        put("hud.editor.inventory", "Ekwipunek", "Inventory");
        put("hud.editor.trap.title", "Edycja TrapDev HUD", "Edit TrapDev HUD");
        put("hud.editor.trap.hint", "Przesuwaj panele TrapDev. ESC zapisuje.", "Drag TrapDev panels. ESC saves.");
        put("hud.editor.trap_scanner", "Skaner pu\u0142apek", "Trap Scanner");
        // The %s sits inside the sentence in both languages: ("EInfo") gives "Edit EInfo HUD" in
        // English.
        put("hud.editor.extra.title", "Edycja %s HUD", "Edit %s HUD");
        put("hud.editor.extra.hint", "Przesuwaj panel HUD. ESC zapisuje.", "Drag the HUD panel. ESC saves.");
        put("hud.editor.extra.preview", "Podgl\u0105d panelu", "Panel preview");
        put("hud.editor.ecombat.title", "Edycja ECombat", "Edit ECombat");
        put("hud.editor.ecombat.hint", "Przesuwaj panel przy celowniku. ESC zapisuje.", "Drag the crosshair panel. ESC saves.");
        put("hud.editor.ecombat.preview_1", "Wind: TERAZ / Hit: TERAZ", "Wind: NOW / Hit: NOW");
        put("hud.editor.ecombat.preview_2", "Mace: timing i zasoby", "Mace: timing and resources");
        // Both offsets may be negative: (-4, 12) gives "Offset: -4, 12".
        put("hud.editor.ecombat.offset", "Offset: %d, %d", "Offset: %d, %d");

        // Resource labels, upper case in both languages and taking no arguments.
        put("hud.koxy", "KOXY", "ENCH GAPS");
        put("hud.refy", "REFY", "GAPPLES");
        put("hud.totem", "TOTEMY", "TOTEMS");
        put("hud.shield", "TARCZE", "SHIELDS");
        put("hud.food", "JEDZENIE", "FOOD");
        // An integer followed by literal text: 3 gives "RADAR: 3 nearby" in English.
        put("hud.radar", "RADAR: %d w poblizu", "RADAR: %d nearby");
        put("hud.fps", "FPS: %d", "FPS: %d");
        // Ping as an integer followed by literal ms: 42 gives "PING: 42ms".
        put("hud.ping", "PING: %dms", "PING: %dms");
        // Three integers for X, Y and Z: (10, 64, -3) gives "TARGET: 10 64 -3" in English.
        put("hud.target_block", "CEL: %d %d %d", "TARGET: %d %d %d");
        put("hud.inventory", "Ekwipunek: %d", "Inventory: %d");
        put("hud.hotbar", "Hotbar: %d", "Hotbar: %d");
        put("hud.target", "CEL: %s", "TARGET: %s");
        put("hud.crit", "CRIT", "CRIT");
        // Two integers then a double: (80, 100, 3.14) gives "AIM 80% | CD 100% | 3.1m".
        // Locale.ROOT in tr keeps the decimal separator a dot even when Polish is active.
        put("hud.aim.info", "AIM %d%% | CD %d%% | %.1fm", "AIM %d%% | CD %d%% | %.1fm");
        // %.2f rounds to two places: ("crit", "reset", 0.4567) gives "crit | reset | v0.46"; the
        // first two strings would usually be tr results of the hud.aim.* keys below.
        put("hud.aim.state", "%s | %s | v%.2f", "%s | %s | v%.2f");
        put("hud.aim.crit", "crit", "crit");
        put("hud.aim.no_crit", "no crit", "no crit");
        put("hud.aim.reset", "reset", "reset");
        put("hud.aim.no_reset", "no reset", "no reset");
        // %.1f rounds half up to one decimal, then a literal s: 1.25 gives "ENEMY SHIELD: 1.3s".
        put("hud.enemy_shield", "TARCZA WROGA: %.1fs", "ENEMY SHIELD: %.1fs");
        put("hud.trap.players", "Gracze: %d", "Players: %d");
        put("hud.trap.light", "Swiatlo: %d", "Light: %d");
        put("hud.trap.traps", "[!] PULAPKI:", "[!] TRAPS:");
        put("hud.trap.piston_blocked", "TLOK ZABLOKOWANY", "PISTON BLOCKED");
        put("hud.trap.power", "Moc: %d", "Power: %d");
        // %.2f then a literal s: 0.5 gives "Mine: 0.50s", keeping both decimals.
        put("hud.trap.mine", "Kopanie: %.2fs", "Mine: %.2fs");
        put("hud.einfo.cps", "CPS: %d", "CPS: %d");
        // %.2f: 4.317 gives "BPS: 4.32".
        put("hud.einfo.bps", "BPS: %.2f", "BPS: %.2f");
        put("hud.einfo.direction", "Kierunek: %s", "Direction: %s");
        put("hud.einfo.biome", "Biom: %s", "Biome: %s");
        put("hud.einfo.time", "Czas: %s", "Time: %s");
        put("hud.einfo.weather", "Pogoda: %s", "Weather: %s");
        // Day-stage names with no arguments; they fit the %s of hud.einfo.time.
        put("hud.einfo.time.dawn", "\u015awit", "Dawn");
        put("hud.einfo.time.morning", "Ranek", "Morning");
        put("hud.einfo.time.noon", "Po\u0142udnie", "Noon");
        put("hud.einfo.time.afternoon", "Popo\u0142udnie", "Afternoon");
        put("hud.einfo.time.near_night", "Zbli\u017ca si\u0119 noc", "Night approaching");
        put("hud.einfo.time.night", "Noc", "Night");
        put("hud.einfo.time.late_night", "P\u00f3\u017ana noc", "Late night");
        put("hud.einfo.time.near_day", "Zbli\u017ca si\u0119 dzie\u0144", "Day approaching");
        put("hud.einfo.weather.clear", "czysto", "clear");
        put("hud.einfo.weather.rain", "deszcz", "rain");
        put("hud.einfo.weather.thunder", "burza", "thunder");
        // An integer then a string: (60, "144") gives "FPS: 60 / 144".
        put("hud.eperformance.fps", "FPS: %d / %s", "FPS: %d / %s");
        put("hud.eperformance.frame_time", "Frame: %.1f ms", "Frame: %.1f ms");
        put("hud.eperformance.render_time", "Render: %.1f ms", "Render: %.1f ms");
        put("hud.eperformance.gc", "GC: %d", "GC: %d");
        // Four integers, used MB, max MB, then percent: (512, 2048, 25) gives "RAM: 512/2048 MB
        // (25%)"; the pattern does not compute the percent from the first two.
        put("hud.eperformance.ram", "RAM: %d/%d MB (%d%%)", "RAM: %d/%d MB (%d%%)");
        put("hud.eperformance.entities", "Encje: %d", "Entities: %d");
        put("hud.eperformance.fov", "FOV boost: %d%%", "FOV boost: %d%%");
        // %.1f keeps a trailing zero: 5.0 gives "LOW HP: 5.0".
        put("hud.ealerts.low_health", "NISKIE HP: %.1f", "LOW HP: %.1f");
        put("hud.ealerts.low_food", "JEDZENIE: %d", "FOOD: %d");
        put("hud.ealerts.low_totems", "TOTEMY: %d", "TOTEMS: %d");
        put("hud.ealerts.armor", "PANCERZ: %s", "ARMOR: %s");
        put("hud.ealerts.tnt", "TNT W POBLI\u017bU: %d", "NEARBY TNT: %d");
        put("hud.ealerts.void", "UWA\u017bAJ: VOID/FALL", "WARNING: VOID/FALL");
        put("hud.etracker.time", "Sesja: %s", "Session: %s");
        // %.1f plus a literal m: 12.34 gives "Distance: 12.3m".
        put("hud.etracker.distance", "Dystans: %.1fm", "Distance: %.1fm");
        put("hud.etracker.jumps", "Skoki: %d", "Jumps: %d");
        put("hud.etracker.deaths", "Zgony: %d", "Deaths: %d");
        put("hud.ecombat.wind_stock", "Wind charge: %d", "Wind charge: %d");
        put("hud.ecombat.wind_idle", "Wind: od %db fall", "Wind: from %db fall");
        // An integer then a double: (6, 2.5) gives "Wind: from 6b (now 2.5b)"; passing a double
        // for the first %d throws IllegalFormatConversionException.
        put("hud.ecombat.wind_threshold", "Wind: od %db (teraz %.1fb)", "Wind: from %db (now %.1fb)");
        put("hud.ecombat.wind_missing", "Wind: brak ladunkow", "Wind: no charges");
        put("hud.ecombat.wind_no_ground", "Wind: brak gruntu", "Wind: no ground");
        put("hud.ecombat.wind_now", "WIND TERAZ (%.1fb)", "WIND NOW (%.1fb)");
        // %.0f rounds to a whole number with no decimal point: 2.6 gives "Wind in ~3b".
        put("hud.ecombat.wind_wait", "Wind za ~%.0fb", "Wind in ~%.0fb");
        put("hud.ecombat.hit_need_mace", "Hit: trzymaj mace", "Hit: hold mace");
        put("hud.ecombat.hit_aim", "Hit: celuj w gracza/moba", "Hit: aim at player/mob");
        put("hud.ecombat.hit_cooldown", "Hit: cooldown %d%%", "Hit: cooldown %d%%");
        put("hud.ecombat.hit_fall_more", "Hit: spadnij jeszcze", "Hit: fall more");
        put("hud.ecombat.hit_too_slow", "Hit: za wolno", "Hit: too slow");
        put("hud.ecombat.hit_now", "HIT TERAZ: %s", "HIT NOW: %s");
        // Two doubles: (7.5, 3.0) gives "Mace +7.5 | fall 3.0b".
        put("hud.ecombat.mace_bonus", "Mace +%.1f | fall %.1fb", "Mace +%.1f | fall %.1fb");
        put("hud.ecombat.mace_ready", "Mace: jeszcze %.1fb", "Mace: %.1fb more");
        put("hud.ecombat.cooldown", "Cooldown: %d%%", "Cooldown: %d%%");
        put("hud.ecombat.crystals_near", "Crystal threat: %d", "Crystal threat: %d");
        // Three integers in the fixed order T, P, C: (2, 16, 4) gives "PvP T:2 P:16 C:4".
        put("hud.ecombat.resources", "PvP T:%d P:%d C:%d", "PvP T:%d P:%d C:%d");
        put("hud.ecombat.mobility", "Move W:%d P:%d Fall:%.0fb", "Move W:%d P:%d Fall:%.0fb");
        put("hud.ext.cooldown", "Cooldown: %d%%", "Cooldown: %d%%");
        // A string, an integer and a zero-padded integer: ("Speed", 1, 5) gives "Speed: 1:05"; the
        // pattern does not wrap the last value, so 75 prints as "1:75".
        put("hud.ext.potion", "%s: %d:%02d", "%s: %d:%02d");
        put("hud.ext.distance", "Dystans: %.1fm", "Distance: %.1fm");
        put("hud.ext.combo", "Combo: %d", "Combo: %d");
        put("hud.ext.ready", "READY", "READY");
        put("hud.ext.click_delay", "Hit: %s", "Hit: %s");
        // Three doubles at two decimals: (0.6, 1.8, 0.6) gives "Box 0.60 x 1.80 x 0.60".
        put("hud.ext.hitbox_w", "Box %.2f x %.2f x %.2f", "Box %.2f x %.2f x %.2f");
        put("friends.title", "EFriends", "EFriends");
        put("friends.subtitle", "Nick, kolor glow i ochrona przed melee.", "Nick, glow color and melee protection.");
        put("friends.name", "Nick", "Nick");
        put("friends.placeholder", "nick gracza", "player nick");
        put("friends.hint", "Wpisane nicki beda podswietlane i chronione przed uderzeniem.", "Entered nicks are highlighted and protected from hits.");
        put("friends.clear_empty", "Porzadkuj", "Clean up");
        // %s takes the nick: ("p1") gives "EFriends: blocked hit on p1" in English.
        put("friends.blocked_hit", "EFriends: blokada uderzenia w %s", "EFriends: blocked hit on %s");
        put("reconnect.button", "Reconnect", "Reconnect");
        put("reconnect.button_auto", "Reconnect / Auto ON", "Reconnect / Auto ON");
        // One integer then a literal s: 5 gives "Auto reconnect in 5s".
        put("reconnect.auto", "Auto reconnect za %ds", "Auto reconnect in %ds");
        // Block names for the trap scanner, plain text with no arguments.
        put("trap.tnt", "TNT", "TNT");
        put("trap.observer", "Observer", "Observer");
        put("trap.trapped_chest", "Skrzynia-pulapka", "Trapped Chest");
        put("trap.dispenser", "Dozownik", "Dispenser");
        put("trap.dropper", "Podajnik", "Dropper");
        put("trap.sculk_sensor", "Sculk Sensor", "Sculk Sensor");
        put("trap.redstone_block", "Blok redstone", "Redstone Block");
        put("trap.redstone_wire", "Redstone", "Redstone Wire");
        put("trap.piston", "Tlok", "Piston");
        put("trap.sticky_piston", "Lepki tlok", "Sticky Piston");
        put("trap.repeater", "Przekaznik", "Repeater");

        // Read by gameModeName. The Polish patterns are lowercase and the English ones
        // capitalized, so the same mode prints in different case per language.
        put("gamemode.survival", "survival", "Survival");
        put("gamemode.creative", "kreatywny", "Creative");
        put("gamemode.spectator", "spectator", "Spectator");
        put("gamemode.adventure", "adventure", "Adventure");

        put("command.amod.panic", "RalleTra: wszystkie moduly wylaczone.", "RalleTra: all modules disabled.");
        put("command.amod.reload", "RalleTra: config przeladowany.", "RalleTra: config reloaded.");
        put("command.amod.hud_safe", "Tryb bezpieczny vanilla HUD: %s", "Vanilla HUD safe mode: %s");
        put("command.amod.pvp_preset", "RalleTra: preset PvP zastosowany.", "RalleTra: PvP preset applied.");
        put("command.amod.trap_preset", "RalleTra: preset Trap zastosowany.", "RalleTra: Trap preset applied.");
        put("command.amod.clean_preset", "RalleTra: czysty preset vanilla zastosowany.", "RalleTra: clean vanilla preset applied.");
        put("command.tech_hud", "RalleTra Tech HUD: %s", "RalleTra Tech HUD: %s");
        // Takes a string such as the output of bool: tr("command.mod_hud", bool(true)) gives "Mod
        // HUD: ON" in English.
        put("command.mod_hud", "HUD moda: %s", "Mod HUD: %s");
        // One integer: 3 gives "Loaded module config: 3".
        put("command.config_loaded", "Wczytano config modu\u0142\u00f3w: %d", "Loaded module config: %d");
        put("command.config_missing", "Brak zapisanych config\u00f3w modu\u0142\u00f3w.", "No saved module configs.");
        // Same pattern in both languages with two strings: ("EInfo", "ON") gives "EInfo: ON".
        put("command.module_toggle", "%s: %s", "%s: %s");
        put("command.healed", "RalleTra: uleczono.", "RalleTra: healed.");
        put("command.fly", "RalleTra fly: %s", "RalleTra fly: %s");
        // %.1f: 2.0 gives "RalleTra flyspeed: 2.0".
        put("command.flyspeed", "RalleTra flyspeed: %.1f", "RalleTra flyspeed: %.1f");
        // Plain sentence; the numbers 0.1 and 100 are literal text, not placeholders.
        put("command.flyspeed.range", "Flyspeed musi byc od 0.1 do 100.", "Flyspeed must be from 0.1 to 100.");
        put("command.god", "RalleTra god: %s", "RalleTra god: %s");
        put("command.speed.off", "RalleTra speed: %s", "RalleTra speed: %s");
        // command.speed.off takes a string and command.speed.level an integer, so swapping the
        // keys at a call site throws IllegalFormatConversionException.
        put("command.speed.level", "RalleTra speed: %d", "RalleTra speed: %d");
        put("command.night_vision", "Night vision: %s", "Night vision: %s");
        put("command.weather_clear", "Pogoda wyczyszczona.", "Weather cleared.");
        put("command.daylight_cycle", "Cykl dnia: %s", "Daylight cycle: %s");
        put("command.inventory_cleared", "Ekwipunek wyczyszczony.", "Inventory cleared.");
        put("command.items_removed", "Usunieto itemy z ziemi: %d", "Removed item entities: %d");
        put("command.item_repaired", "Item naprawiony.", "Item repaired.");
        put("command.hold_damageable", "Trzymaj item, ktory da sie naprawic.", "Hold a damageable item.");
        put("command.home_set", "Home ustawiony.", "Home set.");
        put("command.home_missing", "Nie ustawiono home.", "No home set.");
        put("command.home_world_missing", "Swiat home nie jest zaladowany.", "Home world is not loaded.");
        put("command.mobs_removed", "Usunieto wrogie moby: %d", "Removed hostile mobs: %d");
        // The %s fits the output of gameModeName: with English active, ("Creative") gives "Game
        // mode set to Creative.".
        put("command.gamemode_set", "Ustawiono tryb gry na %s.", "Game mode set to %s.");
        put("command.time_changed", "Czas zmieniony.", "Time changed.");
        put("command.item_added", "Item dodany.", "Item added.");
        // An integer followed by a literal m: 50 gives "--- RADAR (50m) ---".
        put("command.radar.header", "--- RADAR (%dm) ---", "--- RADAR (%dm) ---");
        put("command.radar.none", "Brak graczy w poblizu.", "No players nearby.");
        put("command.near.none", "Nie znaleziono gracza w poblizu.", "No nearby player found.");
        // A string then a double: ("p1", 3.456) gives "Nearest: p1 (3.5m)".
        put("command.near.result", "Najblizej: %s (%.1fm)", "Nearest: %s (%.1fm)");
        // A string then a double at one decimal: ("p1", 20.0) gives "p1 has 20.0 HP.".
        put("command.hp.result", "%s ma %.1f HP.", "%s has %.1f HP.");
        put("command.player_not_visible", "Gracz niewidoczny: %s", "Player not visible: %s");
        put("command.no_network", "Brak network handlera.", "No network handler.");
        put("command.gm.result", "%s jest w trybie %s.", "%s is in %s.");
        put("command.player_not_tab", "Nie ma gracza na tab liscie: %s", "Player not found in tab list: %s");
        put("command.creative_required", "Wymagany jest tryb kreatywny.", "Creative mode is required.");
        put("command.copyinv.done", "Skopiowano widoczna zbroje i item z glownej reki.", "Copied visible armor and main-hand item.");
        put("command.hold_item", "Najpierw trzymaj item.", "Hold an item first.");
        put("command.goditem.name", "Wlasny item RalleTra", "Custom RalleTra Item");
        // A double then a string; the attribute.* nouns below fit the %s:
        // tr("command.attribute_added", 2.0, tr("attribute.damage")) gives "Added 2.0 to damage"
        // in English.
        put("command.attribute_added", "Dodano %.1f do %s.", "Added %.1f to %s.");
        put("command.join_world", "Najpierw wejdz do swiata.", "Join a world first.");
        put("attribute.damage", "obrazen", "damage");
        put("attribute.speed", "szybkosci ataku", "attack speed");
        put("attribute.reach", "zasiegu", "reach");

        // WhyMod help lines hold literal command syntax and no placeholders.
        put("why.help.title", "Komendy WhyMod:", "WhyMod commands:");
        put("why.help.server", "/why server - informacje o serwerze i skan pluginow", "/why server - server info and plugin scan");
        put("why.help.plugins", "/why plugins - tylko skan pluginow", "/why plugins - plugin scan only");
        put("why.help.fps", "/why fps - FPS, ping i pamiec", "/why fps - FPS, ping and memory");
        put("why.help.fix", "/why fix | /why fix turbo - odswiezenie klienta", "/why fix | /why fix turbo - client refresh");
        put("why.help.player", "/why player <nick> - raport gracza", "/why player <nick> - player report");
        put("why.help.command", "/why <komenda> - zapytaj serwer o podpowiedzi komend", "/why <command> - ask server for command suggestions");
        put("why.server.disabled", "WhyMod: informacje o serwerze sa wylaczone.", "WhyMod server info is disabled.");
        put("why.join_server", "Najpierw wejdz na serwer albo do swiata.", "Join a server or world first.");
        put("why.server.title", "WhyMod - Inteligencja serwera", "WhyMod - Server Intelligence");
        // why.address and why.version take one string each.
        put("why.address", "Adres: %s", "Address: %s");
        put("why.version", "Wersja: %s", "Version: %s");
        put("why.local_server", "Lokalny/zintegrowany serwer", "Local/Integrated Server");
        put("why.scanner.disabled", "WhyMod: skaner pluginow/komend jest wylaczony.", "WhyMod plugin/command scanner is disabled.");
        put("why.requested", "Poproszono o podpowiedzi dla: %s", "Requested suggestions for: %s");
        put("why.ping", "Ping: %dms", "Ping: %dms");
        // %d then literal MB: 256 gives "Memory: 256 MB used".
        put("why.memory", "Pamiec: %d MB uzyte", "Memory: %d MB used");
        put("why.refresh.basic", "Podstawowe odswiezenie klienta zakonczone.", "Basic client refresh complete.");
        put("why.refresh.turbo", "Turbo odswiezenie zakonczone.", "Turbo refresh complete.");
        // The delta may be negative: -128 gives "Memory delta: -128 MB".
        put("why.memory_delta", "Zmiana pamieci: %d MB", "Memory delta: %d MB");
        put("why.player.disabled", "WhyMod: skanowanie gracza jest wylaczone.", "WhyMod player lookup is disabled.");
        put("why.analyzing", "Analiza: %s...", "Analyzing: %s...");
        put("why.player_report", "WhyMod - Raport gracza", "WhyMod - Player Report");
        put("why.target", "Cel: %s", "Target: %s");
        // The why.account.* values below fit the %s: tr("why.account", tr("why.account.premium"))
        // gives "Account: PREMIUM".
        put("why.account", "Konto: %s", "Account: %s");
        put("why.account.premium", "PREMIUM", "PREMIUM");
        put("why.account.unknown", "NIEZNANE/CRACKED", "UNKNOWN/CRACKED");
        put("why.account.not_checked", "nie sprawdzono", "not checked");
        put("why.gamemode", "Tryb gry: %s", "GameMode: %s");
        put("why.uuid", "UUID: %s", "UUID: %s");
        put("why.distance", "Dystans: %.1fm", "Distance: %.1fm");
        put("why.holding", "Trzyma: %s", "Holding: %s");
        put("why.offhand", "Druga reka: %s", "Off-hand: %s");
        put("why.status.invisible", "Status: NIEWIDZIALNY", "Status: INVISIBLE");
        // %.0f rounds half up to a whole number: 19.5 gives "Health: 20 HP".
        put("why.health", "Zdrowie: %.0f HP", "Health: %.0f HP");
        put("why.out_of_range", "Skan fizyczny: cel poza zasiegiem.", "Physical scan: target out of range.");
        put("why.item.empty", "pusty", "empty");
        // One string holding the plugin list as the caller formatted it.
        put("why.detected_plugins", "[WhyMod] Wykryte pluginy: %s", "[WhyMod] Detected plugins: %s");
    }

    /**
     * Private and empty, so the class cannot be instantiated; every member is static.
     */
    private AmodI18n() {
    }

    /**
     * Looks up the key, falls back to the key itself when it is missing, and formats only when
     * arguments are given. An unknown key such as "x.y" returns "x.y" in both languages, so a
     * missing entry shows up as its raw id instead of failing.
     */
    public static String tr(String key, Object... args) {
        String[] pair = TEXTS.get(key);
        // isEnglish is evaluated only when the key exists; for an unknown key the config is not
        // read at all.
        String pattern = pair == null ? key : pair[isEnglish() ? 1 : 0];
        // With no arguments the pattern is returned untouched, so %% stays doubled and a lone %
        // does not throw. With arguments, String.format applies, and Locale.ROOT keeps the decimal
        // separator a dot in either language, e.g. 1.5 with %.1f prints 1.5 and never 1,5. Extra
        // arguments beyond the placeholders are ignored, too few or the wrong type throw an
        // IllegalFormatException subtype, and a null varargs array throws NullPointerException at
        // args.length.
        return args.length == 0 ? pattern : String.format(Locale.ROOT, pattern, args);
    }

    /**
     * Returns the common.on or common.off pattern of the active language; there is no third state.
     */
    public static String bool(boolean value) {
        return tr(value ? "common.on" : "common.off");
    }

    /**
     * Reads the raw setting on each call and normalizes it: "en_us" or "EN_US" gives ENGLISH,
     * while null or any other code such as "de_de" gives POLISH.
     */
    public static String languageCode() {
        String language = AmodConfig.data().gui.language;
        return ENGLISH.equalsIgnoreCase(language) ? ENGLISH : POLISH;
    }

    /**
     * Plain equals is enough because languageCode returns only one of the two constants.
     */
    public static boolean isEnglish() {
        return ENGLISH.equals(languageCode());
    }

    /**
     * Names the active language in the active language: "Polski" when Polish is active and
     * "English" when English is active.
     */
    public static String currentLanguageName() {
        // Going through languageCode means a stored value in any case, or an unknown code, still
        // yields one of the two names.
        return displayLanguageName(languageCode());
    }

    /**
     * Compares case-insensitively, so "EN_US" names English, while null and every other code fall
     * to the Polish name. The result is in the active language, not the language of the code
     * passed: with English active, displayLanguageName("pl_pl") gives "Polish".
     */
    public static String displayLanguageName(String code) {
        return ENGLISH.equalsIgnoreCase(code) ? tr("language.english") : tr("language.polish");
    }

    /**
     * Normalizes exactly like languageCode, so the config only ever receives one of the two
     * constants.
     */
    public static void setLanguage(String code) {
        // Assigning first and saving second means the written config already holds the new code;
        // calling save before the assignment would persist the old one.
        AmodConfig.data().gui.language = ENGLISH.equalsIgnoreCase(code) ? ENGLISH : POLISH;
        // Text already rendered keeps its old language until it is requested again through tr().
        AmodConfig.save();
    }

    /**
     * Maps a game mode to its name in the active language through the gamemode.* keys.
     */
    public static String gameModeName(class_1934 mode) {
        // A switch expression on an enum with no default must cover all constants to compile; a
        // constant added to the enum after this code was compiled makes the switch throw an error
        // at runtime, and a null mode throws NullPointerException.
        return switch (mode) {
            case field_9215 -> tr("gamemode.survival");
            case field_9220 -> tr("gamemode.creative");
            case field_9219 -> tr("gamemode.spectator");
            case field_9216 -> tr("gamemode.adventure");
        };
    }

    /**
     * Registers one key with its Polish and English patterns, in that order; swapping the two
     * arguments would swap the languages for that key only.
     */
    private static void put(String key, String pl, String en) {
        // A new array per key keeps pairs independent; index 0 must stay Polish and index 1
        // English to match the index tr picks.
        TEXTS.put(key, new String[]{pl, en});
    }
}
