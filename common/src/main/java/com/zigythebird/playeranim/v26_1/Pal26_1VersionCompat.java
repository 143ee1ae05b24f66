/*
 * Compat variant whose isServiceActive holds while PalVersionCompat.is262Plus is false. It reads
 * the camera through getMainCamera and uploads images with a texture write that carries a format
 * tag.
 */
package com.zigythebird.playeranim.v26_1;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.TextureFormat;
import com.zigythebird.playeranim.PalVersionCompat;
import com.zigythebird.playeranim.pre263.AbstractPalPre263Compat;
import com.zigythebird.playeranimcore.animation.AnimationImage;

import java.util.function.Supplier;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public final class Pal26_1VersionCompat extends AbstractPalPre263Compat {
    @Override
    public Camera getMainCamera() {
        return Minecraft.getInstance().gameRenderer.getMainCamera();
    }

    @Override
    protected GpuTexture uploadRgbaTexture(GpuDevice device, Supplier<String> label, AnimationImage image) {
        // Creates a 2D texture sized to the image with one layer and one mip level; for example, a
        // 64 by 32 image gives a 64 by 32 RGBA8 texture.
        GpuTexture texture = device.createTexture(
                label,
                IMAGE_TEXTURE_USAGE,
                TextureFormat.RGBA8,
                image.width(),
                image.height(),
                1,
                1
        );
        try {
            // Writes the whole image into mip 0 at offset 0,0, covering width by height pixels,
            // and reads the pixels as RGBA.
            device.createCommandEncoder().writeToTexture(
                    texture,
                    image.pixels(),
                    NativeImage.Format.RGBA,
                    0,
                    0,
                    0,
                    0,
                    image.width(),
                    image.height()
            );
            return texture;
        } catch (Throwable throwable) {
            // On a failed write the new texture is closed before rethrowing, so only a fully
            // written texture reaches the caller.
            texture.close();
            throw throwable;
        }
    }

    public boolean isServiceActive() {
        return !PalVersionCompat.is262Plus();
    }
}
