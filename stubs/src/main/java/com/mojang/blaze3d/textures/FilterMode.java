/* Stand-in for blaze3d's texture FilterMode (game 26.4), the pre-26.3 one. */
package com.mojang.blaze3d.textures;

public enum FilterMode {
    NEAREST
}
