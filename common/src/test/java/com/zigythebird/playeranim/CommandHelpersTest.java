/*
 * Checks the command helpers of the version compat. Argument types for identifiers, UUIDs and
 * bounded integers must parse valid text and throw CommandSyntaxException on bad text, and
 * suggestResources must offer only the ids that match the typed text "player_animation_library:w".
 * The first test uses the compat chosen at start and shows that the supplier is read again at each
 * suggestion. The second test runs the same checks on the 26.3 variant.
 */
package com.zigythebird.playeranim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.zigythebird.playeranim.v26_3.Pal26_3VersionCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class CommandHelpersTest {
    /**
     * The typed text that every suggestion request is built from; it matches ids in the library
     * namespace whose path starts with w.
     */
    private static final String TYPED = "player_animation_library:w";
    private static final Identifier WAVE = Identifier.fromNamespaceAndPath("player_animation_library", "wave");
    private static final Identifier WINK = Identifier.fromNamespaceAndPath("player_animation_library", "wink");

    @Test
    void currentCompatParsesArgumentsAndSuggestsFromAChangingSupplier() throws Exception {
        PalVersionCompat compat = PalVersionCompat.INSTANCE;
        assertParsesAndRefuses(compat);
        // A bare path parses into the default namespace, so "wave" gives minecraft:wave rather
        // than WAVE.
        assertEquals(Identifier.withDefaultNamespace("wave"), parse(compat.identifierArgument(), "wave"));
        // A mutable list, so the test can add to it after the provider exists; minecraft:walk does
        // not start with the typed text and is never suggested.
        List<Identifier> ids = new ArrayList<>(List.of(WAVE, Identifier.withDefaultNamespace("walk")));
        SuggestionProvider<Object> provider = compat.suggestResources(() -> ids);
        assertEquals(List.of(WAVE.toString()), suggest(provider));
        // WINK is added after the provider was built, and the next request includes it, so the
        // supplier must be called on each request rather than read once.
        ids.add(WINK);
        assertEquals(List.of(WAVE.toString(), WINK.toString()), suggest(provider));
    }

    @Test
    void pre264DefaultsParseArgumentsAndSuggestResources() throws Exception {
        PalVersionCompat compat = new Pal26_3VersionCompat();
        assertParsesAndRefuses(compat);
        // Of the two ids only WINK starts with the typed text; minecraft:walk is filtered out.
        assertEquals(List.of(WINK.toString()), suggest(compat.suggestResources(() -> List.of(WINK, Identifier.withDefaultNamespace("walk")))));
    }

    private static void assertParsesAndRefuses(PalVersionCompat compat) throws CommandSyntaxException {
        UUID uuid = UUID.randomUUID();
        assertEquals(WAVE, parse(compat.identifierArgument(), WAVE.toString()));
        assertEquals(uuid, parse(compat.uuidArgument(), uuid.toString()));
        assertEquals(7, parse(compat.integerArgument(0, 10), "7"));
        // Uppercase letters are not allowed in an identifier, so "Not:Valid" must be refused.
        assertThrows(CommandSyntaxException.class, () -> parse(compat.identifierArgument(), "Not:Valid"));
        assertThrows(CommandSyntaxException.class, () -> parse(compat.uuidArgument(), "not-a-uuid"));
        // 11 lies above the upper bound 10 of the range, so parsing fails although 7 passed.
        assertThrows(CommandSyntaxException.class, () -> parse(compat.integerArgument(0, 10), "11"));
    }

    private static <T> T parse(ArgumentType<T> type, String text) throws CommandSyntaxException {
        return type.parse(new StringReader(text));
    }

    private static List<String> suggest(SuggestionProvider<Object> provider) throws CommandSyntaxException {
        // The builder starts at offset 0, so ids are matched against the whole typed text; join
        // waits for the suggestion future to complete.
        return provider.getSuggestions(new CommandContext<>(new Object(), TYPED), new SuggestionsBuilder(TYPED, 0)).join().texts();
    }
}
