/*
 * Stand-in for the game's WalkAnimationState (game 26.4): limb swing position and speed, each
 * with its value of the last tick, set by the host's part.
 */
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class WalkAnimationState {
    public float positionO, position, speedO, speed;

    public float position(float partialTick) {
        return Mth.lerp(partialTick, positionO, position);
    }

    public float speed(float partialTick) {
        return Mth.lerp(partialTick, speedO, speed);
    }
}
