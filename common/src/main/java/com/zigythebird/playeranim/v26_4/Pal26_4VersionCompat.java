/*
 * Turns decoded animation images into GPU textures registered with the texture manager, and hands
 * out the platform's command argument types, resource suggestions and biome lookup through the
 * shared compat interface. Texture registration and the handle it returns work as a pair.
 * Registering moves the GPU objects into the manager, and closing the handle on the render thread
 * releases them exactly once.
 */
package com.zigythebird.playeranim.v26_4;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.renderpearl.api.device.GpuDevice;
import com.mojang.renderpearl.api.textures.FilterMode;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.mojang.renderpearl.api.textures.GpuTextureView;
import com.zigythebird.playeranim.PalVersionCompat;
import com.zigythebird.playeranim.mc263Plus.AbstractPal263PlusCompat;
import com.zigythebird.playeranim.util.AnimationImageTexture;
import com.zigythebird.playeranimcore.animation.AnimationImage;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.renderer.texture.ExternalTextureProvider;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureResources;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.commands.arguments.IntegerArgument;
import net.minecraft.commands.arguments.UuidArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.jspecify.annotations.NullMarked;

@NullMarked
public final class Pal26_4VersionCompat extends AbstractPal263PlusCompat {
    @Override
    public AnimationImageTexture registerAnimationImageTexture(TextureManager manager, Identifier id, AnimationImage image) {
        // The inherited helper uploads the pixels and labels them with the id's string. If any
        // later step fails, the view and texture made here are closed, so no GPU object is left
        // without an owner before the handle takes over.
        GpuDevice device = RenderSystem.getDevice();
        GpuTexture texture = uploadRgbaTexture(device, id::toString, image);
        GpuTextureView view = null;
        try {
            view = device.createTextureView(texture);
            TextureResources resources = new TextureResources(
                    texture, view, RenderSystem.getSamplerCache().getRepeat(FilterMode.NEAREST));
            manager.registerProvider(id, new ExternalTextureProvider(resources));
            return new ExternalTextureHandle(manager, id, resources);
        } catch (Throwable e) {
            if (view != null) {
                view.close();
            }
            texture.close();
            throw e;
        }
    }

    @Override
    public ArgumentType<Identifier> identifierArgument() {
        return IdentifierArgument.id();
    }

    @Override
    public ArgumentType<UUID> uuidArgument() {
        return UuidArgument.uuid();
    }

    @Override
    public ArgumentType<Integer> integerArgument(final int min, final int max) {
        return IntegerArgument.integer(min, max);
    }

    @Override
    public <T> SuggestionProvider<T> suggestResources(final Supplier<Iterable<Identifier>> resources) {
        // The supplier is read again on every suggestion request, so identifiers added later still
        // appear.
        return new ResourceSuggestion(resources).toBrigadier();
    }

    @Override
    public Holder<Biome> getBiome(final Level level, final BlockPos pos) {
        return level.getBiome(pos);
    }

    public boolean isServiceActive() {
        return PalVersionCompat.is264Plus();
    }

    private static final class ExternalTextureHandle implements AnimationImageTexture {
        private final TextureManager manager;
        private final Identifier id;
        private final TextureResources resources;
        /**
         * Set on the first close so a second close returns early instead of releasing the id and
         * closing the resources twice.
         */
        private boolean closed;

        private ExternalTextureHandle(TextureManager manager, Identifier id, TextureResources resources) {
            this.manager = manager;
            this.id = id;
            this.resources = resources;
        }

        @Override
        public Identifier id() {
            return id;
        }

        @Override
        public void close() {
            // Must run on the render thread. The id is unregistered from the manager first, and
            // then the resources built at registration are closed.
            RenderSystem.assertOnRenderThread();
            if (closed) {
                return;
            }
            closed = true;
            manager.release(id);
            resources.close();
        }
    }
}
