/* Stand-in for the game's MaterialBaker (game 26.4): only named as the type of ModelBaker.materials(). */
package net.minecraft.client.resources.model.sprite;

public interface MaterialBaker {
}
