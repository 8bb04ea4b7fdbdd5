package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

// Stand-in for Minecraft's ClientWorld (Yarn name): the loaded entities, time, weather, one biome,
// set blocks (air elsewhere), the scoreboard and the registries.
public class class_638 extends class_1937 {
    /**
     * Unset positions give this air at any height; the game's world gives void air outside its
     * height limit.
     */
    private static final class_2680 AIR = new class_2248(class_2960.ofVanilla("air")).getDefaultState();

    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_269 scoreboard = new class_269();
    /**
     * Always the overworld key.
     */
    private final class_5321<class_1937> registryKey = class_5321.of(class_5321.ofRegistry(class_2960.ofVanilla("dimension")), class_2960.ofVanilla("overworld"));
    private class_6880<class_1959> biome;
    private long timeOfDay;
    private boolean raining;
    private boolean thundering;

    public class_638() {
        class_2378<class_1959> biomes = method_30349().method_46759(class_7924.field_41236).orElseThrow();
        biome = biomes.method_47983(biomes.method_63535(class_2960.ofVanilla("plains")));
    }

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entityClass.isInstance(entity) && entity.method_5829().intersects(box)) {
                T typed = entityClass.cast(entity);
                if (predicate.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_742 player) {
                players.add(player);
            }
        }
        return players;
    }

    public Iterable<class_1297> method_18112() {
        return entities;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public boolean method_8419() {
        return raining;
    }

    public boolean method_8546() {
        return thundering;
    }

    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public class_5455 method_30349() {
        return class_5455.BUILTIN;
    }

    /**
     * Ignores the position, where the game looks up the biome stored for that spot.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    public void setBiome(class_6880<class_1959> biome) {
        this.biome = biome;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public class_269 method_8428() {
        return scoreboard;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos.method_10062(), state);
    }
}
