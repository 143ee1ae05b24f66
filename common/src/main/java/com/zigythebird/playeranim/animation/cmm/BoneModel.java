/*
 * Rendering contract for custom bone models, plus a factory that picks an implementation. load
 * tries, in order: an item model named by the parent id, a block registered under that id, then a
 * cuboid model built from the bone's own elements or the parent's geometry. It returns null when
 * there is nothing to draw. close does nothing by default; only models that own a texture override
 * it.
 */
package com.zigythebird.playeranim.animation.cmm;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zigythebird.playeranimcore.PlayerAnimLib;
import com.zigythebird.playeranimcore.animation.CustomModelBone;

import java.io.Closeable;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.MissingItemModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

public interface BoneModel extends Closeable {
    void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, int overlayCoords, int outlineColor);

    @Override
    default void close() {
    }

    static @Nullable BoneModel load(String boneName, CustomModelBone data) {
        boolean hasElements = data.elements() != null && !data.elements().isEmpty();
        Identifier parentId = data.parent() != null ? Identifier.tryParse(data.parent()) : null;
        // An id that cannot be parsed is logged and then treated as no parent at all.
        if (data.parent() != null && parentId == null) {
            PlayerAnimLib.LOGGER.warn("Invalid parent model id '{}' on custom bone '{}'", data.parent(), boneName);
        }

        // The item and block shortcuts apply only to a bone with neither elements nor its own
        // texture. Otherwise the parent only supplies geometry or texture slots to a cuboid model.
        if (!hasElements && data.texture() == null && parentId != null) {
            if (!(Minecraft.getInstance().getModelManager().getItemModel(parentId) instanceof MissingItemModel)) {
                return new ItemBoneModel(parentId);
            }

            Optional<Block> block = BuiltInRegistries.BLOCK.getOptional(parentId);
            if (block.isPresent()) {
                return new BlockBoneModel(block.get().defaultBlockState());
            }
        }
        // For example, a bone with a texture but no elements and no parent returns null here. A
        // bone with a parent that matched no item or block still reaches CuboidBoneModel.create.
        if (!hasElements && parentId == null) {
            return null;
        }

        return CuboidBoneModel.create(boneName, data, parentId);
    }
}
