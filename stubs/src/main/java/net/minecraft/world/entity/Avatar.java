/*
 * Stand-in for the game's Avatar (game 26.4): a living entity with a humanoid body.
 */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Avatar extends LivingEntity {
    protected Avatar(Level level) {
        super(level);
    }
}
