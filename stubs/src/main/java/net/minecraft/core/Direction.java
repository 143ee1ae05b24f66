/*
 * Stand-in for the game's Direction (game 26.4): the six directions in 3D data value order, with
 * yaw for the four horizontal ones (south 0, west 90, north 180, east 270).
 */
package net.minecraft.core;

public enum Direction {
    DOWN(-1), UP(-1), NORTH(2), SOUTH(0), WEST(1), EAST(3);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int data2d;

    Direction(int data2d) {
        this.data2d = data2d;
    }

    public static Direction fromYRot(double yRot) {
        return BY_2D[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    public int get3DDataValue() {
        return ordinal();
    }

    public float toYRot() {
        return data2d * 90.0f;
    }
}
