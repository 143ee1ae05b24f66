/*
 * Stand-in for the services library's ServiceUtils: loads the implementations listed in
 * META-INF/services and keeps the one that is active.
 */
package org.drasaria.common.services;

import java.util.ServiceLoader;

public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static <T extends AdvancedService> T loadService(Class<T> type) {
        for (T service : ServiceLoader.load(type, type.getClassLoader())) {
            if (service.isServiceActive()) {
                return service;
            }
        }
        throw new IllegalStateException("No active implementation of " + type.getName());
    }
}
