/* Stand-in for blaze3d's TextureFormat (game 26.4), the pre-26.3 pixel format. */
package com.mojang.blaze3d.textures;

public enum TextureFormat {
    RGBA8
}
