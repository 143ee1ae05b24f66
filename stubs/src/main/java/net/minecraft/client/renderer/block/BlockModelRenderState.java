/* Stand-in for the game's BlockModelRenderState (game 26.4): the parts a block model resolved to, untinted. */
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.data.AtlasIds;

public class BlockModelRenderState {
    public static final int[] EMPTY_TINTS = {};

    List<BlockStateModelPart> parts = List.of();

    public boolean isEmpty() {
        return parts.isEmpty();
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
        collector.submitBlockModel(poseStack, RenderTypes.entityTranslucent(AtlasIds.BLOCKS), parts, EMPTY_TINTS, light, overlay, outline);
    }
}
