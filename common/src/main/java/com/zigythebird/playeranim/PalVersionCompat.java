/*
 * Version-dependent hooks into the game, with one implementation loaded through
 * ServiceUtils.loadService and shared as INSTANCE. The static probes check whether a marker class
 * file is present, so callers can pick a code path without touching classes that may not exist in
 * the running game. The abstract methods wrap calls whose signatures vary between game builds:
 * camera and entity values, pose rotation, resource listing, texture registration, command
 * argument types, biome lookup and turning baked quads into a bone model. Other code calls
 * INSTANCE rather than the game APIs directly.
 */
package com.zigythebird.playeranim;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.math.Axis;
import com.zigythebird.playeranim.animation.cmm.BoneModel;
import com.zigythebird.playeranim.util.AnimationImageTexture;
import com.zigythebird.playeranimcore.animation.AnimationImage;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.ApiStatus;
import org.jspecify.annotations.Nullable;
import org.drasaria.common.services.AdvancedService;
import org.drasaria.common.services.ServiceUtils;

@ApiStatus.Internal
public interface PalVersionCompat extends AdvancedService {
    /**
     * Set once, when the interface is first initialized. The static probes below do not depend on
     * it.
     */
    PalVersionCompat INSTANCE = ServiceUtils.loadService(PalVersionCompat.class);

    /**
     * Looks the class file up as a resource, so the class is neither loaded nor initialized. An
     * absent class gives null rather than a NoClassDefFoundError. Paths use slashes, and '$' for
     * nested classes.
     */
    private static boolean hasClass(String resource) {
        return PalVersionCompat.class.getClassLoader().getResource(resource) != null;
    }

    static boolean is262Plus() {
        return hasClass("net/minecraft/server/MinecraftServer$MultiplayerScope.class");
    }

    static boolean is263Plus() {
        return hasClass("net/minecraft/core/PositionAndRotation.class");
    }

    static boolean is264Plus() {
        return hasClass("net/minecraft/commands/CommandBox.class");
    }

    Camera getMainCamera();

    int getInvulnerableTime(Avatar entity);

    float getSwingAnimation(Avatar entity, float tickProgress);

    void rotateDegrees(PoseStack poseStack, Axis axis, float degrees);

    Map<Identifier, Resource> listResources(ResourceManager resourceManager, String path, Predicate<Identifier> filter);

    AnimationImageTexture registerAnimationImageTexture(TextureManager textureManager, Identifier location, AnimationImage texture);

    ArgumentType<Identifier> identifierArgument();

    ArgumentType<UUID> uuidArgument();

    ArgumentType<Integer> integerArgument(int min, int max);

    <T> SuggestionProvider<T> suggestResources(Supplier<Iterable<Identifier>> suggestions);

    Holder<Biome> getBiome(Level level, BlockPos pos);

    /**
     * May return null. CuboidBoneModel.bake then stores null in atlasQuads, and that bone submits
     * nothing.
     */
    @Nullable BoneModel createAtlasQuadsModel(List<BakedQuad> quads);
}
