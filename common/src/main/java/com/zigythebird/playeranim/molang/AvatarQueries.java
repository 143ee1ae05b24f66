/*
 * The Molang tables bound for one avatar: queries() builds the query table and variables() the
 * variable table. Besides the plain number and boolean queries of QueryBinding, setInterpolated
 * registers number queries computed with the partial tick of the frame being drawn, read from the
 * game's delta tracker each time the query is evaluated.
 */
package com.zigythebird.playeranim.molang;

import com.zigythebird.playeranimcore.molang.QueryBinding;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Avatar;

import org.drasaria.mocha.runtime.value.Function;

public final class AvatarQueries extends QueryBinding<Avatar> {
    private AvatarQueries(Avatar avatar) {
        super(avatar);
    }

    public static AvatarQueries queries(Avatar avatar) {
        AvatarQueries queries = new AvatarQueries(avatar);
        MovementQueries.register(queries);
        RenderQueries.register(queries);
        RidingQueries.register(queries);
        RotationQueries.register(queries);
        StateQueries.register(queries);
        WorldQueries.register(queries);
        return queries;
    }

    public static AvatarQueries variables(Avatar avatar) {
        AvatarQueries variables = new AvatarQueries(avatar);
        PlayerVariables.register(variables);
        return variables;
    }

    public boolean setInterpolated(String name, Interpolated query) {
        return setNumber(name, avatar -> query.get(avatar, partialTick()));
    }

    public boolean setInterpolated(String name, InterpolatedWithArguments query) {
        return setNumber(name, (avatar, arguments) -> query.get(avatar, arguments, partialTick()));
    }

    private static float partialTick() {
        return Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true);
    }

    @FunctionalInterface
    public interface Interpolated {
        double get(Avatar avatar, float partialTick);
    }

    @FunctionalInterface
    public interface InterpolatedWithArguments {
        double get(Avatar avatar, Function.Arguments arguments, float partialTick);
    }
}
