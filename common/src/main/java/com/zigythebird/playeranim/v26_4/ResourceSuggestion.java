/*
 * Supplies command completions from a caller-given set of resource identifiers. The set is read
 * fresh from the supplier on every request and passed to the platform's resource suggestion
 * helper. The suggestion type is built once in the constructor as a singleton bound to this
 * instance, and type() always returns it.
 */
package com.zigythebird.playeranim.v26_4;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.commands.suggestions.SerializableCustomSuggestion;
import net.minecraft.commands.suggestions.SuggestionContext;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NullMarked;

@NullMarked
final class ResourceSuggestion implements SerializableCustomSuggestion {
    private final Supplier<Iterable<Identifier>> resources;
    private final Type<ResourceSuggestion> type;

    ResourceSuggestion(final Supplier<Iterable<Identifier>> resources) {
        this.resources = resources;
        this.type = SerializableCustomSuggestion.singletonType(this);
    }

    @Override
    public Type<ResourceSuggestion> type() {
        return this.type;
    }

    @Override
    public CompletableFuture<Suggestions> generate(
            final CommandContext<? extends SuggestionContext> context,
            final SuggestionsBuilder builder
    ) {
        return SuggestionContext.suggestResource(this.resources.get(), builder);
    }
}
