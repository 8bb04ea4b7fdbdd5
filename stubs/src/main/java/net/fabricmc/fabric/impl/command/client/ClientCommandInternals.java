// Stand-in for Fabric API's ClientCommandInternals: the client dispatcher filled on join, running
// typed commands whose first word is a client command. Feedback and errors are kept as chat
// lines for the game to print.
package net.fabricmc.fabric.impl.command.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_7157;

public final class ClientCommandInternals {
    private static final List<class_2561> CHAT = new ArrayList<>();
    private static final FabricClientCommandSource SOURCE = new FabricClientCommandSource() {
        @Override
        public class_310 getClient() {
            return class_310.method_1551();
        }

        @Override
        public void sendFeedback(class_2561 message) {
            CHAT.add(message);
        }

        @Override
        public void sendError(class_2561 message) {
            // Errors are kept exactly as sent, while Fabric shows them in red.
            CHAT.add(message);
        }
    };
    private static CommandDispatcher<FabricClientCommandSource> activeDispatcher;

    /**
     * Called by the game on join: a new dispatcher filled by ClientCommandRegistrationCallback, and
     * the network handler's command hook pointed at executeCommand.
     */
    public static void registerCommands(class_7157 registryAccess) {
        activeDispatcher = new CommandDispatcher<>();
        class_634.clientCommands = ClientCommandInternals::executeCommand;
        ClientCommandRegistrationCallback.EVENT.invoker().register(activeDispatcher, registryAccess);
    }

    /** Runs a command typed without its slash; false when its first word is no usable client command. */
    public static boolean executeCommand(String command) {
        CommandNode<FabricClientCommandSource> node = activeDispatcher.getRoot().getChild(command.trim().split(" ", 2)[0]);
        if (node == null || !node.canUse(SOURCE)) {
            return false;
        }
        try {
            activeDispatcher.execute(command, SOURCE);
        } catch (CommandSyntaxException e) {
            SOURCE.sendError(class_2561.method_43470(e.getMessage()));
        }
        return true;
    }

    /** The chat lines sent since the last call, oldest first. */
    public static List<class_2561> takeChat() {
        List<class_2561> lines = List.copyOf(CHAT);
        CHAT.clear();
        return lines;
    }
}
