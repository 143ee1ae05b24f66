/*
 * Stand-in for the game's EnvironmentAttributes (game 26.4): the attributes the callers read.
 */
package net.minecraft.world.attribute;

import net.minecraft.world.level.MoonPhase;

public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<MoonPhase> MOON_PHASE = new EnvironmentAttribute<>("moon_phase");

    private EnvironmentAttributes() {
    }
}
