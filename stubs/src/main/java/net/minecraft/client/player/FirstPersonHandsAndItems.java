/*
 * Stand-in for the game's FirstPersonHandsAndItems (game 26.4): present from 26.3 on; the mixin plugin looks for it.
 */
package net.minecraft.client.player;

public final class FirstPersonHandsAndItems {
}
