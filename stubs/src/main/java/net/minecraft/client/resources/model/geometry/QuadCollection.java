/* Stand-in for the game's QuadCollection (game 26.4): the quads a geometry baked to. */
package net.minecraft.client.resources.model.geometry;

import java.util.List;

public record QuadCollection(List<BakedQuad> all) {
    public List<BakedQuad> getAll() {
        return all;
    }
}
