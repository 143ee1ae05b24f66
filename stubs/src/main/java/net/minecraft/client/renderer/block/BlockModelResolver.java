/* Stand-in for the game's BlockModelResolver (game 26.4): fills a render state from a state's model. */
package net.minecraft.client.renderer.block;

import java.util.List;

import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public record BlockModelResolver(ModelManager models) {
    public void update(BlockModelRenderState state, BlockState blockState, BlockDisplayContext context) {
        BlockModel model = models.getBlockModelSet().get(blockState);
        state.parts = model == null ? List.of() : model.parts();
    }
}
