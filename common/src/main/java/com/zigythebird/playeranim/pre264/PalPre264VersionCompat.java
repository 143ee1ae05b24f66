/*
 * Default implementations shared by the compat classes, which map command argument types, resource
 * suggestions and biome lookup straight onto the game's own calls.
 */
package com.zigythebird.playeranim.pre264;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.zigythebird.playeranim.PalVersionCompat;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.commands.arguments.UuidArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public interface PalPre264VersionCompat extends PalVersionCompat {
    @Override
    default ArgumentType<Identifier> identifierArgument() {
        // Casting through ArgumentType<?> lets the compiler accept the conversion whatever type
        // the factory declares. The cast is unchecked, so a mismatch would only show where the
        // values are used. The uuid and integer arguments follow the same pattern.
        return (ArgumentType<Identifier>) (ArgumentType<?>) IdentifierArgument.id();
    }

    @Override
    default ArgumentType<UUID> uuidArgument() {
        return (ArgumentType<UUID>) (ArgumentType<?>) UuidArgument.uuid();
    }

    @Override
    default ArgumentType<Integer> integerArgument(int min, int max) {
        return (ArgumentType<Integer>) (ArgumentType<?>) IntegerArgumentType.integer(min, max);
    }

    @Override
    default <T> SuggestionProvider<T> suggestResources(Supplier<Iterable<Identifier>> resources) {
        // resources.get() runs on each suggestion request, so the offered ids reflect the
        // supplier's contents at that moment.
        return (context, builder) -> SharedSuggestionProvider.suggestResource(resources.get(), builder);
    }

    @Override
    default Holder<Biome> getBiome(Level level, BlockPos pos) {
        return level.getBiome(pos);
    }
}
