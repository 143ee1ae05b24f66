/* Stand-in for the game's SerializableCustomSuggestion (game 26.4): a suggestion source with a type,
 * usable as a brigadier SuggestionProvider. */
package net.minecraft.commands.suggestions;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public interface SerializableCustomSuggestion {
    Type<? extends SerializableCustomSuggestion> type();

    CompletableFuture<Suggestions> generate(CommandContext<? extends SuggestionContext> context, SuggestionsBuilder builder);

    static <T extends SerializableCustomSuggestion> Type<T> singletonType(T instance) {
        return new Type<>(instance);
    }

    /** The request's context is handed on as is, whatever its source type. */
    @SuppressWarnings("unchecked")
    default <S> SuggestionProvider<S> toBrigadier() {
        return (context, builder) -> generate((CommandContext<? extends SuggestionContext>) (CommandContext<?>) context, builder);
    }

    record Type<T extends SerializableCustomSuggestion>(T instance) {
    }
}
