/* Stand-in for the game's BlockStateModelPart (game 26.4): one baked part of a block model. */
package net.minecraft.client.renderer.block.dispatch;

public interface BlockStateModelPart {
}
