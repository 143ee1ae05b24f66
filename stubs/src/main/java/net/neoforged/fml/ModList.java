/*
 * Stand-in for NeoForge's ModList: the mod files the loader found, by mod id.
 */
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.fml.loading.moddiscovery.ModFile;

import org.jspecify.annotations.Nullable;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModFile> files = new HashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * A mod id found in two files keeps the later file in this stub, while NeoForge's loader
     * rejects duplicate mod ids.
     */
    public void add(ModFile file) {
        file.modIds().forEach(id -> files.put(id, file));
    }

    public boolean isLoaded(String modId) {
        return files.containsKey(modId);
    }

    public @Nullable ModFile getModFileById(String modId) {
        return files.get(modId);
    }
}
