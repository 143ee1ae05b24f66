/* Stand-in for the game's ExternalTextureProvider (game 26.4): resources owned by its maker. */
package net.minecraft.client.renderer.texture;

public record ExternalTextureProvider(TextureResources resources) {
}
