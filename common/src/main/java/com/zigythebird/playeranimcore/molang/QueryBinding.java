/*
 * Exposes named queries over an entity to the Mocha expression runtime. setNumber and setBool
 * store each query as a Function that reads the entity from the calling context and wraps the
 * result as a number or boolean. On lookup, getProperty wraps non-constant functions in a
 * BoundFunction, which turns thrown exceptions into a logged warning and nil. A BoundFunction can
 * also be read directly as a number, boolean or string by calling it with this binding as context
 * and no arguments.
 */
package com.zigythebird.playeranimcore.molang;

import com.zigythebird.playeranimcore.PlayerAnimLib;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.ToDoubleBiFunction;
import java.util.function.ToDoubleFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.drasaria.mocha.parser.ast.Expression;
import org.drasaria.mocha.runtime.ExecutionContext;
import org.drasaria.mocha.runtime.value.Function;
import org.drasaria.mocha.runtime.value.MutableObjectBinding;
import org.drasaria.mocha.runtime.value.NumberValue;
import org.drasaria.mocha.runtime.value.ObjectProperty;
import org.drasaria.mocha.runtime.value.Value;

public class QueryBinding<T> extends MutableObjectBinding implements ExecutionContext<T> {
    /**
     * Returned by entity(). Queries read the entity from the calling context, which is this
     * binding only when a BoundFunction is read as a plain value.
     */
    private final T entity;

    public QueryBinding(T entity) {
        this.entity = entity;
    }

    public boolean setNumber(String name, ToDoubleFunction<T> query) {
        // Arguments are ignored here; the two-parameter overload is the one that passes them to
        // the query.
        return this.set(name, (Function<T>) (context, arguments) -> {
            return NumberValue.of(query.applyAsDouble(context.entity()));
        });
    }

    public boolean setNumber(String name, ToDoubleBiFunction<T, Function.Arguments> query) {
        return this.set(name, (Function<T>) (context, arguments) -> {
            return NumberValue.of(query.applyAsDouble(context.entity(), arguments));
        });
    }

    public boolean setBool(String name, Predicate<T> query) {
        return this.set(name, (Function<T>) (context, arguments) -> {
            return Value.of(query.test(context.entity()));
        });
    }

    public boolean setBool(String name, BiPredicate<T, Function.Arguments> query) {
        return this.set(name, (Function<T>) (context, arguments) -> {
            return Value.of(query.test(context.entity(), arguments));
        });
    }

    @Override
    @Nullable
    public ObjectProperty getProperty(@NotNull String name) {
        ObjectProperty property = super.getProperty(name);
        if (property == null) {
            return null;
        }

        // Constant properties and non-function values are returned as stored. A new wrapper is
        // built on every lookup, so nothing is cached.
        if (property.value() instanceof Function<?> function && !property.constant()) {
            //noinspection unchecked
            return ObjectProperty.property(new BoundFunction<>(this, (Function<T>) function, name), false);
        }

        return property;
    }

    @Override
    public T entity() {
        return this.entity;
    }

    @Nullable
    public Value eval(@NotNull Expression expression) {
        // Evaluations that use this binding as context may call only entity(); this method and
        // both flag methods always throw.
        throw new UnsupportedOperationException();
    }

    @Nullable
    public Object flag() {
        throw new UnsupportedOperationException();
    }

    public void flag(@Nullable Object flag) {
        throw new UnsupportedOperationException();
    }

    private record BoundFunction<T>(QueryBinding<T> binding, Function<T> delegate, String name) implements Function<T> {

        @Override
        @Nullable
        public Value evaluate(@NotNull ExecutionContext<T> context, @NotNull Arguments arguments) {
            try {
                return this.delegate.evaluate(context, arguments);
            } catch (Exception ex) {
                PlayerAnimLib.LOGGER.warn("Failed to evaluate function property '{}'", this.name, ex);
                return Value.nil();
            }
        }

        private Value evaluateProperty() {
            // Calls the function with this binding as context and empty arguments, and maps a null
            // result to nil so the getAs methods below never dereference null.
            Value result = this.evaluate(this.binding, Arguments.empty());
            return result == null ? Value.nil() : result;
        }

        @Override
        public float getAsNumber() {
            return this.evaluateProperty().getAsNumber();
        }

        @Override
        public boolean getAsBoolean() {
            return this.evaluateProperty().getAsBoolean();
        }

        @NotNull
        @Override
        public String getAsString() {
            return this.evaluateProperty().getAsString();
        }
    }
}
