/* Stand-in for the image library's JxlEncoder: cjxl -d 0 (lossless) on a PNG. */
package org.drasaria.smalt.image.jxl;

import java.io.ByteArrayOutputStream;
import java.lang.foreign.MemorySegment;

import org.drasaria.smalt.image.png.PngEncoder;
import org.drasaria.smalt.image.png.PngEncoderOptions;
import org.drasaria.smalt.io.MediaSink;

public final class JxlEncoder {
    public static void encode(MemorySegment rgba, int width, int height, boolean alpha, JxlEncoderOptions options, MediaSink sink) {
        var png = new ByteArrayOutputStream();
        PngEncoder.encode(rgba, width, height, alpha, PngEncoderOptions.defaults(), MediaSink.of(png));
        JxlDecoder.run("cjxl", png.toByteArray(), sink.out(), "-d", "0", "-e", "" + options.effort());
    }
}
