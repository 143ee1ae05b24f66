/*
 * Supplies the compat operations shared by the 26.3 and later variants: the camera through
 * mainCamera, reading player fields directly, pose rotation, resource listing, a quad-based bone
 * model, and the upload of an animation image into a new texture on the render device.
 */
package com.zigythebird.playeranim.mc263Plus;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.renderpearl.api.device.GpuDevice;
import com.mojang.renderpearl.api.textures.GpuTexture;
import com.zigythebird.playeranim.PalVersionCompat;
import com.zigythebird.playeranim.animation.cmm.BoneModel;
import com.zigythebird.playeranimcore.animation.AnimationImage;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.item.ItemDisplayContext;

import org.jspecify.annotations.Nullable;

public abstract class AbstractPal263PlusCompat implements PalVersionCompat {
    /** Usage flags of every uploaded animation image texture. */
    protected static final int IMAGE_TEXTURE_USAGE = 5;

    @Override
    public Camera getMainCamera() {
        return Minecraft.getInstance().gameRenderer.mainCamera();
    }

    @Override
    public int getInvulnerableTime(Avatar avatar) {
        return avatar.invulnerableTime;
    }

    @Override
    public float getSwingAnimation(Avatar avatar, float partialTick) {
        return avatar.getAttackAnim(partialTick);
    }

    @Override
    public void rotateDegrees(PoseStack poseStack, Axis axis, float degrees) {
        poseStack.mulPose(axis.rotationDegrees(degrees));
    }

    @Override
    public Map<Identifier, Resource> listResources(ResourceManager manager, String path, Predicate<Identifier> filter) {
        return manager.listResources(path, filter);
    }

    /**
     * Creates a 2D RGBA8 texture sized to the image, with one layer and one mip level, and writes
     * the whole image into it. A failed write closes the texture before rethrowing.
     */
    protected static GpuTexture uploadRgbaTexture(GpuDevice device, Supplier<String> label, AnimationImage image) {
        GpuTexture texture = device.createTexture(
                label, IMAGE_TEXTURE_USAGE, GpuFormat.RGBA8_UNORM, image.width(), image.height(), 1, 1);
        try {
            device.createCommandEncoder().writeToTexture(
                    texture, image.pixels(), 0, 0, 0, 0, image.width(), image.height());
            return texture;
        } catch (Throwable throwable) {
            texture.close();
            throw throwable;
        }
    }

    @Override
    public @Nullable BoneModel createAtlasQuadsModel(List<BakedQuad> quads) {
        // An empty quad list yields null, as in the older variants.
        if (quads.isEmpty()) {
            return null;
        }
        return (poseStack, submitNodeCollector, lightCoords, overlayCoords, colorArgb) ->
                submitNodeCollector.submitItem(poseStack, ItemDisplayContext.NONE, lightCoords, overlayCoords,
                        colorArgb, BlockModelRenderState.EMPTY_TINTS, quads, ItemStackRenderState.FoilType.NONE);
    }
}
