/* Stand-in for the game's TextureResources (game 26.4): a texture with its view and sampler. */
package net.minecraft.client.renderer.texture;

import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;

public record TextureResources(GpuTexture texture, GpuTextureView textureView, GpuSampler sampler) {
    public void close() {
        textureView.close();
        texture.close();
    }
}
