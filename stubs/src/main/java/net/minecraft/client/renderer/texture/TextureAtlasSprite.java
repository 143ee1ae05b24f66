/* Stand-in for the game's TextureAtlasSprite (game 26.4): sprite contents placed in an atlas texture. */
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier atlasLocation, SpriteContents contents, int atlasWidth, int atlasHeight, int x, int y, int padding) {
}
