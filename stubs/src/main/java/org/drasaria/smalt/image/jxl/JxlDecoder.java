/* Stand-in for the image library's JxlDecoder: djxl makes a PNG for PngDecoder. */
package org.drasaria.smalt.image.jxl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

import org.drasaria.smalt.MediaException;
import org.drasaria.smalt.image.DecodedPixels;
import org.drasaria.smalt.image.ImageDecoderOptions;
import org.drasaria.smalt.image.ImageInfo;
import org.drasaria.smalt.image.PixelTarget;
import org.drasaria.smalt.image.png.PngDecoder;
import org.drasaria.smalt.io.MediaSource;

public final class JxlDecoder {
    public static DecodedPixels decodeInto(MediaSource source, ImageDecoderOptions options, PixelTarget target) {
        return PngDecoder.decodeInto(MediaSource.of(toPng(source)), options, target);
    }

    public static ImageInfo probe(MediaSource source) {
        // From the PNG's IHDR chunk.
        ByteBuffer png = ByteBuffer.wrap(toPng(source));
        return new ImageInfo(png.getInt(16), png.getInt(20));
    }

    private static byte[] toPng(MediaSource source) {
        var png = new ByteArrayOutputStream();
        run("djxl", source.readAll(null, false), png);
        return png.toByteArray();
    }

    // Runs "tool input output options..." on temporary files, named .png for djxl.
    static void run(String tool, byte[] input, OutputStream result, String... options) {
        try {
            File in = File.createTempFile("smalt", ".png"), out = File.createTempFile("smalt", ".png");
            try {
                Files.write(in.toPath(), input);
                var command = new ProcessBuilder(tool, in.getPath(), out.getPath());
                command.command().addAll(List.of(options));
                Process process = command.redirectErrorStream(true).start();
                String log = new String(process.getInputStream().readAllBytes());
                if (process.waitFor() != 0) throw new MediaException.Io(tool + " failed: " + log.strip(), null);
                Files.copy(out.toPath(), result);
            } finally {
                in.delete();
                out.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MediaException.Io("Cannot run " + tool, e);
        }
    }
}
