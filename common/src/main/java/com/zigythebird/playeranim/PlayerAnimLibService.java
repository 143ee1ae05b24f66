/*
 * Platform service, loaded once into INSTANCE through ServiceUtils, that reports whether a mod id
 * is loaded and gives an optional containing mod id for an id.
 */
package com.zigythebird.playeranim;

import java.util.Optional;

import org.drasaria.common.services.AdvancedService;
import org.drasaria.common.services.ServiceUtils;

public interface PlayerAnimLibService extends AdvancedService {
    PlayerAnimLibService INSTANCE = ServiceUtils.loadService(PlayerAnimLibService.class);

    boolean isModLoaded(String modId);

    Optional<String> getContainingModId(String modId);
}
