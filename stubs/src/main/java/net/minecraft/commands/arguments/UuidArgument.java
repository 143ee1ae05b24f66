/* Stand-in for the game's UuidArgument (game 26.4): a UUID in its hyphenated form. */
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.UUID;

public final class UuidArgument implements ArgumentType<UUID> {
    public static UuidArgument uuid() {
        return new UuidArgument();
    }

    /**
     * The game reads only hex digits and hyphens, not a word.
     */
    @Override
    public UUID parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readWord();
        try {
            return UUID.fromString(word);
        } catch (IllegalArgumentException e) {
            throw new CommandSyntaxException("Invalid UUID '" + word + "'");
        }
    }
}
