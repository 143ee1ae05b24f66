/*
 * Stand-in for the game's ItemModelGenerator (game 26.4): the builtin/generated model. Its geometry
 * is the layer0 slot as one north and one south face over the whole square, 1 pixel thick around
 * z = 8; no per-pixel edges.
 */
package net.minecraft.client.resources.model.cuboid;

import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

import org.joml.Vector3f;

public final class ItemModelGenerator implements UnbakedModel {
    public static final Identifier GENERATED_ITEM_MODEL_ID = Identifier.withDefaultNamespace("builtin/generated");

    @Override
    public UnbakedGeometry geometry() {
        return new UnbakedCuboidGeometry(List.of(new CuboidModelElement(new Vector3f(0, 0, 7.5f), new Vector3f(16, 16, 8.5f),
                Map.of(Direction.NORTH, "layer0", Direction.SOUTH, "layer0"))));
    }
}
