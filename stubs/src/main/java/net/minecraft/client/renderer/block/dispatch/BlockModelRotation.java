/* Stand-in for the game's BlockModelRotation (game 26.4): only the identity is used. */
package net.minecraft.client.renderer.block.dispatch;

public enum BlockModelRotation {
    IDENTITY
}
