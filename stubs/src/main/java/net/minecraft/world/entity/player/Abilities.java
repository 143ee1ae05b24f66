/*
 * Stand-in for the game's Abilities (game 26.4).
 */
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean mayfly;
}
