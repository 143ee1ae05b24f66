/*
 * Stand-in for the Molang runtime's MutableObjectBinding: an object whose named properties are
 * set at run time and looked up by name when an expression reads them.
 */
package org.drasaria.mocha.runtime.value;

import java.util.HashMap;
import java.util.Map;

public class MutableObjectBinding {
    private final Map<String, ObjectProperty> properties = new HashMap<>();

    /** Returns whether the name was not set before. */
    public boolean set(String name, Value value) {
        return properties.put(name, ObjectProperty.property(value, false)) == null;
    }

    public ObjectProperty getProperty(String name) {
        return properties.get(name);
    }
}
