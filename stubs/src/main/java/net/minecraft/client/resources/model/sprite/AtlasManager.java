/* Stand-in for the game's AtlasManager (game 26.4): the block and item atlases; reload reloads both. */
package net.minecraft.client.resources.model.sprite;

import java.util.Map;
import java.util.Objects;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;

public class AtlasManager {
    /**
     * Two atlases only; the game's manager also keeps gui and particles.
     */
    private final Map<Identifier, TextureAtlas> atlases = Map.of(AtlasIds.BLOCKS, new TextureAtlas(AtlasIds.BLOCKS), AtlasIds.ITEMS, new TextureAtlas(AtlasIds.ITEMS));

    public TextureAtlas getAtlasOrThrow(Identifier id) {
        return Objects.requireNonNull(atlases.get(id), () -> "Unknown atlas " + id);
    }

    public void reload() {
        atlases.values().forEach(TextureAtlas::reload);
    }
}
