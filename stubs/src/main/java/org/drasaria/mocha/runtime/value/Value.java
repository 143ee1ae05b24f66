/* Stand-in for the Molang runtime's Value: read as a number, boolean or string. nil is the number 0. */
package org.drasaria.mocha.runtime.value;

public interface Value {
    float getAsNumber();

    boolean getAsBoolean();

    String getAsString();

    static Value of(boolean value) {
        return NumberValue.of(value ? 1.0 : 0.0);
    }

    static Value of(String value) {
        return new StringValue(value);
    }

    static Value nil() {
        return NumberValue.of(0.0);
    }
}
