/*
 * Holds one decoded image as tightly packed RGBA8 pixels in a direct buffer and converts it to and
 * from PNG or JPEG XL files. Byte arrays, buffers and streams go through decode, which caps an
 * image at 2048×2048 pixels. Network data goes through read, which decodes exactly and with
 * bounded work under the caller's pixel budget, and keeps the received bytes. Those bytes, or a
 * lazily made lossless JPEG XL encoding, form the cached network form that write reuses when the
 * requested format matches.
 */
package com.zigythebird.playeranimcore.animation;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.foreign.MemorySegment;
import java.nio.ByteBuffer;

import org.jetbrains.annotations.Nullable;
import org.drasaria.smalt.MediaException;
import org.drasaria.smalt.MediaLimits;
import org.drasaria.smalt.image.DecodedPixels;
import org.drasaria.smalt.image.ImageDecoderOptions;
import org.drasaria.smalt.image.ImageFormat;
import org.drasaria.smalt.image.ImageInfo;
import org.drasaria.smalt.image.PixelTarget;
import org.drasaria.smalt.image.jxl.JxlDecoder;
import org.drasaria.smalt.image.jxl.JxlEncoder;
import org.drasaria.smalt.image.jxl.JxlEncoderOptions;
import org.drasaria.smalt.image.png.PngDecoder;
import org.drasaria.smalt.image.png.PngEncoder;
import org.drasaria.smalt.image.png.PngEncoderOptions;
import org.drasaria.smalt.io.MediaSink;
import org.drasaria.smalt.io.MediaSource;
import org.drasaria.smalt.io.StreamSourceOptions;

/**
 * An immutable animation image in RGBA8.
 * <p>
 *     The image can be decoded from: <br/> <ul>
 * <li>JPEG XL</li>
 * <li>Portable Network Graphics</li>
 * </ul>
 */
public final class AnimationImage {
    /**
     * Lossless at effort 9 spends more encoding time for smaller output. The same options serve
     * both the cached network form and direct JPEG XL writes.
     */
    private static final JxlEncoderOptions NETWORK_ENCODING =
            JxlEncoderOptions.lossless().toBuilder().effort(9).build();
    private static final String NOT_PNG_OR_JXL = "Not a PNG or JPEG XL image";

    private final int width;
    private final int height;
    private final boolean alpha;
    private final ByteBuffer pixels;
    /**
     * Volatile so that the double-checked lazy fill in network() publishes a fully built Encoded.
     * read() fills it up front with the received bytes.
     */
    private volatile @Nullable Encoded network;

    /**
     * An encoded image file in PNG or JPEG XL.
     */
    public record Encoded(
            ByteBuf bytes,
            ImageFormat format
    ) {
        public Encoded {
            if (format != ImageFormat.PNG && format != ImageFormat.JXL) throw new IllegalArgumentException(NOT_PNG_OR_JXL);
            // The stored buffer is a read-only view wrapped so that release calls are ignored.
            // Holders therefore cannot change or free the shared bytes.
            bytes = Unpooled.unreleasableBuffer(bytes.duplicate().asReadOnly());
        }

        @Override
        public ByteBuf bytes() {
            // Each call gets its own duplicate with independent reader and writer indices, so one
            // caller reading the bytes does not move them for another.
            return bytes.duplicate();
        }
    }

    /**
     * @param received whether {@code file} was received over the network;
     *                 if so, it is decoded exactly and with bounded work.
     */
    private AnimationImage(MediaSource file, ImageFormat format, MediaLimits limits, boolean received) {
        // Received data gets exact decoding and bounded work. The decoder asks the Allocation for
        // a buffer sized to the image, and the fields are read from the result only after decoding
        // succeeds.
        ImageDecoderOptions options =
                ImageDecoderOptions.builder().limits(limits).exact(received)
                        .boundedWork(received).build();
        var target = new Allocation();
        DecodedPixels result = switch (format) {
            case PNG -> PngDecoder.decodeInto(file, options, target);
            case JXL -> JxlDecoder.decodeInto(file, options, target);
            default -> throw new IllegalArgumentException(NOT_PNG_OR_JXL);
        };
        width = result.width();
        height = result.height();
        alpha = result.hasAlpha();
        pixels = target.pixels;
    }

    private static MediaLimits.Builder limits(long maxPixels) {
        if (maxPixels < 1) {
            throw new MediaException.LimitExceeded("No pixels are left for this image");
        }
        // The caller's budget is never allowed above the library default. A budget below one
        // pixel, such as 0, fails before any decoding starts.
        return MediaLimits.builder().maxPixels(Math.min(maxPixels, MediaLimits.DEFAULT.maxPixels()));
    }

    private static MediaLimits jxlLimits(MediaSource file, long maxPixels) {
        // The header is probed first, so an oversized image is refused without decoding it. For
        // example, 3000×2000 gives 6,000,000 pixels, which exceeds the 4,194,304 budget and
        // throws.
        ImageInfo probe = JxlDecoder.probe(file);
        long pixels = (long) probe.width() * probe.height();
        if (pixels > maxPixels) {
            throw new MediaException.LimitExceeded(
                    "Image of " + probe.width() + "x" + probe.height() + " is over the " + maxPixels + " pixels allowed");
        }
        // The limit is tightened to the probed pixel count and a single frame, so a 100×50 image
        // decodes with at most 5,000 pixels.
        return limits(pixels).maxFrames(1).build();
    }

