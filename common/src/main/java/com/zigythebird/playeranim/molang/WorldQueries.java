/*
 * Registers world time, moon and biome Molang queries on an AvatarQueries table, all derived from
 * the avatar's level and position. The time queries share clockFromMidnight. The biome queries
 * look up the biome through PalVersionCompat at the avatar's block position, once per evaluation
 * and before any argument is read.
 */
package com.zigythebird.playeranim.molang;

import com.zigythebird.playeranim.PalVersionCompat;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;

final class WorldQueries {
    /** Game-time ticks between midnight and sunrise. */
    private static final int MIDNIGHT_TO_SUNRISE = 6000;

    private WorldQueries() {
    }

    static void register(AvatarQueries queries) {
        // Not wrapped, so this is a running day count with a fraction; 30000 ticks from midnight
        // gives 1.25.
        queries.setNumber("day",
                avatar -> clockFromMidnight(avatar) / 24000.0);
        // Every argument is parsed as a biome tag identifier, and an empty argument list gives
        // true.
        queries.setBool("entity_biome_has_all_tags", (avatar, args) ->
                QueryArguments.allStrings(args, QueryArguments.asTag(Registries.BIOME, biome(avatar)::is)));
        queries.setBool("entity_biome_has_any_identifier", (avatar, args) ->
                QueryArguments.anyString(args, QueryArguments.asId(biome(avatar)::is)));
        queries.setBool("entity_biome_has_any_tags", (avatar, args) ->
                QueryArguments.anyString(args, QueryArguments.asTag(Registries.BIOME, biome(avatar)::is)));
        queries.setNumber("moon_brightness", avatar ->
                DimensionType.MOON_BRIGHTNESS_PER_PHASE[moonPhase(avatar)]);
        queries.setNumber("moon_phase", WorldQueries::moonPhase);
        // floorMod keeps the fraction in 0..1 even for a negative clock; a clock time of 18000
        // plus the offset gives 24000 and so 0.0.
        queries.setNumber("time_of_day", avatar ->
                Math.floorMod(clockFromMidnight(avatar), 24000)
                        / 24000.0);
        queries.setNumber("time_stamp", avatar -> avatar.level().getGameTime());
    }

    private static long clockFromMidnight(Avatar avatar) {
        return avatar.level().getDefaultClockTime() + MIDNIGHT_TO_SUNRISE;
    }

    /**
     * The phase comes from the environment attribute at the avatar's position and is also used to
     * index the brightness table in moon_brightness.
     */
    private static int moonPhase(Avatar avatar) {
        return avatar.level().environmentAttributes()
                .getValue(EnvironmentAttributes.MOON_PHASE, avatar.position())
                .index();
    }

    private static Holder<Biome> biome(Avatar avatar) {
        return PalVersionCompat.INSTANCE.getBiome(avatar.level(), avatar.blockPosition());
    }
}
