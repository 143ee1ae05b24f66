/* Stand-in for the game's Material (game 26.4): a sprite by id; Baked is the sprite it resolved to. */
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public record Material(Identifier sprite, boolean forceTranslucent) {
    public record Baked(TextureAtlasSprite sprite, boolean forceTranslucent) {
    }
}
