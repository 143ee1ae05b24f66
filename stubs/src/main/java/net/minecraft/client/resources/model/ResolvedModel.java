/* Stand-in for the game's ResolvedModel (game 26.4): a model and its parent chain; a top value is the nearest set. */
package net.minecraft.client.resources.model;

import java.util.function.Function;

import net.minecraft.client.resources.model.geometry.UnbakedGeometry;
import net.minecraft.client.resources.model.sprite.TextureSlots;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public record ResolvedModel(Identifier id, UnbakedModel wrapped, @Nullable ResolvedModel parent) {
    public UnbakedGeometry getTopGeometry() {
        return top(UnbakedModel::geometry, UnbakedGeometry.EMPTY);
    }

    public TextureSlots getTopTextureSlots() {
        TextureSlots.Resolver resolver = new TextureSlots.Resolver();
        for (ResolvedModel model = this; model != null; model = model.parent) {
            resolver.addLast(model.wrapped.textureSlots());
        }
        return resolver.resolve(id::toString);
    }

    public boolean getTopAmbientOcclusion() {
        return top(UnbakedModel::ambientOcclusion, true);
    }

    private <T> T top(Function<UnbakedModel, @Nullable T> property, T fallback) {
        for (ResolvedModel model = this; model != null; model = model.parent) {
            T value = property.apply(model.wrapped);
            if (value != null) return value;
        }
        return fallback;
    }
}
