/*
 * Stand-in for the game's LevelRenderer (game 26.4): holds the render state of the level.
 */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.state.LevelRenderState;

public class LevelRenderer {
    public final LevelRenderState levelRenderState = new LevelRenderState();
}
