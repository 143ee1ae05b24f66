/*
 * Stand-in for the game's PositionAndRotation (game 26.4): present from 26.3 on; the version probes look for it.
 */
package net.minecraft.core;

public final class PositionAndRotation {
}
