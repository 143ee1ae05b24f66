/*
 * Draws the item model of one id as a bone. Each submit looks up the current item model for the
 * id. Only when that model object differs from the one seen last does it resolve the reusable
 * render state again, so a resource reload that swaps models triggers one refresh.
 */
package com.zigythebird.playeranim.animation.cmm;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

final class ItemBoneModel implements BoneModel {
    private final Identifier id;
    private final ItemStackRenderState state = new ItemStackRenderState();
    private @Nullable ItemModel cachedModel;

    ItemBoneModel(Identifier id) {
        this.id = id;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, int overlayCoords, int outlineColor) {
        ItemModel current = Minecraft.getInstance().getModelManager().getItemModel(this.id);
        // Compared by identity, so the first submit always resolves the state.
        if (current != this.cachedModel) {
            current.update(this.state);
            this.cachedModel = current;
        }

        // A state that resolved to no quads is skipped rather than submitted.
        if (this.state.isEmpty()) return;

        this.state.submit(poseStack, submitNodeCollector, lightCoords, overlayCoords, outlineColor);
    }
}
