/*
 * Registers player-specific Molang variables on an AvatarQueries table: swing progress through
 * PalVersionCompat, held-item and item-use states, view pitch, swim amount and a gliding speed
 * factor.
 */
package com.zigythebird.playeranim.molang;

import com.zigythebird.playeranim.PalVersionCompat;

import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemUseAnimation;

final class PlayerVariables {
    private PlayerVariables() {
    }

    static void register(AvatarQueries variables) {
        variables.setInterpolated("attack_time",
                PalVersionCompat.INSTANCE::getSwingAnimation);
        variables.setNumber("gliding_speed_value", PlayerVariables::glidingSpeedValue);
        variables.setBool("is_brandishing_spear", avatar -> isUsing(avatar, ItemUseAnimation.TRIDENT));
        variables.setBool("is_holding_left", avatar -> !avatar.getItemHeldByArm(HumanoidArm.LEFT).isEmpty());
        variables.setBool("is_holding_right", avatar -> !avatar.getItemHeldByArm(HumanoidArm.RIGHT).isEmpty());
        variables.setBool("is_holding_spyglass", avatar -> isUsing(avatar, ItemUseAnimation.SPYGLASS));
        variables.setBool("is_tooting_goat_horn", avatar -> isUsing(avatar, ItemUseAnimation.TOOT_HORN));
        variables.setBool("is_using_brush", avatar -> isUsing(avatar, ItemUseAnimation.BRUSH));
        variables.setInterpolated("player_x_rotation", Entity::getViewXRot);
        variables.setInterpolated("swim_amount", LivingEntity::getSwimAmount);
    }

    /**
     * Returns 1.0 unless gliding. While gliding, the squared speed is divided by 0.2, cubed and
     * floored at 1; for example, lengthSqr 0.4 gives 2 and then 8, while 0.1 gives 0.125 and is
     * raised to 1.
     */
    private static double glidingSpeedValue(Avatar avatar) {
        if (!avatar.isFallFlying()) {
            return 1.0;
        }
        float value = (float) avatar.getDeltaMovement().lengthSqr() / 0.2f;
        return Math.max(1.0f, value * value * value);
    }

    /**
     * Matches only while an item is actively being used, so merely holding a spyglass or brush
     * does not count.
     */
    private static boolean isUsing(Avatar avatar, ItemUseAnimation animation) {
        return avatar.isUsingItem() && avatar.getUseItem().getUseAnimation() == animation;
    }
}
