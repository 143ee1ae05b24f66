/*
 * Stand-in for the game's ClientAvatarEntity (game 26.4): an avatar on the client, with a skin.
 */
package net.minecraft.client.entity;

import net.minecraft.world.entity.player.PlayerSkin;

public interface ClientAvatarEntity {
    PlayerSkin getSkin();
}
