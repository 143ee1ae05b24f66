/* Stand-in for the game's sampler (game 26.4): a repeating sampler; one type serves both APIs. */
package com.mojang.renderpearl.api.textures;

public record GpuSampler(FilterMode filter) {
}
