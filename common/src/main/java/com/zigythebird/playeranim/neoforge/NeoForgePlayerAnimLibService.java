/*
 * PlayerAnimLibService on NeoForge: answers from NeoForge's mod list. A mod's containing mod is
 * the mod whose jar holds the mod's jar.
 */
package com.zigythebird.playeranim.neoforge;

import com.zigythebird.playeranim.PlayerAnimLibService;

import java.util.Optional;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.moddiscovery.ModFile;

public final class NeoForgePlayerAnimLibService implements PlayerAnimLibService {
    @Override
    public boolean isServiceActive() {
        return true;
    }

    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    @Override
    public Optional<String> getContainingModId(String modId) {
        ModFile file = ModList.get().getModFileById(modId);
        return file == null || file.parent() == null ? Optional.empty() : file.parent().modIds().stream().findFirst();
    }
}
