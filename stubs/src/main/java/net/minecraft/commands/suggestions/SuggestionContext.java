/* Stand-in for the game's SuggestionContext (game 26.4): the source side of a suggestion request. */
package net.minecraft.commands.suggestions;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.resources.Identifier;

public interface SuggestionContext {
    static CompletableFuture<Suggestions> suggestResource(Iterable<Identifier> ids, SuggestionsBuilder builder) {
        return SharedSuggestionProvider.suggestResource(ids, builder);
    }
}
