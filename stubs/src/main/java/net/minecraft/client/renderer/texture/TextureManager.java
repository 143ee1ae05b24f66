/*
 * Stand-in for the game's TextureManager (game 26.4): textures and external providers by id. It
 * closes the textures it drops; a provider's resources stay with their owner.
 */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class TextureManager {
    private final Map<Identifier, Object> entries = new HashMap<>();

    public void register(Identifier id, AbstractTexture texture) {
        drop(entries.put(id, texture));
    }

    public void registerProvider(Identifier id, ExternalTextureProvider provider) {
        drop(entries.put(id, provider));
    }

    public void release(Identifier id) {
        drop(entries.remove(id));
    }

    // For the host's part: what the id holds, as resources; null if nothing.
    public @Nullable TextureResources getTexture(Identifier id) {
        return switch (entries.get(id)) {
            case AbstractTexture t -> new TextureResources(t.texture, t.textureView, t.sampler);
            case ExternalTextureProvider p -> p.resources();
            case null, default -> null;
        };
    }

    private static void drop(@Nullable Object entry) {
        if (entry instanceof AbstractTexture texture) {
            texture.close();
        }
    }
}
