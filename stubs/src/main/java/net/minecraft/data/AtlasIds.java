/* Stand-in for the game's AtlasIds (game 26.4): the ids of the block and item atlases. */
package net.minecraft.data;

import net.minecraft.resources.Identifier;

public final class AtlasIds {
    public static final Identifier BLOCKS = Identifier.withDefaultNamespace("blocks");
    public static final Identifier ITEMS = Identifier.withDefaultNamespace("items");

    private AtlasIds() {
    }
}
