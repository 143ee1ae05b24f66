/*
 * Stand-in for blaze3d's GpuDevice (game 26.4), also the renderpearl device: makes in-memory
 * textures and views (usage and mip count not kept) and writes pixels into them.
 */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.TextureFormat;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import java.util.function.Supplier;

public final class GpuDevice implements com.mojang.renderpearl.api.device.GpuDevice {
    @Override
    public GpuTexture createTexture(Supplier<String> label, int usage, GpuFormat format, int width, int height, int depthOrLayers, int mipLevels) {
        return new GpuTexture(label, format, width, height, depthOrLayers);
    }

    public GpuTexture createTexture(Supplier<String> label, int usage, TextureFormat format, int width, int height, int depthOrLayers, int mipLevels) {
        return createTexture(label, usage, switch (format) {
            case RGBA8 -> GpuFormat.RGBA8_UNORM;
        }, width, height, depthOrLayers, mipLevels);
    }

    @Override
    public GpuTextureView createTextureView(com.mojang.renderpearl.api.textures.GpuTexture texture) {
        return new GpuTextureView(texture);
    }

    @Override
    public CommandEncoder createCommandEncoder() {
        // Copies rows of width pixels, packed from the buffer's position, into mip 0 of the layer.
        return (texture, pixels, mipLevel, layer, x, y, width, height) -> {
            int size = texture.getFormat().pixelSize();
            for (int row = 0; row < height; row++) {
                int offset = ((layer * texture.getHeight() + y + row) * texture.getWidth() + x) * size;
                texture.pixels().put(offset, pixels, pixels.position() + row * width * size, width * size);
            }
        };
    }
}
