/*
 * Stand-in for the game's Biome (game 26.4): only the type that biome holders and tags are about.
 */
package net.minecraft.world.level.biome;

public class Biome {
}
