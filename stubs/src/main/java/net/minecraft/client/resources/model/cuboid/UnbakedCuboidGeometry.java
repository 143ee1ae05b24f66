/* Stand-in for the game's UnbakedCuboidGeometry (game 26.4): elements baking to one quad per face. */
package net.minecraft.client.resources.model.cuboid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelDebugName;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.core.Direction;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public record UnbakedCuboidGeometry(List<CuboidModelElement> elements) implements UnbakedGeometry {
    /**
     * The rotation and name go unused here; the game turns faces by the rotation, bakes UVs and
     * vertices, and sorts quads by cull face.
     */
    @Override
    public QuadCollection bake(TextureSlots textureSlots, ModelBaker baker, BlockModelRotation rotation, ModelDebugName name) {
        List<BakedQuad> quads = new ArrayList<>();
        for (CuboidModelElement element : elements) {
            for (Direction face : element.faces().keySet()) {
                // Down, north, west: low end of the y, z, x axis; the others: high end.
                int axis = (face.ordinal() / 2 + 1) % 3;
                float at = (face.ordinal() % 2 == 0 ? element.from() : element.to()).get(axis);
                Material.Baked material = baker.materials().resolveSlot(textureSlots, element.faces().get(face));
                quads.add(new BakedQuad(corner(baker, element.from(), axis, at), corner(baker, element.to(), axis, at), face,
                        baker.interner().materialInfo(new BakedQuad.MaterialInfo(material.sprite(), material.forceTranslucent()))));
            }
        }
        return new QuadCollection(quads);
    }

    private static Vector3fc corner(ModelBaker baker, Vector3fc corner, int axis, float at) {
        return baker.interner().vector(new Vector3f(corner).setComponent(axis, at).div(16));
    }
}
