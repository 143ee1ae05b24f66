/*
 * Handle returned after an animation image texture is registered; closing it releases the id from
 * the texture manager once.
 */
package com.zigythebird.playeranim.pre264;

import com.mojang.blaze3d.systems.RenderSystem;
import com.zigythebird.playeranim.util.AnimationImageTexture;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NullMarked;

@NullMarked
public final class Pre264TextureHandle implements AnimationImageTexture {
    private final TextureManager manager;
    private final Identifier id;
    private boolean closed;

    public Pre264TextureHandle(TextureManager manager, Identifier id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public Identifier id() {
        return id;
    }

    @Override
    public void close() {
        // The render-thread check runs before the closed flag, so even a repeated close off that
        // thread fails. The flag turns later calls into no-ops, so release runs at most once per
        // handle.
        RenderSystem.assertOnRenderThread();
        if (closed) {
            return;
        }
        closed = true;
        manager.release(id);
    }
}
