/*
 * Stand-in for the game's CameraType (game 26.4).
 */
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT
}
