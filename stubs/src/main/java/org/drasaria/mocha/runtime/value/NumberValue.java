/*
 * Stand-in for the Molang runtime's NumberValue.
 */
package org.drasaria.mocha.runtime.value;

public record NumberValue(double value) implements Value {
    public static NumberValue of(double value) {
        return new NumberValue(value);
    }

    @Override
    public float getAsNumber() {
        return (float) value;
    }

    @Override
    public boolean getAsBoolean() {
        return value != 0.0;
    }

    @Override
    public String getAsString() {
        return Double.toString(value);
    }
}
