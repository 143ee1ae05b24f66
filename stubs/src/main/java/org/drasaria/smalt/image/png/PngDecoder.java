/* Stand-in for the image library's PngDecoder: PNG signature only; javax.imageio decodes; raw samples make RGBA8. */
package org.drasaria.smalt.image.png;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.foreign.MemorySegment;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.drasaria.smalt.MediaException;
import org.drasaria.smalt.image.DecodedPixels;
import org.drasaria.smalt.image.ImageDecoderOptions;
import org.drasaria.smalt.image.PixelTarget;
import org.drasaria.smalt.io.MediaSource;

public final class PngDecoder {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    public static DecodedPixels decodeInto(MediaSource source, ImageDecoderOptions options, PixelTarget target) {
        BufferedImage image;
        try {
            byte[] bytes = source.readAll(options.limits(), false);
            if (!Arrays.equals(bytes, 0, Math.min(bytes.length, 8), SIGNATURE, 0, 8)) throw new MediaException.Io("Not a PNG image", null);
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            throw new MediaException.Io("Cannot decode the PNG image", e);
        }
        if (image == null) throw new MediaException.Io("Not a PNG image", null);
        int w = image.getWidth(), h = image.getHeight();
        long max = options.limits().maxPixels();
        if ((long) w * h > max) throw new MediaException.LimitExceeded("Image of " + w + "x" + h + " is over " + max + " pixels");
        boolean alpha = image.getColorModel().hasAlpha();
        if (image.getColorModel() instanceof IndexColorModel palette) image = palette.convertToIntDiscrete(image.getRaster(), true);
        // Samples are taken without colour conversion: gray or RGB, alpha last, 1 to 16 bits.
        int n = image.getRaster().getNumBands(), top = (1 << image.getColorModel().getComponentSize(0)) - 1, g = n > 2 ? 1 : 0;
        int[] s = image.getRaster().getPixels(0, 0, w, h, (int[]) null);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < rgba.length; i++) {
            int o = i / 4 * n, c = i % 4, v = c < 3 ? s[o + c * g] : n % 2 == 0 ? s[o + n - 1] : top;
            rgba[i] = (byte) ((v * 255 + top / 2) / top);
        }
        target.pixels(w, h).copyFrom(MemorySegment.ofArray(rgba));
        return new DecodedPixels(w, h, alpha);
    }
}
