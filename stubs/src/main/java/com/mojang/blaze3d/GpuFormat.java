/* Stand-in for the game's GpuFormat (game 26.4): pixel formats with their size in bytes. */
package com.mojang.blaze3d;

public enum GpuFormat {
    RGBA8_UNORM(4);

    private final int pixelSize;

    GpuFormat(int pixelSize) {
        this.pixelSize = pixelSize;
    }

    public int pixelSize() {
        return pixelSize;
    }
}
