/*
 * Stand-in for the game's NativeImage (game 26.4): an image over pixels in native memory at a
 * given address, which it does not own.
 */
package com.mojang.blaze3d.platform;

import java.lang.foreign.MemorySegment;

public final class NativeImage {
    private final int width;
    private final int height;
    private final MemorySegment pixels;

    public NativeImage(Format format, int width, int height, boolean useStbFree, long address) {
        this.width = width;
        this.height = height;
        this.pixels = MemorySegment.ofAddress(address).reinterpret((long) width * height * format.components());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public MemorySegment pixels() {
        return pixels;
    }

    public enum Format {
        RGBA(4);

        private final int components;

        Format(int components) {
            this.components = components;
        }

        public int components() {
            return components;
        }
    }
}
