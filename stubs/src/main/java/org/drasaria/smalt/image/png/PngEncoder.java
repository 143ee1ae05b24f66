/* Stand-in for the image library's PngEncoder (javax.imageio). */
package org.drasaria.smalt.image.png;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.ValueLayout;
import javax.imageio.ImageIO;

import org.drasaria.smalt.MediaException;
import org.drasaria.smalt.io.MediaSink;

public final class PngEncoder {
    public static void encode(MemorySegment rgba, int width, int height, boolean alpha, PngEncoderOptions options, MediaSink sink) {
        int n = alpha ? 4 : 3;
        byte[] bytes = rgba.toArray(ValueLayout.JAVA_BYTE);
        int[] samples = new int[width * height * n];
        for (int i = 0; i < samples.length; i++) samples[i] = bytes[i / n * 4 + i % n] & 255;
        var image = new BufferedImage(width, height, alpha ? BufferedImage.TYPE_4BYTE_ABGR : BufferedImage.TYPE_3BYTE_BGR);
        image.getRaster().setPixels(0, 0, width, height, samples);
        try {
            ImageIO.write(image, "png", sink.out());
        } catch (IOException e) {
            throw new MediaException.Io("Cannot write the PNG image", e);
        }
    }
}
