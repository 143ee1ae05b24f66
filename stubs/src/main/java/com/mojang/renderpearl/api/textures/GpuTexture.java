/*
 * Stand-in for renderpearl's GpuTexture (game 26.4): in memory, mip 0 of each layer in turn, rows
 * top to bottom; the device writes into pixels().
 */
package com.mojang.renderpearl.api.textures;

import com.mojang.blaze3d.GpuFormat;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

public class GpuTexture {
    private final GpuFormat format;
    private final int width;
    private final int height;
    private final ByteBuffer pixels;
    private boolean closed;

    public GpuTexture(Supplier<String> label, GpuFormat format, int width, int height, int depthOrLayers) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.pixels = ByteBuffer.allocate(width * height * depthOrLayers * format.pixelSize());
    }

    public GpuFormat getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ByteBuffer pixels() {
        return pixels.duplicate();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
