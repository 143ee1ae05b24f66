/*
 * Checks the Molang tables built by AvatarQueries.queries and variables. They are set up for a
 * player that moved from y 64 to y 65 and 0.1 along x within one tick. Values are read either
 * straight from a property or, for queries with arguments, by calling the function with literal
 * arguments as the runtime does. Tests set the delta tracker's partial tick to show that
 * interpolated queries use it. They also cover number arguments, string arguments matched against
 * names, ids and tags, and a query that throws.
 */
package com.zigythebird.playeranim.molang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zigythebird.playeranimcore.molang.QueryBinding;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;

import org.drasaria.mocha.runtime.value.Function;
import org.drasaria.mocha.runtime.value.NumberValue;
import org.drasaria.mocha.runtime.value.Value;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AvatarQueriesTest {
    private Minecraft minecraft;
    private Level level;
    private AbstractClientPlayer player;
    private AvatarQueries queries;

    @BeforeEach
    void setUp() {
        minecraft = new Minecraft();
        level = new Level();
        player = new AbstractClientPlayer(level, "Steve", true);
        // Old position (0, 64, 0) and current (0.1, 65, 0), so at partial tick t the interpolated
        // y is 64 + t.
        player.setPos(0.0, 64.0, 0.0);
        player.setOldPosAndRot();
        player.setPos(0.1, 65.0, 0.0);
        queries = AvatarQueries.queries(player);
    }

    /** Calls the query as the runtime does: looked up by name, then called with literal arguments. */
    @SuppressWarnings("unchecked")
    private static Value call(QueryBinding<?> table, String name, Object... arguments) {
        Value[] values = new Value[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            // Strings become string values and every other argument becomes a number value of its
            // double.
            values[i] = arguments[i] instanceof String s ? Value.of(s) : NumberValue.of(((Number) arguments[i]).doubleValue());
        }
        // A query taking arguments is stored as a function, so it is cast to take the binding
        // itself as its receiver.
        Function<Object> function = (Function<Object>) table.getProperty(name).value();
        return function.evaluate((QueryBinding<Object>) table, Function.Arguments.of(values));
    }

    private double number(String name, Object... arguments) {
        return call(queries, name, arguments).getAsNumber();
    }

    private boolean bool(String name, Object... arguments) {
        return call(queries, name, arguments).getAsBoolean();
    }

    @Test
    void tablesAnswerQueriesAndVariablesThroughTheRuntime() {
        player.onGround = true;
        player.heldItems.put(HumanoidArm.RIGHT, new ItemStack(Identifier.withDefaultNamespace("stick"), ItemUseAnimation.NONE));
        player.attackAnim = 0.5f;
        minecraft.getDeltaTracker().partialTick = 0.5f;
        AvatarQueries variables = AvatarQueries.variables(player);

        // The expected 2.0 equals the 0.1 horizontal step of one tick times 20 ticks a second.
        assertEquals(2.0, queries.getProperty("ground_speed").value().getAsNumber(), 1e-4);
        assertTrue(queries.getProperty("is_on_ground").value().getAsBoolean());
        assertTrue(variables.getProperty("is_holding_right").value().getAsBoolean());
        assertFalse(variables.getProperty("is_holding_left").value().getAsBoolean());
        // attack_time is read with the frame partial tick of 0.5, so it gives 0.25 rather than the
        // raw attackAnim of 0.5.
        assertEquals(0.25, variables.getProperty("attack_time").value().getAsNumber(), 1e-6);
    }

    @Test
    void interpolatedQueriesAndTimersReadTheFramePartialTick() {
        minecraft.getDeltaTracker().partialTick = 0.5f;
        // Axis 1 is y, and at partial tick 0.5 it lies halfway between 64 and 65, which is 64.5.
        assertEquals(64.5, number("position", 1), 1e-6);
        player.deathTime = 3;
        player.tickCount = 40;
        // deathTime 3 plus partial tick 0.5 gives 3.5.
        assertEquals(3.5, number("death_ticks"), 1e-6);
        // tickCount 40 plus 0.5 gives 40.5 ticks, and 40.5 / 20 is 2.025 seconds.
        assertEquals(2.025, number("life_time"), 1e-6);
        // With hurtTime 0 the query stays 0 rather than adding the partial tick.
        assertEquals(0.0, number("hurt_time"));

        minecraft.getDeltaTracker().partialTick = 0.25f;
        player.hurtTime = 5;
        player.invulnerableTime = 10;
        // Hurt and invulnerability timers count down by the partial tick: 5 - 0.25 = 4.75 and 10 -
        // 0.25 = 9.75.
        assertEquals(4.75, number("hurt_time"), 1e-6);
        assertEquals(9.75, number("invulnerable_ticks"), 1e-6);
    }

    @Test
    void numberArgumentsPickAxesRidersAndDistanceBands() {
        player.deltaMovement = new Vec3(1.0, 2.0, 3.0);
        // The axis argument 1.9 is cut down to 1 and picks y = 2.0, while axis 3 is out of range
        // and gives 0.
        assertEquals(2.0, number("position_delta", 1.9));
        assertEquals(0.0, number("position_delta", 3));

        AbstractClientPlayer rider = new AbstractClientPlayer(level, "Alex", false);
        rider.yBodyRot = 45.0f;
        rider.yBodyRotO = 45.0f;
        rider.startRiding(player);
        // Index 0 is the one rider, whose body yaw is 45; index 1 has no rider and gives 0.
        assertEquals(45.0, number("rider_body_y_rotation", 0));
        assertEquals(0.0, number("rider_body_y_rotation", 1));
        assertTrue(bool("has_player_rider"));

        minecraft.getDeltaTracker().partialTick = 1.0f;
        minecraft.gameRenderer.mainCamera().setPosition(new Vec3(40.1, 65.0, 0.0));
        // At partial tick 1 the player is at x 0.1, so the camera is 40 away; that is past 16 and
        // 32 but not 64, so the index is 2.
        assertEquals(2.0, number("lod_index", 16, 32, 64));
        // 40 lies below the range 50 to 70, so the lerp gives 0.
        assertEquals(0.0, number("camera_distance_range_lerp", 50, 70));
        minecraft.gameRenderer.mainCamera().setPosition(new Vec3(20.1, 65.0, 0.0));
        // The camera is now 20 away, halfway through 10 to 30, so the lerp gives 0.5.
        assertEquals(0.5, number("camera_distance_range_lerp", 10, 30), 1e-6);
    }

    @Test
    void stringArgumentsMatchNamesIdsAndTags() {
        TagKey<Biome> warm = TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_warm"));
        level.biome = new Holder<>(new Biome(), Identifier.withDefaultNamespace("plains"), Set.of(warm));
        assertTrue(bool("is_name_any", "Alex", "Steve"));
        // Names are compared case-sensitively, so "steve" does not match "Steve".
        assertFalse(bool("is_name_any", "steve"));
        assertTrue(bool("entity_biome_has_any_identifier", "desert", "minecraft:plains"));
        // A string that is not a valid id gives false rather than an error.
        assertFalse(bool("entity_biome_has_any_identifier", "Not An Id"));
        // With no arguments "all tags" holds vacuously, while "any tags" has nothing to match.
        assertTrue(bool("entity_biome_has_all_tags"));
        assertFalse(bool("entity_biome_has_any_tags"));
        assertTrue(bool("entity_biome_has_any_tags", "is_cold", "is_warm"));
        // is_cold is not on the biome, so requiring all of the tags fails although is_warm is
        // present.
        assertFalse(bool("entity_biome_has_all_tags", "is_cold", "is_warm"));
        level.clockTime = 18000;
        assertEquals(0.0, number("time_of_day"));
    }

    @Test
    void aQueryThatThrowsGivesNil() {
        QueryBinding<String> binding = new QueryBinding<>("entity");
        // Integer.parseInt("entity") throws, and the binding turns that into nil, which reads as
        // the number 0.
        binding.setNumber("broken", entity -> Integer.parseInt(entity));
        assertEquals(0.0f, binding.getProperty("broken").value().getAsNumber());
    }
}
