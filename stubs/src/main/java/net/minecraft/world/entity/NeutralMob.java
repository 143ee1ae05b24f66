/*
 * Stand-in for the game's NeutralMob (game 26.4).
 */
package net.minecraft.world.entity;

public interface NeutralMob {
    boolean isAngry();
}
