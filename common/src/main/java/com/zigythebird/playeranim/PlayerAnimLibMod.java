/*
 * The NeoForge entry class, which the loader creates when the game starts. Creating it resolves
 * the version compat for the running game, so a game that no variant fits fails at start.
 */
package com.zigythebird.playeranim;

import com.zigythebird.playeranimcore.PlayerAnimLib;

import net.minecraft.resources.Identifier;
import net.neoforged.fml.common.Mod;

@Mod(PlayerAnimLibMod.MOD_ID)
public final class PlayerAnimLibMod {
    public static final String MOD_ID = "player_animation_library";

    public PlayerAnimLibMod() {
        PlayerAnimLib.LOGGER.info("Using {}", PalVersionCompat.INSTANCE.getClass().getSimpleName());
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
