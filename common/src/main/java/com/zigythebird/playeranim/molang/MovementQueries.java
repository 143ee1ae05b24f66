/*
 * Registers movement-related Molang queries on an AvatarQueries table. Each query is a lambda that
 * reads the avatar's current physics, walk-animation or position state. Boolean, plain numeric and
 * partial-tick interpolated values are registered through setBool, setNumber and setInterpolated
 * respectively. Axis-style queries read one numeric argument and pass it to axis to pick a vector
 * component.
 */
package com.zigythebird.playeranim.molang;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.drasaria.mocha.runtime.value.Function;

final class MovementQueries {
    private MovementQueries() {
    }

    static void register(AvatarQueries queries) {
        queries.setBool("can_fly", avatar -> avatar instanceof Player player
                && (player.getAbilities().mayfly || player.isCreative() || player.isSpectator()));
        queries.setNumber("ground_speed", avatar ->
                avatar.position().subtract(avatar.oldPosition()).horizontalDistance() * 20.0);
        queries.setBool("has_collision", avatar -> !avatar.noPhysics);
        queries.setBool("has_gravity", avatar -> !avatar.isNoGravity());
        queries.setBool("is_crawling", Entity::isVisuallyCrawling);
        queries.setBool("is_gliding", LivingEntity::isFallFlying);
        queries.setBool("is_levitating", avatar -> avatar.hasEffect(MobEffects.LEVITATION));
        queries.setBool("is_on_ground", Entity::onGround);
        queries.setBool("is_sprinting", Entity::isSprinting);
        queries.setBool("is_swimming", Entity::isSwimming);
        queries.setBool("is_wall_climbing", LivingEntity::onClimbable);
        // limb_swing and modified_distance_moved both use walkPosition, just as limb_swing_amount
        // and modified_move_speed both use walkSpeed, so each pair always returns the same value.
        queries.setInterpolated("limb_swing", MovementQueries::walkPosition);
        queries.setInterpolated("limb_swing_amount", MovementQueries::walkSpeed);
        queries.setInterpolated("modified_distance_moved", MovementQueries::walkPosition);
        queries.setInterpolated("modified_move_speed", MovementQueries::walkSpeed);
        queries.setNumber("movement_direction", MovementQueries::movementDirection);
        queries.setInterpolated("position",
                (avatar, args, partialTick) -> axis(avatar.getPosition(partialTick), args));
        queries.setNumber("position_delta", (avatar, args) -> axis(avatar.getDeltaMovement(), args));
        queries.setInterpolated("swim_amount", LivingEntity::getSwimAmount);
        queries.setNumber("vertical_speed", avatar ->
                (avatar.getY() - avatar.yo) * 20.0);
        // Raw yaw difference per tick in degrees, not scaled by 20 as vertical_speed is.
        queries.setNumber("yaw_speed", avatar -> avatar.getYRot() - avatar.yRotO);
    }

    private static double walkPosition(Avatar avatar, float partialTick) {
        return avatar.walkAnimation.position(partialTick);
    }

    private static double walkSpeed(Avatar avatar, float partialTick) {
        return avatar.walkAnimation.speed(partialTick);
    }

    /**
     * The velocity is normalized before an axis is picked, so the result is a direction component
     * in -1..1 that does not depend on speed.
     */
    private static double movementDirection(Avatar avatar, Function.Arguments arguments) {
        return axis(avatar.getDeltaMovement().normalize(), arguments);
    }

    /**
     * Consumes exactly one argument and truncates it to int: 0, 1 and 2 select x, y and z, and any
     * other index gives 0.0; for example, 1.9 becomes 1 and reads y.
     */
    private static double axis(Vec3 vector, Function.Arguments arguments) {
        return switch ((int) arguments.next().eval().getAsNumber()) {
            case 0 -> vector.x;
            case 1 -> vector.y;
            case 2 -> vector.z;
            default -> 0.0;
        };
    }
}
