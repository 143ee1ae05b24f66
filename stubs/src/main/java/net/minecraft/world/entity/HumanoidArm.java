/*
 * Stand-in for the game's HumanoidArm (game 26.4).
 */
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
