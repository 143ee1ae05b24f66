/*
 * Registers client render and camera Molang queries on an AvatarQueries table, using the Minecraft
 * client singleton, the main camera from PalVersionCompat and the avatar's interpolated position.
 * Several of these queries ignore the avatar and report global client state, such as the entity
 * render state count or the frame delta. Camera distance is computed in distanceFromCamera and
 * reused by the range and level-of-detail queries.
 */
package com.zigythebird.playeranim.molang;

import com.zigythebird.playeranim.PalVersionCompat;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.LivingEntity;

import org.drasaria.mocha.runtime.value.Function;

final class RenderQueries {
    private RenderQueries() {
    }

    static void register(AvatarQueries queries) {
        queries.setNumber("actor_count", avatar ->
                Minecraft.getInstance().levelRenderer.levelRenderState.entityRenderStates.size());
        queries.setInterpolated("camera_distance_range_lerp", RenderQueries::cameraDistanceProgress);
        queries.setNumber("camera_rotation", (avatar, args) -> cameraRotation(args));
        queries.setNumber("client_max_render_distance",
                avatar -> Minecraft.getInstance().options.renderDistance().get());
        // Realtime frame delta in ticks divided by 20, giving seconds.
        queries.setNumber("delta_time",
                avatar -> Minecraft.getInstance().getDeltaTracker().getRealtimeDeltaTicks() / 20.0f);
        queries.setInterpolated("distance_from_camera", RenderQueries::distanceFromCamera);
        queries.setBool("has_cape", avatar ->
                avatar instanceof ClientAvatarEntity client && client.getSkin().cape() != null);
        // True only for the local player, and only while the camera is in first-person mode.
        queries.setBool("is_first_person", avatar ->
                isLocalPlayer(avatar) && Minecraft.getInstance().options.getCameraType() == CameraType.FIRST_PERSON);
        queries.setBool("is_local_player", RenderQueries::isLocalPlayer);
        queries.setInterpolated("lod_index", RenderQueries::lodIndex);
        queries.setNumber("model_scale", LivingEntity::getScale);
        queries.setNumber("scale", LivingEntity::getScale);
    }

    private static boolean isLocalPlayer(Avatar avatar) {
        return avatar instanceof AbstractClientPlayer player && player.isLocalPlayer();
    }

    private static double distanceFromCamera(Avatar avatar, float partialTick) {
        return PalVersionCompat.INSTANCE.getMainCamera().position().distanceTo(avatar.getPosition(partialTick));
    }

    /**
     * Reads two arguments as the near and far distances and maps the camera distance linearly onto
     * 0..1, clamped at both ends; with from 10 and to 30, a distance of 20 gives 0.5 and a
     * distance of 5 gives 0.
     */
    private static double cameraDistanceProgress(Avatar avatar, Function.Arguments args, float partialTick) {
        float from = args.next().eval().getAsNumber();
        float to = args.next().eval().getAsNumber();
        return Mth.clampedMap(distanceFromCamera(avatar, partialTick), from, to, 0.0, 1.0);
    }

    /**
     * Index 0 returns the camera pitch, 1 returns the yaw, and anything else returns 0.0.
     */
    private static double cameraRotation(Function.Arguments args) {
        Camera camera = PalVersionCompat.INSTANCE.getMainCamera();
        return switch ((int) args.next().eval().getAsNumber()) {
            case 0 -> camera.xRot();
            case 1 -> camera.yRot();
            default -> 0.0;
        };
    }

    /**
     * Counts how many leading thresholds the distance has reached, reading one argument per step
     * and stopping at the first threshold that is larger; thresholds 16, 32 and 64 with a distance
     * of 40 give 2, and beyond every threshold the result equals the argument count.
     */
    private static double lodIndex(Avatar avatar, Function.Arguments args, float partialTick) {
        double distance = distanceFromCamera(avatar, partialTick);
        int band = 0;
        for (; band < args.length(); band++) {
            if (distance < args.next().eval().getAsNumber()) {
                break;
            }
        }
        return band;
    }
}
