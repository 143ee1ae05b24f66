/*
 * Shared state of the library's core: the logger every part writes to.
 */
package com.zigythebird.playeranimcore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PlayerAnimLib {
    public static final Logger LOGGER = LoggerFactory.getLogger("PlayerAnimLib");

    private PlayerAnimLib() {
    }
}
