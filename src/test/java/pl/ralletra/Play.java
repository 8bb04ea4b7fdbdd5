/*
 * Gives tests a scripted game that runs with a config file reset to "{}". Each instance builds a
 * Main that prints into a shared byte buffer. run sends script lines and returns only what they
 * printed, and press parses the widget list printed by the "screen" line to turn a label into a
 * click. saved and configDir read the config file that the game writes to disk.
 */
package pl.ralletra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

/**
 * Test helper: starts the stand-in game with the mod's own entrypoint (AmodClient) from a default
 * config, runs script lines and returns what the game printed since the last call.
 */
public final class Play {
    /**
     * Matches printed widget lines such as button "Back" 372,442 110x20, capturing label, x, y,
     * width and height; (?m) anchors each line, and the coordinates may be negative for widgets
     * placed off screen.
     */
    private static final Pattern WIDGET = Pattern.compile("(?m)^(?:button|field) \"(.*)\" (-?\\d+),(-?\\d+) (\\d+)x(\\d+)$");
    /**
     * One buffer for the life of the game; run empties it before each batch.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final Main game;

    private Play() throws IOException, ReflectiveOperationException {
        // An empty object loads as the defaults; a missing file would keep the config in memory.
        Files.createDirectories(configDir());
        Files.writeString(configDir().resolve("ralletra.json"), "{}");
        // Autoflush is on, so output is in the buffer as soon as a line finishes.
        game = new Main(new PrintStream(bytes, true, StandardCharsets.UTF_8));
    }

    /** A fresh game with the default config, then the given lines. */
    public static Play start(String... lines) {
        try {
            Play play = new Play();
            play.run(lines);
            return play;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fresh game at GUI scale 1 (854x480, the room the menu screens are laid out for) with the
     * main screen opened by the menu key.
     */
    public static Play menu() {
        // The property only needs to be set while the game starts; finally clears it so later
        // tests get the default scale even if start fails.
        System.setProperty("game.guiScale", "1");
        try {
            // Joins a world, presses the menu key and lets one tick pass so the screen is open
            // before the caller looks at it.
            return start("join", "key RIGHT_SHIFT", "tick");
        } finally {
            System.clearProperty("game.guiScale");
        }
    }

    /** Runs the lines and returns the output they printed. */
    public String run(String... lines) {
        // Clearing first makes the return value only what these lines printed.
        bytes.reset();
        for (String line : lines) {
            game.run(line);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** Clicks the centre of the first widget with this label, which must lie in the window and under no earlier widget. */
    public String press(String label) {
        // Widgets listed before the match; a click on any of them would hit that widget first.
        List<int[]> boxes = new ArrayList<>();
        Matcher m = WIDGET.matcher(run("screen"));
        while (m.find()) {
            int[] box = {Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5))};
            // Clicks the centre, e.g. 372,442 110x20 gives 427,452.
            int x = box[0] + box[2] / 2;
            int y = box[1] + box[3] / 2;
            if (m.group(1).equals(label)) {
                // 854x480 is the window at GUI scale 1, as set up by menu.
                if (x < 0 || y < 0 || x >= 854 || y >= 480 || boxes.stream().anyMatch(earlier -> x >= earlier[0] && y >= earlier[1] && x < earlier[0] + earlier[2] && y < earlier[1] + earlier[3])) {
                    throw new AssertionError(label + " cannot be reached");
                }
                return run("click " + x + " " + y);
            }
            boxes.add(box);
        }
        // Reached when no printed widget has exactly this label.
        throw new AssertionError("no button " + label);
    }

    /** The saved config file. */
    public static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(configDir().resolve("ralletra.json"))).getAsJsonObject();
    }

    public static Path configDir() {
        // The same directory the game writes its config to, so the test and the game share the
        // file.
        return FabricLoader.getInstance().getConfigDir();
    }
}
