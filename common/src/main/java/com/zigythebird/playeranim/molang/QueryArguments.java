/*
 * Helpers that test Molang string arguments against predicates, with adapters that first parse
 * each string into an Identifier or a registry tag key.
 */
package com.zigythebird.playeranim.molang;

import java.util.function.Predicate;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.drasaria.mocha.runtime.value.Function;

public final class QueryArguments {
    private QueryArguments() {
    }

    public static boolean anyString(Function.Arguments args, Predicate<String> test) {
        // Reads arguments until one has a null expression and returns on the first match, so later
        // arguments are left unread; with no arguments the result is false.
        for (Function.Argument argument = args.next(); argument.expression() != null; argument = args.next()) {
            if (test.test(argument.eval().getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Through the negation, an empty argument list yields true.
     */
    public static boolean allStrings(Function.Arguments args, Predicate<String> test) {
        return !anyString(args, test.negate());
    }

    public static Predicate<String> asId(Predicate<Identifier> test) {
        return string -> {
            // A string that cannot be parsed fails the test instead of throwing.
            Identifier id = Identifier.tryParse(string);
            return id != null && test.test(id);
        };
    }

    public static <T> Predicate<String> asTag(ResourceKey<? extends Registry<T>> registry, Predicate<TagKey<T>> test) {
        return asId(id -> test.test(TagKey.create(registry, id)));
    }
}
