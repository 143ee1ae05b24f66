/*
 * Stand-in for the game's Mth (game 26.4): the math helpers the callers use.
 */
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static float lerp(float delta, float from, float to) {
        return from + delta * (to - from);
    }

    public static double clampedMap(double value, double fromMin, double fromMax, double toMin, double toMax) {
        double progress = Math.clamp((value - fromMin) / (fromMax - fromMin), 0.0, 1.0);
        return toMin + progress * (toMax - toMin);
    }
}
