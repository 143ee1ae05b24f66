/* Stand-in for brigadier's CommandContext: the source running a command and its typed input. */
package com.mojang.brigadier.context;

public record CommandContext<S>(S source, String input) {
}
