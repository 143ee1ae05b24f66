/*
 * Stand-in for the game's EntityType (game 26.4): only the type that entity type holders are about.
 */
package net.minecraft.world.entity;

public class EntityType {
}
