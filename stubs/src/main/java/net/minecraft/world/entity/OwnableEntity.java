/*
 * Stand-in for the game's OwnableEntity (game 26.4): the owner is referred to by its UUID.
 */
package net.minecraft.world.entity;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

public interface OwnableEntity {
    @Nullable UUID getOwnerReference();
}
