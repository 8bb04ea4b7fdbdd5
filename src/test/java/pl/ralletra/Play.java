package pl.ralletra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.Main;

/**
 * Test helper: starts the stand-in game with the mod's own entrypoint (AmodClient) from a default
 * config, runs script lines and returns what the game printed since the last call.
 */
public final class Play {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final Main game;

    private Play() throws IOException, ReflectiveOperationException {
        // An empty object loads as the defaults; a missing file would keep the config in memory.
        Files.createDirectories(configDir());
        Files.writeString(configDir().resolve("ralletra.json"), "{}");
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

    /** Runs the lines and returns the output they printed. */
    public String run(String... lines) {
        bytes.reset();
        for (String line : lines) {
            game.run(line);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    public static Path configDir() {
        return FabricLoader.getInstance().getConfigDir();
    }
}
