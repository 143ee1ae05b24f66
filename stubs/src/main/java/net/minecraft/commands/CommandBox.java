/*
 * Stand-in for the game's CommandBox (game 26.4): present from 26.4 on; the version probes look for it.
 */
package net.minecraft.commands;

public final class CommandBox {
}
