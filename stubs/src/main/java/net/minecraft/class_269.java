package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft's Scoreboard (Yarn name): teams by name and their members.
public class class_269 {
    private final Map<String, class_268> teams = new LinkedHashMap<>();

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    public boolean method_1172(String scoreHolderName, class_268 team) {
        for (class_268 other : teams.values()) {
            if (other != team) {
                other.getPlayerList().remove(scoreHolderName);
            }
        }
        return team.getPlayerList().add(scoreHolderName);
    }
}
