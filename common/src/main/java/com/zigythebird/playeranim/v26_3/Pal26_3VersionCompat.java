/*
 * Compat variant active while is263Plus holds and is264Plus does not. It takes most of its
 * behaviour from AbstractPal263PlusCompat and the defaults of PalPre264VersionCompat.
 * registerAnimationImageTexture does the upload inside its own Texture class and returns a
 * Pre264TextureHandle, which releases the id on close.
 */
package com.zigythebird.playeranim.v26_3;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.renderpearl.api.device.GpuDevice;
import com.mojang.renderpearl.api.textures.FilterMode;
import com.zigythebird.playeranim.PalVersionCompat;
import com.zigythebird.playeranim.mc263Plus.AbstractPal263PlusCompat;
import com.zigythebird.playeranim.pre264.PalPre264VersionCompat;
import com.zigythebird.playeranim.pre264.Pre264TextureHandle;
import com.zigythebird.playeranim.util.AnimationImageTexture;
import com.zigythebird.playeranimcore.animation.AnimationImage;

import java.util.function.Supplier;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public final class Pal26_3VersionCompat extends AbstractPal263PlusCompat implements PalPre264VersionCompat {
    @Override
    public AnimationImageTexture registerAnimationImageTexture(TextureManager manager, Identifier id, AnimationImage image) {
        // Unlike the other variants, the upload happens inside the Texture constructor, which
        // fetches the render device itself.
        manager.register(id, new Texture(id::toString, image));
        return new Pre264TextureHandle(manager, id);
    }

    public boolean isServiceActive() {
        return PalVersionCompat.is263Plus() && !PalVersionCompat.is264Plus();
    }

    private static final class Texture extends AbstractTexture {
        private Texture(Supplier<String> label, AnimationImage image) {
            GpuDevice device = RenderSystem.getDevice();
            // Uses the static uploadRgbaTexture reachable through this class. The texture is
            // stored before the try so that close() sees it on a later failure, and the throwable
            // is rethrown.
            this.texture = Pal26_3VersionCompat.uploadRgbaTexture(device, label, image);
            try {
                this.sampler = RenderSystem.getSamplerCache().getRepeat(FilterMode.NEAREST);
                this.textureView = device.createTextureView(texture);
            } catch (Throwable throwable) {
                close();
                throw throwable;
            }
        }
    }
}
