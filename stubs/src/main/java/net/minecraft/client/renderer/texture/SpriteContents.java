/* Stand-in for the game's SpriteContents (game 26.4): a sprite's name, frame size and image. */
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.Identifier;

public record SpriteContents(Identifier name, FrameSize frameSize, NativeImage originalImage) {
}
