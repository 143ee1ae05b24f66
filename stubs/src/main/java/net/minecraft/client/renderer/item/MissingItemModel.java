/* Stand-in for the game's MissingItemModel (game 26.4): the model of an unknown item; draws nothing. */
package net.minecraft.client.renderer.item;

import java.util.List;

public final class MissingItemModel extends ItemModel {
    public MissingItemModel() {
        super(List.of());
    }
}