    private static AnimationImage decode(MediaSource file, ImageFormat format) {
        long maxRenderResolution = 2048 * 2048;
        MediaLimits limits = limits(maxRenderResolution).build();
        if (format != ImageFormat.JXL) return new AnimationImage(file, format, limits, false);
        // JPEG XL input is first read fully into memory under the same limits, so it can be probed
        // and then decoded again from the start.
        try (MediaSource memory = MediaSource.of(file.readAll(limits, true))) {
            return new AnimationImage(memory, format, jxlLimits(memory, maxRenderResolution), false);
        }
    }

    private static ImageFormat format(MediaSource file) {
        // Gathers up to 64 header bytes, looping over short reads and stopping at the end of the
        // data. The running count serves as both the source position and the array offset, so
        // detection sees the file's first bytes.
        byte[] header = new byte[64];
        int length = 0;
        while (length < header.length) {
            int read = file.read(length, header, length, header.length - length);
            if (read <= 0) break;
            length += read;
        }
        return ImageFormat.detect(header, length).orElseThrow(() -> new IllegalArgumentException(NOT_PNG_OR_JXL));
    }

    public static AnimationImage read(ByteBuf buf, int length, ImageFormat format, long maxPixels) {
        // readSlice advances buf past exactly length bytes, leaving the caller's buffer at the
        // next field, although the slice still shares its memory.
        ByteBuf file = buf.readSlice(length);
        AnimationImage image;
        try (MediaSource source = MediaSource.of(file.nioBuffer())) {
            image = new AnimationImage(source, format, limits(maxPixels).build(), true);
        }
        // The received bytes are copied out so the image keeps its network form after the caller's
        // buffer is released. Resending then reuses them without encoding.
        image.network = new Encoded(Unpooled.copiedBuffer(file), format);
        return image;
    }

    public static AnimationImage decode(byte[] file) {
        try (MediaSource source = MediaSource.of(file)) {
            return decode(source, format(source));
        }
    }

    public static AnimationImage decode(byte[] file, ImageFormat format) {
        try (MediaSource source = MediaSource.of(file)) {
            return decode(source, format);
        }
    }

    public static AnimationImage decode(ByteBuffer file) {
        try (MediaSource source = MediaSource.of(file)) {
            return decode(source, format(source));
        }
    }

    public static AnimationImage decode(ByteBuffer file, ImageFormat format) {
        try (MediaSource source = MediaSource.of(file)) {
            return decode(source, format);
        }
    }

    public static AnimationImage decode(InputStream stream) {
        // The stream is wrapped with no declared length (-1) and memory-only source options.
        // Format detection and decoding both read from that source.
        try (MediaSource source = MediaSource.of(stream, -1, StreamSourceOptions.memoryOnly())) {
            return decode(source, format(source));
        }
    }

    public static AnimationImage decode(InputStream stream, ImageFormat format) {
        try (MediaSource source = MediaSource.of(stream, -1, StreamSourceOptions.memoryOnly())) {
            return decode(source, format);
        }
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /**
     * @return RGBA8 pixels, read-only.
     */
    public ByteBuffer pixels() {
        // Returns a fresh read-only view over the shared pixels, so callers can move its position
        // without affecting this image or each other.
        return pixels.asReadOnlyBuffer();
    }

    /**
     * Fetches this image optimized for network transfer and retains it for reuse.
     *
     * @see #write(ImageFormat, OutputStream)
     */
    public Encoded network() {
        Encoded network = this.network;
        if (network == null) {
            synchronized (this) {
                network = this.network;
                if (network == null) {
                    ByteBuf encoded = Unpooled.buffer();
                    try (MediaSink sink = MediaSink.of(new ByteBufOutputStream(encoded))) {
                        JxlEncoder.encode(
                                MemorySegment.ofBuffer(pixels), width, height, alpha, NETWORK_ENCODING, sink);
                    }
                    this.network = network = new Encoded(encoded, ImageFormat.JXL);
                }
            }
        }
        return network;
    }

    public void write(ImageFormat format, OutputStream out) {
        // Asking for JPEG XL fills the cache first. For PNG, the cache is used only if it already
        // holds received PNG bytes. An image read from PNG and written as JPEG XL finds a PNG
        // cache and falls through to a fresh encode.
        Encoded network = format == ImageFormat.JXL ? network() : this.network;
        if (network != null && network.format() == format) {
            ByteBuf file = network.bytes();
            try {
                file.readBytes(out, file.readableBytes());
            } catch (IOException e) {
                throw new MediaException.Io("Cannot write the image", e);
            }
            return;
        }
        try (MediaSink sink = MediaSink.of(out)) {
            MemorySegment pixels = MemorySegment.ofBuffer(this.pixels);
            switch (format) {
                case PNG -> PngEncoder.encode(pixels, width, height, alpha, PngEncoderOptions.defaults(), sink);
                case JXL -> JxlEncoder.encode(pixels, width, height, alpha, NETWORK_ENCODING, sink);
                default -> throw new IllegalArgumentException(NOT_PNG_OR_JXL);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares only the size and the remaining pixel bytes, ignoring the alpha flag
        // and any cached encoding. hashCode uses the same fields.
        return this == o || (o instanceof AnimationImage that &&
                width == that.width && height == that.height && pixels.equals(that.pixels));
    }

    @Override
    public int hashCode() {
        int result = 31 * width + height;
        result = 31 * result + pixels.hashCode();
        return result;
    }

    private static final class Allocation implements PixelTarget {
        private ByteBuffer pixels;

        @Override
        public MemorySegment pixels(int width, int height) {
            // Allocates four bytes per pixel, so a 2×3 image gets a 24-byte direct buffer. The
            // decoder writes into it and the constructor then keeps it.
            pixels = ByteBuffer.allocateDirect(width * height * 4);
            return MemorySegment.ofBuffer(pixels);
        }
    }
}
