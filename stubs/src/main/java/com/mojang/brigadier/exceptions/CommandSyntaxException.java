/* Stand-in for brigadier's CommandSyntaxException: typed command input that does not parse. */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
