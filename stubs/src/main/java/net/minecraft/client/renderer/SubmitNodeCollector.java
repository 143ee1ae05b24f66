/* Stand-in for the game's SubmitNodeCollector (game 26.4): keeps each submission (BlockModelSubmit, ItemSubmit). */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.item.ItemStackRenderState.FoilType;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Matrix4f;

public class SubmitNodeCollector {
    private final List<Record> submissions = new ArrayList<>();

    public void submitBlockModel(PoseStack poseStack, RenderType renderType, List<BlockStateModelPart> parts, int[] tints, int light, int overlay, int outline) {
        submissions.add(new BlockModelSubmit(new Matrix4f(poseStack.last().pose()), renderType, parts, tints, light, overlay, outline));
    }

    public void submitItem(PoseStack poseStack, ItemDisplayContext context, int light, int overlay, int outline, int[] tints, List<BakedQuad> quads, FoilType foil) {
        submissions.add(new ItemSubmit(new Matrix4f(poseStack.last().pose()), context, light, overlay, outline, tints, quads, foil));
    }

    /**
     * Only this stub keeps submissions to read back, each with a copy of the pose at submit time;
     * the game's collector passes them on to be drawn.
     */
    public List<Record> submissions() {
        return submissions;
    }

    public record BlockModelSubmit(Matrix4f pose, RenderType renderType, List<BlockStateModelPart> parts, int[] tints, int light, int overlay, int outline) {
    }

    public record ItemSubmit(Matrix4f pose, ItemDisplayContext context, int light, int overlay, int outline, int[] tints, List<BakedQuad> quads, FoilType foil) {
    }
}
