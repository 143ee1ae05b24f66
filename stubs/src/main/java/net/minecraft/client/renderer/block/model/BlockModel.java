/* Stand-in for the game's BlockModel (game 26.4): the parts a block state draws. */
package net.minecraft.client.renderer.block.model;

import java.util.List;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;

public record BlockModel(List<BlockStateModelPart> parts) {
}
