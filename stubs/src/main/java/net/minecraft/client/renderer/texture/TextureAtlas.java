/*
 * Stand-in for the game's TextureAtlas (game 26.4): 16x16 sprites the host adds by name (without
 * pixels) and a missing sprite for any other name; reload (a resource reload) makes a new one.
 */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public static final Identifier MISSING_SPRITE = Identifier.withDefaultNamespace("missingno");

    private final Identifier location;
    private final Map<Identifier, TextureAtlasSprite> sprites = new HashMap<>();
    private TextureAtlasSprite missingSprite;

    public TextureAtlas(Identifier location) {
        this.location = location;
        reload();
    }

    public TextureAtlasSprite addSprite(Identifier name) {
        sprites.put(name, sprite(name));
        return sprites.get(name);
    }

    public TextureAtlasSprite getSprite(Identifier name) {
        return sprites.getOrDefault(name, missingSprite);
    }

    public TextureAtlasSprite missingSprite() {
        return missingSprite;
    }

    public void reload() {
        missingSprite = sprite(MISSING_SPRITE);
    }

    private TextureAtlasSprite sprite(Identifier name) {
        return new TextureAtlasSprite(location, new SpriteContents(name, new FrameSize(16, 16), null), 16, 16, 0, 0, 0);
    }
}
