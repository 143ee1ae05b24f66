/* Stand-in for the game's ItemStackRenderState (game 26.4): an item model's quads, untinted, no foil. */
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemStackRenderState {
    List<BakedQuad> quads = List.of();

    public boolean isEmpty() {
        return quads.isEmpty();
    }

    /**
     * Untinted and foil-free here, unlike the game, which applies each layer's tints and foil.
     */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
        collector.submitItem(poseStack, ItemDisplayContext.NONE, light, overlay, outline, BlockModelRenderState.EMPTY_TINTS, quads, FoilType.NONE);
    }

    public enum FoilType {
        NONE
    }
}
