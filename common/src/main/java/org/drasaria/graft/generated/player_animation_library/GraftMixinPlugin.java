/*
 * Decides, as a Mixin config plugin, whether each listed mixin is applied by probing the class
 * loader for specific game class files, so only mixins that match the classes actually present are
 * woven. shouldApplyMixin is the only hook with logic; the others are empty or return null, adding
 * no refmap and no extra mixins.
 */
package org.drasaria.graft.generated.player_animation_library;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class GraftMixinPlugin implements IMixinConfigPlugin {
    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Several entries are complementary. LevelExtractorMixin applies only when LevelExtractor
        // exists, and the two v26_1 mixins apply only when it does not. The layer mixins split on
        // whether ItemInHandRenderer or FirstPersonHandsAndItems is absent.
        return switch (mixinClassName) {
            case "com.zigythebird.playeranim.mixin.mc262Plus.firstPerson.LevelExtractorMixin" -> hasClass("net/minecraft/client/renderer/extract/LevelExtractor.class");
            case "com.zigythebird.playeranim.mixin.mc263Plus.CapeLayer263PlusMixin" -> !hasClass("net/minecraft/client/renderer/ItemInHandRenderer.class");
            case "com.zigythebird.playeranim.mixin.mc263Plus.ItemInHandLayer263PlusMixin" -> !hasClass("net/minecraft/client/renderer/ItemInHandRenderer.class");
            case "com.zigythebird.playeranim.mixin.mc263Plus.firstPerson.FirstPersonHandsAndItemsMixin" -> hasClass("net/minecraft/client/player/FirstPersonHandsAndItems.class");
            case "com.zigythebird.playeranim.mixin.mc263Plus.firstPerson.ItemInHandRenderer263PlusMixin" -> hasClass("net/minecraft/client/renderer/FirstPersonHandsAndItemsRenderer.class");
            case "com.zigythebird.playeranim.mixin.pre263.CapeLayerPre263Mixin" -> !hasClass("net/minecraft/client/player/FirstPersonHandsAndItems.class");
            case "com.zigythebird.playeranim.mixin.pre263.ItemInHandLayerPre263Mixin" -> !hasClass("net/minecraft/client/player/FirstPersonHandsAndItems.class");
            case "com.zigythebird.playeranim.mixin.pre263.firstPerson.ItemInHandRendererPre263Mixin" -> hasClass("net/minecraft/client/renderer/ItemInHandRenderer.class");
            // Needs both classes: with ItemInHandRenderer present but ExitCodes missing, this
            // mixin is skipped while ItemInHandRendererPre263Mixin still applies.
            case "com.zigythebird.playeranim.mixin.v26_2.firstPerson.ItemInHandRenderer262Mixin" -> hasClass("net/minecraft/client/renderer/ItemInHandRenderer.class") && hasClass("net/minecraft/ExitCodes.class");
            case "com.zigythebird.playeranim.mixin.v26_1.firstPerson.ItemInHandRenderer261Mixin" -> !hasClass("net/minecraft/client/renderer/extract/LevelExtractor.class");
            case "com.zigythebird.playeranim.mixin.v26_1.firstPerson.LevelRenderer261Mixin" -> !hasClass("net/minecraft/client/renderer/extract/LevelExtractor.class");
            // Mixins not named above always apply.
            default -> true;
        };
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode node, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode node, String mixinClassName, IMixinInfo mixinInfo) {
    }

    private static boolean hasClass(String resourcePath) {
        // Looks up the .class resource instead of loading the class, so the check does not define
        // a target class before it can be transformed; a null URL means the class is absent.
        return GraftMixinPlugin.class.getClassLoader().getResource(resourcePath) != null;
    }
}
