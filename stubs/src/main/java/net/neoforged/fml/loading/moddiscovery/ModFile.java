/*
 * Stand-in for NeoForge's ModFile: a mod jar with the ids of its mods and, for a jar inside
 * another mod's jar, that outer mod file.
 */
package net.neoforged.fml.loading.moddiscovery;

import java.util.List;

import org.jspecify.annotations.Nullable;

public record ModFile(List<String> modIds, @Nullable ModFile parent) {
}
