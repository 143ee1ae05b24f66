/* Stand-in for the game's AbstractTexture (game 26.4): texture, view, sampler set by subclasses. */
package net.minecraft.client.renderer.texture;

import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;

public abstract class AbstractTexture {
    protected GpuTexture texture;
    protected GpuSampler sampler;
    protected GpuTextureView textureView;

    public void close() {
        if (textureView != null) {
            textureView.close();
        }
        if (texture != null) {
            texture.close();
        }
    }
}
