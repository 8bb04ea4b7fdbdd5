// Stand-in for Brigadier's CommandDispatcher: a command tree run word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        // Splitting on spaces makes each argument one word, while Brigadier's reader also takes
        // quoted and greedy strings.
        for (String word : input.trim().split(" +")) {
            // A matching literal wins over arguments, as in Brigadier.
            CommandNode<S> next = node.getChild(word) instanceof LiteralCommandNode<S> literal && literal.canUse(source) ? literal : null;
            CommandSyntaxException error = null;
            // The first argument child that parses wins here, while Brigadier tries every relevant
            // child and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                if (next == null && child instanceof ArgumentCommandNode<S, ?> argument && argument.canUse(source)) {
                    try {
                        arguments.put(argument.getName(), argument.getType().parse(word));
                        next = argument;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            }
            if (next == null) {
                throw error != null ? error : new CommandSyntaxException((node == root ? "Unknown command: " : "Incorrect argument for command: ") + word);
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input.trim());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
