/*
 * Stand-in for the game's Entity (game 26.4). The host's part sets its state through the public
 * fields and setters; positions and rotations keep their values of the last tick for interpolation.
 */
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Entity {
    private static int nextId;

    public boolean noPhysics;
    public double xo;
    public double yo;
    public double zo;
    public float yRotO;
    public float xRotO;
    public int tickCount;
    public Vec3 deltaMovement = Vec3.ZERO;
    public Holder<EntityType> type;
    public Component name = Component.literal("Entity");
    public @Nullable TagKey<?> eyeFluid;
    public boolean noGravity, visuallyCrawling, onGround, sprinting, swimming, alive = true, fireImmune, inWater,
            inRain, inLava, invisible, onFire, silent, crouching, spectator;
    public int airSupply = 300;
    /**
     * Ids start at 0 here; the game's atomic counter gives 1 first.
     */
    private final int id = nextId++;
    private final Level level;
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable Entity vehicle;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;

    public Entity(Level level) {
        this.level = level;
    }

    /**
     * Only the position changes; the game's setPos also updates bounding box and cached block
     * position.
     */
    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /**
     * Kept as given; the game takes both angles modulo 360.
     */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Called at the start of a tick: the current position and rotation become the old ones. */
    public void setOldPosAndRot() {
        xo = position.x;
        yo = position.y;
        zo = position.z;
        yRotO = yRot;
        xRotO = xRot;
    }

    /**
     * Never refuses and leaves any earlier vehicle's passenger list alone; the game checks whether
     * riding is allowed and dismounts first.
     */
    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 oldPosition() {
        return new Vec3(xo, yo, zo);
    }

    public Vec3 getPosition(float partialTick) {
        return oldPosition().lerp(position, partialTick);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public double getY() {
        return position.y;
    }

    public float getYRot() {
        return yRot;
    }

    public float getViewXRot(float partialTick) {
        return Mth.lerp(partialTick, xRotO, xRot);
    }

    public float getViewYRot(float partialTick) {
        return Mth.lerp(partialTick, yRotO, yRot);
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public int getId() {
        return id;
    }

    public Component getName() {
        return name;
    }

    public Holder<EntityType> typeHolder() {
        return type;
    }

    public Level level() {
        return level;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public boolean isEyeInFluid(TagKey<?> fluid) {
        return fluid.equals(eyeFluid);
    }

    public boolean hasPassenger(Predicate<Entity> test) {
        return passengers.stream().anyMatch(test);
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public @Nullable Entity getVehicle() {
        return vehicle;
    }

    public List<Entity> getPassengers() {
        return passengers;
    }

    public int getAirSupply() {
        return airSupply;
    }

    /**
     * Fixed at 300 here for every entity; in the game some kinds have larger limits.
     */
    public int getMaxAirSupply() {
        return 300;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public boolean isVisuallyCrawling() {
        return visuallyCrawling;
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public boolean isInWater() {
        return inWater;
    }

    public boolean isInWaterOrRain() {
        return inWater || inRain;
    }

    public boolean isInLava() {
        return inLava;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public boolean isOnFire() {
        return onFire && !fireImmune;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isCrouching() {
        return crouching;
    }

    public boolean isSpectator() {
        return spectator;
    }
}
