/*
 * Stand-in for the game's PlayerSkin (game 26.4): the cape texture, or null without a cape.
 */
package net.minecraft.world.entity.player;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public record PlayerSkin(@Nullable Identifier cape) {
}
