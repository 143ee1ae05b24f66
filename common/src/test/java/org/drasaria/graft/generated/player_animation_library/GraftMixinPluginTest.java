/*
 * Checks that GraftMixinPlugin chooses between two mixin sets by the game classes it can find. On
 * the test class path as it is, the plugin takes FROM_263; in a loader that hides every
 * net/minecraft class but ItemInHandRenderer, it takes PRE_263. assertDecisions asks
 * shouldApplyMixin about each listed mixin and about two mixins whose answer does not depend on
 * the game.
 */
package org.drasaria.graft.generated.player_animation_library;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

class GraftMixinPluginTest {
    private static final String MIXINS = "com.zigythebird.playeranim.mixin.";
    /**
     * Expected only where the newer classes are missing; the v26_1 mixins belong to this set too.
     */
    private static final List<String> PRE_263 = List.of("pre263.CapeLayerPre263Mixin",
            "pre263.ItemInHandLayerPre263Mixin", "pre263.firstPerson.ItemInHandRendererPre263Mixin",
            "v26_1.firstPerson.ItemInHandRenderer261Mixin", "v26_1.firstPerson.LevelRenderer261Mixin");
    /**
     * Expected only where the newer classes are found; the mc262Plus mixin goes with this set.
     */
    private static final List<String> FROM_263 = List.of("mc262Plus.firstPerson.LevelExtractorMixin",
            "mc263Plus.CapeLayer263PlusMixin", "mc263Plus.ItemInHandLayer263PlusMixin",
            "mc263Plus.firstPerson.FirstPersonHandsAndItemsMixin",
            "mc263Plus.firstPerson.ItemInHandRenderer263PlusMixin");

    @Test
    void standInGameTakesTheMixinsFrom263On() {
        assertDecisions(new GraftMixinPlugin(), true);
    }

    @Test
    void game261TakesThePre263Mixins() throws Exception {
        URL present = GraftMixinPluginTest.class.getResource("GraftMixinPluginTest.class");
        String pluginClass = GraftMixinPlugin.class.getName();
        // Defines the plugin in a loader that shows 26.1's class set: ItemInHandRenderer and
        // none of the newer marker classes.
        ClassLoader game261 = new ClassLoader(getClass().getClassLoader()) {
            @Override
            public URL getResource(String name) {
                // ItemInHandRenderer resolves to this test's own class file, just to get a
                // non-null URL; other net/minecraft names read as missing, and all else comes from
                // the parent.
                return name.equals("net/minecraft/client/renderer/ItemInHandRenderer.class") ? present
                        : name.startsWith("net/minecraft/") ? null : super.getResource(name);
            }

            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Only the plugin is defined here, so its resource lookups reach the getResource
                // above; JUnit and the Mixin interface still come from the parent, which keeps the
                // cast below valid.
                if (!name.equals(pluginClass)) {
                    return super.loadClass(name, resolve);
                }
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] bytes = in.readAllBytes();
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // Created reflectively because the class from this loader is not the GraftMixinPlugin
        // imported here.
        assertDecisions((IMixinConfigPlugin) game261.loadClass(pluginClass).getDeclaredConstructor().newInstance(), false);
    }

    private static void assertDecisions(IMixinConfigPlugin plugin, boolean from263) {
        PRE_263.forEach(mixin -> assertEquals(!from263, plugin.shouldApplyMixin("", MIXINS + mixin), mixin));
        FROM_263.forEach(mixin -> assertEquals(from263, plugin.shouldApplyMixin("", MIXINS + mixin), mixin));
        // Refused in both cases.
        assertEquals(false, plugin.shouldApplyMixin("", MIXINS + "v26_2.firstPerson.ItemInHandRenderer262Mixin"));
        // Any mixin outside these names is applied in both cases.
        assertEquals(true, plugin.shouldApplyMixin("", MIXINS + "other.AnyMixin"));
    }
}
