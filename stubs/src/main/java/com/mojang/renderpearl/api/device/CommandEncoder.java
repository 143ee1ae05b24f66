/* Stand-in for renderpearl's CommandEncoder (game 26.4): writes packed pixels into a texture. */
package com.mojang.renderpearl.api.device;

import com.mojang.renderpearl.api.textures.GpuTexture;

import java.nio.ByteBuffer;

public interface CommandEncoder {
    void writeToTexture(GpuTexture texture, ByteBuffer pixels, int mipLevel, int depthOrLayer, int x, int y, int width, int height);
}
