/*
 * Stand-in for the game's Leashable (game 26.4).
 */
package net.minecraft.world.entity;

public interface Leashable {
    boolean isLeashed();
}
