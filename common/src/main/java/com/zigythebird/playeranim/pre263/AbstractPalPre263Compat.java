/*
 * Supplies the compat operations shared by the versioned subclasses: reading player fields
 * directly, pose rotation, resource listing, texture registration and a quad-based bone model.
 * registerAnimationImageTexture fetches the render device and has the subclass upload the image
 * through uploadRgbaTexture. It wraps the result in a Pre263Texture registered under the id and
 * returns a Pre264TextureHandle, whose close later releases that id.
 */
package com.zigythebird.playeranim.pre263;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.zigythebird.playeranim.animation.cmm.BoneModel;
import com.zigythebird.playeranim.pre264.PalPre264VersionCompat;
import com.zigythebird.playeranim.pre264.Pre264TextureHandle;
import com.zigythebird.playeranim.util.AnimationImageTexture;
import com.zigythebird.playeranimcore.animation.AnimationImage;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.item.ItemDisplayContext;

import org.jspecify.annotations.Nullable;

public abstract class AbstractPalPre263Compat implements PalPre264VersionCompat {
    /**
     * Usage flags passed to createTexture by every subclass's uploadRgbaTexture, so all uploaded
     * animation images share one usage set.
     */
    protected static final int IMAGE_TEXTURE_USAGE = 5;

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

    @Override
    public AnimationImageTexture registerAnimationImageTexture(TextureManager manager, Identifier id, AnimationImage image) {
        GpuDevice device = RenderSystem.getDevice();
        // The id's toString is passed as a lazy label supplier. The upload finishes before the
        // texture object is built, so a failed upload registers nothing under the id.
        manager.register(id, new Pre263Texture(device, uploadRgbaTexture(device, id::toString, image)));
        return new Pre264TextureHandle(manager, id);
    }

    /**
     * Must return a texture that already holds the image's pixels. The caller keeps it inside
     * Pre263Texture.
     */
    protected abstract GpuTexture uploadRgbaTexture(GpuDevice device, Supplier<String> label, AnimationImage image);

    @Override
    public @Nullable BoneModel createAtlasQuadsModel(List<BakedQuad> quads) {
        // An empty quad list yields null rather than a model that would submit nothing.
        if (quads.isEmpty()) {
            return null;
        } else {
            // The lambda keeps the given list reference and submits it on every render as an item
            // with no display transform, no tints and no foil. The caller's light, overlay and
            // colour values are passed through.
            return (poseStack, submitNodeCollector, lightCoords, overlayCoords, colorArgb) ->
                    submitNodeCollector.submitItem(
                            poseStack,
                            ItemDisplayContext.NONE,
                            lightCoords,
                            overlayCoords,
                            colorArgb,
                            BlockModelRenderState.EMPTY_TINTS,
                            quads,
                            ItemStackRenderState.FoilType.NONE
                    );
        }
    }

    private static final class Pre263Texture extends AbstractTexture {
        private Pre263Texture(GpuDevice device, GpuTexture texture) {
            // The texture is assigned before the try so that close() sees it if the sampler or
            // view lookup fails; the original throwable is then rethrown.
            this.texture = texture;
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
