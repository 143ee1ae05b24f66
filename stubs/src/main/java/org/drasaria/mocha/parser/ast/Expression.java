/*
 * Stand-in for the Molang runtime's Expression. The stand-in has no parser, so an expression is
 * a literal value.
 */
package org.drasaria.mocha.parser.ast;

import org.drasaria.mocha.runtime.value.Value;

public record Expression(Value value) {
}
