/*
 * Stand-in for the Molang runtime's StringValue.
 */
package org.drasaria.mocha.runtime.value;

public record StringValue(String value) implements Value {
    @Override
    public float getAsNumber() {
        return 0.0f;
    }

    @Override
    public boolean getAsBoolean() {
        return !value.isEmpty();
    }

    @Override
    public String getAsString() {
        return value;
    }
}
