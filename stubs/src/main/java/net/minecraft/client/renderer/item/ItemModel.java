/* Stand-in for the game's ItemModel (game 26.4): the quads an item draws. */
package net.minecraft.client.renderer.item;

import java.util.List;

import net.minecraft.client.resources.model.geometry.BakedQuad;

public class ItemModel {
    private final List<BakedQuad> quads;

    public ItemModel(List<BakedQuad> quads) {
        this.quads = quads;
    }

    public void update(ItemStackRenderState state) {
        state.quads = quads;
    }
}
