/*
 * Stand-in for the game's MobEffects (game 26.4): effects are known by id here.
 */
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Identifier LEVITATION = Identifier.withDefaultNamespace("levitation");

    private MobEffects() {
    }
}
