/*
 * Stand-in for the game's DeltaTracker (game 26.4): the partial tick of the frame being drawn and
 * the frame's real time in ticks, both set by the host's part.
 */
package net.minecraft.client;

public class DeltaTracker {
    public float partialTick;
    public float realtimeDeltaTicks;

    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return partialTick;
    }

    public float getRealtimeDeltaTicks() {
        return realtimeDeltaTicks;
    }
}
