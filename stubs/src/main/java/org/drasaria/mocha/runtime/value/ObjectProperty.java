/*
 * Stand-in for the Molang runtime's ObjectProperty: a value stored in an object, and whether it
 * is constant.
 */
package org.drasaria.mocha.runtime.value;

public record ObjectProperty(Value value, boolean constant) {
    public static ObjectProperty property(Value value, boolean constant) {
        return new ObjectProperty(value, constant);
    }
}
