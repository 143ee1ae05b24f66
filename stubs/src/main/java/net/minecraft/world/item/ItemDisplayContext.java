/* Stand-in for the game's ItemDisplayContext (game 26.4): NONE, an item shown without a display transform. */
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE
}
