/*
 * Checks that an animation image is uploaded into a texture registered under one id in the texture
 * manager and that closing the handle releases it. This is checked for
 * AnimationImageTexture.register and for registerAnimationImageTexture of the 26.1, 26.2 and 26.3
 * variants. Closing or registering from a second thread must fail with IllegalStateException and
 * leave the registry as it was.
 */
package com.zigythebird.playeranim.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zigythebird.playeranim.PalVersionCompat;
import com.zigythebird.playeranim.v26_1.Pal26_1VersionCompat;
import com.zigythebird.playeranim.v26_2.Pal26_2VersionCompat;
import com.zigythebird.playeranim.v26_3.Pal26_3VersionCompat;
import com.zigythebird.playeranimcore.animation.AnimationImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureResources;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class AnimationImageTextureTest {
    private static final Identifier ID = Identifier.fromNamespaceAndPath("test", "image");

    private static AnimationImage image() throws Exception {
        // A 2x1 image with one half-transparent pixel and one opaque pixel, so the uploaded pixel
        // data can be compared with the decoded data.
        var png = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        png.setRGB(0, 0, 0x80112233);
        png.setRGB(1, 0, 0xFF445566);
        var out = new ByteArrayOutputStream();
        ImageIO.write(png, "png", out);
        return AnimationImage.decode(out.toByteArray());
    }

    private static TextureResources assertUploaded(TextureManager manager, AnimationImage image) {
        var resources = manager.getTexture(ID);
        var t = resources.texture();
        // Putting width, height and pixels into one list lets a single assertion compare all
        // three.
        assertEquals(List.of(image.width(), image.height(), image.pixels()), List.of(t.getWidth(), t.getHeight(), t.pixels()));
        return resources;
    }

    private static void assertReleased(TextureManager manager, TextureResources resources) {
        assertNull(manager.getTexture(ID));
        // Release must close both the texture and its view, not just remove the id.
        assertTrue(resources.texture().isClosed() && resources.textureView().isClosed());
    }

    /**
     * Runs the task on a new thread; FutureTask wraps whatever it throws in an ExecutionException,
     * whose cause must be IllegalStateException.
     */
    private static void assertFailsOffRenderThread(Runnable task) {
        var future = new FutureTask<Void>(task, null);
        new Thread(future).start();
        assertInstanceOf(IllegalStateException.class, assertThrows(ExecutionException.class, future::get).getCause());
    }

    @Test
    void registerUploadsTheImageAndClosingReleasesItOnce() throws Exception {
        TextureManager manager = new Minecraft().getTextureManager();
        AnimationImage image = image();
        AnimationImageTexture handle = AnimationImageTexture.register(ID, image);
        TextureResources resources = assertUploaded(manager, image);
        handle.close();
        assertReleased(manager, resources);
        try (AnimationImageTexture again = AnimationImageTexture.register(ID, image)) {
            // Closing the first handle again after the id was registered anew leaves the new
            // texture in place, so a handle releases only once.
            handle.close();
            assertNotNull(manager.getTexture(ID));
        }
    }

    @Test
    void eachOtherVariantUploadsTheImageAndClosingReleasesIt() throws Exception {
        TextureManager manager = new Minecraft().getTextureManager();
        AnimationImage image = image();
        for (PalVersionCompat compat : List.of(new Pal26_1VersionCompat(), new Pal26_2VersionCompat(), new Pal26_3VersionCompat())) {
            AnimationImageTexture handle = compat.registerAnimationImageTexture(manager, ID, image);
            TextureResources resources = assertUploaded(manager, image);
            handle.close();
            assertReleased(manager, resources);
        }
    }

    @Test
    void closeAndRegisterOffTheRenderThreadFail() throws Exception {
        TextureManager manager = new Minecraft().getTextureManager();
        AnimationImage image = image();
        for (PalVersionCompat compat : List.of(PalVersionCompat.INSTANCE, new Pal26_3VersionCompat())) {
            AnimationImageTexture handle = compat.registerAnimationImageTexture(manager, ID, image);
            assertFailsOffRenderThread(handle::close);
            // The failed close on the other thread leaves the texture registered.
            assertNotNull(manager.getTexture(ID));
            handle.close();
            // Even after a successful close, a second close from another thread still fails with
            // IllegalStateException.
            assertFailsOffRenderThread(handle::close);
        }
        assertFailsOffRenderThread(() -> AnimationImageTexture.register(ID, image));
        // The failed register on the other thread leaves nothing registered under the id.
        assertNull(manager.getTexture(ID));
    }
}
