/*
 * Registers entity-state Molang queries on an AvatarQueries table, mostly direct boolean or
 * numeric reads of the avatar, plus timer queries smoothed by the partial tick. Timers that count
 * down subtract the partial tick and timers that count up add it. A timer at zero stays exactly
 * zero, so an idle timer never reports a fraction.
 */
package com.zigythebird.playeranim.molang;

import com.zigythebird.playeranim.PalVersionCompat;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;

final class StateQueries {
    private StateQueries() {
    }

    static void register(AvatarQueries queries) {
        queries.setBool("blocking", LivingEntity::isBlocking);
        // Death time counts upward, so the partial tick is added; for example, deathTime 3 at
        // partial tick 0.5 gives 3.5.
        queries.setInterpolated("death_ticks", (avatar, partialTick) ->
                avatar.deathTime == 0 ? 0.0 : avatar.deathTime + partialTick);
        queries.setNumber("get_actor_info_id", Entity::getId);
        queries.setBool("has_owner", avatar ->
                avatar instanceof OwnableEntity ownable && ownable.getOwnerReference() != null);
        queries.setBool("head_is_in_water", avatar -> avatar.isEyeInFluid(FluidTags.WATER));
        queries.setNumber("health", LivingEntity::getHealth);
        // Hurt time counts down, so the partial tick is subtracted; hurtTime 5 at 0.25 gives 4.75.
        queries.setInterpolated("hurt_time", (avatar, partialTick) ->
                avatar.hurtTime == 0 ? 0.0 : avatar.hurtTime - partialTick);
        queries.setInterpolated("invulnerable_ticks", StateQueries::invulnerableTicks);
        queries.setBool("is_alive", Entity::isAlive);
        queries.setBool("is_angry", avatar -> avatar instanceof NeutralMob mob && mob.isAngry());
        queries.setBool("is_baby", LivingEntity::isBaby);
        // True only while air supply is at or above its maximum, so any lost air reports false.
        queries.setBool("is_breathing", avatar -> avatar.getAirSupply() >= avatar.getMaxAirSupply());
        queries.setBool("is_fire_immune", Entity::fireImmune);
        // is_in_contact_with_water and is_in_water_or_rain run the same check, just as is_on_fire
        // and is_onfire do.
        queries.setBool("is_in_contact_with_water", Entity::isInWaterOrRain);
        queries.setBool("is_in_lava", Entity::isInLava);
        queries.setBool("is_in_water", Entity::isInWater);
        queries.setBool("is_in_water_or_rain", Entity::isInWaterOrRain);
        queries.setBool("is_invisible", Entity::isInvisible);
        // Compares the display name string exactly, and case-sensitively, with each argument.
        queries.setBool("is_name_any", (avatar, args) ->
                QueryArguments.anyString(args, avatar.getName().getString()::equals));
        queries.setBool("is_on_fire", Entity::isOnFire);
        queries.setBool("is_onfire", Entity::isOnFire);
        queries.setBool("is_silent", Entity::isSilent);
        queries.setBool("is_sleeping", LivingEntity::isSleeping);
        queries.setBool("is_sneaking", Entity::isCrouching);
        queries.setBool("is_spectator", Entity::isSpectator);
        // Ticks lived plus the partial tick, divided by 20 to give seconds; tickCount 40 at 0.5
        // gives 2.025.
        queries.setInterpolated("life_time", (avatar, partialTick) ->
                (avatar.tickCount + partialTick) / 20.0f);
        queries.setNumber("max_health", LivingEntity::getMaxHealth);
        queries.setNumber("player_level", avatar ->
                avatar instanceof Player player ? player.experienceLevel : 0.0);
    }

    /**
     * Invulnerability time comes from PalVersionCompat, and a nonzero value counts down within the
     * tick as hurt_time does.
     */
    private static double invulnerableTicks(Avatar avatar, float partialTick) {
        int ticks = PalVersionCompat.INSTANCE.getInvulnerableTime(avatar);
        return ticks == 0 ? 0.0 : ticks - partialTick;
    }
}
