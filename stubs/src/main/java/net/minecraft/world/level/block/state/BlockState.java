/* Stand-in for the game's BlockState (game 26.4): a state of a block; only the default state exists. */
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
}
