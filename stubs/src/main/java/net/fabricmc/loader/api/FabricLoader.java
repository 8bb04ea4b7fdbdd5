// Stand-in for Fabric Loader's FabricLoader: the config folder under the game folder
// (system property game.dir, default "run").
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> {
            Path dir = Path.of(System.getProperty("game.dir", "run"), "config");
            try {
                return Files.createDirectories(dir);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    Path getConfigDir();
}
