/*
 * Stand-in for the game's MinecraftServer (game 26.4): only its nested MultiplayerScope, present
 * from 26.2 on, which the version probes look for.
 */
package net.minecraft.server;

public final class MinecraftServer {
    public static final class MultiplayerScope {
    }
}
