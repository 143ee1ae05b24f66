/*
 * Registers riding and leash Molang queries on an AvatarQueries table. The ride_* queries read the
 * rotations of the avatar's vehicle, while the rider_* queries take a passenger index argument and
 * read that passenger's rotations. Both pass a possibly null entity to the rotation helpers, which
 * return 0.0 when there is no entity. Body yaw comes from RotationQueries, so riders and vehicles
 * follow the same body-rotation rule.
 */
package com.zigythebird.playeranim.molang;

import java.util.List;

import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;
import org.drasaria.mocha.runtime.value.Function;

final class RidingQueries {
    private RidingQueries() {
    }

    static void register(AvatarQueries queries) {
        // True when any passenger is a Player.
        queries.setBool("has_player_rider", avatar -> avatar.hasPassenger(Player.class::isInstance));
        queries.setBool("has_rider", Entity::isVehicle);
        queries.setBool("is_leashed", avatar -> avatar instanceof Leashable leashable && leashable.isLeashed());
        queries.setBool("is_riding", Entity::isPassenger);
        queries.setBool("is_riding_any_entity_of_type", RidingQueries::isRidingAnyEntityOfType);
        queries.setInterpolated("ride_body_x_rotation",
                (avatar, partialTick) -> bodyXRotation(avatar.getVehicle(), partialTick));
        queries.setInterpolated("ride_body_y_rotation",
                (avatar, partialTick) -> bodyYRotation(avatar.getVehicle(), partialTick));
        queries.setInterpolated("ride_head_x_rotation",
                (avatar, partialTick) -> headXRotation(avatar.getVehicle(), partialTick));
        queries.setInterpolated("ride_head_y_rotation",
                (avatar, partialTick) -> headYRotation(avatar.getVehicle(), partialTick));
        queries.setInterpolated("rider_body_x_rotation",
                (avatar, args, partialTick) -> bodyXRotation(rider(avatar, args), partialTick));
        queries.setInterpolated("rider_body_y_rotation",
                (avatar, args, partialTick) -> bodyYRotation(rider(avatar, args), partialTick));
        queries.setInterpolated("rider_head_x_rotation",
                (avatar, args, partialTick) -> headXRotation(rider(avatar, args), partialTick));
        queries.setInterpolated("rider_head_y_rotation",
                (avatar, args, partialTick) -> headYRotation(rider(avatar, args), partialTick));
    }

    /**
     * Without a vehicle this returns false before any argument is read; otherwise each argument is
     * parsed as an identifier and compared with the vehicle's entity type.
     */
    private static boolean isRidingAnyEntityOfType(Avatar avatar, Function.Arguments args) {
        Entity vehicle = avatar.getVehicle();
        return vehicle != null && QueryArguments.anyString(args, QueryArguments.asId(vehicle.typeHolder()::is));
    }

    /**
     * Reads one argument, truncated to int, as a position in the passenger list; a negative or
     * out-of-range index yields null, for example index 1 when there is a single passenger.
     */
    private static @Nullable Entity rider(Avatar avatar, Function.Arguments args) {
        List<Entity> riders = avatar.getPassengers();
        int index = (int) args.next().eval().getAsNumber();
        return index >= 0 && index < riders.size() ? riders.get(index) : null;
    }

    /**
     * Uses the view pitch for any entity, so unlike headXRotation it does not require a
     * LivingEntity.
     */
    private static double bodyXRotation(@Nullable Entity entity, float partialTick) {
        return entity == null ? 0.0 : entity.getViewXRot(partialTick);
    }

    private static double bodyYRotation(@Nullable Entity entity, float partialTick) {
        return entity == null ? 0.0 : RotationQueries.bodyYRotation(entity, partialTick);
    }

    /**
     * Non-living entities and null both give 0.0.
     */
    private static double headXRotation(@Nullable Entity entity, float partialTick) {
        return entity instanceof LivingEntity living ? living.getViewXRot(partialTick) : 0.0;
    }

    /**
     * Reads the interpolated view yaw, not the body yaw.
     */
    private static double headYRotation(@Nullable Entity entity, float partialTick) {
        return entity instanceof LivingEntity living ? living.getViewYRot(partialTick) : 0.0;
    }
}
