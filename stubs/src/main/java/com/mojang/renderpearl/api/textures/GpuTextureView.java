/* Stand-in for renderpearl's GpuTextureView (game 26.4): a texture's view, closed on its own. */
package com.mojang.renderpearl.api.textures;

public class GpuTextureView {
    private final GpuTexture texture;
    private boolean closed;

    public GpuTextureView(GpuTexture texture) {
        this.texture = texture;
    }

    public GpuTexture texture() {
        return texture;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
