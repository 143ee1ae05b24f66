/* Stand-in for the game's MaterialBaker (game 26.4): what geometry baking asks of ModelBaker.materials() for face materials. */
package net.minecraft.client.resources.model.sprite;

public interface MaterialBaker {
    Material.Baked resolveSlot(TextureSlots textureSlots, String name);

    Material.Baked resolveMaterial(Material material);
}
