// Stand-in for Brigadier's CommandSyntaxException: an unknown word or a bad argument value.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
