/*
 * Stand-in for the game's LivingEntity (game 26.4): body rotation, timers, health, effects, held
 * and used items, with the state the host's part sets in public fields.
 */
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    public float yBodyRotO;
    public int deathTime;
    public int hurtTime;
    public int invulnerableTime;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public final Set<Identifier> effects = new HashSet<>();
    public final Map<HumanoidArm, ItemStack> heldItems = new EnumMap<>(HumanoidArm.class);
    public ItemStack useItem = ItemStack.EMPTY;
    public @Nullable Direction bedOrientation;
    public float health = 20.0f, maxHealth = 20.0f, scale = 1.0f, swimAmountO, swimAmount, oAttackAnim, attackAnim;
    public boolean fallFlying, onClimbable, blocking, baby;

    protected LivingEntity(Level level) {
        super(level);
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public boolean hasEffect(Identifier effect) {
        return effects.contains(effect);
    }

    public boolean onClimbable() {
        return onClimbable;
    }

    public float getSwimAmount(float partialTick) {
        return Mth.lerp(partialTick, swimAmountO, swimAmount);
    }

    public float getScale() {
        return scale;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public boolean isBaby() {
        return baby;
    }

    /**
     * Set from bedOrientation alone in this stub; the game's LivingEntity checks for a sleeping
     * position instead.
     */
    public boolean isSleeping() {
        return bedOrientation != null;
    }

    public @Nullable Direction getBedOrientation() {
        return bedOrientation;
    }

    /**
     * Looked up by arm in this map here; the game gives the main-hand item for the main arm and
     * the off-hand item otherwise.
     */
    public ItemStack getItemHeldByArm(HumanoidArm arm) {
        return heldItems.getOrDefault(arm, ItemStack.EMPTY);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public float getAttackAnim(float partialTick) {
        return Mth.lerp(partialTick, oAttackAnim, attackAnim);
    }
}
