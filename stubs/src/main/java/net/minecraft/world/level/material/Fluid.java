/*
 * Stand-in for the game's Fluid (game 26.4): only the type that fluid tags are about.
 */
package net.minecraft.world.level.material;

public class Fluid {
}
