/*
 * Stand-in for the game's ItemStack (game 26.4): an item by id with the animation of its use;
 * EMPTY is the empty stack.
 */
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public record ItemStack(Identifier item, ItemUseAnimation getUseAnimation) {
    public static final ItemStack EMPTY = new ItemStack(Identifier.withDefaultNamespace("air"), ItemUseAnimation.NONE);

    public boolean isEmpty() {
        return this == EMPTY;
    }
}
