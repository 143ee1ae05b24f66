/* Stand-in for the game's IntegerArgument (game 26.4): hands on to brigadier's integer argument. */
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

public final class IntegerArgument {
    public static ArgumentType<Integer> integer(int min, int max) {
        return IntegerArgumentType.integer(min, max);
    }
}
