/* Stand-in for blaze3d's GpuTexture (game 26.4): the pre-26.3 type of the renderpearl one. */
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.GpuFormat;

import java.util.function.Supplier;

public class GpuTexture extends com.mojang.renderpearl.api.textures.GpuTexture {
    public GpuTexture(Supplier<String> label, GpuFormat format, int width, int height, int depthOrLayers) {
        super(label, format, width, height, depthOrLayers);
    }
}
