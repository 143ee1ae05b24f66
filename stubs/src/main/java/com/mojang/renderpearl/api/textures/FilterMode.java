/* Stand-in for renderpearl's texture FilterMode (game 26.4). */
package com.mojang.renderpearl.api.textures;

public enum FilterMode {
    NEAREST
}
