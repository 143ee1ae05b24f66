/*
 * Stand-in for the Molang runtime's Function: a value that is called with a context and
 * arguments. Read as a plain value it is nil. Arguments are literal values here; past the last
 * one, next() gives an argument without an expression, which evaluates to nil.
 */
package org.drasaria.mocha.runtime.value;

import java.util.List;

import org.drasaria.mocha.parser.ast.Expression;
import org.drasaria.mocha.runtime.ExecutionContext;

@FunctionalInterface
public interface Function<T> extends Value {
    Value evaluate(ExecutionContext<T> context, Arguments arguments);

    @Override
    default float getAsNumber() {
        return 0.0f;
    }

    @Override
    default boolean getAsBoolean() {
        return false;
    }

    @Override
    default String getAsString() {
        return "";
    }

    record Argument(Expression expression) {
        public Value eval() {
            return expression == null ? Value.nil() : expression.value();
        }
    }

    final class Arguments {
        private final List<Value> values;
        private int next;

        private Arguments(List<Value> values) {
            this.values = values;
        }

        public static Arguments empty() {
            return of();
        }

        public static Arguments of(Value... values) {
            return new Arguments(List.of(values));
        }

        public Argument next() {
            return new Argument(next < values.size() ? new Expression(values.get(next++)) : null);
        }

        public int length() {
            return values.size();
        }
    }
}
