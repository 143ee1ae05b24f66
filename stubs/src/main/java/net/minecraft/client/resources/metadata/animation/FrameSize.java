/* Stand-in for the game's FrameSize (game 26.4): the size of one frame of a sprite. */
package net.minecraft.client.resources.metadata.animation;

public record FrameSize(int width, int height) {
}
