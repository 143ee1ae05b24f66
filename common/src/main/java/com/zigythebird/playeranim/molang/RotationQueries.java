/*
 * Registers rotation and facing Molang queries on an AvatarQueries table, mixing interpolated view
 * angles with per-tick facing values derived from the avatar's Direction.
 */
package com.zigythebird.playeranim.molang;

import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

final class RotationQueries {
    private RotationQueries() {
    }

    static void register(AvatarQueries queries) {
        queries.setInterpolated("body_x_rotation", Entity::getViewXRot);
        queries.setInterpolated("body_y_rotation", RotationQueries::bodyYRotation);
        queries.setNumber("cardinal_facing", avatar -> avatar.getDirection().get3DDataValue());
        queries.setNumber("cardinal_facing_2d", RotationQueries::horizontalFacing);
        queries.setNumber("cardinal_player_facing", avatar -> avatar.getDirection().ordinal());
        queries.setInterpolated("head_x_rotation", Entity::getViewXRot);
        queries.setInterpolated("head_y_rotation", Entity::getViewYRot);
        queries.setNumber("sleep_rotation", RotationQueries::sleepRotation);
    }

    /**
     * Package-visible because the riding queries reuse it. Living entities interpolate body yaw
     * between the last and current tick, and other entities fall back to view yaw.
     */
    static double bodyYRotation(Entity entity, float partialTick) {
        return entity instanceof LivingEntity living
                ? Mth.lerp(partialTick, living.yBodyRotO, living.yBodyRot)
                : entity.getViewYRot(partialTick);
    }

    /**
     * Horizontal directions keep their 3D data values 2 to 5, while down and up (0 and 1) both map
     * to 6.
     */
    private static int horizontalFacing(Avatar avatar) {
        int facing = avatar.getDirection().get3DDataValue();
        return facing < 2 ? 6 : facing;
    }

    /**
     * Returns 0.0 when there is no bed orientation.
     */
    private static double sleepRotation(Avatar avatar) {
        Direction bed = avatar.getBedOrientation();
        return bed == null ? 0.0 : bed.toYRot();
    }
}
