/*
 * Stand-in for the game's LevelExtractor (game 26.4): present from 26.2 on; the mixin plugin looks for it.
 */
package net.minecraft.client.renderer.extract;

public final class LevelExtractor {
}
