/*
 * Stand-in for the game's Player (game 26.4): abilities, game mode and experience level.
 */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Avatar;
import net.minecraft.world.level.Level;

public abstract class Player extends Avatar {
    public int experienceLevel;
    public boolean creative;
    private final Abilities abilities = new Abilities();

    protected Player(Level level) {
        super(level);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return creative;
    }
}
