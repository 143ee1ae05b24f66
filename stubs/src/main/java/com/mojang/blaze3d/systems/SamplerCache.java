/* Stand-in for the game's SamplerCache (game 26.4): repeating samplers for either API's filter. */
package com.mojang.blaze3d.systems;

import com.mojang.renderpearl.api.textures.FilterMode;
import com.mojang.renderpearl.api.textures.GpuSampler;

public final class SamplerCache {
    public GpuSampler getRepeat(FilterMode filter) {
        return new GpuSampler(filter);
    }

    public GpuSampler getRepeat(com.mojang.blaze3d.textures.FilterMode filter) {
        return getRepeat(switch (filter) {
            case NEAREST -> FilterMode.NEAREST;
        });
    }
}
