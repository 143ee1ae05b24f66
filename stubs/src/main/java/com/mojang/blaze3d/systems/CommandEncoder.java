/* Stand-in for blaze3d's CommandEncoder (game 26.4): renderpearl's plus a write naming RGBA. */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.textures.GpuTexture;

import java.nio.ByteBuffer;

public interface CommandEncoder extends com.mojang.renderpearl.api.device.CommandEncoder {
    default void writeToTexture(GpuTexture texture, ByteBuffer pixels, NativeImage.Format format, int mipLevel, int depthOrLayer, int x, int y, int width, int height) {
        // Ignores format, which the game reads the pixels by.
        writeToTexture(texture, pixels, mipLevel, depthOrLayer, x, y, width, height);
    }
}
