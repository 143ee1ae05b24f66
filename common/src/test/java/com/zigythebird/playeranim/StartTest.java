/*
 * Starts the mod through the loader and checks that the 26.4 variant becomes the active compat. It
 * also checks that the NeoForge service answers loaded-mod and containing-mod queries, and that
 * pose rotation and resource listing work through the active compat.
 */
package com.zigythebird.playeranim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.zigythebird.playeranim.v26_4.Pal26_4VersionCompat;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.moddiscovery.ModFile;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void modStartsOnTheStandInGameAndServicesAnswer() throws Exception {
        new Minecraft();
        // Loading constructs PlayerAnimLibMod, whose constructor reads PalVersionCompat.INSTANCE
        // and so fixes the variant checked next.
        ModLoader.load(PlayerAnimLibMod.class);
        assertInstanceOf(Pal26_4VersionCompat.class, PalVersionCompat.INSTANCE);

        PlayerAnimLibService service = PlayerAnimLibService.INSTANCE;
        assertTrue(service.isModLoaded(PlayerAnimLibMod.MOD_ID));
        assertFalse(service.isModLoaded("unknown_mod"));
        // Adds a mod file whose parent is the library's own file, so
        // getContainingModId("inner_mod") answers with the first id of that parent.
        ModList.get().add(new ModFile(List.of("inner_mod"), ModList.get().getModFileById(PlayerAnimLibMod.MOD_ID)));
        assertEquals(Optional.of(PlayerAnimLibMod.MOD_ID), service.getContainingModId("inner_mod"));
        // The library's file has no parent and an unknown id has no file; both cases give an empty
        // result rather than an error.
        assertEquals(Optional.empty(), service.getContainingModId(PlayerAnimLibMod.MOD_ID));
        assertEquals(Optional.empty(), service.getContainingModId("unknown_mod"));
    }

    @Test
    void rotateDegreesAndListResourcesWorkThroughTheActiveCompat() {
        PoseStack poseStack = new PoseStack();
        PalVersionCompat.INSTANCE.rotateDegrees(poseStack, Axis.YP, 90.0f);
        // A 90 degree turn about +Y maps the x unit vector (1, 0, 0) to (0, 0, -1), so its z must
        // be -1.
        assertEquals(-1.0f, poseStack.last().pose().transformPosition(new Vector3f(1.0f, 0.0f, 0.0f)).z, 1e-6f);

        Set<Identifier> listed = PalVersionCompat.INSTANCE.listResources(new Minecraft().getResourceManager(), "models",
                id -> id.getPath().startsWith("models/c")).keySet();
        assertEquals(Set.of(Identifier.parse("cmm_test:models/child.json"), Identifier.parse("cmm_test:models/cube.json")), listed);
    }
}
