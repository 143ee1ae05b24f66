/*
 * Entry point for turning an AnimationImage into a registered texture. register asserts the render
 * thread and delegates to the active PalVersionCompat.INSTANCE, and closing the returned object
 * releases the texture.
 */
package com.zigythebird.playeranim.util;

import com.mojang.blaze3d.systems.RenderSystem;
import com.zigythebird.playeranim.PalVersionCompat;
import com.zigythebird.playeranimcore.animation.AnimationImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public interface AnimationImageTexture extends AutoCloseable {
    Identifier id();

    /**
     * Redeclared without a throws clause, so try-with-resources on this type needs no catch for
     * Exception.
     */
    @Override
    void close();

    static AnimationImageTexture register(Identifier id, AnimationImage image) {
        return register(Minecraft.getInstance().getTextureManager(), id, image);
    }

    static AnimationImageTexture register(TextureManager manager, Identifier id, AnimationImage image) {
        RenderSystem.assertOnRenderThread();
        return PalVersionCompat.INSTANCE.registerAnimationImageTexture(manager, id, image);
    }
}
