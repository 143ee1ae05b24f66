/*
 * Stand-in for the services library's AdvancedService: a service implementation that says whether
 * it is the one to use in the running game.
 */
package org.drasaria.common.services;

public interface AdvancedService {
    boolean isServiceActive();
}
