/*
 * Stand-in for NeoForge's mod loading: lists a mod's entry class in a top-level mod file under the
 * id of its @Mod, then creates it.
 */
package net.neoforged.fml;

import java.util.List;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.moddiscovery.ModFile;

public final class ModLoader {
    private ModLoader() {
    }

    public static <T> T load(Class<T> modClass) throws ReflectiveOperationException {
        ModList.get().add(new ModFile(List.of(modClass.getAnnotation(Mod.class).value()), null));
        return modClass.getDeclaredConstructor().newInstance();
    }
}
