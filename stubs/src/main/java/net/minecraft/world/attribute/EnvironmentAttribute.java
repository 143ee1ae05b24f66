/*
 * Stand-in for the game's EnvironmentAttribute (game 26.4): the key of a value the environment
 * gives at a position.
 */
package net.minecraft.world.attribute;

public record EnvironmentAttribute<T>(String name) {
}
