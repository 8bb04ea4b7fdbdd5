package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

// Stand-in for Minecraft's Team (Yarn name): a team with a colour and its members.
public class class_268 {
    private final Set<String> players = new LinkedHashSet<>();
    private class_124 color;

    class_268(String name) {
    }

    public void method_1141(class_124 color) {
        this.color = color;
    }

    /**
     * Null in this stub until method_1141 is called, whereas Minecraft's Team starts as RESET.
     */
    public class_124 getColor() {
        return color;
    }

    public Set<String> getPlayerList() {
        return players;
    }
}
