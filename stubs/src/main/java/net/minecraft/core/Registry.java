/*
 * Stand-in for the game's Registry (game 26.4): values known by id, which the host's part registers.
 */
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();

    public <V extends T> V register(Identifier id, V value) {
        values.put(id, value);
        return value;
    }

    public Optional<T> getOptional(Identifier id) {
        return Optional.ofNullable(values.get(id));
    }
}
