/* Stand-in for renderpearl's GpuDevice (game 26.4), the 26.3+ device; blaze3d's GpuDevice is it. */
package com.mojang.renderpearl.api.device;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;

import java.util.function.Supplier;

public interface GpuDevice {
    GpuTexture createTexture(Supplier<String> label, int usage, GpuFormat format, int width, int height, int depthOrLayers, int mipLevels);

    GpuTextureView createTextureView(GpuTexture texture);

    CommandEncoder createCommandEncoder();
}
