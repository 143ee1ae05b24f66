/* Stand-in for the game's UnbakedGeometry (game 26.4): geometry that bakes to quads; EMPTY bakes to none. */
package net.minecraft.client.resources.model.geometry;

import java.util.List;

import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelDebugName;
import net.minecraft.client.resources.model.sprite.TextureSlots;

public interface UnbakedGeometry {
    UnbakedGeometry EMPTY = (textureSlots, baker, rotation, name) -> new QuadCollection(List.of());

    QuadCollection bake(TextureSlots textureSlots, ModelBaker baker, BlockModelRotation rotation, ModelDebugName name);
}
