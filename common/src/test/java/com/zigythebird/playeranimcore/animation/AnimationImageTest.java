/*
 * Checks how AnimationImage moves between bytes, Netty buffers and output streams. decode parses
 * raw PNG or JPEG XL bytes, read takes a given byte count from a ByteBuf under a pixel budget, and
 * write emits a chosen format. The png and write helpers build inputs with ImageIO and capture
 * output in memory, so each test compares either bytes or decoded images.
 */
package com.zigythebird.playeranimcore.animation;

import static java.awt.image.BufferedImage.TYPE_BYTE_GRAY;
import static java.awt.image.BufferedImage.TYPE_INT_ARGB;
import static org.drasaria.smalt.image.ImageFormat.JXL;
import static org.drasaria.smalt.image.ImageFormat.PNG;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.foreign.MemorySegment;
import java.nio.ByteBuffer;
import javax.imageio.ImageIO;

import org.drasaria.smalt.MediaException.LimitExceeded;
import org.drasaria.smalt.image.ImageFormat;
import org.drasaria.smalt.image.jxl.JxlEncoder;
import org.drasaria.smalt.image.jxl.JxlEncoderOptions;
import org.drasaria.smalt.io.MediaSink;
import org.junit.jupiter.api.Test;

class AnimationImageTest {
    /**
     * Six pixels fill the 3x2 test images row by row, with partial and zero alpha among them, so a
     * lossless round trip must keep alpha exactly.
     */
    private static final int[] ARGB = {0xFFFF0000, 0x80102030, 0, 0xFF00FF00, 0xFF0000FF, 0x40FFFFFF};
    private static final byte[] TEXT = "not an image".getBytes();

    @Test
    void pngWrittenAsJxlIsReadBackFromAByteBufAsTheSameImage() throws IOException {
        AnimationImage image = AnimationImage.decode(png(3, 2, TYPE_INT_ARGB, ARGB));
        byte[] jxl = write(image, JXL);
        // A budget of 6 is exactly 3 times 2 pixels, the least that admits this image.
        AnimationImage back = AnimationImage.read(Unpooled.wrappedBuffer(jxl), jxl.length, JXL, 6);
        assertEquals(image, back);
        ByteBuffer rgba = ByteBuffer.allocate(24);
        // Rotating left by 8 bits turns ARGB into RGBA, e.g. 0xFFFF0000 becomes 0xFF0000FF, stored
        // as the bytes FF 00 00 FF; 6 pixels at 4 bytes each fill the 24 bytes.
        for (int p : ARGB) rgba.putInt(p << 8 | p >>> 24);
        // flip limits the buffer to the 24 written bytes, since ByteBuffer equality compares only
        // the remaining bytes.
        assertEquals(rgba.flip(), back.pixels());
    }

    @Test
    void pixelBudgetOfReadAndSizeCapOfDecodeRefuseImages() throws IOException {
        // Text bytes show that a budget of 0 fails before any decoding.
        assertThrows(LimitExceeded.class, () -> AnimationImage.read(Unpooled.wrappedBuffer(TEXT), TEXT.length, PNG, 0));
        byte[] png = png(3, 2, TYPE_INT_ARGB, ARGB);
        // 3 times 2 is 6 pixels, one more than the budget of 5.
        assertThrows(LimitExceeded.class, () -> AnimationImage.read(Unpooled.wrappedBuffer(png), png.length, PNG, 5));
        // With no pixels given the image is all zero, and at 2049 by 2048 it is over decode's own
        // cap, which needs no budget argument.
        byte[] large = png(2049, 2048, TYPE_INT_ARGB);
        assertThrows(LimitExceeded.class, () -> AnimationImage.decode(large));
    }

    @Test
    void nonImageIsRefused() {
        assertEquals("Not a PNG or JPEG XL image",
                assertThrows(IllegalArgumentException.class, () -> AnimationImage.decode(TEXT)).getMessage());
    }

    @Test
    void readMovesExactlyPastTheImageAndLeavesTheNextField() throws IOException {
        byte[] png = png(3, 2, TYPE_INT_ARGB, ARGB);
        // The trailing int acts as the next field, so read must stop after png.length bytes
        // instead of draining the buffer.
        ByteBuf buf = Unpooled.buffer().writeBytes(png).writeInt(42);
        AnimationImage.read(buf, png.length, PNG, 6);
        assertEquals(png.length, buf.readerIndex());
        assertEquals(42, buf.readInt());
    }

    @Test
    void writeSendsBackReceivedBytesOfTheSameFormat() throws IOException {
        // Fresh encodes would differ: PNG as RGB, JPEG XL at effort 9.
        byte[] gray = png(3, 2, TYPE_BYTE_GRAY);
        // Each image is read and written in the same format, so the received bytes can pass
        // through unchanged.
        assertArrayEquals(gray, write(AnimationImage.read(Unpooled.wrappedBuffer(gray), gray.length, PNG, 6), PNG));
        var jxl = new ByteArrayOutputStream();
        // 24 zero bytes give 3x2 pixels of 4 bytes each.
        JxlEncoder.encode(MemorySegment.ofArray(new byte[24]), 3, 2, true,
                JxlEncoderOptions.lossless().toBuilder().effort(1).build(), MediaSink.of(jxl));
        byte[] bytes = jxl.toByteArray();
        assertArrayEquals(bytes, write(AnimationImage.read(Unpooled.wrappedBuffer(bytes), bytes.length, JXL, 6), JXL));
    }

    @Test
    void networkFormOfADecodedImageIsMadeOnce() throws IOException {
        AnimationImage image = AnimationImage.decode(png(3, 2, TYPE_INT_ARGB, ARGB));
        // assertSame checks reference identity, so the second call must return the object made by
        // the first.
        assertSame(image.network(), image.network());
    }

    /**
     * With no argb values the pixels keep BufferedImage's zero fill; otherwise argb needs width
     * times height entries, read with a scan width of width.
     */
    private static byte[] png(int width, int height, int type, int... argb) throws IOException {
        var image = new BufferedImage(width, height, type);
        if (argb.length > 0) image.setRGB(0, 0, width, height, argb, 0, width);
        var out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] write(AnimationImage image, ImageFormat format) {
        var out = new ByteArrayOutputStream();
        image.write(format, out);
        return out.toByteArray();
    }
}
