/* Stand-in for the game's MissingCuboidModel (game 26.4): a full cube showing the missing sprite. */
package net.minecraft.client.resources.model.cuboid;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.core.Direction;

import org.joml.Vector3f;

public final class MissingCuboidModel {
    private MissingCuboidModel() {
    }

    public static UnbakedModel missingModel() {
        Map<Direction, String> faces = new EnumMap<>(Direction.class);
        for (Direction face : Direction.values()) {
            faces.put(face, "missingno");
        }
        return new CuboidModel(new UnbakedCuboidGeometry(List.of(new CuboidModelElement(new Vector3f(), new Vector3f(16), faces))),
                new TextureSlots.Data(Map.of("missingno", new Material(TextureAtlas.MISSING_SPRITE, false))), null, null);
    }
}
