/* Stand-in for the game's UnbakedModel (game 26.4): a model as read; null means "ask the parent". */
package net.minecraft.client.resources.model;

import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public interface UnbakedModel {
    default @Nullable UnbakedGeometry geometry() {
        return null;
    }

    default TextureSlots.Data textureSlots() {
        return TextureSlots.Data.EMPTY;
    }

    default @Nullable Boolean ambientOcclusion() {
        return null;
    }

    default @Nullable Identifier parent() {
        return null;
    }
}
