/*
 * Compat variant active while is262Plus holds and is263Plus does not. It reads the camera through
 * mainCamera and creates textures with GpuFormat.RGBA8_UNORM.
 */
package com.zigythebird.playeranim.v26_2;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.textures.GpuTexture;
import com.zigythebird.playeranim.PalVersionCompat;
import com.zigythebird.playeranim.pre263.AbstractPalPre263Compat;
import com.zigythebird.playeranimcore.animation.AnimationImage;

import java.util.function.Supplier;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public final class Pal26_2VersionCompat extends AbstractPalPre263Compat {
    @Override
    public Camera getMainCamera() {
        return Minecraft.getInstance().gameRenderer.mainCamera();
    }

    @Override
    protected GpuTexture uploadRgbaTexture(GpuDevice device, Supplier<String> label, AnimationImage image) {
        // One layer and one mip level, sized to the image. The pixel format is set only here,
        // since the write call below takes no format.
        GpuTexture texture = device.createTexture(
                label,
                IMAGE_TEXTURE_USAGE,
                GpuFormat.RGBA8_UNORM,
                image.width(),
                image.height(),
                1,
                1
        );
        try {
            // Uploads the full width by height region into mip 0, starting at 0,0.
            device.createCommandEncoder().writeToTexture(
                    texture,
                    image.pixels(),
                    0,
                    0,
                    0,
                    0,
                    image.width(),
                    image.height()
            );
            return texture;
        } catch (Throwable throwable) {
            // Closing before rethrowing keeps a half-written texture from escaping; on success the
            // caller owns the texture.
            texture.close();
            throw throwable;
        }
    }

    public boolean isServiceActive() {
        return PalVersionCompat.is262Plus() && !PalVersionCompat.is263Plus();
    }
}
