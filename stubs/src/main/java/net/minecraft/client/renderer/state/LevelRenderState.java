/*
 * Stand-in for the game's LevelRenderState (game 26.4): the render states of the entities drawn
 * this frame, which the host's part fills.
 */
package net.minecraft.client.renderer.state;

import java.util.ArrayList;
import java.util.List;

public class LevelRenderState {
    public final List<Object> entityRenderStates = new ArrayList<>();
}
