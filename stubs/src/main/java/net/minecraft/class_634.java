// Stand-in for Minecraft's ClientPlayNetworkHandler (Yarn name): the tab list, and the chat lines
// and commands sent to the server, recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class class_634 extends class_8673 {
    /** Runs a command (without its slash) on the client first; true when handled there (Fabric's hook). */
    public static Predicate<String> clientCommands = command -> false;
    public final Map<UUID, class_640> playerListEntries = new LinkedHashMap<>();
    /** Chat lines and "/commands" sent to the server, in order. */
    public final List<String> sentChat = new ArrayList<>();
    private class_638 field_3699;

    public class_634(class_638 world) {
        this.field_3699 = world;
    }

    public Collection<class_640> method_2880() {
        return playerListEntries.values();
    }

    public class_640 method_2871(UUID uuid) {
        return playerListEntries.get(uuid);
    }

    // onEntityStatus: the game plays the status's effects here (a totem's among them); the stand-in plays none.
    public void method_11148(class_2663 packet) {
    }

    /**
     * Records the message instead of signing it and sending a chat packet, as the game does.
     */
    public void method_45729(String message) {
        sentChat.add(message);
    }

    /**
     * Records the command instead of sending a command packet.
     */
    public void method_45730(String command) {
        if (!clientCommands.test(command)) {
            sentChat.add("/" + command);
        }
    }
}
