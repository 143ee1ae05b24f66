/* Stand-in for the game's ItemModelGenerator (game 26.4): the builtin/generated model; no geometry here. */
package net.minecraft.client.resources.model.cuboid;

import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.Identifier;

public final class ItemModelGenerator implements UnbakedModel {
    public static final Identifier GENERATED_ITEM_MODEL_ID = Identifier.withDefaultNamespace("builtin/generated");
}
