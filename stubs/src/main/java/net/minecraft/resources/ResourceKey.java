/*
 * Stand-in for the game's ResourceKey (game 26.4): the id of a registry or of a value in one.
 */
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
    public static <T> ResourceKey<T> createRegistryKey(Identifier location) {
        return new ResourceKey<>(location);
    }
}
