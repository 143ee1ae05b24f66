/* Stand-in for the game's PoseStack (game 26.4): the current pose, a transform matrix. */
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class PoseStack {
    private final Pose pose = new Pose(new Matrix4f());

    public Pose last() {
        return pose;
    }

    public void mulPose(Quaternionfc rotation) {
        pose.pose().rotate(rotation);
    }

    public record Pose(Matrix4f pose) {
    }
}
