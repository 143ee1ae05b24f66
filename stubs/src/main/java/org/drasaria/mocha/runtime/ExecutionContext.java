/*
 * Stand-in for the Molang runtime's ExecutionContext: what a function is called with.
 */
package org.drasaria.mocha.runtime;

import org.drasaria.mocha.parser.ast.Expression;
import org.drasaria.mocha.runtime.value.Value;

public interface ExecutionContext<T> {
    T entity();

    Value eval(Expression expression);

    Object flag();

    void flag(Object flag);
}
