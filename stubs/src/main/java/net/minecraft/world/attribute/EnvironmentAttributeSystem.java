/*
 * Stand-in for the game's EnvironmentAttributeSystem (game 26.4): the attribute values of a level,
 * which the host's part sets; here the same at every position.
 */
package net.minecraft.world.attribute;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

public final class EnvironmentAttributeSystem {
    private final Map<EnvironmentAttribute<?>, Object> values = new HashMap<>();

    public <T> void setValue(EnvironmentAttribute<T> attribute, T value) {
        values.put(attribute, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(EnvironmentAttribute<T> attribute, Vec3 position) {
        return (T) values.get(attribute);
    }
}
