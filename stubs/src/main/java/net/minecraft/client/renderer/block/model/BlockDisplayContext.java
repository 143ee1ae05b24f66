/* Stand-in for the game's BlockDisplayContext (game 26.4): the context a block model is shown in. */
package net.minecraft.client.renderer.block.model;

public record BlockDisplayContext() {
    public static BlockDisplayContext create() {
        return new BlockDisplayContext();
    }
}
