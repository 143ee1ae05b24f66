/* Stand-in for the game's ModelDebugName (game 26.4): the name a model goes by in messages. */
package net.minecraft.client.resources.model;

public interface ModelDebugName {
    String debugName();
}
