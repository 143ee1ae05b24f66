/* Stand-in for the game's RenderType (game 26.4): a named way of drawing, with the texture it draws. */
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
}
