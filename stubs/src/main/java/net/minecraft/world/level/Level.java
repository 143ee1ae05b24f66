/*
 * Stand-in for the game's Level (game 26.4): game time, clock time, environment attributes and
 * one biome for every position, all set by the host's part.
 */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.biome.Biome;

public class Level {
    public long gameTime;
    public long clockTime;
    public Holder<Biome> biome;
    private final EnvironmentAttributeSystem environmentAttributes = new EnvironmentAttributeSystem();

    public Level() {
        environmentAttributes.setValue(EnvironmentAttributes.MOON_PHASE, MoonPhase.FULL_MOON);
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDefaultClockTime() {
        return clockTime;
    }

    public EnvironmentAttributeSystem environmentAttributes() {
        return environmentAttributes;
    }
}
