/* Stand-in for the game's Block (game 26.4): a block, registered by id in BuiltInRegistries.BLOCK. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState = new BlockState(this);

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
