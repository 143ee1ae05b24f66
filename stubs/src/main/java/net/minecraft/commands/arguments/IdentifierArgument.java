/* Stand-in for the game's IdentifierArgument (game 26.4): "namespace:path", a bare path in "minecraft". */
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.resources.Identifier;

public final class IdentifierArgument implements ArgumentType<Identifier> {
    public static IdentifierArgument id() {
        return new IdentifierArgument();
    }

    /**
     * The game reads only identifier characters, not a brigadier word.
     */
    @Override
    public Identifier parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readWord();
        Identifier id = Identifier.tryParse(word);
        if (id == null) {
            throw new CommandSyntaxException("Invalid identifier '" + word + "'");
        }
        return id;
    }
}
